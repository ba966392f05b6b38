/*
 * Draws a fixed list of twenty ranked topic rows numbered from 1, without any backing data. The
 * first three rank numbers use a larger text size than the rest, and all rows share one colour.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterTopicBinding;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ranks start at 1, so position 0 shows "1".
        holder.adapterTopicBinding.tvRank.setText(String.valueOf(position + 1));

        // Positions 0 to 2 are ranks 1 to 3 and get 18 sp. Both branches set size and colour, so a
        // recycled row never keeps the other style.
        if (position <= 2) {
            holder.adapterTopicBinding.tvRank.setTextSize(18);
            holder.adapterTopicBinding.tvRank.setTextColor(Color.parseColor("#FFCEA87B"));
        } else {
            holder.adapterTopicBinding.tvRank.setTextColor(Color.parseColor("#FFCEA87B"));
            holder.adapterTopicBinding.tvRank.setTextSize(16);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed, so the list always shows ranks 1 to 20.
        return 20;
    }

    public void update(){

    }


    class TopicViewHolder extends RecyclerView.ViewHolder {

        AdapterTopicBinding adapterTopicBinding;


        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterTopicBinding = DataBindingUtil.bind(itemView);
        }
    }


}
