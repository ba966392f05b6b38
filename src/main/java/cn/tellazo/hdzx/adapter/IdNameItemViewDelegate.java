/*
 * Renders a text row for items tagged IdNameItemView from an IdNameBean. When built with a
 * listener, it also reports taps on the text with the bean's name and id. The one-argument
 * constructor leaves the listener null, which makes the rows display-only.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.IdNameBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class IdNameItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;
    private OnItemClickListener mListener;

    public IdNameItemViewDelegate(Context context) {
        mCtx = context;
    }

    public IdNameItemViewDelegate(Context context, OnItemClickListener listener) {
        mCtx = context;
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_id_name_item;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.IdNameItemView;
    }

    @Override
    public void convert(ViewHolder viewHolder, final Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final IdNameBean bean = (IdNameBean) item.second;
        viewHolder.setText(R.id.text, bean.name);
        // The listener is fixed per delegate, so either every row gets a click handler that is
        // replaced on each bind with the current bean, or no row gets one.
        if (mListener != null) {
            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClicked(bean.name, bean.id);
                }
            });
        }
    }

    @Override
    public void onViewHolderCreated(final ViewHolder holder, View itemView) {
    }


    /**
     * Callback for taps on a row's text, receiving the tapped bean's name and then its id.
     */
    public interface OnItemClickListener {
        void onClicked(String name, String id);
    }
}
