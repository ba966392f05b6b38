/*
 * Lists offline courses with a cover image, course name, lecturer, address and start-to-end time.
 * Tapping a row opens that course's web page in WebViewActivity. updateList swaps in a new list
 * reference and redraws every row; this adapter has no path for appending items.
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
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.databinding.AdapterOfflineCourseBinding;
import cn.tellazo.hdzx.model.circle.CricleOfflineCourseBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OfflineCourseAdapter extends RecyclerView.Adapter<OfflineCourseAdapter.OfflineCourseViewHolder> {
    /**
     * Stays null until updateList is called, and getItemCount then reports zero rows.
     */
    List<CricleOfflineCourseBean> offlineCourseBeanList;

    public void updateList(List<CricleOfflineCourseBean> list) {
        this.offlineCourseBeanList = list;
        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OfflineCourseAdapter.OfflineCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_offline_course, parent, false);
        return new OfflineCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineCourseAdapter.OfflineCourseViewHolder holder, int position) {
        CricleOfflineCourseBean cricleOfflineCourseBean = offlineCourseBeanList.get(position);
        // The ImageLoader singleton loads cover_url into the icon asynchronously.
        ImageLoader.getInstance().displayImage(cricleOfflineCourseBean.cover_url,holder.adapterOfflineCourseBinding.ivCourseIcon);
        holder.adapterOfflineCourseBinding.tvCourseName.setText(cricleOfflineCourseBean.course_name);
        // Each text line is built from a fixed label prefix followed by the bean's value.
        holder.adapterOfflineCourseBinding.tvLecturer.setText("主讲: " + cricleOfflineCourseBean.jiangshiname);
        holder.adapterOfflineCourseBinding.tvCourseAddress.setText("课程地址："+cricleOfflineCourseBean.course_address);
        // The start and end times are joined into one line with a separator character between
        // them.
        holder.adapterOfflineCourseBinding.tvCourseTime.setText("课程时间："+cricleOfflineCourseBean.app_start_time+"至"+cricleOfflineCourseBean.app_end_time);

        // A new listener is set on each bind so that it captures the bean at this position, since
        // holders are recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                // The course page address goes to WebViewActivity under the "url" extra.
                intent.putExtra("url", cricleOfflineCourseBean.web_url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offlineCourseBeanList == null ? 0 : offlineCourseBeanList.size();
    }

    class OfflineCourseViewHolder extends RecyclerView.ViewHolder {
        AdapterOfflineCourseBinding adapterOfflineCourseBinding;
        public OfflineCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the inflated adapter_offline_course layout.
            adapterOfflineCourseBinding = DataBindingUtil.bind(itemView);
        }
    }
}
