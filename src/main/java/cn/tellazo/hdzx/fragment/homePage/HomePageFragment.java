/*
 * Builds the home screen from one home-index response. initView inflates and injects the views,
 * and initData starts both the home load and a popup load. Each successful home response is parsed
 * into the shared bean field and passed by setViews to the per-section builders; after them, the
 * recommended-circle list is fetched on its own. Click handlers read the same bean later, so taps
 * before the first load see null. The home data reloads on pull-to-refresh, each time the fragment
 * becomes visible after initView, and on a login event received through EventBus.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.PageJumper;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.homePage.MainSearchActivity;
import cn.tellazo.hdzx.activity.homePage.MessageCenterActivity;
import cn.tellazo.hdzx.activity.homePage.OnLineClassListActivity;
import cn.tellazo.hdzx.adapter.AllListItemAdapter;
import cn.tellazo.hdzx.adapter.HomeHotCircleAdapter;
import cn.tellazo.hdzx.adapter.LastSalonCouseAdapter;
import cn.tellazo.hdzx.adapter.NavBtnAdapter;
import cn.tellazo.hdzx.adapter.OnlineClassInHomePageAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.ClassInfoBean;
import cn.tellazo.hdzx.model.GuideClassInfoBean;
import cn.tellazo.hdzx.model.HomePageBean;
import cn.tellazo.hdzx.model.HotPointBean;
import cn.tellazo.hdzx.model.MessageUnreadNumBean;
import cn.tellazo.hdzx.model.circle.RecommentCircleBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.view.RecentClass4HomePageView;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.GrideViewInScrollView;
import com.norvelix.android.base.view.TextCircleImageBubble;
import com.norvelix.android.base.widget.RoundLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy-load home fragment whose view fields are filled by xUtils injection inside initView, so
 * every annotated field is null until that call.
 */
public class HomePageFragment extends BaseLazyLoadFragment {

    private View rootView;

    @ViewInject(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.gap)
    TextView gap;

    @ViewInject(R.id.navButtons)
    GrideViewInScrollView navButtons;

    @ViewInject(R.id.recentClassFrame)
    LinearLayout recentClassFrame;

    @ViewInject(R.id.teachersFrame)
    LinearLayout teachersFrame;

    @ViewInject(R.id.adPic)
    ImageView adPic;

    @ViewInject(R.id.guideClassListView)
    RecyclerView guideClassListView;

    @ViewInject(R.id.hotClassMagicIndicator)
    MagicIndicator hotClassMagicIndicator;
    @ViewInject(R.id.hotClassViewPager)
    BaseViewPager hotClassViewPager;
    /**
     * Hot-course pages, recreated as a new list and adapter on each initHotClass call, so a reload
     * replaces rather than appends.
     */
    private ArrayList<BaseFragment> hotClassFragments;
    private BaseFragmentAdapter hotClassFragmentAdapter;

    @ViewInject(R.id.recentSalonViewPager)
    BaseViewPager recentSalonViewPager;

    @ViewInject(R.id.banners)
    XBanner banners;

    private NetPicUtil mNetPicUtil;

    private ArrayList<BaseFragment> recentSalonFragments;
    private BaseFragmentAdapter recentSalonFragmentAdapter;
    private ArrayList<BaseFragment> recentClassFragments;
    private BaseFragmentAdapter recentClassFragmentAdapter;
    /**
     * Holds the child fragment manager because the pager pages are fragments nested inside this
     * one; it is reassigned by each pager setup method.
     */
    private FragmentManager mFragmentManager;

    private NavBtnAdapter navBtnAdapter;
    private OnlineClassInHomePageAdapter onlineClassAdapter;
    private AllListItemAdapter allListItemAdapter;
    /**
     * Last parsed home response. It stays null until the first successful load and is replaced on
     * each reload; listeners and click branches read it at call time, so they see the newest data.
     */
    private HomePageBean bean;

