/*
 * Drives an area-selection list that mixes clickable id/name rows, letter rows and area character
 * rows. The listener passed in reaches only the IdNameItemViewDelegate, so taps are reported just
 * for IdNameItemView items, with the bean's name and id.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ClassConditionAreaAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {
    public ClassConditionAreaAdapter(Context context, List<Pair<RecyclerViewItemViewEnum, Object>> datas, IdNameItemViewDelegate.OnItemClickListener listener) {
        super(context, datas);
        addItemViewDelegate(new IdNameItemViewDelegate(mCtx, listener));
        addItemViewDelegate(new LetterItemViewDelegate(mCtx));
        addItemViewDelegate(new AreaCharItemViewDelegate(mCtx));
    }

    /**
     * Every view type counts as enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }

}
