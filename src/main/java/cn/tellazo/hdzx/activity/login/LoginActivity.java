/*
 * Entry screen for login, offering WeChat login and, when the app config enables it, phone login;
 * both require the user to tick the agreement frame first. The app config comes from
 * MyApplication's cache, or if that is absent it is fetched, cached and applied the same way.
 * WeChat login is a chain: weChatAuth sends the SendAuth request, and the code comes back as
 * WeiXinCodeGotEvent. onWeiXinCodeGotEvent exchanges that code for a token and openid,
 * getWeChatUserInfo fetches the profile and weChatLogIn posts it to the login API. Phone login
 * runs in CheckPhoneActivity, and either path ends this screen through RESULT_OK or
 * UserLoginedEvent.
 */
package cn.tellazo.hdzx.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.IHttpCallBack;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.event.UserLoginCancelEvent;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.event.WeiXinCodeGotEvent;
import cn.tellazo.hdzx.model.AppConfigBean;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.WeChatAuthResponseBean;
import cn.tellazo.hdzx.model.WeiXinAuthCallbackBean;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends TellaZoBaseActivity {
    @ViewInject(R.id.phoneLoginBtn)
    TextView phoneLoginBtn;

    @ViewInject(R.id.ruleCheckFrame)
    LinearLayout ruleCheckFrame;

    @ViewInject(R.id.login_logo)
    ImageView loginLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered in onCreate so the WeChat code and login events reach this screen, and
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        AppConfigBean appConfig = MyApplication.getAppConfig();
        if (appConfig != null) {
            // Phone login is shown only when mobile_login is exactly "1"; any other value,
            // including empty or null, hides it.
            phoneLoginBtn.setVisibility(!TextUtils.isEmpty(appConfig.mobile_login) && appConfig.mobile_login.equals("1") ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(appConfig.login_logo)) {
                new NetPicUtil().display(loginLogo, appConfig.login_logo);
            }
        } else {
            // With no cached config, fetches it without toasts and with null params. It caches the
            // result through saveAppConfig, then applies the same visibility and logo rules as the
            // cached branch.
            HttpPostHelper.httpPost(this, Constant.API_APP_CONFIG, new NOToastHttpCallBack() {
                @Override
                public void successCallBack(String data) {
                    super.successCallBack(data);
                    AppConfigBean bean = new Gson().fromJson(data, AppConfigBean.class);
                    MyApplication.saveAppConfig(bean);
                    phoneLoginBtn.setVisibility(!TextUtils.isEmpty(bean.mobile_login) && bean.mobile_login.equals("1") ? View.VISIBLE : View.GONE);
                    if (!TextUtils.isEmpty(bean.login_logo)) {
                        new NetPicUtil().display(loginLogo, bean.login_logo);
                    }
                }
            }, null);
        }
    }

    @OnClick({R.id.wxLoginBtn, R.id.backBtn, R.id.phoneLoginBtn, R.id.ruleCheckFrame, R.id.ruleBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ruleBtn:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户隐私协议");
                // The agreement page URL is URL_RICH_TEXT with a fixed page key appended.
                bundle.putString("url", Constant.URL_RICH_TEXT + "yhzcxy");
                jumpActivity(WebViewActivity.class, bundle, false);
                break;
            case R.id.backBtn:
                // Announces the cancel to EventBus subscribers before the screen closes.
                EventBus.getDefault().post(new UserLoginCancelEvent());
                onBackPressed();
                break;
            case R.id.ruleCheckFrame:
                // The frame's selected state is the only record of agreement, and each tap flips
                // it.
                ruleCheckFrame.setSelected(!ruleCheckFrame.isSelected());
                break;
            case R.id.phoneLoginBtn:
                // The result of the phone flow returns to onActivityResult under request code
                // 1001.
                if (ruleCheckFrame.isSelected()) {
                    jumpActivityForResult(CheckPhoneActivity.class, 1001, false);
                } else {
                    ToastUtils.show("请先选择同意《用户隐私协议》");
                }
                break;
            case R.id.wxLoginBtn:
                if (ruleCheckFrame.isSelected()) {
                    weChatAuth();
                } else {
                    ToastUtils.show("请先选择同意《用户隐私协议》");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from CheckPhoneActivity means the phone flow finished, so this screen closes
        // too. Any other result leaves it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinCodeGotEvent(WeiXinCodeGotEvent event) {
        /**
         * 获取微信的CODE之后
         */
        IHttpCallBack iHttpCallBack = new IHttpCallBack() {
            @Override
            public void requestSuccess(String data) {
                LogUtils.e("aaa", "wx callback data received");
                WeiXinAuthCallbackBean bean = new Gson().fromJson(data, WeiXinAuthCallbackBean.class);
                // Continues only when both openid and token are non-empty. Otherwise it shows the
                // same message as the offline and failure callbacks and stops the chain.
                if (!TextUtils.isEmpty(bean.getOpenid()) && !TextUtils.isEmpty(bean.getAccess_token())) {
                    getWeChatUserInfo(bean.getAccess_token(), bean.getOpenid());
                } else {
                    LoginActivity.this.show("获取微信数据失败");
                }
            }

            // Only requestSuccess, requestOffLine and requestFailure do anything; the other
            // callbacks are left empty.
            @Override
            public void requestStart() {

            }

            @Override
            public void requestFinish() {

            }

            @Override
            public void requestOffLine() {
                LoginActivity.this.show("获取微信数据失败");
            }

            @Override
            public void downLoadSuccess(String tag) {

            }

            @Override
            public void downLoadFailure(String tag) {

            }

            @Override
            public void successCallBack(String data) {

            }

            @Override
            public void requestFailure(String errorCode, String msg) {
                LoginActivity.this.show("获取微信数据失败");
            }
        };
        // Sends a GET to WeChat's OAuth token endpoint with the event's code and the
        // authorization_code grant type. It uses the helper variant without common parameters.
        HttpPostHelper.httpGetWithoutCommonParams(this, "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID&secret=" +
                "YOUR_WECHAT_APP_SECRET&code=" + event.code + "&grant_type=authorization_code", iHttpCallBack);
    }

    /**
     * Third step: fetches the WeChat profile for the token and openid and passes it to
     * weChatLogIn. Failures show the same message as the second step.
     */
    private void getWeChatUserInfo(String access_token, String openid) {
        IHttpCallBack iHttpCallBack = new IHttpCallBack() {
            @Override
            public void requestSuccess(String data) {
                LogUtils.e("aaa", "wx callback data user data = " + data);
                WeChatAuthResponseBean.WeChatAuthInfo bean = new Gson().fromJson(data, WeChatAuthResponseBean.WeChatAuthInfo.class);
                weChatLogIn(bean);
            }

            @Override
            public void requestStart() {

            }

            @Override
            public void requestFinish() {

            }

            @Override
            public void requestOffLine() {
                LoginActivity.this.show("获取微信数据失败");
            }

            @Override
            public void downLoadSuccess(String tag) {

            }

            @Override
            public void downLoadFailure(String tag) {

            }

            @Override
            public void successCallBack(String data) {

            }

            @Override
            public void requestFailure(String errorCode, String msg) {
                LoginActivity.this.show("获取微信数据失败");
            }
        };
        HttpPostHelper.httpGetWithoutCommonParams(this, "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + access_token + "&openid=" +
                openid, iHttpCallBack);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginedEvent(UserLoginedEvent event) {
        LogUtils.e("aaa", "aaa loginactivity finish()");
        finish();
    }

    /**
     * First step: asks the WeChat app for authorization with the user-info scope and a fixed state
     * string. The reply comes back later as WeiXinCodeGotEvent.
     */
    private void weChatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tellazo-android-login";
        // Sets the shared static field on MyApplication before the request is sent.
        MyApplication.WECHAT_TYPE = 1;
        MyApplication.getApi().sendReq(req);
    }

    /**
     * 微信登录
     *
     * @param bean 微信返回的用户信息
     */
    private void weChatLogIn(WeChatAuthResponseBean.WeChatAuthInfo bean) {
        // Posts type "1" with the WeChat identity and profile fields. The SMS path posts type "2"
        // to the same endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("openid", bean.openid);
        map.put("unionid", bean.unionid);
        map.put("wxname", bean.nickname);
        map.put("gender", bean.sex);
        map.put("headimgurl", bean.headimgurl);
        HttpPostHelper.httpPost(this, Constant.API_LOGIN, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);
                // On success it stores the user and sets the JPush alias to the user id with a
                // random sequence. It then posts UserLoginedEvent with the token and leaves. A
                // null parse result only logs the raw data.
                LoginResultBean bean = new Gson().fromJson(data, LoginResultBean.class);
                if (bean != null) {
                    MyApplication.saveUserInfo(bean);
                    JPushInterface.setAlias(LoginActivity.this,
                            new Random().nextInt(), bean.user.userid);
                    EventBus.getDefault().post(new UserLoginedEvent(bean.token_info.token));
                    LoginActivity.this.onBackPressed();
                } else {
                    LogUtils.e("aa", "接口返回数据有问题 ： " + data);
                }
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
