/*
 * Shows a list of users to pick from, each with a checkbox. The check state lives in each item's
 * isSelect field, so it survives row recycling. updateList and addMore fill mList, each bind keeps
 * the checkbox and isSelect in step, and getAllSelect collects the checked items for the host.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterSelectManagerBinding;
import cn.tellazo.hdzx.model.VipUserBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SelectManagerAdapter extends RecyclerView.Adapter<SelectManagerAdapter.SelectManagerViewHolder> {

    List<VipUserBean.VipUserItemBean> mList;

    private NetPicUtil netPicUtil = new NetPicUtil();

    public void updateList(List<VipUserBean.VipUserItemBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and announces only the new range; with no list yet, the page becomes the
     * whole data set.
     */
    public void addMore(List<VipUserBean.VipUserItemBean> list) {
        if (mList == null) {
            updateList(list);
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());

    }

    /**
     * Returns null before any data is set, and an empty list when nothing is checked. The cast
     * relies on RxJava's toList collecting into an ArrayList. blockingGet returns at once because
     * the source is an in-memory list.
     */
    public ArrayList<VipUserBean.VipUserItemBean> getAllSelect() {
        if (mList == null) {
            return null;
        }

        return (ArrayList<VipUserBean.VipUserItemBean>) Observable.fromIterable(mList).filter(vipUserItemBean ->
                vipUserItemBean.isSelect
        ).toList().blockingGet();

    }

    @NonNull
    @Override
    public SelectManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_manager, parent, false);


        return new SelectManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectManagerViewHolder holder, int position) {
        VipUserBean.VipUserItemBean vipUserItemBean = mList.get(position);

        netPicUtil.display(holder.adapterSelectManagerBinding.ivUserIcon, vipUserItemBean.headimgurl);
        holder.adapterSelectManagerBinding.tvManagerName.setText(vipUserItemBean.username);
        holder.adapterSelectManagerBinding.tvPhoneNumber.setText(vipUserItemBean.mobile);
        // The new listener is installed before setChecked, so a recycled checkbox cannot write
        // this item's state into the item it showed before. setChecked then only writes the same
        // value back to this item.
        holder.adapterSelectManagerBinding.cbBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mList.get(position).isSelect = isChecked;
        });

        holder.adapterSelectManagerBinding.cbBox.setChecked(vipUserItemBean.isSelect);

        // Tapping anywhere in the row flips the checkbox, and the listener above then stores the
        // new value in isSelect.
        holder.itemView.setOnClickListener(v -> {

            holder.adapterSelectManagerBinding.cbBox.setChecked(!holder.adapterSelectManagerBinding.cbBox.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class SelectManagerViewHolder extends RecyclerView.ViewHolder {


        AdapterSelectManagerBinding adapterSelectManagerBinding;

        public SelectManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterSelectManagerBinding = DataBindingUtil.bind(itemView);

        }
    }

}
