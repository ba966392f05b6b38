/*
 * Shows circles found by a search, each with an icon, name, member count and article count.
 * Tapping a row opens CricleInfoActivity for that circle. updateListData replaces the list for a
 * new result set, while addMore appends a further page and falls back to replacing the list when
 * none is held yet.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.databinding.AdapterSearchCricleBinding;
import cn.tellazo.hdzx.model.circle.SearchCricleBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchCricleAdapter extends RecyclerView.Adapter<SearchCricleAdapter.SearchCricleViewHolder> {
    /**
     * Holds the caller's list by reference; addMore adds into that same object.
     */
    List<SearchCricleBean.SearchCricleItemBean> mList;

    public void updateListData(List<SearchCricleBean.SearchCricleItemBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addMore(List<SearchCricleBean.SearchCricleItemBean> list) {
        // With no list held yet, the first page becomes the list and the whole view is redrawn.
        if (mList == null) {
            updateListData(list);
            return;
        }
        // For example, 20 shown items plus 10 new ones gives notifyItemRangeInserted(20, 10).
        int size = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    @NonNull
    @Override
    public SearchCricleAdapter.SearchCricleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_cricle, parent, false);
        return new SearchCricleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCricleAdapter.SearchCricleViewHolder holder, int position) {
        SearchCricleBean.SearchCricleItemBean bean = mList.get(position);

        // ImageLoader loads the circle icon asynchronously.
        ImageLoader.getInstance().displayImage(bean.app_img,holder.adapterSearchCricleBinding.ivCricleIcon);
        holder.adapterSearchCricleBinding.tvCricleName.setText(bean.name);
        // Member and article counts are joined into one line, each followed by its own label.
        holder.adapterSearchCricleBinding.tvCricleNumber.setText(bean.total_member+"成员 | "+bean.total_article+"篇");

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
            // The circle id travels under the "cricle_id" extra.
            intent.putExtra("cricle_id", bean.circle_id);
            v.getContext().startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set.
        return mList == null ? 0 : mList.size();
    }

    class SearchCricleViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchCricleBinding adapterSearchCricleBinding;

        public SearchCricleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the inflated adapter_search_cricle layout.
            adapterSearchCricleBinding = DataBindingUtil.bind(itemView);
        }
    }
}
