/*
 * Lists the members of a circle for management, one row per CircleMemberItemBean in mList, filled
 * by updateData and extended by addMore. Each bind turns status into a review label, level into a
 * role label, and is_edit into whether the role button is enabled. Tapping an enabled role button
 * hands the member to the ManagerJob callback. Tapping the avatar opens that user's CircelActivity
 * page, keyed by user_id.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.CircelActivity;
import cn.tellazo.hdzx.databinding.AdapterMembersManagerBinding;
import cn.tellazo.hdzx.model.circle.CircleMembeManagerBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MembersManagerAdapter extends RecyclerView.Adapter<MembersManagerAdapter.MemberViewHolder> {

    private List<CircleMembeManagerBean.CircleMemberItemBean> mList;

    private boolean isCircle = false;
    private ManagerJob managerJob;

    public void setManagerJob(ManagerJob managerJob) {
        this.managerJob = managerJob;
    }

    /**
     * Keeps the caller's list object itself, so addMore appends into that same list.
     */
    public void updateData(List<CircleMembeManagerBean.CircleMemberItemBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Without a list yet, the first page becomes the data set. Otherwise only the appended range
     * is announced, starting at the old size.
     */
    public void addMore(List<CircleMembeManagerBean.CircleMemberItemBean> list){
        if (mList == null) {
            updateData(list);
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start,list.size());

    }



    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_members_manager, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        final CircleMembeManagerBean.CircleMemberItemBean circleMemberItemBean = mList.get(position);
        // Statuses 1, 0 and 2 map to approved, pending review and rejected, each with its own text
        // colour.
        if(circleMemberItemBean.status == 1){
            holder.adapterMembersManagerBinding.tvMembersState.setText("已通过");
            holder.adapterMembersManagerBinding.tvMembersState.setTextColor(Color.parseColor("#FF333333"));
        }else if(circleMemberItemBean.status == 0){
            holder.adapterMembersManagerBinding.tvMembersState.setText("待审核");
            holder.adapterMembersManagerBinding.tvMembersState.setTextColor(Color.parseColor("#FFCEA87B"));
        }else if(circleMemberItemBean.status == 2){
            holder.adapterMembersManagerBinding.tvMembersState.setText("已拒绝");
            holder.adapterMembersManagerBinding.tvMembersState.setTextColor(Color.parseColor("#FFF77742"));
        }

        // Level 1 is the circle owner, whose review state is hidden. Level 2 is a
        // sub-administrator, and any other level shows the manage label; both of those keep the
        // state visible.
        if(circleMemberItemBean.level == 1){
            holder.adapterMembersManagerBinding.tvMembersJob.setText("圈主");
            holder.adapterMembersManagerBinding.tvMembersJob.setTextColor(Color.parseColor("#FF333333"));
            holder.adapterMembersManagerBinding.tvMembersJob.setBackgroundResource(R.color.white);
            holder.adapterMembersManagerBinding.tvMembersState.setVisibility(View.INVISIBLE);
        }else if(circleMemberItemBean.level == 2){
            holder.adapterMembersManagerBinding.tvMembersJob.setText("子管理员");
            holder.adapterMembersManagerBinding.tvMembersJob.setTextColor(Color.parseColor("#FF666666"));
            holder.adapterMembersManagerBinding.tvMembersState.setVisibility(View.VISIBLE);
        }else{
            holder.adapterMembersManagerBinding.tvMembersJob.setText("管理");
            holder.adapterMembersManagerBinding.tvMembersJob.setTextColor(Color.parseColor("#FF666666"));
            holder.adapterMembersManagerBinding.tvMembersState.setVisibility(View.VISIBLE);
        }

        // This runs after the level block, so its background wins: an editable owner row still
        // gets the job drawable. With is_edit 0 the button is disabled, so taps do not reach
        // onManager.
        if (circleMemberItemBean.is_edit == 0) {
            holder.adapterMembersManagerBinding.tvMembersJob.setBackgroundResource(R.color.white);
            holder.adapterMembersManagerBinding.tvMembersJob.setEnabled(false);
        } else {
            holder.adapterMembersManagerBinding.tvMembersJob.setEnabled(true);
            holder.adapterMembersManagerBinding.tvMembersJob.setBackgroundResource(R.drawable.shape_member_manager_job_bg);
        }

        holder.adapterMembersManagerBinding.tvMembersName.setText(circleMemberItemBean.username);
        ImageLoader.getInstance().displayImage(circleMemberItemBean.headimgurl, holder.adapterMembersManagerBinding.ivUserIcon);

        // managerJob is read at tap time, so setManagerJob must be called before rows can be
        // tapped.
        holder.adapterMembersManagerBinding.tvMembersJob.setOnClickListener(v -> managerJob.onManager(circleMemberItemBean));

        holder.adapterMembersManagerBinding.ivUserIcon.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), CircelActivity.class);
            intent.putExtra("user_id",circleMemberItemBean.user_id);
            v.getContext().startActivity(intent);
        });

    }

    /**
     * Holds the data binding for one member row, created once per inflated view.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {

        AdapterMembersManagerBinding adapterMembersManagerBinding;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterMembersManagerBinding = DataBindingUtil.bind(itemView);



        }
    }

    public interface ManagerJob {
        public void onManager(CircleMembeManagerBean.CircleMemberItemBean circleMemberItemBean);
    }

}
