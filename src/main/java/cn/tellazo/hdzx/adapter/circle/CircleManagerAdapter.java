/*
 * Lists the circles linked to the user, with the name, description, icon and a review status. The
 * level and app_circle_status values decide whether the edit and manage buttons show. Edit opens
 * EditCircleActivity in edit mode; manage opens MembersManagerActivity with a flag that is true
 * only for level 1. Tapping a row opens the circle's info screen only when its status is 2.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditCircleActivity;
import cn.tellazo.hdzx.activity.circle.MembersManagerActivity;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.databinding.AdapterCricleManagerBinding;
import cn.tellazo.hdzx.model.circle.CircleManagerListBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleManagerAdapter extends RecyclerView.Adapter<CircleManagerAdapter.CircleManagerItemViewHolder> {

    List<CircleManagerListBean.CircleManagerItemBean> mList;

    /**
     * Replaces the list reference with the caller's list and redraws all rows.
     */
    public void updateList(List<CircleManagerListBean.CircleManagerItemBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CircleManagerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cricle_manager, parent, false);
        return new CircleManagerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleManagerItemViewHolder holder, int position) {

        CircleManagerListBean.CircleManagerItemBean circleManagerItemBeans = mList.get(position);
        holder.adapterCricleManagerBinding.tvCricleName.setText(circleManagerItemBeans.circle_name);
        holder.adapterCricleManagerBinding.tvCircleContent.setText(circleManagerItemBeans.content);
        ImageLoader.getInstance().displayImage(circleManagerItemBeans.app_img, holder.adapterCricleManagerBinding.ivCricleIcon);
        int roleId = circleManagerItemBeans.level;
        int checkStatus = circleManagerItemBeans.app_circle_status;

        // Checked in order, and the first match wins. Level 3 or status 1 hides both buttons,
        // level 2 with status 2 shows only manage, and level 1 with status 2 or 3 shows both.
        // Example: level 2 with status 3 falls to the last branch, which hides both.
        if (roleId == 3 || checkStatus==1) {
            holder.adapterCricleManagerBinding.tvEdit.setVisibility(View.GONE);
            holder.adapterCricleManagerBinding.tvManager.setVisibility(View.GONE);
        } else if (roleId == 2 && checkStatus == 2) {
            holder.adapterCricleManagerBinding.tvEdit.setVisibility(View.GONE);
            holder.adapterCricleManagerBinding.tvManager.setVisibility(View.VISIBLE);

        } else if (roleId == 1 && (checkStatus == 2 || checkStatus == 3)) {
            holder.adapterCricleManagerBinding.tvEdit.setVisibility(View.VISIBLE);
            holder.adapterCricleManagerBinding.tvManager.setVisibility(View.VISIBLE);
        } else {
            holder.adapterCricleManagerBinding.tvEdit.setVisibility(View.GONE);
            holder.adapterCricleManagerBinding.tvManager.setVisibility(View.GONE);
        }


        // Status 2 shows "approved", 3 shows "rejected", and any other value, including 1, shows
        // "pending review".
        if( checkStatus == 2){
            holder.adapterCricleManagerBinding.tvState.setText("已通过");
        }else if( checkStatus==3 ){
            holder.adapterCricleManagerBinding.tvState.setText("已拒绝");
        }else{
            holder.adapterCricleManagerBinding.tvState.setText("待审核");

        }

        holder.adapterCricleManagerBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), EditCircleActivity.class);

                // The flag tells EditCircleActivity to open in edit mode for the circle passed
                // under "circle_id_key".
                intent.putExtra("is_edit_circle", true);
                intent.putExtra("circle_id_key", circleManagerItemBeans.circle_id);
                v.getContext().startActivity(intent);
            }
        });

        holder.adapterCricleManagerBinding.tvManager.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), MembersManagerActivity.class);
            intent.putExtra("circle_id_key", circleManagerItemBeans.circle_id);
            // True only when level is 1; levels 2 and 3 both send false.
            intent.putExtra("cricle_job_key", circleManagerItemBeans.level==1? true : false);
            v.getContext().startActivity(intent);
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with any status other than 2 ignore taps, so circles that are pending or
                // rejected cannot be opened from here.
                if( circleManagerItemBeans.app_circle_status ==2){
                    Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
                    intent.putExtra("cricle_id", circleManagerItemBeans.circle_id);
                    v.getContext().startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, from before updateList is first called, is shown as an empty list.
        return mList == null ? 0 : mList.size();
    }

    class CircleManagerItemViewHolder extends RecyclerView.ViewHolder {
        AdapterCricleManagerBinding adapterCricleManagerBinding;

        public CircleManagerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterCricleManagerBinding = DataBindingUtil.bind(itemView);
        }
    }
}
