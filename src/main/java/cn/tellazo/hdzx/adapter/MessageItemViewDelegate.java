/*
 * Renders one message row: sender name, time, head picture, a text chosen by message type, a reply
 * button, the user's own reply if there is one, and a nested list of replies. The nested list
 * reuses MessageAdapter, whose MessageReplyItemViewDelegate draws each reply. That nested adapter
 * gets a null listener, so taps in nested rows never reach the caller. IReplyBtnClickListener is
 * how the host learns which message's reply button was pressed.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.MessageBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;
    private NetPicUtil mNetPicUtil;
    private IReplyBtnClickListener mListener;

    public MessageItemViewDelegate(Context mCtx, NetPicUtil mNetPicUtil, IReplyBtnClickListener mListener) {
        this.mCtx = mCtx;
        this.mNetPicUtil = mNetPicUtil;
        this.mListener = mListener;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.MessageItemView;
    }

    @Override
    public void convert(ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        MessageBean bean = (MessageBean) item.second;

        holder.setText(R.id.name, bean.reply_username);
        holder.setText(R.id.time, bean.create_time_text);
        mNetPicUtil.display(((ImageView) holder.getView(R.id.headPic)), bean.reply_headimgurl);


        // self_content is the fallback text, kept for any type other than "0" and "1"; type must
        // be non-null because a switch on a null String throws NullPointerException.
        String content = bean.self_content;
        switch (bean.type) {
            case "0": // 点赞
                // Type "0" (like) replaces the text with a fixed notice and shows no content.
                content = "赞了你的评论";
                break;
            case "1": // 评论
                // Type "1" (comment) prefixes the reply's content, so content "ok" shows as
                // 回复了你：ok.
                content = "回复了你："+bean.content;
                break;
        }

        holder.setText(R.id.content, content);



        holder.setOnClickListener(R.id.replyBtn, v -> {

            // The listener may be null, as it is for nested adapters, in which case the tap is
            // ignored.
            if (mListener != null) {

                mListener.onReplyBtnClicked(bean);
            }
        });

        List<Pair<RecyclerViewItemViewEnum, Object>> replyBeans = new ArrayList<>();



        // A new adapter and layout manager are created on every bind, so a recycled row never
        // shows another message's replies.
        MessageAdapter adapter = new MessageAdapter(mCtx, replyBeans, null);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.replyListView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mCtx);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // The replies are added after the adapter is attached, so notifyDataSetChanged is called
        // to redraw; a null or empty reply_list leaves the nested list empty.
        if (bean.reply_list != null && bean.reply_list.size() > 0) {
            for (MessageBean.ReplyBean rb : bean.reply_list) {


                // Each reply is tagged MessageReplyItemView so that only
                // MessageReplyItemViewDelegate matches it.
                replyBeans.add(new Pair<>(RecyclerViewItemViewEnum.MessageReplyItemView, rb));
            }

            adapter.notifyDataSetChanged();
        }



        String self_reply_content = bean.self_reply_content;

        // Both branches set visibility, so a recycled holder that last showed a reply hides it
        // when this message has none; TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(self_reply_content)) {
            holder.setText(R.id.content2,"我："+self_reply_content);
            holder.setBackgroundColor(R.id.content2,Color.parseColor("#F7F7F7"));
            holder.setTextColor(R.id.content2,Color.parseColor("#4A4A4A"));
            holder.getView(R.id.content2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.content2).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_message_item;
    }


    /**
     * Callback that receives the whole MessageBean whose reply button was tapped.
     */
    public interface IReplyBtnClickListener {
        void onReplyBtnClicked(MessageBean bean);
    }
}
