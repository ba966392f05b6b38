/*
 * Shows topics as "#name#" with discussion and read counts, and can also show a rank number before
 * each topic. Counts of ten thousand or more are shortened by checkNumber. A topic whose id is 0
 * shows a new-topic label instead of counts. Taps go to TopicInterface, and the list is either
 * replaced by updateList or extended page by page with addMore.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterSearchTopicBinding;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.SearchViewHolder> {
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    TopicInterface topicInterface;
    private List<CircleTopicBean.TopicItemBean> mList;
    /**
     * When true, each row shows its 1-based position as a rank.
     */
    private boolean isShowSort = false;

    public void setShowSort(boolean showSort) {
        // Nothing is redrawn here; the new value takes effect the next time rows are bound.
        isShowSort = showSort;
    }

    public void setTopicInterface(TopicInterface topicInterface) {
        this.topicInterface = topicInterface;
    }

    public void updateList(List<CircleTopicBean.TopicItemBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addMore(List<CircleTopicBean.TopicItemBean> list) {
        // With no list held yet, the first page becomes the list.
        if (this.mList == null) {
            updateList(list);
            return;
        }

        // For example, 15 shown items plus 10 more notifies positions 15 to 24.
        int size = this.mList.size();
        this.mList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    @NonNull
    @Override
    public SearchTopicAdapter.SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_topic, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTopicAdapter.SearchViewHolder holder, int position) {
        CircleTopicBean.TopicItemBean bean = mList.get(position);
        if (isShowSort) {
            holder.adapterSearchTopicBinding.tvRank.setVisibility(View.VISIBLE);
            // The rank is 1-based, so position 0 shows 1.
            holder.adapterSearchTopicBinding.tvRank.setText("" + (position + 1));
            // Positions 0 to 2, shown as ranks 1 to 3, get the larger 18 text size.
            if (position <= 2) {
                holder.adapterSearchTopicBinding.tvRank.setTextSize(18);
            } else {
                holder.adapterSearchTopicBinding.tvRank.setTextSize(16);
            }
        } else {
            holder.adapterSearchTopicBinding.tvRank.setVisibility(View.GONE);
        }

        holder.adapterSearchTopicBinding.tvTopicName.setText("#" + bean.name + "#");

        // A topic_id of 0 marks a topic with no counts yet, which gets a fixed label instead.
        if (bean.topic_id != 0) {
            holder.adapterSearchTopicBinding.tvNumber.setText(checkNumber(bean.total_article) + "人讨论 | " + checkNumber(bean.total_read) + "人阅读");
        } else {
            holder.adapterSearchTopicBinding.tvNumber.setText("新话题");
        }
        holder.itemView.setOnClickListener(v -> topicInterface.onItemClick(bean));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    // Numbers of 10000 and above are shown in units of 万 (ten thousand)
    private String checkNumber(int number) {
        // For example 9999 stays "9999", 12345 becomes 1.2345 followed by the ten-thousand unit,
        // and 10000 becomes "1.0" with that unit, because a double prints its decimal part.
        if (number < 10000) {
            return String.valueOf(number);
        } else {
            // Going through a String and Double.valueOf gives the same value as dividing the int
            // as a double.
            double v = Double.valueOf(String.valueOf(number)) / 10000;
            return v + "万";
        }
    }

    public interface TopicInterface {
        void onItemClick(CircleTopicBean.TopicItemBean bean);
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchTopicBinding adapterSearchTopicBinding;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the inflated adapter_search_topic layout.
            adapterSearchTopicBinding = DataBindingUtil.bind(itemView);
        }
    }
}