    @ViewInject(R.id.onlineClassListView)
    GrideViewInScrollView onlineClassListView;
    @ViewInject(R.id.onLineClassTitleFrame)
    RelativeLayout onLineClassTitleFrame;
    @ViewInject(R.id.redDot)
    TextView redDot;
    @ViewInject(R.id.rv_last_salon)
    RecyclerView rvLastSalon;
    @ViewInject(R.id.rl_last_salon)
    RelativeLayout rlLastSalon;
    @ViewInject(R.id.circleFrame)
    RecyclerView circleFrame;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * Set at the end of view setup; setUserVisibleHint checks it so a visibility change before the
     * views exist does not trigger a load.
     */
    private boolean inited;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Injection must run first, because the lines below read gap and banners, which are null
        // until xUtils binds them.
        ViewUtils.inject(this,rootView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gap.getLayoutParams();
        // Sizes the gap view to the status bar height, so the content below it starts beneath the
        // status bar.
        params.height = UIUtil.getStatusBarHeight(getContext());
        gap.setLayoutParams(params);
        mNetPicUtil = new NetPicUtil();

        // Registration is required for onLoginedEvent to receive events and is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Pull-to-refresh reloads only the home data; the spinner is cleared in requestFinish of
        // either request.
        swipeRefreshLayout.setOnRefreshListener(()-> loadData());
        inited = true;

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) banners.getLayoutParams();
        // Banner width is the screen width minus 30dp of side space.
        params1.width = UIUtil.getScreenPhysicalSize(getContext()).widthPixels - UIUtil.Dp2Px(getContext(), 30);
        // Height keeps a 691:247 width-to-height ratio using integer math; for example, a width of
        // 1050px gives 1050 * 247 / 691 = 375px.
        params1.height = params1.width  * 247 / 691;
        banners.setLayoutParams(params1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return rootView;
    }

    @Override
    public void initData() {
        // The home content and the popup are requested independently, so either may finish first.
        loadData();
        loadPopupData();
    }

