/*
 * Draws a row of circle category tabs and highlights one at a time. It reports a tapped category
 * through CricleTypeSelect. updateList takes the fetched categories and appends one extra "推荐圈子"
 * tab at the end. selectPosition is shared between binding, click handling and getSelectBean, so
 * the highlighted tab and the bean returned always agree.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterCricleTypeBinding;
import cn.tellazo.hdzx.model.circle.AllCircleBean;

import java.util.List;

public class CricleTypeTitleAdapter extends RecyclerView.Adapter<CricleTypeTitleAdapter.CricleTypeViewHolder> {

    /**
     * Package-private; after updateList it also holds the appended recommended tab.
     */
    List<AllCircleBean.AllCircleTypeItemBean> mList;
    /**
     * Optional listener. Taps still change the selection when it is unset.
     */
    private CricleTypeSelect cricleTypeSelect;

    /**
     * Index of the highlighted tab. It starts at the first tab and is not reset when the list is
     * replaced.
     */
    private int selectPosition = 0;

    /**
     * Adds the extra tab into the caller's own list, so that list grows by one. Three fetched
     * types give four tabs, with index 3 as the recommended one. The argument must not be null.
     */
    public void updateList(List<AllCircleBean.AllCircleTypeItemBean> mList) {
        this.mList = mList;
        // Append the "recommended circles" tab after the fetched types
        AllCircleBean.AllCircleTypeItemBean allCircleTypeItemBean = new AllCircleBean.AllCircleTypeItemBean();
        allCircleTypeItemBean.classify_name = "推荐圈子";
        this.mList.add(allCircleTypeItemBean);
        notifyDataSetChanged();
    }

    public void setCricleTypeSelect(CricleTypeSelect cricleTypeSelect) {
        this.cricleTypeSelect = cricleTypeSelect;
    }

    /**
     * Returns the bean at the highlighted index, or null before any list is set. With an empty
     * fetched list, index 0 is the recommended tab.
     */
    public AllCircleBean.AllCircleTypeItemBean getSelectBean(){
        if (mList != null){
            return mList.get(selectPosition);
        }
        return null;
    }

    @NonNull
    @Override
    public CricleTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cricle_type, parent, false);
        return new CricleTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CricleTypeViewHolder holder, int position) {

        // The selected tab shows its underline and larger 15 sp text. The others use INVISIBLE
        // rather than GONE for the line, so tab height does not change when the selection moves.
        if (position == selectPosition) {
            holder.adapterCricleTypeBinding.viewLine.setVisibility(View.VISIBLE);
            holder.adapterCricleTypeBinding.tvCricleName.setTextSize(15);
            holder.adapterCricleTypeBinding.tvCricleName.setTextColor(Color.parseColor("#FFCEA87B"));
        } else {
            holder.adapterCricleTypeBinding.viewLine.setVisibility(View.INVISIBLE);
            holder.adapterCricleTypeBinding.tvCricleName.setTextSize(13);
            holder.adapterCricleTypeBinding.tvCricleName.setTextColor(Color.parseColor("#FFB3B3B3"));
        }
        AllCircleBean.AllCircleTypeItemBean allCircleTypeItemBean = mList.get(position);
        holder.adapterCricleTypeBinding.tvCricleName.setText(allCircleTypeItemBean.classify_name);
        holder.itemView.setOnClickListener(view -> {
            // Stores the bound position, then rebinds every row so the old tab loses its highlight
            // and the new one gains it before the listener is told.
            selectPosition = position;
            notifyDataSetChanged();
            if (null != cricleTypeSelect) {
                cricleTypeSelect.onSelect(allCircleTypeItemBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class CricleTypeViewHolder extends RecyclerView.ViewHolder {

        AdapterCricleTypeBinding adapterCricleTypeBinding;

        public CricleTypeViewHolder(View itemView) {
            super(itemView);
            adapterCricleTypeBinding = DataBindingUtil.bind(itemView);
        }
    }

    public interface CricleTypeSelect {

        void onSelect(AllCircleBean.AllCircleTypeItemBean allCircleTypeItemBean);
    }
}
