/*
 * Shows a list of top-level comments, each row with avatar, name, an author tag, the text followed
 * by its smaller grey time, a like checkbox with its count, and a nested view handed the row's
 * replies. Callers fill the list with updateList, extend it with addMore, put a new comment on top
 * with addFristData and attach a reply with addLevel2Data. Taps on the text go to the ReplyItem
 * callback, and like toggles change the row's bean and send a request through IpiService.
 */
package cn.tellazo.hdzx.adapter.circle.focus;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.AdapterCommentDialogBinding;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogAdapter extends RecyclerView.Adapter<CommentDialogAdapter.CommentDiaogViewHolder> {

    /**
     * Starts empty so getItemCount and addMore work before the first updateList; after that it is
     * the caller's own list, which later additions change in place.
     */
    private List<CommentItemBean> commentItemBeans=new ArrayList<>();

    private NetPicUtil mNetPicUtil=new NetPicUtil();

    /**
     * Receives reply taps from the rows and is also passed down to each row's nested reply view;
     * it must be set before any comment text is tapped.
     */
    private ReplyItem replyItem;


    public void setReplyItem(ReplyItem replyItem) {
        this.replyItem = replyItem;
    }


    /**
     * 刷新
     *
     * @param list
     */
    public void updateList(List<CommentItemBean> list) {
        this.commentItemBeans = list;
        notifyDataSetChanged();
    }

    /**
     * 添加更多
     *
     * @param list
     */
    public void addMore(List<CommentItemBean> list) {
        // The old size is the first new position: 10 rows plus 5 new ones are announced as
        // inserted at 10 through 14.
        int indexEnd = commentItemBeans.size();
        commentItemBeans.addAll(list);
        notifyItemRangeInserted(indexEnd, list.size());
    }

    /**
     * 添加一级评论
     */
    public void addFristData(CommentItemBean commentItemBean) {
        // The field is null only after updateList(null); a new one-item list then replaces it
        // instead of being added to.
        if (commentItemBeans == null) {
            List<CommentItemBean> list = new ArrayList<>();
            list.add(commentItemBean);
            updateList(list);
            return;
        }
        commentItemBeans.add(0, commentItemBean);
        notifyItemInserted(0);
    }


    /**
     * 添加二级评论(返回要刷新的位置，-1代表不刷新,回复二级)
     *
     * @param commentItemTwoBean
     * @return
     */
    public int addLevel2Data(CommentItemBean.CommentItemTwoBean commentItemTwoBean) {
        // Matches the reply's pid against top-level ids and appends to the first match's items. No
        // notify is sent here, so the caller must refresh the returned index; a pid with no match
        // stores nothing.
        int pid = commentItemTwoBean.pid;
        for (int i = 0; i < commentItemBeans.size(); i++) {
            if (commentItemBeans.get(i).id == pid) {
                commentItemBeans.get(i).items.add(commentItemTwoBean);
                return i;
            }
        }

        return -1;
    }


    @NonNull
    @Override
    public CommentDiaogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_dialog, parent, false);
        return new CommentDiaogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentDiaogViewHolder holder, int position) {


        final CommentItemBean bean = commentItemBeans.get(position);
        holder.adapterCommentDialogBinding.viewCommentItem.setCommentItem(bean.items);

        String content = bean.content + "    " + bean.create_time;
        SpannableString spannableString = new SpannableString(content);
        // Four spaces separate text and time, and the span covers the last five characters, which
        // all fall inside the time when it has five or more characters, so a time of "12:30" is
        // wholly grey and 12dp.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD2D2D2")), content.length() - 5
                , content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(UIUtil.Dp2Px(holder.itemView.getContext(), 12))
                , content.length() - 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //是否作者
        if(bean.is_author==1){
            holder.adapterCommentDialogBinding.tvUserTag.setVisibility(View.VISIBLE);
        }else {
            holder.adapterCommentDialogBinding.tvUserTag.setVisibility(View.GONE);
        }




        holder.adapterCommentDialogBinding.tvCommentContent.setText(spannableString);
        // Each bind hands the nested view the same callback the top-level rows use.
        holder.adapterCommentDialogBinding.viewCommentItem.setReplyItem(replyItem);

        holder.adapterCommentDialogBinding.tvUserName.setText(bean.username);
        mNetPicUtil.display(holder.adapterCommentDialogBinding.ivUserIcon,bean.headimgurl);
        holder.adapterCommentDialogBinding.tvLikeNumber.setText(""+bean.agree_number);

        // 先移除复用视图上的旧监听，避免 setChecked 触发上一个条目的点赞
        holder.adapterCommentDialogBinding.cbIsLike.setOnCheckedChangeListener(null);

        //是否点赞
        if(bean.is_agree==1){
            holder.adapterCommentDialogBinding.cbIsLike.setChecked(true);
        }else {
            holder.adapterCommentDialogBinding.cbIsLike.setChecked(false);
        }


        // A reply to a top-level comment sends that comment's id both as the comment id and as
        // pid, with "回复:" plus its author's name as the prompt.
        holder.adapterCommentDialogBinding.tvCommentContent.setOnClickListener(v->replyItem.toReply(""+bean.article_id,""+bean.id,bean.userid,"回复:"+bean.username,""+bean.id));
        // The item and its count are updated locally first, so a rebind shows the new state. The
        // request's result is ignored. bean is the row's own comment, so a comment inserted
        // above since the bind does not shift it.
        holder.adapterCommentDialogBinding.cbIsLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.is_agree=isChecked?1:0;
            bean.agree_number=isChecked?bean.agree_number+1:bean.agree_number-1;
            commentLike(buttonView.getContext(),""+bean.id,""+bean.article_id);
            holder.adapterCommentDialogBinding.tvLikeNumber.setText(""+bean.agree_number);
        });
    }

    @Override
    public int getItemCount() {
        return commentItemBeans == null ? 0 : commentItemBeans.size();
    }


    /**
     * Callback for reply taps; toReply gets the article id, comment id, author user id, prompt
     * text and parent id in that order.
     */
    public static interface  ReplyItem{
        void toReply(String trendsId, String commentId, String g_user_id, String p_user_name,String pid);

    }

    class CommentDiaogViewHolder extends RecyclerView.ViewHolder{

        AdapterCommentDialogBinding adapterCommentDialogBinding;
        public CommentDiaogViewHolder(@NonNull View itemView) {
            super(itemView);


            // bind attaches to the inflated view, so adapter_comment_dialog must be a data binding
            // layout.
            adapterCommentDialogBinding = DataBindingUtil.bind(itemView);

        }

    }

    /**
     * 点赞回复
     *
     */
    private void commentLike(Context context, String comment_id, String article_id) {
        // The service gets the article id before the comment id, the reverse of this method's own
        // parameter order.
        IpiService.commentLike(context, article_id, comment_id)
                .subscribe(new EmptyObserver());
    }

}
