/*
 * Multi-type adapter for the message list. It registers the message delegate, with its own
 * NetPicUtil, and the reply delegate, passing both the same reply-button listener, and it reports
 * every view type as enabled.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.utils.NetPicUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MessageAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {
    public MessageAdapter(Context mCtx, List<Pair<RecyclerViewItemViewEnum, Object>> lists, MessageItemViewDelegate.IReplyBtnClickListener mListener) {
        super(mCtx, lists);

        addItemViewDelegate(new MessageItemViewDelegate(mCtx, new NetPicUtil(), mListener));
        addItemViewDelegate(new MessageReplyItemViewDelegate(mCtx, mListener));


    }

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }

}
