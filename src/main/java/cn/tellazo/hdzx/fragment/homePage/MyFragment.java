/*
 * Shows the user's own page: profile, membership state, level badge and links to related screens.
 * Each load posts to API_MY_INFO; a successful reply is parsed with Gson into myInfoBean, and
 * setViews then redraws the header from it. Loads start from initData, from a swipe-to-refresh
 * pull, and whenever the fragment becomes visible once initView has set inited. The click handler
 * reads its target URLs from the most recently loaded myInfoBean, so before any load succeeds most
 * buttons do nothing.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.Utils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.OpenSoonActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.homePage.MessageCenterActivity;
import cn.tellazo.hdzx.activity.my.HelpActivity;
import cn.tellazo.hdzx.activity.my.MyIdentityActivity;
import cn.tellazo.hdzx.activity.my.MyInfoActivity;
import cn.tellazo.hdzx.activity.my.SettingActivity;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.MyPageBean;
import cn.tellazo.hdzx.model.UserInfoDetailBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyFragment extends BaseLazyLoadFragment {

    @ViewInject(R.id.headPic)
    CircleImageView headPic;
    @ViewInject(R.id.appName)
    TextView appName;
    @ViewInject(R.id.userName)
    TextView userName;
    @ViewInject(R.id.vipTip)
    TextView vipTip;
    @ViewInject(R.id.topBtnText)
    TextView topBtnText;
    @ViewInject(R.id.topBtn)
    LinearLayout topBtn;
    @ViewInject(R.id.levelFrame)
    LinearLayout levelFrame;
    @ViewInject(R.id.levelFrameBgPic)
    ImageView levelFrameBgPic;
    @ViewInject(R.id.levelIcon)
    ImageView levelIcon;
    @ViewInject(R.id.memberCenter)
    TextView memberCenter;
    @ViewInject(R.id.roundFrame)
    RoundLayout roundFrame;
    @ViewInject(R.id.memberCenterArrow)
    ImageView memberCenterArrow;
    @ViewInject(R.id.roundFrame1)
    RoundLayout roundFrame1;

    @ViewInject(R.id.heartBtn)
    LinearLayout heartBtn;

    @ViewInject(R.id.txtVersion)
    TextView txtVersion;

    private View rootView;
    /**
     * Most recent parsed reply, null until the first successful load and replaced on each later
     * one; both setViews and click read it.
     */
    private MyPageBean myInfoBean;
    @ViewInject(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only at the end of initView, so setUserVisibleHint cannot start a load before the
     * injected views exist for setViews and requestFinish to use.
     */
    private boolean inited = false;
    @ViewInject(R.id.time)
    TextView time;

    /**
     * Created in initView and used by setViews to load the remote level logo and avatar into image
     * views.
     */
    private NetPicUtil mNetPicUtil;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        // Fills every @ViewInject field from rootView and binds the @OnClick ids; the lines below
        // dereference those fields, so this call must come first.
        ViewUtils.inject(this, rootView);

        mNetPicUtil = new NetPicUtil();

        roundFrame.setRoundLayoutRadius(20);
        roundFrame1.setRoundLayoutRadius(20);

        // Both start selected; setViews later clears the selected state for expired members
        // (vip_state 3) so their selector drawables switch.
        levelFrameBgPic.setSelected(true);
        levelIcon.setSelected(true);

        // A pull reloads the page; the spinner is turned off again in requestFinish.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadData();
        });

        inited = true;
        return rootView;
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // The callback is built from the host activity cast to INetBaseInterface, so this fragment
        // needs a host that implements it; no request parameters are sent.
        HttpPostHelper.httpPost(getContext(), Constant.API_MY_INFO, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LogUtils.json(result);
                // The whole reply replaces myInfoBean before the views are redrawn, so every click
                // sees the newest URLs.
                myInfoBean = new Gson().fromJson(result, MyPageBean.class);
                setViews();
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                // Turns off the pull-to-refresh spinner once the request ends; the check skips
                // loads that were not started by a pull.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, null);
    }

    /**
     * Ids without a field here, such as spreadBtn or settingBtn, are still bound by id through the
     * layout inflated into rootView.
     */
    @OnClick({
            R.id.topBtn,
            R.id.heartBtn,//我的智心馆
            R.id.spreadBtn,//推广中心
            R.id.mySpeak,//我的宣导
            R.id.helpCenter,//帮助中心
            R.id.liveManage,//直播管理
            R.id.myCircleBtn,//我的圈子
            R.id.memberCenter,//会员中心
            R.id.memberCenterArrow,
            R.id.myMember,//我的会员(会员中心)
            R.id.myIdentity,//我的身份
            R.id.headPic, R.id.userName,//个人信息
            R.id.messageCenter,//消息中心
            R.id.settingBtn//设置中心
    })
    public void click(View view) {
        switch (view.getId()) {

            // The avatar and the user name both open the same profile screen.
            case R.id.headPic:
            case R.id.userName:
                ((TellaZoBaseActivity) getActivity()).jumpActivity(MyInfoActivity.class, true);
                break;
            case R.id.messageCenter:
                ((TellaZoBaseActivity) getActivity()).jumpActivity(MessageCenterActivity.class, true);
                break;
            case R.id.myIdentity:
                ((TellaZoBaseActivity) getActivity()).jumpActivity(MyIdentityActivity.class, true);
                break;
            case R.id.memberCenter:
            case R.id.myMember:
            case R.id.memberCenterArrow:
                // These three buttons all open the same hyzx_url page.
                if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.hyzx_url)) {
                    WebViewActivity.start(getContext(), myInfoBean.hyzx_url);
                }
                break;
            // Web entries open only when a URL came back from the last load; with no data or an
            // empty URL the tap is ignored.
            case R.id.myCircleBtn:
                if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.wdqz_url)) {
                    WebViewActivity.start(getContext(), myInfoBean.wdqz_url);
                }
                break;
            case R.id.liveManage:
                if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.live_url)) {
                    WebViewActivity.start(getContext(), myInfoBean.live_url);
                }
                break;
            // Unlike the other native screens, this one is opened with false as jumpActivity's
            // second argument.
            case R.id.helpCenter:
                ((TellaZoBaseActivity) getActivity()).jumpActivity(HelpActivity.class, false);
                break;
            case R.id.mySpeak:
                if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.wdxd_url)) {
                    WebViewActivity.start(getContext(), myInfoBean.wdxd_url);
                }
                break;
            // Goes through jumpActivity with a Bundle so the web screen gets a fixed title along
            // with the URL.
            case R.id.spreadBtn:
                if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.tgzx_url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "推广中心");
                    bundle.putString("url", myInfoBean.tgzx_url);
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(WebViewActivity.class, bundle, true);
                }
                break;
            // The only entry that still acts without data: with no bean or no URL it opens
            // OpenSoonActivity instead of the web page.
            case R.id.heartBtn:
                if (myInfoBean == null || TextUtils.isEmpty(myInfoBean.wdzxg_url)) {
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(OpenSoonActivity.class, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "我的智心馆");
                    bundle.putString("url", myInfoBean.wdzxg_url);
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(WebViewActivity.class, bundle, true);
                }
                break;
            case R.id.topBtn:
                if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.pay_url)) {
                    // The button is disabled only when a pay URL exists; if it is empty the tap
                    // does nothing and the button stays clickable.
                    topBtn.setClickable(false);
                    WebViewActivity.start(getContext(), myInfoBean.pay_url);

                    // guard against repeated taps for one second
                    topBtn.postDelayed(() -> {
                        topBtn.setClickable(true);
                    }, 1000L);
                }
                break;
            case R.id.settingBtn:

                ((TellaZoBaseActivity) getActivity()).jumpActivity(SettingActivity.class, true);
                break;
        }
    }

    private void setViews() {
        // Reset on every redraw so that a level frame dimmed by an earlier expired state (3)
        // lights up again after a refresh.
        levelFrameBgPic.setSelected(true);

        if (myInfoBean != null) {
            MyPageBean.VipBean bean = myInfoBean.vip;
            // Values 0 and 10 show the app name and hide the level frame and member-center
            // entries, differing only in the button text; 1 hides the top button and time; 2 and 3
            // show the expiry label; values not listed leave the previous layout untouched.
            switch (myInfoBean.vip_state) {
                case 0://普通用户
                    // Only the text is cleared here, not the visibility, so after a refresh from
                    // state 2 to 0 the time view stays visible but empty.
                    time.setText("");
                    appName.setVisibility(View.VISIBLE);
                    levelFrame.setVisibility(View.GONE);
                    topBtnText.setText("立即开通");
                    topBtn.setVisibility(View.VISIBLE);
                    memberCenterArrow.setVisibility(View.GONE);
                    memberCenter.setVisibility(View.GONE);
                    break;
                case 1://终身会员
                    appName.setVisibility(View.GONE);
                    levelFrame.setVisibility(View.VISIBLE);
                    time.setVisibility(View.GONE);
                    topBtn.setVisibility(View.GONE);
                    memberCenterArrow.setVisibility(View.VISIBLE);
                    memberCenter.setVisibility(View.VISIBLE);
                    break;
                case 2://会员续费
                    appName.setVisibility(View.GONE);
                    levelFrame.setVisibility(View.VISIBLE);
                    // With no vip object the label is blanked rather than left from an earlier
                    // load.
                    time.setText(bean != null ? bean.vip_time_label : "");
                    time.setVisibility(View.VISIBLE);
                    topBtnText.setText("会员续费");
                    topBtn.setVisibility(View.VISIBLE);
                    memberCenterArrow.setVisibility(View.VISIBLE);
                    memberCenter.setVisibility(View.VISIBLE);
                    break;
                case 3://过期会员
                    appName.setVisibility(View.GONE);
                    levelFrame.setVisibility(View.VISIBLE);
                    levelFrameBgPic.setSelected(false);
                    topBtnText.setText("会员续费");
                    topBtn.setVisibility(View.VISIBLE);
                    time.setText(bean != null ? bean.vip_time_label : "");
                    time.setVisibility(View.VISIBLE);
                    memberCenterArrow.setVisibility(View.VISIBLE);
                    memberCenter.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    time.setText("");
                    appName.setVisibility(View.VISIBLE);
                    levelFrame.setVisibility(View.GONE);
                    topBtnText.setText("去支付");
                    topBtn.setVisibility(View.VISIBLE);
                    memberCenterArrow.setVisibility(View.GONE);
                    memberCenter.setVisibility(View.GONE);
                    break;
            }

            if (null != bean) {
                // A remote logo takes precedence; only without one is vipyear used to pick a
                // bundled drawable.
                if (!TextUtils.isEmpty(bean.vip_level_logo)) {
                    mNetPicUtil.display(levelIcon, bean.vip_level_logo);
                } else {
                    // vipyear "1" through "10" select selector_level_icon_01 to _10, for example
                    // "3" gives selector_level_icon_03; any other value keeps whatever image the
                    // icon had.
                    switch (bean.vipyear) {
                        case "1":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_01);
                            break;
                        case "2":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_02);
                            break;
                        case "3":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_03);
                            break;
                        case "4":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_04);
                            break;
                        case "5":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_05);
                            break;
                        case "6":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_06);
                            break;
                        case "7":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_07);
                            break;
                        case "8":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_08);
                            break;
                        case "9":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_09);
                            break;
                        case "10":
                            levelIcon.setImageResource(R.drawable.selector_level_icon_10);
                            break;
                    }
                    // The selected state picks the bright or dimmed face of the selector; it is
                    // set only on this branch, so a remote logo keeps the earlier state.
                    levelIcon.setSelected(myInfoBean.vip_state == 3 ? false : true);
                }
            }

        }

        // With user data the avatar loads from headimgurl; otherwise the bundled default avatar is
        // shown.
        if (myInfoBean != null && myInfoBean.user != null) {
            UserInfoDetailBean userInfoDetailBean = myInfoBean.user;

            mNetPicUtil.display(headPic, userInfoDetailBean.headimgurl);
        } else {
            headPic.setImageResource(R.mipmap.ic_default_avart);
        }

        // The name comes from the stored login result in MyApplication, not from this page's
        // reply.
        LoginResultBean loginResultBean = MyApplication.getUserInfo();
        userName.setText(loginResultBean.user.wxname);

        txtVersion.setText(Utils.getAppVersionName(getContext()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible after initView, it is reloaded, so switching back to
        // this tab issues a new request.
        if (inited && isVisibleToUser) {
            loadData();
        }
    }
}
