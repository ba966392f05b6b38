/*
 * Shows the user's card membership status together with a list of online courses. Setup runs
 * through the base class hooks: initView binds the injected views and styles the title bar, and
 * initData builds the list adapter and then requests the course list. The parsed course list
 * arrives in onSuccess and replaces the contents of mDataList, the same list the adapter renders.
 * The membership status comes from a separate request in onResume, so it is fetched again each
 * time the screen comes to the front.
 */
package cn.tellazo.hdzx.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.DateUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.model.MyHanDeKaDataBean;
import cn.tellazo.hdzx.model.OnlineClassMoreBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyHdCardActivity extends BaseRefreshActivity {

    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.layout_myhd_card_paytime)
    LinearLayout layout_myhd_card_paytime;

    @ViewInject(R.id.rec_myhd_card)
    RecyclerView rec_myhd_card;
    @ViewInject(R.id.tv_onlineclass_hdcard_time)
    TextView tv_onlineclass_hdcard_time;
    @ViewInject(R.id.tv_onlinecalss_time_label)
    TextView tv_onlinecalss_time_label;
    /**
     * Holds the adapter built in initAdapter; onSuccess calls notifyDataSetChanged on it, so it
     * must exist before the course list response arrives.
     */
    private SignleItemTypeAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<OnlineClassMoreBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Records which endpoint was last requested so onSuccess can tell which response it is
     * handling.
     */
    private String mRequestType;

    /**
     * Pull-to-refresh and load-more are both off, which is why getRefreshLayout can return null
     * and the refresh callbacks are empty.
     */
    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_hd_card;
    }

    @Override
    protected void initView() {
        // Injection must run first; until it does, every @ViewInject field is still null and the
        // setText calls below would fail.
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, false);
        titleBarTitle.setText("我的涵德卡");
        titleBarTitle.setTextSize(18);
        titleBarTitle.setTextColor(Color.parseColor("#FFFFFF"));
        backBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back_white));
    }

    @Override
    protected void initData() {
        // The adapter is built before the request is sent so that a response never finds mAdapter
        // unset.
        initAdapter();
        requestParam();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the status request here instead of in initData also refreshes it after returning
        // from another screen, such as the purchase page.
        loadMyHDCardInfo();
    }
    //请求我的涵德卡状态
    private void loadMyHDCardInfo() {
        // The status request is sent with no parameters.
        HashMap<String, String> map = new HashMap<String, String>();
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_My_HanDeKa, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                MyHanDeKaDataBean handekaMyDataBean = JSON.parseObject(result, MyHanDeKaDataBean.class);
                // If the response or its user_info is missing, the views keep whatever state they
                // already had.
                if (handekaMyDataBean != null && handekaMyDataBean.getUser_info() != null) {
                    if (handekaMyDataBean.getUser_info().getIs_card() == 1) { //是会员
                        layout_myhd_card_paytime.setVisibility(View.VISIBLE);
                        tv_onlinecalss_time_label.setVisibility(View.GONE);
                        // The end time is first converted by DateUtil.dateStr15 and then formatted
                        // with the year-month-day pattern, and the expiry suffix is appended.
                        tv_onlineclass_hdcard_time.setText(DateUtil.dateStr(DateUtil.dateStr15(handekaMyDataBean.getUser_info().getCard_end_time()), "yyyy年MM月dd日") + "到期");
                    } else {
                        layout_myhd_card_paytime.setVisibility(View.GONE);
                        tv_onlinecalss_time_label.setVisibility(View.VISIBLE);
                        // The price comes from the first card_info entry, so that list needs at
                        // least one item.
                        tv_onlinecalss_time_label.setText("¥" + handekaMyDataBean.getCard_info().get(0).getPrice());
                    }
                }
            }

        }, map);
    }
    /**
     * Binds each course to the item layout and opens the course detail screen on a tap.
     */
    private void initAdapter() {
        (mAdapter = new SignleItemTypeAdapter<OnlineClassMoreBean.DataBean>(this, R.layout.item_onlineclass_detail, mDataList) {
            @Override
            public void onSingleViewHolderCreated(ViewHolder viewHodler, View itemView) {
            }

            @Override
            protected void convert(ViewHolder holder, OnlineClassMoreBean.DataBean dataBean, int position) {
                // A courseType of 1 gets the video label; any other value gets the audio label.
                holder.setText(R.id.tv_item_onlineclass_detail_type, dataBean.getCourseType() == 1 ? "视频" : "音频");
                holder.setText(R.id.tv_item_onlineclass_detail_title, dataBean.getName());
                // Concatenating an empty string turns the numeric count into text for setText.
                holder.setText(R.id.tv_item_onlineclass_detail_num, dataBean.getMemberCount() + "");
                // A saleType of 1 shows the free label instead of a price; for example, a course
                // with saleType 2 and price 9.9 shows "¥9.9".
                if (dataBean.getSaleType() == 1) {
                    holder.setText(R.id.tv_item_onlineclass_detail_price, "免费");
                } else {
                    holder.setText(R.id.tv_item_onlineclass_detail_price, "¥" + dataBean.getPrice());
                }
                mNetPicUtil.display((ImageView) holder.getView(R.id.iv_item_onlineclass_detail_img), dataBean.getAppThumbnail());
            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAudio", false);
                // The position indexes mDataList, the same list the adapter draws from, so it
                // picks the course that was tapped; the id is passed as a string.
                bundle.putString("id", mDataList.get(position).getId() + "");
                jumpActivity(SpecialColumnAudioAndDetailActivity.class, bundle, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_myhd_card.setLayoutManager(new LinearLayoutManager(this));
        rec_myhd_card.setAdapter(mAdapter);

    }


    @OnClick({R.id.backBtn, R.id.layout_myhd_card_buynow, R.id.tv_myhd_card_rule})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn: //返回
                onBackPressed();
                break;
            // Opens the purchase page in the in-app web view with a fixed title and address.
            case R.id.layout_myhd_card_buynow: //立即购买
                Bundle bundle = new Bundle();
                bundle.putString("title","涵德卡购买");
                bundle.putString("url","https://center.shop.example/h5/#/online/card?version=1.0.0");
                jumpActivity(WebViewActivity.class, bundle, true);
                break;
            case R.id.tv_myhd_card_rule: //使用规则
                // The rule text is loaded from the rich-text base address with the "hdkgz" key
                // appended.
                PopupDialogUtil.showVipRulelDialog("使用规则", this, Constant.URL_RICH_TEXT + "hdkgz");
                break;

        }
    }


    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
    private void requestParam() {
        // The type is set before sending so that onSuccess recognises the reply.
        mRequestType = Constant.API_OnlineClassMORE_LIST;
        HashMap<String, String> map = new HashMap<>();
        // The request asks for type 1 of the online course list.
        map.put("type", String.valueOf(1));
        sendRequestPost(OnlineClassMoreBean.class, Constant.API_OnlineClassMORE_LIST, map);
    }

    @Override
    public void onSuccess(Object data) {
        if (mRequestType.equals(Constant.API_OnlineClassMORE_LIST)) {
            OnlineClassMoreBean dataBean = (OnlineClassMoreBean) data;
            // Clearing before adding means a repeated response replaces the list rather than
            // appending duplicates.
            mDataList.clear();
            mDataList.addAll(dataBean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed request leaves the list as it was.
     */
    @Override
    public void onError(String code, String result) {
    }
}
