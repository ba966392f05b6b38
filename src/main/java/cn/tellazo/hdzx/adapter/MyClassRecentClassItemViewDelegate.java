/*
 * Binds one recent-class card in a multi-type list, claiming only rows tagged
 * MyClassRecentClassItemView and casting their payload to MyRecentClassInfoBean. convert fills the
 * card's text and picture and sets up four tap targets: the whole card opens a web page, and the
 * cancel, check-in code and pay buttons either handle the tap here (toast and questionnaire page,
 * tips dialog) or pass it to the IOnItemChildViewClicked listener given by the owning screen.
 * Button visibility comes from string flags on the bean and is set again on every bind, so a
 * recycled row never keeps another class's buttons.
 */
package cn.tellazo.hdzx.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.MyRecentClassInfoBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class MyClassRecentClassItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;
    private IOnItemChildViewClicked mListener;

    public MyClassRecentClassItemViewDelegate(Context context, NetPicUtil netPicUtil, IOnItemChildViewClicked listener) {
        mCtx = context;
        mNetPicUtil = netPicUtil;
        mListener = listener;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.MyClassRecentClassItemView;
    }

    /**
     * Corner rounding does not depend on the bean, so it is applied once when the holder is
     * created rather than on every bind.
     */
    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        ((RoundLayout) holder.getView(R.id.roundFrame)).setRoundLayoutRadius(20.0F);
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final MyRecentClassInfoBean bean = (MyRecentClassInfoBean) item.second;

        // Only an is_family of exactly "1" gives the family label; empty, null or any other value
        // gives the own-course label. For example, is_family "1" with username "A" shows
        // "家属课程(A)".
        viewHolder.setText(R.id.title, (!TextUtils.isEmpty(bean.is_family) && bean.is_family.equals("1")) ?
                "家属课程" + "(" + bean.username + ")" : "本人课程");
        viewHolder.setText(R.id.name, bean.title);
        viewHolder.setText(R.id.status, "状态：" + bean.status_text);
        viewHolder.setText(R.id.teacherName, "主讲：" + bean.jiangshi_name);
        viewHolder.setText(R.id.time, bean.startDateText);
        viewHolder.setText(R.id.address, bean.address);
        viewHolder.setText(R.id.deadLineTime, "报名时间：" + bean.filldateText);
        viewHolder.setVisible(R.id.checkInCodeBtn, bean.checkin.equals("0"));
        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.pic), bean.thumbnail_url);
        viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card with no web_url still takes taps but does nothing.
                if (!TextUtils.isEmpty(bean.web_url)) WebViewActivity.start(mCtx, bean.web_url);
            }
        });

        // The cancel, check-in and pay buttons all report to the same listener method, so the
        // clicked view passed with the bean is what tells them apart.
        viewHolder.setVisible(R.id.cancelBtn, !TextUtils.isEmpty(bean.show_cancel_btn) && bean.show_cancel_btn.equals("1"));
        viewHolder.setOnClickListener(R.id.cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.childViewClicked(v, bean);
            }
        });

        viewHolder.setVisible(R.id.checkInCodeBtn, !TextUtils.isEmpty(bean.show_sign_code) && bean.show_sign_code.equals("1"));
        viewHolder.setOnClickListener(R.id.checkInCodeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.health.equals("1")) {
                    // The health questionnaire has to be completed before check-in
                    ToastUtils.show("请先完成《健康问卷》,再进行签到。");
                    // The questionnaire page address carries this signup's signupid plus a fixed
                    // version query parameter, and the return below keeps the listener from seeing
                    // the tap.
                    String url = "https://center.example/h5/#/offline/health?signupid=" + bean.signupid + "&version=" + "1.0.0";
                    WebViewActivity.start(mCtx, url);
                    return;
                }
                mListener.childViewClicked(v, bean);
            }
        });

        // The pay button shows only for show_pay_btn "1" or "2". "1" hands the tap to the
        // listener, while "2" only shows the bean's pay_tips in a dialog whose two buttons have no
        // callbacks.
        viewHolder.setVisible(R.id.goPayBtn, !TextUtils.isEmpty(bean.show_pay_btn) && (bean.show_pay_btn.equals("1") || bean.show_pay_btn.equals("2")));
        viewHolder.setOnClickListener(R.id.goPayBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.show_pay_btn.equals("1")) {
                    if (mListener != null) mListener.childViewClicked(v, bean);
                } else if (bean.show_pay_btn.equals("2")) {
                    // This cast requires the context given to the constructor to be an Activity.
                    DialogUtils.showCommomDialog((Activity) mCtx, bean.pay_tips, "取消", "确定", null, null);
                }
            }
        });

        // payStatus is shown with its text when pay_status_text is set, and hidden otherwise.
        if (!TextUtils.isEmpty(bean.pay_status_text)) {
            viewHolder.setVisible(R.id.payStatus, true);
            viewHolder.setText(R.id.payStatus, bean.pay_status_text);
        } else {
            viewHolder.setVisible(R.id.payStatus, false);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_myclass_recent_class__item;
    }

    /**
     * Implemented by the screen that owns the list to act on button taps from a class card.
     */
    public interface IOnItemChildViewClicked {
        void childViewClicked(View view, MyRecentClassInfoBean bean);
    }

}
