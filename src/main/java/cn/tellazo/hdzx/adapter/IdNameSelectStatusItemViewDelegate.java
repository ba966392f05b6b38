/*
 * Renders an id/name row for items tagged IdNameSelectStatusItemView, with selection shown only
 * through colours. The IdNameBean's name is displayed, and its selected flag picks both the text
 * colour and the item's background. No click handling is attached here.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.IdNameBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class IdNameSelectStatusItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;

    public IdNameSelectStatusItemViewDelegate(Context context) {
        mCtx = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_id_name_select_status_item;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.IdNameSelectStatusItemView;
    }

    @Override
    public void convert(ViewHolder holder, final Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final IdNameBean bean = (IdNameBean) item.second;
        holder.setText(R.id.text, bean.name);
        // Selected rows get #CEA87B text on a #ffffff background, and unselected rows get #333333
        // text on #F5F5F5. Both colours are set on every bind, so recycled rows never keep the
        // previous item's state.
        holder.setTextColor(R.id.text, Color.parseColor(bean.selected ? "#CEA87B" : "#333333"));
        holder.getView(R.id.item).setBackgroundColor(Color.parseColor(bean.selected ? "#ffffff" : "#F5F5F5"));
    }

    /**
     * Nothing is prepared per holder, since the colours depend on the item and are set in convert.
     */
    @Override
    public void onViewHolderCreated(final ViewHolder holder, View itemView) {

    }
}
