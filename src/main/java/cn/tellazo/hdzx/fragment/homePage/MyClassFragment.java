/*
 * Shows the signed-in user's courses and study records as one typed list, with a header for login
 * state and shortcut buttons. loadData fetches the course page and then calls loadStudyRecordData,
 * which attaches its result to the same bean before setViews turns everything into Pair rows for
 * the page helper. Both requests must finish, in that order, before the list changes. The list
 * reloads when the tab becomes visible, on a login event, after a cancellation and after a
 * confirmed check-in. Check-in shows a QR dialog and polls the server every five seconds, for at
 * most ten minutes, until the scan is confirmed.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.homePage.MessageCenterActivity;
import cn.tellazo.hdzx.activity.login.LoginActivity;
import cn.tellazo.hdzx.activity.my.MyOnlineClassActivity;
import cn.tellazo.hdzx.adapter.MyClassPageAdapter;
import cn.tellazo.hdzx.adapter.MyClassRecentClassItemViewDelegate;
import cn.tellazo.hdzx.adapter.MyClassStudyRecordTitleItemViewDelegate;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.ClassQRCodeCheckResultBean;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.MyClassPageBean;
import cn.tellazo.hdzx.model.MyRecentClassInfoBean;
import cn.tellazo.hdzx.model.MyStudyRecordBean;
import cn.tellazo.hdzx.model.MyStudyRecordMainBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter gets this instance twice: once for the type toggle on the study-record title row and
 * once for button clicks inside recent-course rows.
 */
public class MyClassFragment extends BaseLazyLoadFragment implements MyClassStudyRecordTitleItemViewDelegate.IMyClassStudyRecordTypeBtnClickListener, MyClassRecentClassItemViewDelegate.IOnItemChildViewClicked {

    @ViewInject(R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;
    /**
     * Null until the first course response arrives, so every click handler that reads a URL from
     * it checks for null first. loadStudyRecordData fills its studyRecord field afterwards.
     */
    private MyClassPageBean bean;
    private MyClassPageAdapter mAdapter;
    /**
     * On each setViews this and courseRecord are replaced by references to the lists in bean, so
     * either can become null.
     */
    private ArrayList<MyStudyRecordBean> cateRecord = new ArrayList<>();
    private ArrayList<MyStudyRecordBean> courseRecord = new ArrayList<>();
    /**
     * The same list instance is given to both the adapter and the page helper.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    /**
     * Handed to the page helper as its page size. setViews always reports page 1 with the whole
     * list.
     */
    private int pageSize = 10000;
    @ViewInject(R.id.headPic)
    CircleImageView headPic;
    @ViewInject(R.id.userName)
    TextView userName;
    @ViewInject(R.id.loginBtn)
    TextView loginBtn;
    /**
     * Set at the end of initView. setUserVisibleHint can run before the views are injected, and
     * this flag stops it from touching null views.
     */
    private boolean inited = false;
    private NetPicUtil mNetPicUtil;
    /**
     * "topic" lists the cate records and "single" lists the course records. Any other value shows
     * the study-record title row with no records under it.
     */
    private String classType = "topic";
    @ViewInject(R.id.roundFrame)
    RoundLayout roundFrame;
    private View rootView;
    @ViewInject(R.id.view_top_view)
    View viewTop;
    private CountDownTimer mCountDownTimer;
    private Dialog scanDialog;
    /**
     * The recent-course row clicked last. The cancel callback and the QR dialog read it after
     * childViewClicked returns.
     */
    private MyRecentClassInfoBean selectedBean;

    public static MyClassFragment newInstance() {
        return new MyClassFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_class, container, false);
        // Injection has to run before any annotated view such as viewTop or listView is used
        // below.
        ViewUtils.inject(this, rootView);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The cast assumes the spacer's parent is a LinearLayout. Its height is set to the
        // status-bar height so the content starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams.height = UIUtil.getStatusBarHeight(getContext());
        viewTop.setLayoutParams(layoutParams);
        mNetPicUtil = new NetPicUtil();
        roundFrame.setRoundLayoutRadius(20);
        mAdapter = new MyClassPageAdapter(getContext(), listData, this, this);
        listView.setAdapter(mAdapter);
        // The helper calls this lambda when it needs a page, and the lambda forwards the index to
        // loadData.
        pageHelper = new PageHelper4XRecyclerView<>(listView, mAdapter, (pageIndex -> {
            loadData(pageIndex);
        }), pageSize, listData);
        inited = true;
        return rootView;
    }

    @Override
    public void initData() {
        // The first lazy load also starts with page 1.
        loadData(1);
    }

