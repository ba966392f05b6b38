/*
 * Shows a circle's member list from a detail record with an avatar, a name and a role tag for each
 * member. Tapping a member opens CircelActivity for that user. The caller sets data through
 * updateList. Each row's binding is made once in its holder and refilled on every bind.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.CircelActivity;
import cn.tellazo.hdzx.databinding.AdapterCriclePersonnelBinding;
import cn.tellazo.hdzx.model.circle.CircleDetailsBean;

import java.util.List;

public class CriclePersonnelListAdapter extends RecyclerView.Adapter<CriclePersonnelListAdapter.CriclePersonnelViewHolder> {

    /**
     * One image helper shared by every row for loading avatars.
     */
    private NetPicUtil netPicUtil = new NetPicUtil();

    /**
     * Package-private and null until updateList runs, which getItemCount reports as zero rows.
     */
    List<CircleDetailsBean.CircleDetailMemberListBean> member_list;

    /**
     * Keeps the given list rather than a copy and rebinds all rows.
     */
    public void updateList(List<CircleDetailsBean.CircleDetailMemberListBean> member_list) {
        this.member_list = member_list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CriclePersonnelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cricle_personnel, parent, false);
        return new CriclePersonnelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CriclePersonnelViewHolder holder, int position) {
        CircleDetailsBean.CircleDetailMemberListBean circleDetailMemberListBean = member_list.get(position);
        netPicUtil.display(holder.adapterCriclePersonnelBinding.ivUserIcon, circleDetailMemberListBean.headimgurl);
        holder.adapterCriclePersonnelBinding.tvUserName.setText(circleDetailMemberListBean.username);
        // Level 1 is tagged "圈主" (circle owner) and level 2 "管理员" (administrator), using the same
        // two backgrounds as CricleAllPersonnelAdapter.
        if (circleDetailMemberListBean.level == 1){
            holder.adapterCriclePersonnelBinding.tvJobType.setBackgroundResource(R.drawable.shape_cricle_info_not_add_bg);
            holder.adapterCriclePersonnelBinding.tvJobType.setVisibility(View.VISIBLE);
            holder.adapterCriclePersonnelBinding.tvJobType.setText("圈主");
        }else if (circleDetailMemberListBean.level == 2){
            holder.adapterCriclePersonnelBinding.tvJobType.setBackgroundResource(R.drawable.shape_cricle_personnel_manager_tag);
            holder.adapterCriclePersonnelBinding.tvJobType.setVisibility(View.VISIBLE);
            holder.adapterCriclePersonnelBinding.tvJobType.setText("管理员");
        }else {
            // Any other level hides the tag. Old text and background stay on a recycled view, but
            // they are not visible.
            holder.adapterCriclePersonnelBinding.tvJobType.setVisibility(View.GONE);
        }

        // The member's user_id travels under the extra key "user_id". The listener is set again on
        // each bind so recycled rows open the right user.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), CircelActivity.class);
            intent.putExtra("user_id", circleDetailMemberListBean.user_id);
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return member_list == null ? 0 : member_list.size();
    }


    class CriclePersonnelViewHolder extends RecyclerView.ViewHolder {

        AdapterCriclePersonnelBinding adapterCriclePersonnelBinding;

        public CriclePersonnelViewHolder(View itemView) {
            super(itemView);
            adapterCriclePersonnelBinding = DataBindingUtil.bind(itemView);
        }
    }
}
