/*
 * Draws article previews inside one circle row: the article text plus an image area. The image
 * area has two layouts: with 1 to 3 images only the first is shown, enlarged; with 4 or more, four
 * thumbnails are shown. Tapping the row opens the parent circle's info screen with the circleId
 * given to the constructor. Tapping the image area opens ShowImageActivity with the article's
 * images.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.activity.circle.found.ShowImageActivity;
import cn.tellazo.hdzx.databinding.AdapterCircleItemContentBinding;
import cn.tellazo.hdzx.model.circle.UserCircleItemBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleItemAdapter extends RecyclerView.Adapter<CircleItemAdapter.CircleItemViewHoldre> {

    List<UserCircleItemBean.UserCircleItemAffiliatedBean> userCircleItemBeanList;
    /**
     * Id of the circle that owns these articles, used for every row's click instead of any
     * per-article id.
     */
    private int circleId;

    public CircleItemAdapter(List<UserCircleItemBean.UserCircleItemAffiliatedBean> userCircleItemBeanList, int circleId) {
        this.userCircleItemBeanList = userCircleItemBeanList;
        this.circleId = circleId;
    }

    @NonNull
    @Override
    public CircleItemViewHoldre onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item_content, parent, false);
        return new CircleItemViewHoldre(view);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return userCircleItemBeanList == null ? 0 : userCircleItemBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CircleItemViewHoldre holder, int position) {
        UserCircleItemBean.UserCircleItemAffiliatedBean userCircleItemBean = userCircleItemBeanList.get(position);
        holder.adapterCircleItemContentBinding.tvCircleItemContent.setText(userCircleItemBean.article_content);


        // article_img must be non-null here, because size() is called on it without a check.
        int length = userCircleItemBean.article_img.size();
        // Example: 2 images show only article_img[0], with ivContent1 stretched to MATCH_PARENT in
        // both directions and the other three views hidden.
        if (length > 0 && length < 4) {
            ImageLoader.getInstance().displayImage(userCircleItemBean.article_img.get(0), holder.adapterCircleItemContentBinding.ivContent1);
            holder.adapterCircleItemContentBinding.ivContent2.setVisibility(View.GONE);
            holder.adapterCircleItemContentBinding.ivContent3.setVisibility(View.GONE);
            holder.adapterCircleItemContentBinding.ivContent4.setVisibility(View.GONE);
            holder.adapterCircleItemContentBinding.ivContent1.setVisibility(View.VISIBLE);
            // ivContent1's layout params are set again in every branch that shows it, so a holder
            // recycled from the other layout does not keep the wrong size.
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) holder.adapterCircleItemContentBinding.ivContent1.getLayoutParams();
            params.width=ViewGroup.LayoutParams.MATCH_PARENT;
            params.height=ViewGroup.LayoutParams.MATCH_PARENT;
            holder.adapterCircleItemContentBinding.ivContent1.setLayoutParams(params);
        } else if (length > 0) {
            ImageLoader.getInstance().displayImage(userCircleItemBean.article_img.get(0), holder.adapterCircleItemContentBinding.ivContent1);
            ImageLoader.getInstance().displayImage(userCircleItemBean.article_img.get(1), holder.adapterCircleItemContentBinding.ivContent2);
            ImageLoader.getInstance().displayImage(userCircleItemBean.article_img.get(2), holder.adapterCircleItemContentBinding.ivContent3);
            ImageLoader.getInstance().displayImage(userCircleItemBean.article_img.get(3), holder.adapterCircleItemContentBinding.ivContent4);
            holder.adapterCircleItemContentBinding.ivContent2.setVisibility(View.VISIBLE);
            holder.adapterCircleItemContentBinding.ivContent3.setVisibility(View.VISIBLE);
            holder.adapterCircleItemContentBinding.ivContent4.setVisibility(View.VISIBLE);
            holder.adapterCircleItemContentBinding.ivContent1.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) holder.adapterCircleItemContentBinding.ivContent1.getLayoutParams();
            // Only ivContent1 and ivContent2 get 45dp sizes here; ivContent3 and ivContent4 keep
            // the sizes from their layout.
            params.width=UIUtil.Dp2Px(holder.itemView.getContext(),45);
            params.height=UIUtil.Dp2Px(holder.itemView.getContext(),45);
            holder.adapterCircleItemContentBinding.ivContent1.setLayoutParams(params);
            ConstraintLayout.LayoutParams params2= (ConstraintLayout.LayoutParams) holder.adapterCircleItemContentBinding.ivContent2.getLayoutParams();
            params2.width=UIUtil.Dp2Px(holder.itemView.getContext(),45);
            params2.height=UIUtil.Dp2Px(holder.itemView.getContext(),45);
            holder.adapterCircleItemContentBinding.ivContent2.setLayoutParams(params2);
        } else {
            holder.adapterCircleItemContentBinding.ivContent1.setVisibility(View.GONE);
            holder.adapterCircleItemContentBinding.ivContent2.setVisibility(View.GONE);
            holder.adapterCircleItemContentBinding.ivContent3.setVisibility(View.GONE);
            holder.adapterCircleItemContentBinding.ivContent4.setVisibility(View.GONE);
        }

        // Opens the parent circle's info screen, not a page for this single article.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CricleInfoActivity.class);
                intent.putExtra("cricle_id",circleId);
                v.getContext().startActivity(intent);
            }
        });

        holder.adapterCircleItemContentBinding.clIamge.setOnClickListener(v -> {
            // Does nothing when the article has no images, so an empty image area ignores taps.
            if( userCircleItemBean.article_img !=null &&  userCircleItemBean.article_img.size()>0){
                Intent intent = new Intent(v.getContext(), ShowImageActivity.class);
                intent.putExtra("item_title", "文章图片");
                intent.putStringArrayListExtra("list_url", userCircleItemBean.article_img);
                v.getContext().startActivity(intent);
            }
        });
    }

    class CircleItemViewHoldre extends RecyclerView.ViewHolder {

        AdapterCircleItemContentBinding adapterCircleItemContentBinding;

        public CircleItemViewHoldre(@NonNull View itemView) {
            super(itemView);
            adapterCircleItemContentBinding = DataBindingUtil.bind(itemView);
        }
    }
}
