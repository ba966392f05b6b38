/*
 * Shows circles from a search as paged results. Each row has an icon, a title, member and article
 * counts and an optional course label. Tapping a row opens CricleInfoActivity. The caller loads
 * the first page with updateList and appends later pages with addMore. Each row's binding is
 * created once in its holder.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.databinding.AdapterCricleListBinding;
import cn.tellazo.hdzx.model.circle.SearchCricleBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CricleListAdapter extends RecyclerView.Adapter<CricleListAdapter.CricleListViewHolder> {


    /**
     * Held by reference and null until the first updateList or addMore. Later pages are added to
     * this same list.
     */
    private List<SearchCricleBean.SearchCricleItemBean> items;


    public void updateList(List<SearchCricleBean.SearchCricleItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends a page and notifies only the inserted range. For example, 10 held plus 10 new
     * notifies an insert at 10 of count 10. When nothing is held yet, the page becomes the whole
     * list.
     */
    public void addMore(List<SearchCricleBean.SearchCricleItemBean> items) {
        if (this.items == null) {
            updateList(items);
        } else {
            int oldSize = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(oldSize, items.size());
        }
    }

    @NonNull
    @Override
    public CricleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cricle_list, parent, false);
        return new CricleListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CricleListViewHolder holder, int position) {

        SearchCricleBean.SearchCricleItemBean searchCricleItemBean = items.get(position);
        ImageLoader.getInstance().displayImage(searchCricleItemBean.app_img, holder.adapterCricleListBinding.ivCricleIcon);
        // This title text is replaced by the circle name set further down in the same bind.
        holder.adapterCricleListBinding.tvCricleTitle.setText(searchCricleItemBean.course_name);
        // A circle with 12 members and 5 articles reads "12成员 | 5篇" (members | articles).
        holder.adapterCricleListBinding.tvCricleNumber.setText(searchCricleItemBean.total_member + "成员 | " + searchCricleItemBean.total_article + "篇");

        // The course label is shown as "课程:" (course) plus the name only when a course name
        // exists. Otherwise it is hidden, so recycled rows lose an old label.
        if (!TextUtils.isEmpty(searchCricleItemBean.course_name)) {
            holder.adapterCricleListBinding.tvCourseName.setText("课程:" + searchCricleItemBean.course_name);
            holder.adapterCricleListBinding.tvCourseName.setVisibility(View.VISIBLE);
        } else {
            holder.adapterCricleListBinding.tvCourseName.setVisibility(View.GONE);
        }
        // Runs after the earlier title assignment, so the circle name is what the title finally
        // shows.
        holder.adapterCricleListBinding.tvCricleTitle.setText(searchCricleItemBean.name);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
            // Sends circle_id under "cricle_id", the key CircleRecommendAdapter also uses for this
            // screen.
            intent.putExtra("cricle_id", searchCricleItemBean.circle_id);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class CricleListViewHolder extends RecyclerView.ViewHolder {

        AdapterCricleListBinding adapterCricleListBinding;

        public CricleListViewHolder(View itemView) {
            super(itemView);
            adapterCricleListBinding = DataBindingUtil.bind(itemView);

        }
    }
}
