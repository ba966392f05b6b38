/*
 * Lists circles. Each row shows the circle's name, an update count, an icon and a nested vertical
 * list of article previews drawn by CircleItemAdapter. updateList sets the data and addMore
 * appends pages to it; addMore needs updateList to have supplied a non-null, growable list first.
 * Tapping a row opens CricleInfoActivity for that circle_id.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.databinding.AdapterCircleItemTitleBinding;
import cn.tellazo.hdzx.model.circle.UserCircleItemBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleViewHolder> {

    private List<UserCircleItemBean> mList;

    /**
     * Keeps the caller's list by reference, so addMore later appends to that same list object.
     */
    public void updateList(List<UserCircleItemBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Only the new range is announced. Example: with 10 rows, adding 5 reports an insertion of 5
     * items starting at index 10.
     */
    public void addMore(List<UserCircleItemBean> list) {
        int size = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }


    @NonNull
    @Override
    public CircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item_title, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        UserCircleItemBean userCircleItemBean = mList.get(position);

        holder.adapterCircleItemTitleBinding.tvCircleItemName.setText(userCircleItemBean.circle_name);

        // A count of zero hides the badge. Each branch sets the visibility, so a recycled holder
        // never keeps the previous row's state.
        if (userCircleItemBean.total_article == 0) {
            holder.adapterCircleItemTitleBinding.tvUpdateNumber.setVisibility(View.GONE);

        } else {
            holder.adapterCircleItemTitleBinding.tvUpdateNumber.setText("更新" + userCircleItemBean.total_article);
            holder.adapterCircleItemTitleBinding.tvUpdateNumber.setVisibility(View.VISIBLE);
        }
        // Sets the text in both cases; when the count is zero the view is already GONE, so the
        // text is not seen.
        holder.adapterCircleItemTitleBinding.tvUpdateNumber.setText("更新" + userCircleItemBean.total_article);

        ImageLoader.getInstance().displayImage(userCircleItemBean.circle_img, holder.adapterCircleItemTitleBinding.ivCircleTopicIcon);

        // Every bind creates a new layout manager and CircleItemAdapter, passing the circle_id so
        // the nested rows open the same circle.
        if (userCircleItemBean.items != null && userCircleItemBean.items.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            holder.adapterCircleItemTitleBinding.rvCircleRv.setLayoutManager(manager);
            CircleItemAdapter circleItemAdapter = new CircleItemAdapter(userCircleItemBean.items, userCircleItemBean.circle_id);
            holder.adapterCircleItemTitleBinding.rvCircleRv.setAdapter(circleItemAdapter);
            holder.adapterCircleItemTitleBinding.rvCircleRv.setVisibility(View.VISIBLE);
        } else {
            // Hiding the nested list stops a recycled holder from showing the previous circle's
            // articles.
            holder.adapterCircleItemTitleBinding.rvCircleRv.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
                intent.putExtra("cricle_id", userCircleItemBean.circle_id);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {
        AdapterCircleItemTitleBinding adapterCircleItemTitleBinding;

        public CircleViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterCircleItemTitleBinding = DataBindingUtil.bind(itemView);
        }

    }


}
