/*
 * Lists a circle's topics as "#"-prefixed names and opens TopicInfoActivity for the topic whose
 * row is tapped. The caller sets the data through updateTopicList. Each row's binding is made once
 * in its holder and filled on each bind.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.TopicInfoActivity;
import cn.tellazo.hdzx.databinding.AdapterCircleTopBinding;
import cn.tellazo.hdzx.model.circle.CircleDetailsBean;

import java.util.List;

public class CircleTopicAdapter extends RecyclerView.Adapter<CircleTopicAdapter.CircleTopViewHolder> {

    /**
     * Null until updateTopicList runs, which getItemCount treats as zero rows.
     */
    private List<CircleDetailsBean.CircleDetailTopicListBean> topicList;

    public void updateTopicList(List<CircleDetailsBean.CircleDetailTopicListBean> topicList) {
        this.topicList = topicList;
        notifyDataSetChanged();
    }

    @Override
    public CircleTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_top, parent, false);
        return new CircleTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleTopViewHolder holder, int position) {

        // A topic named "Java" is shown as "# Java".
        holder.adapterCircleTopBinding.tvTopicName.setText("# " + topicList.get(position).topic_name);
        // The lambda captures the bind position and looks the topic up in topicList when tapped,
        // not at bind time.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), TopicInfoActivity.class);
            intent.putExtra("topic_id_key", topicList.get(position).topic_id);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return topicList == null ? 0 : topicList.size();
    }

    class CircleTopViewHolder extends RecyclerView.ViewHolder {

        AdapterCircleTopBinding adapterCircleTopBinding;

        public CircleTopViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder and reused on each rebind.
            adapterCircleTopBinding = DataBindingUtil.bind(itemView);
        }
    }
}
