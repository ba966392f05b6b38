/*
 * Shows saved drafts, each with its image, content text and last-edit time, and supports a
 * selection mode for acting on several drafts at once. setEditState shows or hides a check box on
 * every row; while it is on, tapping a row flips that row's check box, and the check box listener
 * writes the new state into the bean's isSelect. While it is off, a tap goes to the DraftInterface
 * instead. setAllSelect writes one value into every bean, getSelctDraft collects the beans marked
 * selected, and removeItem drops given beans and redraws.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterDraftBinding;
import cn.tellazo.hdzx.model.circle.DraftBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.DraftViewHolder> {
    /**
     * Holds the caller's list by reference, so addMore and removeItem change that same list
     * object.
     */
    List<DraftBean> mList;
    private boolean isEditState;
    /**
     * While true, every bound check box is drawn checked, whatever the bean's own isSelect says.
     */
    private boolean isAllSelect;
    private DraftInterface draftInterface;

    public void updateList(List<DraftBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addMore(List<DraftBean> list) {
        // The old size is the first new position; for example 20 existing drafts plus 5 added
        // notifies positions 20 to 24.
        int size = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    public void removeItem(List<DraftBean> list) {
        for (DraftBean b : list) {
            // contains and remove both match by equals, and remove(Object) drops only the first
            // matching entry.
            if (mList.contains(b)) {
                mList.remove(b);
            }
        }
        // A full refresh is used because the removed rows can sit anywhere in the list.
        notifyDataSetChanged();
    }

    public void setDraftInterface(DraftInterface draftInterface) {
        this.draftInterface = draftInterface;
    }

    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
        if (mList != null) {
            for (DraftBean item : mList) {
                // Writing into the beans, not only the flag, lets getSelctDraft see the choice
                // even for rows that were never bound.
                item.isSelect = allSelect;
            }
        }
        notifyDataSetChanged();
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list has been set; otherwise a new list, possibly empty, of the
     * selected beans in display order.
     */
    public List<DraftBean> getSelctDraft() {
        if (mList == null) {
            return mList;
        }
        List<DraftBean> list = new ArrayList<>();
        for (DraftBean item : mList) {
            if (item.isSelect) {
                list.add(item);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public DraftAdapter.DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_draft, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DraftAdapter.DraftViewHolder holder, int position) {
        DraftBean draftBean = mList.get(position);
        // ImageLoader loads app_img into the view asynchronously.
        ImageLoader.getInstance().displayImage(draftBean.app_img, holder.adapterDraftBinding.ivImage);
        holder.adapterDraftBinding.tvDraftName.setText(draftBean.content);
        holder.adapterDraftBinding.tvEditTime.setText("于" + draftBean.update_date + "最后编辑");
        if (isEditState) {
            holder.adapterDraftBinding.chebox.setVisibility(View.VISIBLE);
        } else {
            holder.adapterDraftBinding.chebox.setVisibility(View.GONE);
        }
        // The listener is attached before setChecked below, so the shown state is also copied
        // into isSelect for this position.
        holder.adapterDraftBinding.chebox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mList.get(position).isSelect = isChecked;
        });
        // A rebind shows the bean's own isSelect, or checked while select-all is on.
        if (isAllSelect || draftBean.isSelect) {
            holder.adapterDraftBinding.chebox.setChecked(true);
        } else {
            holder.adapterDraftBinding.chebox.setChecked(false);
        }
        // A new listener is set on every bind because holders are recycled; isEditState is read
        // when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a click toggles the selection instead of opening the draft
                if (isEditState) {
                    // Flipping through setChecked fires the check box listener, which is what
                    // updates isSelect.
                    holder.adapterDraftBinding.chebox.setChecked(!holder.adapterDraftBinding.chebox.isChecked());
                } else {
                    draftInterface.onItemClick(draftBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until updateList has been called.
        return mList == null ? 0 : mList.size();
    }

    class DraftViewHolder extends RecyclerView.ViewHolder {
        AdapterDraftBinding adapterDraftBinding;

        public DraftViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding for the inflated adapter_draft layout.
            adapterDraftBinding = DataBindingUtil.bind(itemView);
        }
    }

    public interface DraftInterface {
        /**
         * Receives the tapped bean, and only when edit mode is off.
         */
        void onItemClick(DraftBean draftBean);
    }
}
