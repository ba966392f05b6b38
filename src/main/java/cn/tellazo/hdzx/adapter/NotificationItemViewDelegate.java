/*
 * Binds one notification row with logo, title, time and an unread red dot. A tap marks the
 * notification read and opens its detail screen. A long press asks for confirmation, then posts a
 * delete request to the server, and on success posts a NotificationDeletedEvent over EventBus. The
 * context passed in is cast to INetBaseInterface and TellaZoBaseActivity, so it must implement
 * both.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.homePage.NotificationDetailActivity;
import cn.tellazo.hdzx.event.NotificationDeletedEvent;
import cn.tellazo.hdzx.event.NotificationToReadEvent;
import cn.tellazo.hdzx.model.NotificationBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NotificationItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public NotificationItemViewDelegate(Context context, NetPicUtil netPicUtil) {
        mCtx = context;
        mNetPicUtil = netPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.NotificationItemView;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, final int position) {
        final NotificationBean bean = (NotificationBean) item.second;

        viewHolder.setOnClickListener(R.id.item, v -> {
            // The read event is posted only on the first tap of an unread item. The bean and the
            // red dot are then updated at once, without waiting for a rebind.
            if (bean.is_read.equals("0")) EventBus.getDefault().post(new NotificationToReadEvent(bean.id));
            bean.is_read = "1";
            viewHolder.setVisible(R.id.redDot, false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            ((INetBaseInterface) mCtx).jumpActivity(NotificationDetailActivity.class, bundle, true);
        });

        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.logo), bean.img);
        viewHolder.setText(R.id.title, bean.title);
        // The dot shows only when is_read is exactly "0"; empty or null leaves it hidden.
        viewHolder.setVisible(R.id.redDot, !TextUtils.isEmpty(bean.is_read) && bean.is_read.equals("0"));
        viewHolder.setText(R.id.time, bean.create_time_text);

        // Long press asks for confirmation, then deletes the notification on the server
        viewHolder.setOnLongClickListener(R.id.item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // mCtx must be a TellaZoBaseActivity here. The cancel callback does nothing.
                DialogUtils.showCommomDialog((TellaZoBaseActivity) mCtx, "是否删除改信息？", "取消", "确定", new DialogUtils.CallBack() {
                            @Override
                            public void run() {
                            }
                        }, new DialogUtils.CallBack() {
                            @Override
                            public void run() {
                                // The request body holds only the notification id.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", bean.id);

                                HttpPostHelper.httpPost(mCtx, Constant.API_NOTIFICATION_DELETE, new DialogHttpCallBack((INetBaseInterface) mCtx) {
                                    @Override
                                    public void successCallBack(String jsonResult) {
                                        super.successCallBack(jsonResult);
                                        // The event carries the position captured when this row
                                        // was bound, not one looked up when the delete succeeds.
                                        EventBus.getDefault().post(new NotificationDeletedEvent(position));
                                    }
                                }, map);
                            }
                        }
                );

                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_notification_item;
    }
}