    private void loadData() {
        // The dialog callback casts the hosting activity to INetBaseInterface, so this fragment
        // can only live in an activity that implements it.
        HttpPostHelper.httpPost(getContext(), Constant.API_HOME_INDEX, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // Replaces the shared bean; setViews then rebuilds every section from it.
                bean = new Gson().fromJson(result, HomePageBean.class);
                setViews();
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                // The spinner is stopped only if it is showing, so a load started by initData or a
                // visibility change leaves it untouched.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

        }, null);
    }

    private void loadPopupData() {
        HttpPostHelper.httpPost(getContext(), Constant.API_LOAD_POPUP_DATA, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // This local bean shadows the field, so the popup data never overwrites the
                // home-page data.
                final HotPointBean bean = new Gson().fromJson(result, HotPointBean.class);
                // The popup is shown only when parsing produced an object with a non-empty image
                // URL; otherwise nothing appears.
                if (bean != null && !TextUtils.isEmpty(bean.image_url)) {
                    showDialog(bean);
                }
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

        }, null);
    }

    private void showDialog(HotPointBean bean) {
        // Tapping the popup image hands the same popup bean to PageJumper, which decides the
        // target page.
        DialogUtils.showHomePagePopupDialog(getActivity(), bean.image_url, new DialogUtils.CallBack() {
            @Override
            public void run() {
                PageJumper.jump(getContext(), bean);
            }
        });
    }

    private void setViews() {
        // With a null response, every section keeps its previous content, but the circle list
        // below is still requested.
        if (bean != null) {
            initBanners();
            initNavs();
            // A missing ad block hides the ad image instead of leaving an empty slot.
            if (bean.adv != null) {
                mNetPicUtil.display(adPic, bean.adv.image_url);
            } else {
                adPic.setVisibility(View.GONE);
            }
            initRecentClassFrame();
            initTeachers();
            initHotClass();
            initGuideClass();
            initOnlineClass();
            initLastSalon();
        }

        initCircle();
    }

    private void initBanners() {
        // Clears earlier banner views so a reload does not stack pages.
        banners.removeAllViews();
        // A null banner list becomes an empty list so the size check below and later position
        // lookups do not fail on null.
        if(bean.banner==null){
            bean.banner = new ArrayList<>();
        }
        if (bean.banner.size() > 0) {
            banners.setVisibility(View.VISIBLE);
            // Banners are shown only when at least one exists; an empty list hides the whole
            // banner area.
            banners.setBannerData(R.layout.layout_banner_item, bean.banner);
            banners.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView pic = view.findViewById(R.id.pic);
                    // The image for each page is looked up by position in the current bean's
                    // banner list, not from the model argument.
                    mNetPicUtil.display(pic, bean.banner.get(position).image_url);
                }
            });
            banners.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The banner item at the tapped position is passed to PageJumper, which picks
                    // the destination.
                    PageJumper.jump(getActivity(), bean.banner.get(position));
                }
            });
        } else {
            banners.setVisibility(View.GONE);
        }
    }

    private void initNavs() {
        // A new adapter is built on each reload with the menu list as received.
        navBtnAdapter = new NavBtnAdapter(getContext(), bean.menu);
        navButtons.setAdapter(navBtnAdapter);
    }

    private void initRecentClassFrame() {
        ArrayList<ClassInfoBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(new ClassInfoBean());
        }
        // 每4个课程分为一组，每组一张卡片
        ArrayList<ArrayList<ClassInfoBean>> list2 = new ArrayList<>();
        // Example: 10 courses give groups of 4, 4 and 2, because a new group starts at indexes 0,
        // 4 and 8; tem is never null when used, since index 0 always opens the first group.
        if (bean.new_course != null) {
            ArrayList<ClassInfoBean> tem = null;
            for (int i = 0; i < bean.new_course.size(); i++) {
                if (i % 4 == 0) {
                    tem = new ArrayList<>();
                    list2.add(tem);
                }
                tem.add(bean.new_course.get(i));
            }
        }
        // Old cards are removed first so a reload rebuilds the row instead of appending to it.
        recentClassFrame.removeAllViews();
        if (list2.size() > 0) {
            for (int i = 0; i < list2.size(); i++) {
                RoundLayout roundLayout = new RoundLayout(getContext());
                roundLayout.setRoundLayoutRadius(20);
                roundLayout.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
                // Each card is the screen width minus 60dp. The first card gets only a 15dp left
                // margin and the last only a 15dp right margin; a single card counts as the first,
                // so it gets only the left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.getScreenPhysicalSize(getContext()).widthPixels - UIUtil.Dp2Px(getContext(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    params.leftMargin = UIUtil.Dp2Px(getContext(), 15);
                } else if (i == list2.size() - 1) {
                    params.rightMargin = UIUtil.Dp2Px(getContext(), 15);
                } else {
                    params.leftMargin = UIUtil.Dp2Px(getContext(), 15);
                    params.rightMargin = UIUtil.Dp2Px(getContext(), 15);
                }
                recentClassFrame.addView(roundLayout, params);

                LinearLayout linearLayout = new LinearLayout(getContext());
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                roundLayout.addView(linearLayout, params1);
                // Each course in the group becomes one stacked row view inside the card's vertical
                // layout.
                for (ClassInfoBean classInfoBean : list2.get(i)) {
                    RecentClass4HomePageView recentClass4HomePageView = new RecentClass4HomePageView(getContext());
                    recentClass4HomePageView.setData(classInfoBean);
                    linearLayout.addView(recentClass4HomePageView);
                }
            }
        }
    }

    private void initTeachers() {
        // The frame is cleared on each reload; a null teacher list leaves it empty.
        teachersFrame.removeAllViews();
        if (bean.jiangshi == null) {
            return;
        }
        for (HomePageBean.TeacherBriefInfoBean jiangshi : bean.jiangshi) {
            TextCircleImageBubble textCircleImageBubble = new TextCircleImageBubble(getContext());
            textCircleImageBubble.setImg(jiangshi.img);
            textCircleImageBubble.setText(jiangshi.jiangshiname);
            textCircleImageBubble.setTextColor(R.color.color999999);
            textCircleImageBubble.setTextSize(14);
            textCircleImageBubble.setPicSize(UIUtil.Dp2Px(getContext(), 60), UIUtil.Dp2Px(getContext(), 60));
            textCircleImageBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the teacher's web page only when a URL is present; otherwise the
                    // tap does nothing.
                    if (!TextUtils.isEmpty(jiangshi.web_url)) {
                        WebViewActivity.start(getContext(), jiangshi.web_url);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5dp on each side puts 10dp between neighbouring teacher bubbles.
            params.leftMargin = UIUtil.Dp2Px(getContext(), 5);
            params.rightMargin = UIUtil.Dp2Px(getContext(), 5);
            teachersFrame.addView(textCircleImageBubble, params);
        }
    }

    private void initHotClass() {
        // When hot_course is missing, the pager and indicator keep whatever a previous load set
        // up.
        if (bean.hot_course != null) {
            hotClassViewPager.setReMeasure(true);
            hotClassViewPager.setCanScroll(true);
            hotClassFragments = new ArrayList<>();
            mFragmentManager = getChildFragmentManager();

            // Page order must match the titles array below: index 0 is the vip list and index 1
            // the ordinary list.
            hotClassFragments.add(HotClassInHomePageFragment.newInstance(bean.hot_course.vip));
            hotClassFragments.add(HotClassInHomePageFragment.newInstance(bean.hot_course.ordinary));

            hotClassFragmentAdapter = new BaseFragmentAdapter(mFragmentManager, hotClassFragments);
            hotClassViewPager.setAdapter(hotClassFragmentAdapter);
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
            hotClassViewPager.setOffscreenPageLimit(2);

            // Tab titles, indexed in the same order as the two pages added above.
            final String[] titles = new String[]{"会员课", "公益课"};
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                    colorTransitionPagerTitleView.setText(titles[index]);
                    // Tapping a title selects the pager page with the same index.
                    colorTransitionPagerTitleView.setOnClickListener(view -> hotClassViewPager.setCurrentItem(index));
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the underline at the fixed 20dp width set next, instead
                    // of matching the title width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.Dp2Px(context, 20));
                    indicator.setColors(Color.parseColor("#E3BB8D"));
                    return indicator;
                }
            });
            hotClassMagicIndicator.setNavigator(commonNavigator);
            // Binding keeps the indicator's selected title and underline in step with pager
            // swipes.
            ViewPagerHelper.bind(hotClassMagicIndicator, hotClassViewPager);
        }
    }

    /**
     * Builds three salon pages that all receive the same list of two empty ClassInfoBean objects.
     */
    private void initRecentSalonFrame() {
        ArrayList<ClassInfoBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add(new ClassInfoBean());
        }
        recentSalonViewPager.setReMeasure(true);
        recentSalonViewPager.setCanScroll(true);
        recentSalonFragments = new ArrayList<>();
        mFragmentManager = getChildFragmentManager();
        recentSalonFragments.add(RecentSalonInHomePageFragment.newInstance(list));
        recentSalonFragments.add(RecentSalonInHomePageFragment.newInstance(list));
        recentSalonFragments.add(RecentSalonInHomePageFragment.newInstance(list));
        recentSalonFragmentAdapter = new BaseFragmentAdapter(mFragmentManager, recentSalonFragments);
        recentSalonViewPager.setAdapter(recentSalonFragmentAdapter);
        recentSalonViewPager.setOffscreenPageLimit(4);
    }

    private void initOnlineClass() {
        // When online courses are absent, both the title row and the grid are hidden together.
        if (bean != null && bean.online_course != null) {
            onLineClassTitleFrame.setVisibility(View.VISIBLE);
            onlineClassListView.setVisibility(View.VISIBLE);

            onlineClassAdapter = new OnlineClassInHomePageAdapter(getContext(), bean.online_course);
            onlineClassListView.setAdapter(onlineClassAdapter);
        } else {
            onLineClassTitleFrame.setVisibility(View.GONE);
            onlineClassListView.setVisibility(View.GONE);
        }
    }

    /**
     * The salon adapter is created on first use and then reused, so later reloads only push new
     * data into it.
     */
    private LastSalonCouseAdapter lastSalonCouseAdapter;

    private void initLastSalon() {
        // The salon row is shown only for a non-empty list; null or empty hides both the container
        // and the list.
        if (bean != null && bean.salon_course != null && bean.salon_course.size() > 0) {
            rlLastSalon.setVisibility(View.VISIBLE);
            if (lastSalonCouseAdapter == null) {
                // The layout manager and adapter are set only once, together with the adapter's
                // creation.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvLastSalon.setLayoutManager(linearLayoutManager);
                lastSalonCouseAdapter = new LastSalonCouseAdapter();
                rvLastSalon.setAdapter(lastSalonCouseAdapter);
                rvLastSalon.setFocusable(false);
            }
            lastSalonCouseAdapter.updateSalon(bean.salon_course);
            rvLastSalon.setVisibility(View.VISIBLE);
        } else {
            rlLastSalon.setVisibility(View.GONE);
            rvLastSalon.setVisibility(View.GONE);
        }
    }


    private void initGuideClass() {
        // A new layout manager and adapter are built on each reload, replacing the previous list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        guideClassListView.setLayoutManager(layoutManager);
        List<Pair<RecyclerViewItemViewEnum, Object>> list = new ArrayList<>();
        if (bean.xuandao_course != null) {
            for (GuideClassInfoBean guideClassInfoBean : bean.xuandao_course) {
                // Each guide course is tagged with its view type, so the shared multi-type adapter
                // knows which item view to inflate for it.
                list.add(new Pair<>(RecyclerViewItemViewEnum.GuideClassInHomePageItemView, guideClassInfoBean));
            }
        }
        allListItemAdapter = new AllListItemAdapter(getContext(), list);
        guideClassListView.setAdapter(allListItemAdapter);
    }

    private void initCircle() {
        // A separate reactive request; doOnNext fills the circle list from the response's
        // data.list, and subscribing with EmptyObserver is what starts it.
        IpiService.recommendCircle(getContext())
                .doOnNext(recommentCircleBeanRxBaseModel -> setHotCirlce(recommentCircleBeanRxBaseModel.data.list))
                .subscribe(new EmptyObserver<>());
    }

    private void setHotCirlce(List<RecommentCircleBean.RecommentCircleItemBean> list) {
        // A fresh adapter is set on each successful response, replacing the previous circle list.
        HomeHotCircleAdapter homeHotCircleAdapter = new HomeHotCircleAdapter(list);
        circleFrame.setAdapter(homeHotCircleAdapter);
    }

    /**
     * xUtils binds this method to every listed view id during injection.
     */
    @OnClick({R.id.searchBtn, R.id.scanBtn, R.id.msgBtn, R.id.moreClassBtn, R.id.moreOnLineClassBtn, R.id.moreSalonBtn, R.id.moreTeacherBtn, R.id.ll_last_salon, R.id.adPic})
    public void click(View v) {
        // Every branch that casts the activity requires it to be a TellaZoBaseActivity, and some
        // require a MainActivity. Search, scan, messages and more-salon act only when isLogin()
        // returns true.
        switch (v.getId()) {
            case R.id.searchBtn:
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(MainSearchActivity.class, false);
                }
                break;
            case R.id.scanBtn:
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    ((TellaZoBaseActivity) getActivity()).jumpToScanPage();
                }
                break;
            case R.id.msgBtn:
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(MessageCenterActivity.class, false);
                }
                break;
            case R.id.moreClassBtn:
                ((MainActivity) getActivity()).changeTab(R.id.classTime);
                break;
            case R.id.moreOnLineClassBtn:
                ((MainActivity) getActivity()).jumpActivity(OnLineClassListActivity.class, true);
                break;
            case R.id.moreTeacherBtn:
                // Needs a loaded bean with a non-empty URL; before the first load, the tap does
                // nothing.
                if (bean != null && !TextUtils.isEmpty(bean.more_jiangshi_url)) {
                    WebViewActivity.start(getContext(), bean.more_jiangshi_url);
                }
                break;
            case R.id.moreSalonBtn:
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    if (bean != null && !TextUtils.isEmpty(bean.more_shalong_url)) {
                        WebViewActivity.start(getContext(), bean.more_shalong_url);
                    }
                }
                break;
            case R.id.adPic:
                if (bean != null && bean.adv != null) {
                    PageJumper.jump(getContext(),bean.adv);
                }
                break;
            case R.id.ll_last_salon:
                // Before the first load there is no URL to open, so the tap is ignored.
                if (bean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "沙龙活动");
                // The salon URL is passed as it is, even if empty, together with a fixed page
                // title.
                bundle.putString("url", bean.more_shalong_url);
                ((MainActivity) getActivity()).jumpActivity(WebViewActivity.class, bundle, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is requested on each resume, but only when isLogined reports a
        // logged-in user.
        if (((TellaZoBaseActivity) getActivity()).isLogined()) {
            HttpPostHelper.httpPost(getContext(), Constant.API_GET_UREAD_MESSAGE_NUM, new NOToastHttpCallBack() {
                @Override
                public void successCallBack(String result) {
                    super.successCallBack(result);
                    MessageUnreadNumBean messageUnreadNumBean = new Gson().fromJson(result, MessageUnreadNumBean.class);
                    // Any positive count shows the dot, for example 3 shows it and 0 hides it.
                    redDot.setVisibility(messageUnreadNumBean.not_read > 0 ? View.VISIBLE : View.GONE);
                }
            }, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible before initView has run is ignored, because initData covers the first
        // load; after that, each time the page becomes visible it reloads.
        if (inited) {
            if (isVisibleToUser) {
                loadData();
            }
        }
    }

    /**
     * Delivered on the main thread, so the reload and its later view updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginedEvent(UserLoginedEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; if it were left out, the bus would keep referring
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
