/*
 * Renders a cancellation-reason row for items tagged ClassCancelReasonItemView. The IdNameBean's
 * name goes into the text view, and its selected flag drives the selected state of a separate
 * checkbox view.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.IdNameBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class CancleReasonSelectItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;

    public CancleReasonSelectItemViewDelegate(Context context) {
        mCtx = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_cancel_reason_select_item;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // The pair's second value must be an IdNameBean for this tag, since convert casts it
        // unchecked.
        return item.first == RecyclerViewItemViewEnum.ClassCancelReasonItemView;
    }

    @Override
    public void convert(ViewHolder viewHolder, final Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final IdNameBean bean = (IdNameBean) item.second;
        viewHolder.setText(R.id.text, bean.name);
        // Selection is shown on the checkbox view, not the text, and is reset on every bind so
        // recycled rows drop a stale mark. No click handler is installed here, so flipping
        // bean.selected and refreshing the list is up to the caller.
        viewHolder.getView(R.id.checkbox).setSelected(bean.selected);
    }

    @Override
    public void onViewHolderCreated(final ViewHolder holder, View itemView) {
    }
}
