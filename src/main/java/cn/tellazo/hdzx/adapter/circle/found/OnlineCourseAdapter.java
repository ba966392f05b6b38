/*
 * Lists online courses with a cover image, name and price. Tapping a row opens
 * SpecialColumnAudioAndDetailActivity with that course's id. updateList replaces the list
 * reference and redraws everything, and the list is also a public field that other code can read.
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
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.databinding.AdapterOnlineCourseBinding;
import cn.tellazo.hdzx.model.circle.CricleOnlineCourse;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OnlineCourseAdapter extends RecyclerView.Adapter<OnlineCourseAdapter.OnlineCourseViewHolder> {
    /**
     * Null until updateList is called; getItemCount treats null as zero rows.
     */
    public List<CricleOnlineCourse> onlineCourseList;

    public void updateList(List<CricleOnlineCourse> list) {
        this.onlineCourseList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OnlineCourseAdapter.OnlineCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_online_course, parent, false);
        return new OnlineCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineCourseAdapter.OnlineCourseViewHolder holder, int position) {
        CricleOnlineCourse cricleOnlineCourse = onlineCourseList.get(position);
        ImageLoader.getInstance().displayImage(cricleOnlineCourse.cover_url,holder.adapterOnlineCourseBinding.ivCourseIcon);
        holder.adapterOnlineCourseBinding.tvCourseName.setText(cricleOnlineCourse.course_name);
        // The price is shown after a yen sign and a space.
        holder.adapterOnlineCourseBinding.tvCoursePrice.setText("¥ "+cricleOnlineCourse.price);

        // Set on every bind so a recycled holder opens the course now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SpecialColumnAudioAndDetailActivity.class);
                // The id is turned into a String before it is put, so it is stored as a string
                // extra under "id".
                intent.putExtra("id", ""+cricleOnlineCourse.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been set.
        return onlineCourseList == null ? 0 : onlineCourseList.size();
    }

    class OnlineCourseViewHolder extends RecyclerView.ViewHolder {
        AdapterOnlineCourseBinding adapterOnlineCourseBinding;

        public OnlineCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the inflated adapter_online_course layout.
            adapterOnlineCourseBinding = DataBindingUtil.bind(itemView);
        }
    }
}
