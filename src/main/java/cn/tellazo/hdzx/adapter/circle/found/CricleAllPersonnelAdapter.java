/*
 * Lists every member of a circle with an avatar, a name, an owner or administrator tag and a
 * follow control. Data arrives through updateList for the first page and addMore for later pages.
 * Tapping the follow control only calls back through FocusChange. The caller is expected to report
 * the result through changeFocusState, which updates the stored is_follow flag and redraws that
 * row.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterCricleAllPersonnelBinding;
import cn.tellazo.hdzx.model.circle.CricleMemberBean;

import java.util.List;

public class CricleAllPersonnelAdapter extends RecyclerView.Adapter<CricleAllPersonnelAdapter.AllPersonnelViewHolder> {


    /**
     * One image helper shared by every row for loading avatars.
     */
    private NetPicUtil netPicUtil = new NetPicUtil();

    private List<CricleMemberBean.CricleMemberItemBean> cricleMemberItemBeanList;

    /**
     * Receives follow taps. It must be set before a follow control is tapped, or the click handler
     * throws a NullPointerException.
     */
    private FocusChange focusChange;

    public void updateList(List<CricleMemberBean.CricleMemberItemBean> cricleMemberItemBeans){
        this.cricleMemberItemBeanList = cricleMemberItemBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends a page and animates only the new rows. For example, 20 held items plus 10 new ones
     * notify an insert at 20 of count 10. With no list yet, the new list is adopted whole. The
     * argument must not be null once a list is held.
     */
    public void addMore(List<CricleMemberBean.CricleMemberItemBean> cricleMemberItemBeans) {
        if (cricleMemberItemBeanList == null) {
            this.updateList(cricleMemberItemBeans);
        }else {
            int oldSize = cricleMemberItemBeanList.size();
            cricleMemberItemBeanList.addAll(cricleMemberItemBeans);
            notifyItemRangeInserted(oldSize,cricleMemberItemBeans.size());
        }

    }

    public void setFocusChange(FocusChange focusChange) {
        this.focusChange = focusChange;
    }

    /**
     * Finds the first member whose user_id matches and sets is_follow to 1 or 0, then redraws only
     * that row. It stops after the first match and does nothing if none is found. The list must
     * already be loaded.
     */
    public void changeFocusState(String user_id,boolean isFocus){
        for (int index = 0; index<cricleMemberItemBeanList.size();index++){
            if (cricleMemberItemBeanList.get(index).user_id.equals(user_id)){
                cricleMemberItemBeanList.get(index).is_follow = isFocus?1:0;
                notifyItemChanged(index);
                return;
            }
        }

    }

    @NonNull
    @Override
    public AllPersonnelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cricle_all_personnel, parent, false);
        return new AllPersonnelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllPersonnelViewHolder holder, int position) {
        CricleMemberBean.CricleMemberItemBean cricleMemberItemBean = cricleMemberItemBeanList.get(position);
        // The current user's own row hides both follow controls. Otherwise exactly one is shown:
        // the icon when already followed, the text when not. Every branch sets both views, so a
        // recycled row keeps no stale state.
        if (cricleMemberItemBean.is_self == 1) {
            holder.adapterCricleAllPersonnelBinding.ivFocusState.setVisibility(View.GONE);
            holder.adapterCricleAllPersonnelBinding.tvFocusState.setVisibility(View.GONE);
        } else {
            if (cricleMemberItemBean.is_follow == 1) {
                holder.adapterCricleAllPersonnelBinding.ivFocusState.setVisibility(View.VISIBLE);
                holder.adapterCricleAllPersonnelBinding.tvFocusState.setVisibility(View.GONE);
            } else {
                holder.adapterCricleAllPersonnelBinding.ivFocusState.setVisibility(View.GONE);
                holder.adapterCricleAllPersonnelBinding.tvFocusState.setVisibility(View.VISIBLE);
            }
        }
        // Level 1 is tagged "圈主" (circle owner) and level 2 "管理员" (administrator), each with its
        // own background. Other levels hide the tag.
        if (cricleMemberItemBean.level == 1) {
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setBackgroundResource(R.drawable.shape_cricle_info_not_add_bg);
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setVisibility(View.VISIBLE);
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setText("圈主");
        } else if (cricleMemberItemBean.level == 2) {
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setBackgroundResource(R.drawable.shape_cricle_personnel_manager_tag);
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setVisibility(View.VISIBLE);
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setText("管理员");
        }else {
            // Only visibility is reset here. The previous text and background may remain on a
            // recycled row, but they are hidden.
            holder.adapterCricleAllPersonnelBinding.tvUserTag.setVisibility(View.GONE);
        }

        netPicUtil.display(holder.adapterCricleAllPersonnelBinding.ivUserIcon, cricleMemberItemBean.headimgurl);
        holder.adapterCricleAllPersonnelBinding.tvUserName.setText(cricleMemberItemBean.username);
        // The text control is visible only when not following, so tapping it asks to follow
        // (true). The icon is visible only when following, so tapping it asks to unfollow (false).
        holder.adapterCricleAllPersonnelBinding.tvFocusState.setOnClickListener(view -> {
            focusChange.toChange(true,cricleMemberItemBean.user_id);
        });
        holder.adapterCricleAllPersonnelBinding.ivFocusState.setOnClickListener(view -> {
            focusChange.toChange(false,cricleMemberItemBean.user_id);
        });
    }

    @Override
    public int getItemCount() {
        return cricleMemberItemBeanList == null ? 0 : cricleMemberItemBeanList.size();
    }


    class AllPersonnelViewHolder extends RecyclerView.ViewHolder {

        AdapterCricleAllPersonnelBinding adapterCricleAllPersonnelBinding;

        public AllPersonnelViewHolder(View itemView) {
            super(itemView);
            adapterCricleAllPersonnelBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Callback for follow and unfollow requests, keyed by the member's user_id.
     */
    public interface FocusChange {

        void toChange(boolean isFocus, String user_id);
    }
}
