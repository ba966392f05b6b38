/*
 * Shows a feed of circle posts in a RecyclerView, one row per DynamicItemBean held in mList. The
 * host fills the list through updateData or addMore, then keeps it in step with server results
 * through changeLikeData, addComentNumber and removeItem, each of which edits mList in place
 * before notifying the view. onBindViewHolder draws the author, the tagged content, up to three
 * images and the counters. It sends taps either to activities it starts itself or to the
 * DynamicItemClick callback, which must be set before rows are tapped because the listeners call
 * it directly.
 */
package cn.tellazo.hdzx.adapter.circle;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.CircelActivity;
import cn.tellazo.hdzx.activity.circle.found.ShowImageActivity;
import cn.tellazo.hdzx.databinding.AdapterDynamicBinding;
import cn.tellazo.hdzx.model.circle.CricleDynamicBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicViewHolder> {

    private List<CricleDynamicBean.DynamicItemBean> mList;
    private DynamicItemClick dynamicItemClick;
    private NetPicUtil netPicUtil = new NetPicUtil();
    /**
     * Read once when the adapter is constructed, so the user info must already be loaded by then;
     * it decides which posts show the more button.
     */
    private String myId = MyApplication.getUserInfo().user.userid;

    public void setDynamicItemClick(DynamicItemClick dynamicItemClick) {
        this.dynamicItemClick = dynamicItemClick;
    }


    /**
     * Keeps the given list object itself rather than a copy, so later addMore calls append into
     * the caller's list.
     */
    public void updateData(List<CricleDynamicBean.DynamicItemBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the page becomes the whole data set. Otherwise rows are appended and only
     * the new range is announced: 10 existing rows plus 5 new ones notifies positions 10 to 14.
     */
    public void addMore(List<CricleDynamicBean.DynamicItemBean> list) {
        if (mList == null) {
            updateData(list);
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());

    }

    /**
     * Stores the like state. On success the row already shows that state through its checkbox
     * listener, so only a failed request redraws the row from the stored value.
     */
    public void changeLikeData(boolean isCollection, int position, boolean isSucess) {
        mList.get(position).is_agree = (isCollection ? 1 : 0);
        if (!isSucess) {
            notifyItemChanged(position);
        }


    }

    public void addComentNumber(String dynamicId) {
        if (mList == null) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            // dynamicId is parsed as an integer, so a non-numeric id throws NumberFormatException.
            // Only the first matching post is counted and redrawn, because the loop breaks there.
            if(mList.get(i).article_id == Integer.valueOf(dynamicId)){
                mList.get(i).total_comment += 1;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        if (!mList.isEmpty()) {
            // Rows after the removed one are rebound because their click listeners captured their
            // old position at bind time. Removing position 2 from 6 rows leaves 5, so positions 2
            // to 4 are rebound.
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dynamic, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, final int position) {
        final CricleDynamicBean.DynamicItemBean dynamicItemBean = mList.get(position);
        netPicUtil.display(holder.adapterDynamicBinding.ivUserIcon, dynamicItemBean.headimgurl);
        holder.adapterDynamicBinding.tvUserName.setText(dynamicItemBean.username);
        holder.adapterDynamicBinding.tvTag.setText("#" + dynamicItemBean.circle_name);

        // Only the author's own posts get the more button. TextUtils.equals also treats two null
        // ids as equal.
        if (TextUtils.equals(myId, dynamicItemBean.user_id)) {
            holder.adapterDynamicBinding.ivMore.setVisibility(View.VISIBLE);
        } else {
            holder.adapterDynamicBinding.ivMore.setVisibility(View.GONE);
        }

        String topicname = "#" + dynamicItemBean.topic_name + "#";
        String contents = dynamicItemBean.content;
        SpannableString spannableString = new SpannableString(topicname + contents);
        // Only the "#topic#" prefix is coloured and the content after it stays plain; for topic
        // "abc" the span covers characters 0 to 5.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE3BB8D")), 0, topicname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.adapterDynamicBinding.tvDynamicContent.setText(spannableString);

        final ArrayList<String> app_img_list = dynamicItemBean.app_img_list;

        // Both branches read index 0, so each post needs at least one image. One image gets a
        // fixed 243 by 172 dp frame, while two or three share a full-width 108 dp strip.
        if (app_img_list.size() == 1) {
            holder.adapterDynamicBinding.ivImage2.setVisibility(View.GONE);
            holder.adapterDynamicBinding.ivImage3.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.adapterDynamicBinding.llImageView.getLayoutParams();
            layoutParams.width = UIUtil.Dp2Px(holder.itemView.getContext(), 243);
            layoutParams.height = UIUtil.Dp2Px(holder.itemView.getContext(), 172);
            holder.adapterDynamicBinding.llImageView.setLayoutParams(layoutParams);
            netPicUtil.display(holder.adapterDynamicBinding.ivImage1, app_img_list.get(0));

        } else {
            holder.adapterDynamicBinding.ivImage2.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the third slot's layout space when a post has
            // exactly two images.
            holder.adapterDynamicBinding.ivImage3.setVisibility(app_img_list.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.adapterDynamicBinding.llImageView.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = UIUtil.Dp2Px(holder.itemView.getContext(), 108);
            holder.adapterDynamicBinding.llImageView.setLayoutParams(layoutParams);
            netPicUtil.display(holder.adapterDynamicBinding.ivImage1, app_img_list.get(0));
            netPicUtil.display(holder.adapterDynamicBinding.ivImage2, app_img_list.get(1));
            // A third image is loaded and shown only when there is one.
            if (app_img_list.size() > 2) {
                netPicUtil.display(holder.adapterDynamicBinding.ivImage3, app_img_list.get(2));
            }
        }
        holder.adapterDynamicBinding.tvDynamicDate.setText(dynamicItemBean.create_date);
        holder.adapterDynamicBinding.tvDynamicAddress.setText(dynamicItemBean.city_name);
        holder.adapterDynamicBinding.tvCommentsNumber.setText("" + dynamicItemBean.total_comment);
        holder.adapterDynamicBinding.tvCollectionNumber.setText("" + dynamicItemBean.agree_number);

        // a recycled view still carries the listener of its previous item; drop it before setChecked
        holder.adapterDynamicBinding.cbCollection.setOnCheckedChangeListener(null);
        if (dynamicItemBean.is_agree == 1) {
            holder.adapterDynamicBinding.cbCollection.setChecked(true);
        } else {
            holder.adapterDynamicBinding.cbCollection.setChecked(false);
        }

        holder.adapterDynamicBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicItemClick.onItemMore(position, mList.get(position));
            }
        });

        // The callback fires first, and then the count and flag are changed locally and shown at
        // once. dynamicItemBean is the object read from mList at this position when the row was
        // bound, so the label shows the new count: 7 becomes 8 on checking and goes back to 7 on
        // unchecking.
        holder.adapterDynamicBinding.cbCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dynamicItemClick.onCollection(isChecked, position, dynamicItemBean.article_id + "");
                if (isChecked) {
                    mList.get(position).agree_number += 1;
                    mList.get(position).is_agree = 1;
                } else {
                    mList.get(position).agree_number -= 1;
                    mList.get(position).is_agree = 0;
                }
                holder.adapterDynamicBinding.tvCollectionNumber.setText("" + dynamicItemBean.agree_number);


            }
        });

        // Passes the author's name and the post's whole image list to ShowImageActivity, not only
        // the images drawn in the row.
        holder.adapterDynamicBinding.llImageView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ShowImageActivity.class);
            intent.putExtra("item_title", dynamicItemBean.username);
            intent.putStringArrayListExtra("list_url", app_img_list);
            v.getContext().startActivity(intent);
        });
        // total_comment is read at tap time, so increments made by addComentNumber are passed on
        // to toComment.
        holder.adapterDynamicBinding.ivComments.setOnClickListener(v -> dynamicItemClick.toComment("" + dynamicItemBean.article_id, dynamicItemBean.user_id, dynamicItemBean.total_comment));
        holder.adapterDynamicBinding.tvCommentsNumber.setOnClickListener(v -> dynamicItemClick.toComment("" + dynamicItemBean.article_id, dynamicItemBean.user_id, dynamicItemBean.total_comment));

        holder.adapterDynamicBinding.ivUserIcon.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CircelActivity.class);
            intent.putExtra("user_id", dynamicItemBean.user_id);
            v.getContext().startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        // Before any data is set, the feed shows zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class DynamicViewHolder extends RecyclerView.ViewHolder {

        AdapterDynamicBinding adapterDynamicBinding;

        public DynamicViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterDynamicBinding = DataBindingUtil.bind(itemView);
        }
    }


    public interface DynamicItemClick {
        public void onCollection(boolean isCollection, int position, String dynamicId);

        public void onItemMore(int position, CricleDynamicBean.DynamicItemBean dynamicItemBean);

        public void toComment(final String articleId, final String userId, final int commentNumber);

    }


}