    /**
     * The request sends no parameters, so pageIndex does not change what is fetched. The callback
     * casts the host activity to INetBaseInterface, so the host must implement it.
     */
    private void loadData(int pageIndex) {
        //我的课程
        HttpPostHelper.httpPost(getContext(), Constant.API_MY_CLASS_LIST, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LogUtils.json(result);
                // The previous bean is replaced, study record included, so the study-record
                // request below must finish before setViews has records to show.
                bean = new Gson().fromJson(result, MyClassPageBean.class);
                loadStudyRecordData();
            }
        }, null);
    }

    private void loadStudyRecordData() {
        //学习记录
        HttpPostHelper.httpPost(getContext(), Constant.API_MY_STUDY_RECORD, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LogUtils.json(result);
                MyStudyRecordMainBean beans = new Gson().fromJson(result, MyStudyRecordMainBean.class);
                // This writes into the bean built by the course request that started this call.
                bean.studyRecord = beans;
                setViews(1);
            }
        }, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: inited guards against calls before initView, and isVisibleToUser
        // skips the calls made when the tab is hidden.
        if (inited && isVisibleToUser) {
            if (((TellaZoBaseActivity) getActivity()).isLogined()) {
                LoginResultBean loginResultBean = MyApplication.getUserInfo();
                LogUtils.json(new Gson().toJson(loginResultBean));
                mNetPicUtil.display(headPic, loginResultBean.user.headimgurl);
                userName.setText(loginResultBean.user.wxname);
                loginBtn.setVisibility(View.GONE);
            } else {
                headPic.setImageResource(R.mipmap.ic_default_avart);
                userName.setText("立即登陆，马上学习");
                loginBtn.setVisibility(View.VISIBLE);
            }
            // Reloads every time the tab is shown, whether or not the user is logged in.
            loadData(1);
        }
    }

    private void setViews(int pageIndex) {
        // Does nothing until the first course response has been parsed.
        if (bean != null) {
            // Example: with 2 recent courses, 3 cate records, 1 course record and classType
            // "topic", the rows are the title, 2 courses, the record title and 3 records, which
            // makes 7. With "single" they are the title, 2 courses, the record title and 1 record,
            // which makes 5.
            List<Pair<RecyclerViewItemViewEnum, Object>> data = new ArrayList<>();
            //最近课程(titleItemView)
            if (bean.last_course != null && bean.last_course.size() > 0) {
                data.add(new Pair<>(RecyclerViewItemViewEnum.TitleItemView, "最近课程"));
                //最近课程list
                for (MyRecentClassInfoBean b : bean.last_course) {
                    data.add(new Pair<>(RecyclerViewItemViewEnum.MyClassRecentClassItemView, b));
                }
            }
            //学习记录(titleItemView)
            if (bean.studyRecord != null && bean.studyRecord != null && ((bean.studyRecord.cate != null && bean.studyRecord.cate.size() > 0) || (bean.studyRecord.course != null && bean.studyRecord.course.size() > 0))) {
                data.add(new Pair<>(RecyclerViewItemViewEnum.MyClassStudyRecordTitleItemView, "学习记录"));
                //学习记录list
                this.cateRecord = bean.studyRecord.cate;
                this.courseRecord = bean.studyRecord.course;
                if (classType.equals("topic")) {
                    if (cateRecord != null) {
                        for (MyStudyRecordBean b : cateRecord) {
                            data.add(new Pair<>(RecyclerViewItemViewEnum.MyClassStudyRecordItemView, b));
                        }
                    }
                }
                if (classType.equals("single")) {
                    if (courseRecord != null) {
                        for (MyStudyRecordBean b : courseRecord) {
                            data.add(new Pair<>(RecyclerViewItemViewEnum.MyClassStudyRecordItemView, b));
                        }
                    }
                }

            }

            // The newly built rows go to the page helper as page 1.
            pageHelper.loadSuccess(pageIndex, data);
            listView.setEmptyView(emptyView);
        }

    }

    @OnClick({R.id.myAssistantBtn, R.id.reportBtn, R.id.loginBtn, R.id.onlineClassBtn, R.id.offlineClassBtn, R.id.msgBtn})
    public void click(View view) {
        switch (view.getId()) {
            // The assistant, report and message buttons act only when isLogin() returns true. The
            // offline-class button needs only a non-empty URL.
            case R.id.myAssistantBtn:
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    //弹出webView
                    if (bean != null && !TextUtils.isEmpty(bean.my_assistant_url)) {
                        WebViewActivity.start(getContext(), bean.my_assistant_url);
                    }
                }
                break;
            case R.id.reportBtn:
                //弹出webView
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    if (bean != null && !TextUtils.isEmpty(bean.study_report_url)) {
                        WebViewActivity.start(getContext(), bean.study_report_url);
                    }
                }
                break;
            case R.id.onlineClassBtn:
                //跳转直播听课
                ((TellaZoBaseActivity) getActivity()).jumpActivity(MyOnlineClassActivity.class, true);
                break;
            case R.id.offlineClassBtn:
                //弹出webView
                if (bean != null && !TextUtils.isEmpty(bean.offline_class_url)) {
                    WebViewActivity.start(getContext(), bean.offline_class_url);
                }
                break;
            case R.id.loginBtn:
                ((TellaZoBaseActivity) getActivity()).jumpActivity(LoginActivity.class, false);
                break;
            case R.id.msgBtn:
                if (((TellaZoBaseActivity) getActivity()).isLogin()) {
                    //跳转消息中心
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(MessageCenterActivity.class, false);
                }
                break;
        }
    }

    @Override
    public void onTypeBtnClicked(String type) {
        // Rebuilds the rows from the cached bean without a network call, so the toggle only
        // regroups records that were already fetched.
        classType = type;
        setViews(1);
    }

    /**
     * Runs on the main thread because it updates views. It repeats the logged-in header setup from
     * setUserVisibleHint and then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginedEvent(UserLoginedEvent eventBean) {
        LoginResultBean loginResultBean = MyApplication.getUserInfo();
        LogUtils.json(new Gson().toJson(loginResultBean));
        mNetPicUtil.display(headPic, loginResultBean.user.headimgurl);
        userName.setText(loginResultBean.user.wxname);
        loginBtn.setVisibility(View.GONE);
        loadData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops the polling once the fragment is gone.
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void childViewClicked(View view, MyRecentClassInfoBean b) {
        // Stored before the switch so that the dialogs opened below can read the clicked row.
        selectedBean = b;
        switch (view.getId()) {
            case R.id.goPayBtn:
                //直接打开WebView
                if (!TextUtils.isEmpty(b.pay_url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", b.pay_url);
                    ((TellaZoBaseActivity) getActivity()).jumpActivity(WebViewActivity.class, bundle, true);
                }
                break;
            case R.id.cancelBtn:
                showCancelDialog();
                break;
            case R.id.checkInCodeBtn:
                showCheckInCodeDialog();
                break;
        }
    }

    private void showCancelDialog() {
        // The reason the user picks becomes the "remark" parameter of the cancel request.
        String[] reasons = {"时间冲突", "临时有事", "不想上了", "报名了其他期课"};
        DialogUtils.showCancelReasonSelectDialog(getActivity(), "取消报名", new DialogUtils.CallBackWithValue<String>() {
            @Override
            public void run(String value) {
                //调用取消接口
                HashMap<String, String> params = new HashMap<>();
                // The request identifies the signup through the row stored in selectedBean.
                params.put("signupid", selectedBean.signupid);
                params.put("remark", value);
                HttpPostHelper.httpPost(getContext(), Constant.API_CANCLE_MY_CLASS, new DialogHttpCallBack((INetBaseInterface) getActivity()) {
                    @Override
                    public void successCallBack(String result) {
                        super.successCallBack(result);
                        // Reloads the list after a successful cancellation so the change shows.
                        loadData(1);
                    }
                }, params);
            }
        }, reasons);
    }

    private void showCheckInCodeDialog() {
        // The dialog shows the row's course_qr. Its close callback cancels and clears the timer,
        // which stops the polling when the user dismisses it.
        scanDialog = DialogUtils.showQRCodePicDialog(getActivity(), selectedBean.course_qr, new DialogUtils.CallBack() {
            @Override
            public void run() {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        });
        // 10 * 60 * 1000 ms is 600000 ms, or ten minutes. With a tick every 5000 ms that gives
        // about 120 polls.
        mCountDownTimer = new CountDownTimer(10 * 60 * 1000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                checkSignResult();
            }

            @Override
            public void onFinish() {
                // Closes the QR dialog when ten minutes pass without a confirmed scan.
                scanDialog.dismiss();
            }
        };
        mCountDownTimer.start();
    }

    private void checkSignResult() {
        //轮询二维码是否被扫描过
        HashMap<String, String> params = new HashMap<>();
        // Uses NOToastHttpCallBack instead of the DialogHttpCallBack used by the other requests,
        // and sends an empty parameter map.
        HttpPostHelper.httpPost(getContext(), Constant.API_FRESH_CLASS_CHECK_RESULT, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                ClassQRCodeCheckResultBean resultBean = new Gson().fromJson(result, ClassQRCodeCheckResultBean.class);
                if (resultBean != null && resultBean.status.equals("1")) {//扫描结果校验成功
                    //关闭二维码的弹窗
                    if (scanDialog != null) {
                        scanDialog.dismiss();
                    }
                    // After the QR dialog closes, the success dialog's callback reloads the list
                    // to show the new check-in state.
                    DialogUtils.showQRCodeScanSuccessPicDialog(MyClassFragment.this.getActivity(), new DialogUtils.CallBack() {
                        @Override
                        public void run() {
                            loadData(1);
                        }
                    });
                }
            }
        }, params);
    }


}
