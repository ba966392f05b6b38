/*
 * Shows the circles a user can pick from, with a mark on the circle whose circle_id equals
 * mSelectId. setCircleTypeItemBeans replaces both the list and the selected id and then redraws
 * everything. A row tap only reports its position through SelectCirce, so the host must call
 * setCircleTypeItemBeans again to move the mark.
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
import cn.tellazo.hdzx.databinding.AdapterSelectCirceBinding;
import cn.tellazo.hdzx.model.circle.CircleSelectBean;

import java.util.List;

public class SelectCirceAdapter extends RecyclerView.Adapter<SelectCirceAdapter.CirceViewHolder> {

    private List<CircleSelectBean.CircleSelectItemBean> circleSelectItemBeansList;

    private SelectCirce mSelectCirce;
    private NetPicUtil netPicUtil = new NetPicUtil();
    //记录当前选中圈子的 id
    private int mSelectId;

    public void setCircleTypeItemBeans(List<CircleSelectBean.CircleSelectItemBean> circleItemBeans,int selectId) {
        this.circleSelectItemBeansList = circleItemBeans;
        this.mSelectId = selectId;
        notifyDataSetChanged();
    }


    public void setmSelectCirce(SelectCirce mSelectCirce) {
        this.mSelectCirce = mSelectCirce;
    }

    @NonNull
    @Override
    public CirceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CirceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_circe, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull CirceViewHolder holder, int position) {
        CircleSelectBean.CircleSelectItemBean item = circleSelectItemBeansList.get(position);
        netPicUtil.display(holder.adapterSelectCirceBinding.ivCirceIcon,item.app_img);
        holder.adapterSelectCirceBinding.tvCircelName.setText(item.name);
        // Both counts join into one label: 12 members and 3 articles give "12成员 | 3篇".
        holder.adapterSelectCirceBinding.tvCirceNumber.setText(item.total_member+"成员 | "+item.total_article+"篇");
        if(item.circle_id == mSelectId){
            holder.adapterSelectCirceBinding.cbSelectCirce.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the mark's layout space in rows that are not selected.
            holder.adapterSelectCirceBinding.cbSelectCirce.setVisibility(View.INVISIBLE);
        }

        // position is captured at bind time. The list only changes through setCircleTypeItemBeans,
        // which redraws every row, so the captured positions stay current. mSelectCirce must be
        // set before rows are tapped.
        holder.itemView.setOnClickListener(v -> mSelectCirce.itemClick(position));
    }



    @Override
    public int getItemCount() {
        // No list yet means zero rows.
        return circleSelectItemBeansList == null ? 0 : circleSelectItemBeansList.size();
    }

    class CirceViewHolder extends RecyclerView.ViewHolder {

        AdapterSelectCirceBinding adapterSelectCirceBinding;

        public CirceViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterSelectCirceBinding = DataBindingUtil.bind(itemView);

        }
    }

    public interface SelectCirce {
        public void itemClick(int position);
    }
}
