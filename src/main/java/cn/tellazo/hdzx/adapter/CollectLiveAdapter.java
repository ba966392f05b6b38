/*
 * Lists collected live sessions in a RecyclerView. Callers replace the whole list with updateData
 * or append a page with addMore. Each row shows the cover, the name and a price label chosen by
 * sale_type, and a tap opens the session's H5 detail page in WebViewActivity. The adapter keeps
 * the caller's list reference, so addMore appends into that same list object.
 */
package cn.tellazo.hdzx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.databinding.AdapterCollectLiveBinding;
import cn.tellazo.hdzx.model.CollectLiveBean;

import java.util.List;

/**
 * @description: 我的收藏-直播
 */
public class CollectLiveAdapter extends RecyclerView.Adapter<CollectLiveAdapter.LiveViewHolder> {

    List<CollectLiveBean.CollectLiveItemBean> data;
    private NetPicUtil mNetPicUtil = new NetPicUtil();

    /**
     * Swaps in the given list reference and redraws all rows. Passing null empties the adapter,
     * because getItemCount treats null as zero.
     */
    public void updateData(List<CollectLiveBean.CollectLiveItemBean> liveItemBeans) {
        this.data = liveItemBeans;
        notifyDataSetChanged();
    }

    public void addMore(List<CollectLiveBean.CollectLiveItemBean> liveItemBeans) {
        // With no list yet, the first page simply becomes the data, which avoids calling addAll on
        // null.
        if (data == null) {
            updateData(liveItemBeans);
            return;
        }
        int originSize = data.size();
        data.addAll(liveItemBeans);
        // Only the new range is announced: appending 10 items to 20 inserts positions 20 to 29.
        // The argument must be non-null, since addAll is called on it.
        notifyItemRangeInserted(originSize, liveItemBeans.size());
    }


    @NonNull
    @Override
    public CollectLiveAdapter.LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_collect_live, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CollectLiveAdapter.LiveViewHolder holder, int position) {
        CollectLiveBean.CollectLiveItemBean bean = data.get(position);
        mNetPicUtil.display(holder.adapterCollectLiveBinding.ivClassCover, bean.thumbnail_url);
        holder.adapterCollectLiveBinding.tvTitle.setText(bean.name);
        String text;
        // sale_type 1 shows the free label, and 2 shows ¥ followed by the price (a price of 9.9
        // gives ¥9.9). Any other value falls through to the encrypted label.
        switch (bean.sale_type) {
            case 1:
                text = "免费";
                break;
            case 2:
                text = "¥" + bean.price;
                break;
            default:
                text = "加密";
        }
        holder.adapterCollectLiveBinding.tvPrice.setText(text);
        // The status icon is hidden for every row in this list.
        holder.adapterCollectLiveBinding.ivClassStatus.setVisibility(View.GONE);
        // The lambda captures the bean of this bind. Rebinding a recycled holder replaces the
        // listener, so a tap opens the URL of the item the holder last showed.
        holder.itemView.setOnClickListener(v -> WebViewActivity.start(v.getContext(), bean.detail_h5_url));
    }


    class LiveViewHolder extends RecyclerView.ViewHolder {

        AdapterCollectLiveBinding adapterCollectLiveBinding;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the already inflated view, which relies on adapter_collect_live being a
            // data-binding layout.
            adapterCollectLiveBinding = DataBindingUtil.bind(itemView);
        }
    }
}
