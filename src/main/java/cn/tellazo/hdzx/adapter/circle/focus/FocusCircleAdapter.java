/*
 * Lists followed-circle posts, each row showing the author, post images, circle name, time, city,
 * topic-prefixed text, follow state, like and comment counts and up to two comment previews. The
 * screen supplies data through updateData and addMore and keeps rows current with removeItem,
 * addComentNumber, commentSucessUpdate and updateItem, each finding the row by article id. Row
 * actions go out through the FoucesCircleManager callbacks, which must be set before any row is
 * tapped, while image and avatar taps start activities directly.
 */
package cn.tellazo.hdzx.adapter.circle.focus;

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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.CircelActivity;
import cn.tellazo.hdzx.activity.circle.found.ShowImageActivity;
import cn.tellazo.hdzx.adapter.circle.ArticleItemImageAdapter;
import cn.tellazo.hdzx.databinding.AdapterFocusCircleBinding;
import cn.tellazo.hdzx.model.circle.FollowCircleArticleBean;

import java.util.List;

public class FocusCircleAdapter extends RecyclerView.Adapter<FocusCircleAdapter.FocusViewHolder> {

    /**
     * Null until updateData or addMore hands it the caller's list, which the add, remove and
     * comment methods then change in place.
     */
    List<FollowCircleArticleBean.FollowCircleArticleItemBean> mList;

    private FoucesCircleManager foucesCircleManager;

    private NetPicUtil netPicUtil=new NetPicUtil();

    /**
     * Read once when the adapter is built; rows compare it with each post's user_id to hide follow
     * controls and to mark the post as the user's own for onClickMore.
     */
    private String ownUserID=MyApplication.getUserInfo().user.userid;

    public void setFoucesCircleManager(FoucesCircleManager foucesCircleManager) {
        this.foucesCircleManager = foucesCircleManager;
    }

