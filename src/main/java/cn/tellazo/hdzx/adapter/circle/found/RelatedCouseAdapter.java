/*
 * Lists the courses related to a circle, showing only each course's name. A tap is reported
 * through CourseInterface with one string and a flag: for type 1 the string is the course id, and
 * for any other type it is the web url. The list is replaced as a whole by updateCouseList, which
 * redraws every row.
 */
package cn.tellazo.hdzx.adapter.circle.found;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterRelatedCouseBinding;
import cn.tellazo.hdzx.model.circle.CircleDetailsBean;

import java.util.List;

public class RelatedCouseAdapter extends RecyclerView.Adapter<RelatedCouseAdapter.RelatedViewHolder> {
    /**
     * Null until updateCouseList is called.
     */
    private List<CircleDetailsBean.CircleDetailCourseList> course_list;
    private CourseInterface courseInterface;

    /**
     * Until this is called, taps on rows have no effect.
     */
    public void setCourseInterface(CourseInterface courseInterface) {
        this.courseInterface = courseInterface;
    }

    /**
     * Keeps the given list by reference and redraws all rows.
     */
    public void updateCouseList(List<CircleDetailsBean.CircleDetailCourseList> courseList) {
        this.course_list = courseList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RelatedCouseAdapter.RelatedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_related_couse, parent, false);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedCouseAdapter.RelatedViewHolder holder, int position) {

        CircleDetailsBean.CircleDetailCourseList circleDetailCourseList = course_list.get(position);

        // Only the course name is bound; type, id and url are used only when the row is tapped.
        holder.adapterRelatedCouseBinding.tvCouseName.setText(circleDetailCourseList.course_name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps a tap harmless when no listener has been set.
                if (courseInterface != null) {
                    // Type 1 passes the course id, any other type passes the web url
                    courseInterface.onItemClick(circleDetailCourseList.type == 1 ? "" + circleDetailCourseList.course_id : circleDetailCourseList.web_url, circleDetailCourseList.type == 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set.
        return course_list == null ? 0 : course_list.size();
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder {
        AdapterRelatedCouseBinding adapterRelatedCouseBinding;

        public RelatedViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterRelatedCouseBinding = DataBindingUtil.bind(itemView);
        }
    }

    public interface CourseInterface {
        /**
         * courseId holds a course id when isCourse is true, and a web url otherwise.
         */
        void onItemClick(String courseId, boolean isCourse);
    }
}
