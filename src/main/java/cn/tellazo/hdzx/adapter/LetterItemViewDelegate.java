/*
 * Renders a letter row: the multi-type adapter routes LetterItemView items here, and convert shows
 * the name of the IdNameBean carried in the pair.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.IdNameBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class LetterItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;

    public LetterItemViewDelegate(Context mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.LetterItemView;
    }

    @Override
    public void convert(ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // item.second must be an IdNameBean or the cast throws ClassCastException; only name is
        // shown and the id is not used.
        IdNameBean bean = (IdNameBean) item.second;
        holder.setText(R.id.text,bean.name);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_letter_item;
    }


}
