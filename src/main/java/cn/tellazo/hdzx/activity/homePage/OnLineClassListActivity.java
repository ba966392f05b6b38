/*
 * Shows the online-course home screen: a user header with card status, two course lists in
 * RecyclerViews, and a three-tab ViewPager of course fragments. The home list request is sent from
 * initData and again on pull-to-refresh, and every OnlineClassHomeBean response goes through
 * onSuccess. onSuccess refills the two shared lists in place and either builds the tab fragments
 * or pushes new data into them. Card status is fetched separately by loadMyHDCardInfo on every
 * resume and after a login event. A login event also re-runs initData, so the header and lists
 * follow the newly logged-in user.
 */
package cn.tellazo.hdzx.activity.homePage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.DateUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.OnlineClaseMoreActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.my.MyHdCardActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.fragment.onlineCalss.LatelyClassFragment;
import cn.tellazo.hdzx.model.MyHanDeKaDataBean;
import cn.tellazo.hdzx.model.MyPageBean;
import cn.tellazo.hdzx.model.OnlineClassHomeBean;
import cn.tellazo.hdzx.view.PopupDialogUtil;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OnLineClassListActivity
 * 在线课程-列表
 *
 */
public class OnLineClassListActivity extends BaseRefreshActivity {
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.titleBarRightIcon)
    ImageView titleBarRightIcon;
    @ViewInject(R.id.iv_onlineclass_userimg)
    CircleImageView iv_onlineclass_userimg;
    @ViewInject(R.id.tv_onlinecalss_username)
    TextView tv_onlinecalss_username;
    @ViewInject(R.id.tv_onlineclass_vipstatus)
    TextView tv_onlineclass_vipstatus;
    @ViewInject(R.id.rec_onlineclass_hd)
    RecyclerView rec_onlineclass_hd;
    @ViewInject(R.id.rec_onlineclass_start)
    RecyclerView rec_onlineclass_start;
    @ViewInject(R.id.vp_onlineclass_calsshottry)
    ViewPager vp_onlineclass_calsshottry;
    @ViewInject(R.id.tab_onlinecalss_calsshottry)
    SlidingTabLayout tab_onlinecalss_calsshottry;
    @ViewInject(R.id.tv_onlinecalss_time_label)
    TextView tv_onlinecalss_time_label;
    /**
     * Pull-to-refresh container; getRefreshLayout returns it, and pulling it calls onRefresh.
     */
    @ViewInject(R.id.refresh_online_calss_list)
    SmartRefreshLayout refresh_online_calss_list;

    /**
     * Expiry row, visible only when the card status response reports an active card; otherwise
     * tv_onlinecalss_time_label shows a price instead.
     */
    @ViewInject(R.id.layout_myhd_card_paytime)
    LinearLayout layout_myhd_card_paytime;

    @ViewInject(R.id.tv_onlineclass_hdcard_time)
    TextView tv_onlineclass_hdcard_time;

    /**
     * Each adapter holds a reference to one of the lists below. onSuccess refills those lists in
     * place rather than replacing them, so that notifyDataSetChanged shows the new rows.
     */
    private SignleItemTypeAdapter<OnlineClassHomeBean.StarCateBean> adapterStart;
    private SignleItemTypeAdapter<OnlineClassHomeBean.HandeCateBean> adapterHD;
    private List<OnlineClassHomeBean.StarCateBean> dataListStart = new ArrayList<>();
    private List<OnlineClassHomeBean.HandeCateBean> dataListHD = new ArrayList<>();
    private BaseFragmentAdapter viewPageAdapter;
    /**
     * Stays empty until the first home response. After that it holds exactly three fragments, at
     * indexes 0 to 2, in the same order as titleList.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, in order: recent, hot and trial courses. Each index must match the fragment at
     * the same index in fragmentList.
     */
    private final String[] titleList = new String[]{"最近课程", "热门课程", "试听专区"};
    /**
     * Null until the first home response arrives; the live-class click checks for this before
     * using it.
     */
    OnlineClassHomeBean classHomeBean;
    boolean isVip;
    refreshFragmentDataCallBack dataCallBack;

    public void setDataCallBack(refreshFragmentDataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        // Hands the injected layout to the base refresh handling.
        return refresh_online_calss_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only if not already registered; onDestroy undoes this with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_on_line_class_list;
    }

    @Override
    protected void initView() {
        initStatusBar(false);
        titleBarTitle.setText("线上课程");
        titleBarTitle.setTextSize(18);
        titleBarTitle.setTextColor(Color.parseColor("#FFFFFF"));
        // The right icon is a search button. Its click opens MainSearchActivity with type
        // "OnLineClass".
        titleBarRightIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_help_search));
        titleBarRightIcon.setVisibility(View.VISIBLE);
        backBtn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back_white));
        titleBarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "OnLineClass");
                jumpActivity(MainSearchActivity.class, bundle, false);
            }
        });
        // Builds the adapters here, so they already exist when onSuccess calls
        // notifyDataSetChanged on them.
        initAdapter();
    }

    @Override
    protected void initData() {
        // Any isvip value other than "0" counts as VIP, null included. For example, "1" gives
        // true, "0" gives false, and null gives true because "0".equals(null) is false.
        isVip = !"0".equals(MyApplication.getUserInfo().user.isvip);
        if (isVip) {
            tv_onlineclass_vipstatus.setText("我的涵德卡");
            // This response is a MyPageBean, which onSuccess passes to super.onSuccess and
            // otherwise skips.
            sendRequestGet(MyPageBean.class, Constant.API_MY_INFO, new HashMap<>());
        }

        // Falls back to an empty string when wxname is null or empty.
        tv_onlinecalss_username.setText(MyApplication.getUserInfo().user.wxname != null && !MyApplication.getUserInfo().user.wxname.isEmpty() ? MyApplication.getUserInfo().user.wxname : "");
        mNetPicUtil.display(iv_onlineclass_userimg, MyApplication.getUserInfo().user.headimgurl);

        // Same request as onRefresh; its result is handled in onSuccess.
        sendRequestPost(OnlineClassHomeBean.class, Constant.API_OnlineClassHome_LIST, new HashMap<String, String>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginedEvent(UserLoginedEvent event) {
        // After a login, re-reads the card status and re-runs initData, so the VIP label, avatar,
        // name and lists belong to the new user.
        loadMyHDCardInfo();
        initData();
    }

    private void loadMyHDCardInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Posts an empty parameter map and parses the raw result with fastjson inside the
        // callback. Nothing is updated when the parse gives null or user_info is missing.
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_My_HanDeKa, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                MyHanDeKaDataBean data = JSON.parseObject(result, MyHanDeKaDataBean.class);
                if (data != null && data.getUser_info() != null) {
                    // is_card == 1 shows the expiry row and the card label. Any other value hides
                    // the row, shows a price from the first card_info entry, and changes the label
                    // to "buy now".
                    if (data.getUser_info().getIs_card() == 1) {
                        layout_myhd_card_paytime.setVisibility(View.VISIBLE);
                        tv_onlinecalss_time_label.setVisibility(View.GONE);
                        // card_end_time is converted by DateUtil.dateStr15 and then formatted with
                        // the pattern yyyy年MM月dd日, followed by the "expires" suffix.
                        tv_onlineclass_hdcard_time.setText(
                                DateUtil.dateStr(DateUtil.dateStr15(data.getUser_info().getCard_end_time()),
                                        "yyyy年MM月dd日") + "到期");

                        tv_onlineclass_vipstatus.setText("我的涵德卡");
                    } else {
                        layout_myhd_card_paytime.setVisibility(View.GONE);
                        tv_onlinecalss_time_label.setVisibility(View.VISIBLE);
                        tv_onlinecalss_time_label.setText("¥" + data.getCard_info().get(0).getPrice());

                        tv_onlineclass_vipstatus.setText("立即购买");
                    }
                }
            }
        }, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the card status is fetched again after returning from any
        // screen, such as the card purchase page.
        loadMyHDCardInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh only repeats the home request; onSuccess then refills the lists and fragments.
        sendRequestPost(OnlineClassHomeBean.class, Constant.API_OnlineClassHome_LIST, new HashMap<String, String>());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    protected boolean isLoadMore() {
        // Load-more is off, which is why onLoadMore is empty; only pull-to-refresh is enabled
        // below.
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // Two response types arrive here: MyPageBean from the VIP request in initData, and the
        // home list. Anything that is not a MyPageBean is cast to OnlineClassHomeBean.
        if (!(data instanceof MyPageBean)) {
            // Clearing and then adding keeps the same list objects the adapters hold. For example,
            // if a refresh returns 2 categories where there were 3, each list ends with exactly
            // those 2.
            dataListHD.clear();
            dataListStart.clear();
            this.classHomeBean = (OnlineClassHomeBean) data;
            dataListHD.addAll(classHomeBean.getHandeCate());
            dataListStart.addAll(classHomeBean.getStarCate());
            adapterHD.notifyDataSetChanged();
            adapterStart.notifyDataSetChanged();
            // The first load builds the three tab fragments. Later loads (a refresh, or initData
            // again after login) push the new course lists into the existing fragments instead of
            // creating new ones.
            if (fragmentList.isEmpty()) {
                initViewPager();
            } else {
                // Fragment index 0 gets recent courses, 1 gets hot courses and 2 gets trial
                // courses, matching the order used in initViewPager.
                if (fragmentList != null) {
                    ((LatelyClassFragment) fragmentList.get(0)).setDataBeanList(classHomeBean.getRecentCourse());
                    ((LatelyClassFragment) fragmentList.get(1)).setDataBeanList(classHomeBean.getHotCourse());
                    ((LatelyClassFragment) fragmentList.get(2)).setDataBeanList(classHomeBean.getAttemptCourse());
                }


            }
        }
    }

    /**
     * Runs once per activity, on the first load; it appends the three fragments to fragmentList.
     */
    private void initViewPager() {
        viewPageAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit of 3 keeps all three tab pages alive, so each fragment can be updated in place
        // on later loads.
        vp_onlineclass_calsshottry.setOffscreenPageLimit(3);
        vp_onlineclass_calsshottry.setAdapter(viewPageAdapter);
        // Type values 1, 2 and 3 follow the same order as titleList and the indexes used in
        // onSuccess.
        fragmentList.add(LatelyClassFragment.newInstance(1, classHomeBean.getRecentCourse()));
        fragmentList.add(LatelyClassFragment.newInstance(2, classHomeBean.getHotCourse()));
        fragmentList.add(LatelyClassFragment.newInstance(3, classHomeBean.getAttemptCourse()));
        // The tab strip gets the same titles and fragment list as the pager adapter, so labels and
        // pages line up.
        tab_onlinecalss_calsshottry.setViewPager(vp_onlineclass_calsshottry, titleList, this, fragmentList);
        vp_onlineclass_calsshottry.setCurrentItem(0);

    }

    private void initAdapter() {
        //涵德课程
        adapterHD = new SignleItemTypeAdapter<OnlineClassHomeBean.HandeCateBean>(this, R.layout.item_onlineclass_hd, dataListHD) {
            @Override
            protected void convert(ViewHolder holder, OnlineClassHomeBean.HandeCateBean handeCateBean, int position) {
                holder.setText(R.id.tv_item_onlineclass_hd_title, handeCateBean.getName());
                holder.setText(R.id.tv_item_onlineclass_hd_num, handeCateBean.getMemberCount() + "");
                // saleType 1 shows the free label; any other value shows "¥" plus the price. For
                // example, saleType 2 with price 99 gives "¥99".
                if (handeCateBean.getSaleType() == 1) {
                    holder.setText(R.id.tv_item_onlineclass_hd_price, "免费");
                } else {
                    holder.setText(R.id.tv_item_onlineclass_hd_price, "¥" + handeCateBean.getPrice());
                }
                // courseType 1 is labelled as video; every other value is labelled as audio.
                holder.setText(R.id.tv_item_onlineclass_type, handeCateBean.getCourseType() == 1 ? "视频" : "音频");
                mNetPicUtil.display((ImageView) holder.getView(R.id.iv_item_onlineclass_hd_img),
                        handeCateBean.getAppThumbnail());
            }

            @Override
            protected boolean isEnabled(int viewType) {
                // Every view type is enabled, so every row can be clicked.
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }
        };
        adapterHD.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAudio", false);
                // The position indexes dataListHD directly. The detail screen receives the id as a
                // string, with isAudio set to false.
                bundle.putString("id", dataListHD.get(position).getId() + "");
                jumpActivity(SpecialColumnAudioAndDetailActivity.class, bundle, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_onlineclass_hd.setLayoutManager(new LinearLayoutManager(this));
        rec_onlineclass_hd.setAdapter(adapterHD);
        //初入涵德
        adapterStart = new SignleItemTypeAdapter<OnlineClassHomeBean.StarCateBean>(this, R.layout.item_onlineclass_hd, dataListStart) {
            @Override
            protected void convert(ViewHolder holder, OnlineClassHomeBean.StarCateBean starCateBean, int position) {
                holder.setText(R.id.tv_item_onlineclass_hd_title, starCateBean.getName());
                holder.setText(R.id.tv_item_onlineclass_hd_num, starCateBean.getMemberCount() + "");
                if (starCateBean.getSaleType() == 1) {
                    holder.setText(R.id.tv_item_onlineclass_hd_price, "免费");
                } else {
                    holder.setText(R.id.tv_item_onlineclass_hd_price, "¥" + starCateBean.getPrice());
                }
                holder.setText(R.id.tv_item_onlineclass_type, starCateBean.getCourseType() == 1 ? "视频" : "音频");
                mNetPicUtil.display((ImageView) holder.getView(R.id.iv_item_onlineclass_hd_img),
                        starCateBean.getAppThumbnail());
            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View itemView) {

            }
        };
        adapterStart.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAudio", false);
                // Same detail launch as the list above, with the id taken from dataListStart.
                bundle.putString("id", dataListStart.get(position).getId() + "");
                jumpActivity(SpecialColumnAudioAndDetailActivity.class, bundle, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rec_onlineclass_start.setLayoutManager(new LinearLayoutManager(this));
        rec_onlineclass_start.setAdapter(adapterStart);

    }

    /**
     * One handler for all listed views. Both "more" views for a category lead to
     * OnlineClaseMoreActivity: type "1" for the first list and type "2" for the second.
     */
    @OnClick({R.id.backBtn, 2131363204, R.id.layout_onlineclass_live, R.id.tv_onlineclass_rule, R.id.tv_onlineclass_item_morehd, R.id.layout_onlineclass_buynow,
            R.id.tv_onlineclass_item_morestart, R.id.layout_onlineclass_hd, R.id.layout_onlineclass_start})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.tv_onlineclass_rule:
                // Opens the rules dialog with URL_RICH_TEXT plus a fixed key as its content
                // address.
                PopupDialogUtil.showVipRulelDialog("使用规则", this, Constant.URL_RICH_TEXT + "hdkgz");
                break;
            case R.id.layout_onlineclass_live:
                // Before the first home response, classHomeBean is null and tapping the live entry
                // does nothing.
                if (classHomeBean != null) {
                    WebViewActivity.start(this, classHomeBean.getLive_url());
                }
                break;
            case R.id.tv_onlineclass_item_morehd:
            case R.id.layout_onlineclass_hd:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                startActivity(new Intent(this, OnlineClaseMoreActivity.class).putExtras(bundle));
                break;
            case R.id.layout_onlineclass_buynow:
                // The buy-now area opens the card page directly, whatever the current card status.
                startActivity(new Intent(this, MyHdCardActivity.class));
                break;
            case R.id.tv_onlineclass_item_morestart:
            case R.id.layout_onlineclass_start:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "2");
                startActivity(new Intent(this, OnlineClaseMoreActivity.class).putExtras(bundle1));
            default:
                break;
        }
    }

    //刷新当前界面数据到fragment
    public interface refreshFragmentDataCallBack {
        public void newData(int type, List data);
    }
}
