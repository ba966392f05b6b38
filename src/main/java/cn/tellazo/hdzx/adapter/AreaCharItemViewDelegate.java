/*
 * Renders a single text row for items tagged AreaCharItemView, showing an IdNameBean's name and
 * copying its selected flag onto the text view's selected state.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.IdNameBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class AreaCharItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;

    public AreaCharItemViewDelegate(Context context) {
        mCtx = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_area_char_item;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // Matches on the enum alone, so any item with this tag must carry an IdNameBean, or the
        // unchecked cast in convert throws ClassCastException.
        return item.first == RecyclerViewItemViewEnum.AreaCharItemView;
    }

    @Override
    public void convert(ViewHolder viewHolder, final Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final IdNameBean bean = (IdNameBean) item.second;
        viewHolder.setText(R.id.text, bean.name);
        // Selected is written on every bind, false included, so a recycled row cannot keep another
        // item's highlight.
        viewHolder.getView(R.id.text).setSelected(bean.selected);

    }

    /**
     * No per-holder setup is needed because all binding happens in convert.
     */
    @Override
    public void onViewHolderCreated(final ViewHolder holder, View itemView) {
    }


}
