/*
 * Shows a list of recommended circles, each row with an icon and a name, and opens
 * CricleInfoActivity for the circle whose row is tapped. The caller hands over data through
 * updateList, which redraws every row. Each row's binding is created once in its holder and then
 * refilled by onBindViewHolder.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.databinding.AdapterRecommendCircleBinding;
import cn.tellazo.hdzx.model.circle.RecommentCircleBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleRecommendAdapter extends RecyclerView.Adapter<CircleRecommendAdapter.RecommendViewHolder> {
    /**
     * Held by reference from updateList and null until the first update, which getItemCount
     * reports as zero rows.
     */
    private List<RecommentCircleBean.RecommentCircleItemBean> mList;

    /**
     * Keeps the given list rather than a copy and rebinds every row; passing null empties the
     * view.
     */
    public void updateList(List<RecommentCircleBean.RecommentCircleItemBean> recommentCircleItemBeans) {
        this.mList = recommentCircleItemBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recommend_circle, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        // Reads the list directly, so this runs only for positions below getItemCount.
        RecommentCircleBean.RecommentCircleItemBean recommentCircleItemBean = mList.get(position);
        // The icon is loaded asynchronously from app_img by the shared ImageLoader singleton into
        // the row's image view.
        ImageLoader.getInstance()
                .displayImage(recommentCircleItemBean.app_img, holder.adapterRecommendCircleBinding.ivCircleIcon);
        holder.adapterRecommendCircleBinding.tvCircleName.setText(recommentCircleItemBean.name);
        // A listener is set again on each bind so that a recycled row always opens the circle it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
                // The id travels under the extra key "cricle_id", the same key CricleListAdapter
                // uses to open this screen.
                intent.putExtra("cricle_id", recommentCircleItemBean.id);
                v.getContext().startActivity(intent);
            }
        });
    }


    class RecommendViewHolder extends RecyclerView.ViewHolder {

        AdapterRecommendCircleBinding adapterRecommendCircleBinding;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            // The binding is obtained once from the inflated row and reused each time the holder
            // is rebound.
            adapterRecommendCircleBinding = DataBindingUtil.bind(itemView);

        }
    }
}
