/*
 * Shows recommended topics in a row, followed by one extra cell that leads to the full topic list.
 * updateListData appends a placeholder bean to the given list. getItemViewType gives the last
 * position type 0, and onCreateViewHolder inflates a separate layout for that type. The
 * placeholder cell opens AllTopicActivity; every other cell shows a topic name and article count
 * and opens TopicInfoActivity for that topic's id.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.AllTopicActivity;
import cn.tellazo.hdzx.activity.circle.found.TopicInfoActivity;
import cn.tellazo.hdzx.model.circle.RecommendTopicBean;

import java.util.List;

public class FoundTopicColumnAdapter extends RecyclerView.Adapter<FoundTopicColumnAdapter.ColumnViewHolder> {
    /**
     * After updateListData this also contains the appended placeholder as its last entry.
     */
    public List<RecommendTopicBean.RecommendTopicItemBean> list;

    @NonNull
    @Override
    public FoundTopicColumnAdapter.ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Type 0 is only ever returned for the last position, so this layout is used for the
        // placeholder cell.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_found_topic_column_more, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_found_topic_column, parent, false);
        }

        return new ColumnViewHolder(view);
    }

    public void updateListData(List<RecommendTopicBean.RecommendTopicItemBean> list) {
        // The placeholder is added to the caller's own list object; for example 5 topics become 6
        // items, with the placeholder at index 5.
        this.list = list;
        if (list != null) {
            // Trailing placeholder entry that opens the full topic list
            RecommendTopicBean.RecommendTopicItemBean more = new RecommendTopicBean.RecommendTopicItemBean();
            more.name = "更多话题";
            list.add(more);
            // The view is only redrawn when a non-null list was given.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FoundTopicColumnAdapter.ColumnViewHolder holder, int position) {
        RecommendTopicBean.RecommendTopicItemBean bean = list.get(position);
        int i = getItemViewType(position);
        // The placeholder cell gets no name or count bound.
        if (i == 1) {
            holder.tvTopicName.setText(bean.name);
            // The empty-string prefix turns the int into text; passing a bare int to setText would
            // be read as a string resource id.
            holder.tvTopNumber.setText("" + bean.total_article);
        }

        holder.itemView.setOnClickListener(v -> {
            // The type is worked out again at tap time from the position captured at bind.
            if (getItemViewType(position) == 0) {
                Intent intent = new Intent(v.getContext(), AllTopicActivity.class);
                v.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(v.getContext(), TopicInfoActivity.class);
                // The topic's id travels under the "topic_id_key" extra.
                intent.putExtra("topic_id_key", bean.id);
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 6 items, position 5 returns 0 and positions 0 to 4 return 1.
        if (position == this.list.size() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {

        TextView tvTopicName;
        TextView tvTopNumber;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both lookups run for either layout, since the same holder class serves both view
            // types.
            tvTopicName = itemView.findViewById(R.id.tv_topic_name);
            tvTopNumber = itemView.findViewById(R.id.tv_topic_number);
        }
    }
}
