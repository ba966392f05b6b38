/*
 * Wraps a list of enum/payload pairs in a multi-type adapter that registers only the cancel-reason
 * delegate, so its items are meant to carry the ClassCancelReasonItemView tag.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CanelReasonSelectAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {
    public CanelReasonSelectAdapter(Context context, List<Pair<RecyclerViewItemViewEnum, Object>> datas) {
        super(context, datas);
        addItemViewDelegate(new CancleReasonSelectItemViewDelegate(mCtx));
    }

    /**
     * Every view type is reported as enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }

}
