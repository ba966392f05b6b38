/*
 * Renders one entry of a message's nested reply list built by MessageItemViewDelegate, showing its
 * content as the user's own line on a light grey background with dark grey text.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.MessageBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageReplyItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;
    private MessageItemViewDelegate.IReplyBtnClickListener mListener;
    private MessageAdapter adapter;
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();

    public MessageReplyItemViewDelegate(Context mCtx, MessageItemViewDelegate.IReplyBtnClickListener mListener) {
        this.mCtx = mCtx;
        this.mListener = mListener;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // Only pairs tagged MessageReplyItemView reach convert, which is what makes its cast to
        // ReplyBean hold.
        return item.first == RecyclerViewItemViewEnum.MessageReplyItemView;
    }

    @Override
    public void convert(ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // item.second is one of the message's reply_list entries, put there by MessageItemViewDelegate.
        MessageBean.ReplyBean bean = (MessageBean.ReplyBean) item.second;

        // Uses the same 我： prefix and colors as the content2 line in MessageItemViewDelegate, so
        // nested replies look like the parent's own reply; the colors are reapplied on every bind.
        holder.setText(R.id.content, "我："+bean.content);
        holder.setBackgroundColor(R.id.content,Color.parseColor("#F7F7F7"));
        holder.setTextColor(R.id.content,Color.parseColor("#4A4A4A"));

    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_message_replay_item;
    }


}