    public void updateData(List<FollowCircleArticleBean.FollowCircleArticleItemBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 删除
     *
     * @param article_id
     */
    public void removeItem(String article_id) {

        // The numeric post id is turned into text to compare with the string argument; only the
        // first matching row is removed.
        for (int i=0;i<mList.size();i++) {

            if((""+mList.get(i).article_id).equals(article_id)){
                mList.remove(i);
                notifyItemRemoved(i);
                // Later rows are rebound because each bound like listener reads mList by the
                // position captured at bind: with 5 rows and index 1 removed, rows 1 to 3 rebind
                // and get their new positions.
                if (!mList.isEmpty()) {
                    notifyItemRangeChanged(i, mList.size() - i);
                }
                return;
            }
        }


    }

    /**
     * Raises the matching post's comment count by one and rebinds that row; a null list or unknown
     * id changes nothing.
     */
    public void addComentNumber(int dynamicId){
        if(mList==null) return;
        for (int i=0;i<mList.size();i++) {
            if(mList.get(i).article_id==dynamicId){
                mList.get(i).total_comment+=1;
                notifyItemChanged(i);
                return;
            }
        }


    }

    /**
     * Only rebinds the row with the same id from what mList already holds; the passed object's
     * fields are not copied, so changes must have been made on the instance in the list.
     */
    public void updateItem(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean){
        for (int i=0;i<mList.size();i++) {
            if(followCircleArticleItemBean.article_id==mList.get(i).article_id){
                notifyItemChanged(i);
                return;
            }
        }
    }

    //评论成功刷新留言区
    public void commentSucessUpdate(int article_id,FollowCircleArticleBean.FollowCircleArticleItemCommentBean itemCommentBean){
        for (int i=0;i<mList.size();i++) {
            if(article_id==mList.get(i).article_id){
                // The count was already raised by addComentNumber. The row itself previews only
                // its first two comments.
                if(itemCommentBean!=null){
                    // Appended at the end, so it shows only when the post had fewer than two
                    // comments: with one it becomes the second preview line, with two or more it
                    // is stored but not shown.
                    mList.get(i).items.add(itemCommentBean);
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 上拉加载
     *
     * @param list
     */
    public void addMore(List<FollowCircleArticleBean.FollowCircleArticleItemBean> list) {
        // A null list is replaced by the loaded page through updateData, which refreshes
        // everything instead of announcing an insertion.
        if(mList==null) {
            updateData(list);
            return;
        }
        // For example, 20 rows plus a page of 10 are announced as inserted at 20 through 29.
        int indexEnd = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(indexEnd, list.size());

    }





    @NonNull
    @Override
    public FocusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_focus_circle, parent, false);
        return new FocusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FocusViewHolder holder, int position) {
        // img and items must not be null, since both sizes are read on every bind.
        final FollowCircleArticleBean.FollowCircleArticleItemBean itemBean = mList.get(position);

        //动态图
        final int count=itemBean.img.size();

        if(count==1){

            // The placeholder is set first so a recycled row does not keep the previous post's
            // picture until display sets the new one.
            holder.adapterFocusCircleBinding.ivImage1.setImageResource(R.mipmap.ic_default_avart);
            netPicUtil.display(holder.adapterFocusCircleBinding.ivImage1,itemBean.img.get(0));
            holder.adapterFocusCircleBinding.ivImage1.setVisibility(View.VISIBLE);
            holder.adapterFocusCircleBinding.rvView.setVisibility(View.GONE);

            holder.adapterFocusCircleBinding.ivImage1.setOnClickListener(v -> {
                // The viewer gets the author name as its title and the image list, which here
                // holds one URL.
                Intent intent=new Intent(v.getContext(),ShowImageActivity.class);
                intent.putExtra("item_title",itemBean.username);
                intent.putStringArrayListExtra("list_url",itemBean.img);
                v.getContext().startActivity(intent);
            });


        }else if(count>1){
            // A new three-column grid and image adapter are made on every bind of a multi-image
            // post.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(holder.itemView.getContext(),3);
            holder.adapterFocusCircleBinding.rvView.setLayoutManager(gridLayoutManager);
            ArticleItemImageAdapter articleItemImageAdapter=new ArticleItemImageAdapter(itemBean.img,itemBean.username);
            holder.adapterFocusCircleBinding.rvView.setAdapter(articleItemImageAdapter);
            holder.adapterFocusCircleBinding.ivImage1.setVisibility(View.GONE);
            holder.adapterFocusCircleBinding.rvView.setVisibility(View.VISIBLE);

        }else {

            holder.adapterFocusCircleBinding.ivImage1.setVisibility(View.GONE);
            holder.adapterFocusCircleBinding.rvView.setVisibility(View.GONE);
        }

        //设置分类
        String content="#"+itemBean.circle_name;
        holder.adapterFocusCircleBinding.tvCircleType.setText(content);

        //发表时间
        holder.adapterFocusCircleBinding.tvTime.setText(itemBean.create_time);

        holder.adapterFocusCircleBinding.tvAddress.setText(itemBean.city);

        //评论数
        holder.adapterFocusCircleBinding.tvCommentNumber.setText(""+itemBean.total_comment);

        //点赞数
        holder.adapterFocusCircleBinding.tvLikeNumber.setText(""+itemBean.agree_number);

        // 先移除复用视图上的旧监听，避免 setChecked 触发上一个条目的点赞
        holder.adapterFocusCircleBinding.cbLike.setOnCheckedChangeListener(null);

        //是否点赞
        if(itemBean.is_agree==1){
            holder.adapterFocusCircleBinding.cbLike.setChecked(true);
        }else {
            holder.adapterFocusCircleBinding.cbLike.setChecked(false);
        }

        //头像
        if(TextUtils.isEmpty(itemBean.headimgurl)){
            holder.adapterFocusCircleBinding.ivUserIcon.setImageResource(R.mipmap.ic_default_avart);
        }else {
            netPicUtil.display(holder.adapterFocusCircleBinding.ivUserIcon,itemBean.headimgurl);
        }

        holder.adapterFocusCircleBinding.tvUserName.setText(itemBean.username);

        //设置标题和文本
        if(!TextUtils.isEmpty(itemBean.topic_name)){
            // For topic "abc" the text starts with "#abc#", and those five characters, indexes 0
            // to 4, get the accent colour; without a topic the text is shown plain.
            String title="#"+itemBean.topic_name+"#";
            String content1=itemBean.article_content;
            SpannableString spannableString=new SpannableString(title+content1);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE3BB8D")),0,title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.adapterFocusCircleBinding.tvFocusContent.setText(spannableString);
        }else {
            holder.adapterFocusCircleBinding.tvFocusContent.setText(itemBean.article_content);
        }


       //设置关注状态
        boolean isFoucs=itemBean.is_follow==1?true:false;

        // Three states: an own post hides both follow controls, a followed author shows only
        // ivFocusState, and an unfollowed one shows only tvFocusState, the control whose click
        // calls onFoucesChange.
        if(TextUtils.equals(ownUserID,itemBean.user_id)){
            holder.adapterFocusCircleBinding.ivFocusState.setVisibility(View.GONE);
            holder.adapterFocusCircleBinding.tvFocusState.setVisibility(View.GONE);

        }else {
            if(isFoucs){
                holder.adapterFocusCircleBinding.ivFocusState.setVisibility(View.VISIBLE);
                holder.adapterFocusCircleBinding.tvFocusState.setVisibility(View.GONE);
            }else {
                holder.adapterFocusCircleBinding.ivFocusState.setVisibility(View.GONE);
                holder.adapterFocusCircleBinding.tvFocusState.setVisibility(View.VISIBLE);

            }

        }

        //评论item
        List<FollowCircleArticleBean.FollowCircleArticleItemCommentBean> commentItems=itemBean.items;
        final int commentItemsCount=commentItems.size();
        // At most the first two comments are previewed, each as "name:" and content; the second
        // line hides with one comment and both hide with none.
        if(commentItemsCount>1){
            holder.adapterFocusCircleBinding.tvFristCommentUserName.setText(commentItems.get(0).username+":");
            holder.adapterFocusCircleBinding.tvFristCommentContent.setText(commentItems.get(0).content);

            holder.adapterFocusCircleBinding.tvTwoCommentUserName.setText(commentItems.get(1).username+":");
            holder.adapterFocusCircleBinding.tvTwoCommentContent.setText(commentItems.get(1).content);
            holder.adapterFocusCircleBinding.llFristComment.setVisibility(View.VISIBLE);
            holder.adapterFocusCircleBinding.llTwoComment.setVisibility(View.VISIBLE);
        }else if(commentItemsCount>0){

            holder.adapterFocusCircleBinding.tvFristCommentUserName.setText(commentItems.get(0).username+":");
            holder.adapterFocusCircleBinding.tvFristCommentContent.setText(commentItems.get(0).content);
            holder.adapterFocusCircleBinding.llFristComment.setVisibility(View.VISIBLE);
            holder.adapterFocusCircleBinding.llTwoComment.setVisibility(View.GONE);


        }else {
            holder.adapterFocusCircleBinding.llFristComment.setVisibility(View.GONE);
            holder.adapterFocusCircleBinding.llTwoComment.setVisibility(View.GONE);
        }


        //更多
        holder.adapterFocusCircleBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is true when the post belongs to the signed-in user held in ownUserID.
                foucesCircleManager.onClickMore(itemBean,TextUtils.equals(itemBean.user_id, ownUserID));
            }
        });

        //去评论
        holder.adapterFocusCircleBinding.tvCommentNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foucesCircleManager.toComment(itemBean);
            }
        });


        holder.adapterFocusCircleBinding.ivCommentIcon.setOnClickListener(v->foucesCircleManager.toComment(itemBean));


        holder.adapterFocusCircleBinding.tvGoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foucesCircleManager.toComment(itemBean);
            }
        });

        //是否关注
        holder.adapterFocusCircleBinding.tvFocusState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foucesCircleManager.onFoucesChange(itemBean);

            }
        });


        holder.adapterFocusCircleBinding.cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The manager is told first, then the local count and state move with the check.
                foucesCircleManager.onLikeChange(itemBean);
                if(isChecked){
                    // A count of 7 becomes 8 on check and returns to 7 on uncheck; is_agree
                    // follows so a later rebind restores the box to match.
                    mList.get(position).agree_number=mList.get(position).agree_number+1;
                }else {
                    mList.get(position).agree_number=mList.get(position).agree_number-1;
                }
                mList.get(position).is_agree=isChecked?1:0;
                holder.adapterFocusCircleBinding.tvLikeNumber.setText(""+mList.get(position).agree_number);

            }
        });


        // Either preview line calls toCommentItem with the whole post, not the tapped comment.
        holder.adapterFocusCircleBinding.llFristComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foucesCircleManager.toCommentItem(itemBean);
            }
        });

        holder.adapterFocusCircleBinding.llTwoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foucesCircleManager.toCommentItem(itemBean);
            }
        });

        //点击头像，进入圈子
        holder.adapterFocusCircleBinding.ivUserIcon.setOnClickListener(v->{
            // The avatar opens CircelActivity with the post author's id under the "user_id" extra.
            Intent intent=new Intent(v.getContext(), CircelActivity.class);
            intent.putExtra("user_id",itemBean.user_id);
            v.getContext().startActivity(intent);

        });

    }




    class FocusViewHolder extends RecyclerView.ViewHolder {

        AdapterFocusCircleBinding adapterFocusCircleBinding ;

        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind needs adapter_focus_circle to be a data binding layout.
            adapterFocusCircleBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Callbacks for every row action the adapter does not handle itself; each receives the post's
     * bean, and onClickMore also receives whether the post is the user's own.
     */
    public interface FoucesCircleManager {

        public void onClickMore(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean, boolean is_delete);

        public void toComment(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean);


        public void onFoucesChange(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean);

        public void onLikeChange(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean);

        public void toCommentItem(FollowCircleArticleBean.FollowCircleArticleItemBean followCircleArticleItemBean);
    }


}
