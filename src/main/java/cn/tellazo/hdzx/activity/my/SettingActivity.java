/*
 * Shows the account settings screen and keeps it in step with the cached login result. setViews
 * reads MyApplication's stored LoginResultBean into userInfoBean on create, on resume and on each
 * UserInfoUpdatedEvent. The click handler uses that bean's mobile and unionid to decide whether
 * phone or WeChat changes are allowed. Binding WeChat is a chain: authWeChat sends the SDK auth
 * request, a WeiXinCodeGotEvent's code is swapped for an access token, the token fetches the
 * WeChat profile, and bindWX posts it to the login API, whose response replaces the cache.
 * Unbinding and logout post to the server and update the cache only on success.
 */
package cn.tellazo.hdzx.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.interfaces.IHttpCallBack;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.Utils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.event.LogoutEvent;
import cn.tellazo.hdzx.event.UserInfoUpdatedEvent;
import cn.tellazo.hdzx.event.WeiXinCodeGotEvent;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.UserInfoBean;
import cn.tellazo.hdzx.model.WeChatAuthResponseBean;
import cn.tellazo.hdzx.model.WeiXinAuthCallbackBean;
import cn.tellazo.musiclibrary.MultiPlayer;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends TellaZoBaseActivity {
    @ViewInject(R.id.userName)
    TextView userName;

    @ViewInject(R.id.phone)
    TextView phone;

    @ViewInject(R.id.weixin)
    TextView weixin;

    @ViewInject(R.id.payPassword)
    TextView payPassword;

    @ViewInject(R.id.titleBarTitle)
    TextView title;

    /**
     * Last user read from MyApplication by setViews; it keeps its old value when no login data is
     * cached, and the click handlers read mobile and unionid from it.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // xUtils fills the @ViewInject fields here, so it has to follow setContentView and come
        // before any use of title or the other labels.
        ViewUtils.inject(this);
        //透明状态栏
        setStatusBarColor(this, android.R.color.transparent);
        //状态栏字体暗色
        setAndroidNativeLightStatusBar(this, true);
        title.setText("设置");
        ((TextView) findViewById(R.id.txtVersion)).setText(Utils.getAppVersionName(this));
        setViews();
        // Registered after the first setViews, so later user-info updates re-run setViews through
        // onUserInfoUpdatedEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * xUtils routes clicks on every listed id to this method; an id with no matching case ends in
     * default and does nothing.
     */
    @OnClick({R.id.backBtn, R.id.userName, R.id.phone, R.id.weixin, R.id.payPassword, R.id.aboutUsBtn, 2131362074, R.id.accountSafeBtn, R.id.logoutBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.userName:
                jumpActivity(MyInfoActivity.class, true);
                break;
            case R.id.phone:
                // With a number on file, changing it needs a WeChat unionid too, so the account is
                // never left with neither; with no number the screen opens with an empty bundle to
                // add one.
                if (!TextUtils.isEmpty(userInfoBean.mobile)) {
                    if (!TextUtils.isEmpty(userInfoBean.unionid)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", userInfoBean.mobile);
                        jumpActivity(PhoneNumberSettingActivity.class, bundle, true);
                    }else {
                        ToastUtils.show("解绑或修改手机号前请先绑定微信");
                    }
                } else {
                    jumpActivity(PhoneNumberSettingActivity.class, new Bundle(), true);
                }
                break;
            case R.id.weixin:
                //绑定、解绑微信
                if (TextUtils.isEmpty(userInfoBean.unionid)) {
                    authWeChat();
                }else {
                    if(!TextUtils.isEmpty(userInfoBean.mobile)){
                        DialogUtils.showCommomDialog(SettingActivity.this, "已绑定微信账号，如需绑定微信，请先将此微信解绑", "取消", "解绑", null, () -> {
                            unbindWX();
                        });
                    }else{
                        ToastUtils.show("解绑微信前请先绑定手机号码");
                    }
                }
                break;
            case R.id.payPassword:
                Bundle bundle = new Bundle();
                // The mobile goes through as-is, so the pay-password screen may get null or an
                // empty string.
                bundle.putString("phone", userInfoBean.mobile);
                jumpActivity(PayPasswordSettingActivity.class, bundle, true);
                break;
            case R.id.aboutUsBtn:
                bundle = new Bundle();
                bundle.putString("title", "关于我们");
                bundle.putBoolean("showTitleBar", true);
                bundle.putString("url", Constant.URL_RICH_TEXT + "gywm");
                jumpActivity(WebViewActivity.class, bundle, false);
                break;
            case R.id.accountSafeBtn:
                jumpActivity(AccountSecurityActivity.class, true);
                break;
            case R.id.logoutBtn:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the cache here shows changes made in the screens opened from this one once
        // the user comes back.
        setViews();
    }

    /**
     * Only the username label is refreshed; an empty or null username clears it rather than
     * leaving old text.
     */
    private void setViews() {
        LoginResultBean loginData = MyApplication.getUserInfo();
        if (loginData != null) {
            userInfoBean = loginData.user;
        }
        if (userInfoBean != null) {
            LogUtils.json(userInfoBean.toString());
            if (!TextUtils.isEmpty(userInfoBean.username)) {
                userName.setText(userInfoBean.username);
            } else {
                userName.setText("");
            }
        }
    }

    private void logout() {
        // Playback stops before the request, so it stops even when the logout call fails.
        MultiPlayer.getInstance().stop();
        HttpPostHelper.httpPost(this, Constant.API_LOGOUT, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // The cached user is cleared and LogoutEvent posted only after the server accepts;
                // on failure the screen stays and the user stays logged in.
                MyApplication.clearUserInfo();
                EventBus.getDefault().post(new LogoutEvent());
                SettingActivity.this.finish();
            }
        }, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdatedEvent(UserInfoUpdatedEvent event) {
        setViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinCodeGotEvent(WeiXinCodeGotEvent event) {
        // First step of binding: swaps the auth code from the event for an access token and openid
        // using grant_type authorization_code. IHttpCallBack makes every method be implemented,
        // but only the failure, offline and success paths act.
        HttpPostHelper.httpGetWithoutCommonParams(SettingActivity.this, new StringBuilder().append("https://api.weixin.qq.com/sns/").append("oauth2/access_token?")
                .append("appid=").append("YOUR_WECHAT_APP_ID")
                .append("&secret=").append("YOUR_WECHAT_APP_SECRET")
                .append("&code=").append(event.code)
                .append("&grant_type=").append("authorization_code").toString(), new IHttpCallBack() {
            @Override
            public void requestStart() {

            }

            @Override
            public void requestFinish() {

            }

            @Override
            public void requestFailure(String errorCode, String errorMessage) {
                show("获取微信数据失败");
            }

            @Override
            public void requestOffLine() {
                show("获取微信数据失败");
            }

            @Override
            public void requestSuccess(String result) {
                // the response carries the access token, so it is not logged
                LogUtils.e("aaa", "wx callback data received");
                WeiXinAuthCallbackBean bean = new Gson().fromJson(result, WeiXinAuthCallbackBean.class);
                // Both openid and access_token must be non-empty to move to the profile request;
                // an error reply missing either ends the flow with a toast.
                if (!TextUtils.isEmpty(bean.getOpenid()) && !TextUtils.isEmpty(bean.getAccess_token())) {
                    getWeChatUserInfo(bean.getAccess_token(), bean.getOpenid());
                } else {
                    show("获取微信数据失败");
                }
            }

            @Override
            public void downLoadSuccess(String result) {

            }

            @Override
            public void downLoadFailure(String errorMessage) {

            }

            @Override
            public void successCallBack(String data) {

            }
        });
    }

    /**
     * Second step of binding: asks WeChat's sns/userinfo endpoint for the profile that goes with
     * the token and openid, then passes the parsed profile straight to bindWX.
     */
    private void getWeChatUserInfo(String accessToken, String openId) {
        HttpPostHelper.httpGetWithoutCommonParams(SettingActivity.this, new StringBuilder().append("https://api.weixin.qq.com/sns/").append("userinfo?")
                .append("access_token=").append(accessToken)
                .append("&openid=").append(openId).toString(), new IHttpCallBack() {
            @Override
            public void requestStart() {

            }

            @Override
            public void requestFinish() {

            }

            @Override
            public void requestFailure(String errorCode, String errorMessage) {
                show("获取微信数据失败");
            }

            @Override
            public void requestOffLine() {
                show("获取微信数据失败");
            }

            @Override
            public void requestSuccess(String result) {
                LogUtils.e("aaa", "wx callback data user data = " + result);
                WeChatAuthResponseBean.WeChatAuthInfo bean = new Gson().fromJson(result, WeChatAuthResponseBean.WeChatAuthInfo.class);
                bindWX(bean);

            }

            @Override
            public void downLoadSuccess(String result) {

            }

            @Override
            public void downLoadFailure(String errorMessage) {

            }

            @Override
            public void successCallBack(String data) {

            }
        });
    }

    private void unbindWX() {
        HttpPostHelper.httpPost(SettingActivity.this, Constant.API_UNBIND_WECHAT, new DialogHttpCallBack(SettingActivity.this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // After the server confirms, unionid and openid are blanked in the cache and
                // saved, so later setViews calls and the click checks see WeChat as unbound.
                LoginResultBean loginResultBean = MyApplication.getUserInfo();
                loginResultBean.user.unionid = "";
                loginResultBean.user.openid = "";
                MyApplication.saveUserInfo(loginResultBean);
                LogUtils.json(loginResultBean.toString());
                setViews();
            }
        }, null);
    }

    /**
     * Posts the WeChat profile to the login endpoint with type "1"; userid is added only when a
     * user is loaded, and sex is sent as the gender field.
     */
    private void bindWX(WeChatAuthResponseBean.WeChatAuthInfo bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("openid", bean.openid);
        params.put("unionid", bean.unionid);
        params.put("wxname", bean.nickname);
        params.put("gender", bean.sex);
        params.put("headimgurl", bean.headimgurl);
        if (userInfoBean != null) {
            params.put("userid", userInfoBean.userid);
        }
        HttpPostHelper.httpPost(SettingActivity.this, Constant.API_LOGIN, new DialogHttpCallBack(SettingActivity.this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // The response is a full LoginResultBean that replaces the cached one; if Gson
                // yields null the cache is left alone and the raw result is logged.
                LoginResultBean loginResultBean = new Gson().fromJson(result, LoginResultBean.class);
                if (loginResultBean != null) {
                    MyApplication.saveUserInfo(loginResultBean);
                    setViews();
                } else {
                    LogUtils.e("aa", "接口返回数据有问题 ： " + result);
                }
            }
        }, params);
    }

    private void authWeChat() {
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what allows the token obtained later to be used for the
        // sns/userinfo profile request in getWeChatUserInfo.
        req.scope = "snsapi_userinfo";
        req.state = "tellazo-android-login";
        MyApplication.WECHAT_TYPE = 1;
        MyApplication.getApi().sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; once the screen is destroyed it stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }
}
