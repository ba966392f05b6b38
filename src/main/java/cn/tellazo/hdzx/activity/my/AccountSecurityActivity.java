/*
 * Shows the signed-in user's phone number, WeChat binding and payment-password status, and sends
 * each tap to the screen or server action that changes it. The shown state comes from the cached
 * login result in MyApplication; setViews re-reads it on create, on every resume and on each
 * UserInfoUpdatedEvent, and keeps the user part in userInfoBean. Binding WeChat is a chain of
 * calls: authWeChat sends an SDK auth request, and the code that comes back as a
 * WeiXinCodeGotEvent is exchanged for an access token and openid. That token fetches the WeChat
 * profile, which bindWX posts to the login API before the cache is saved and the views refreshed.
 * Unbinding and account deletion are single server posts whose success handlers edit or clear the
 * cache.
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

public class AccountSecurityActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView                       title;
    @ViewInject(R.id.phone)
    TextView                       phone;
    @ViewInject(R.id.weixin)
    TextView                       weixin;
    @ViewInject(R.id.payPassword)
    TextView                       payPassword;
    /**
     * Copied from the cached login result by setViews; the phone, payPassword and weixin branches
     * of clicked read its mobile and unionid fields.
     */
    private UserInfoBean           userInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this,true);
        title.setText("账户安全");

        // Fills the labels before registering, so the first event handled already has views
        // populated.
        setViews();

        // Registration lets the two MAIN-thread subscribers below run; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.backBtn, R.id.logOffBtn, R.id.phone, R.id.payPassword,R.id.weixin, R.id.privacyPolicyBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.logOffBtn:
                // Shows the rich-text page at URL_RICH_TEXT + "zxts" in a confirmation dialog;
                // logoff runs only from the confirm button.
                DialogUtils.showLawRightDialog(this, "注销账号温馨提示", Constant.URL_RICH_TEXT + "zxts", "注销", "取消", () -> logoff(), null, null);

                break;
            case R.id.phone:
                // Changing an existing number is allowed only while a WeChat unionid is present;
                // otherwise a toast asks the user to bind WeChat first. With no number, the
                // settings screen opens with an empty bundle and gets no "phone" extra.
                if (!TextUtils.isEmpty(userInfoBean.mobile)) {
                    if (!TextUtils.isEmpty(userInfoBean.unionid)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", userInfoBean.mobile);
                        jumpActivity(PhoneNumberSettingActivity.class, bundle, true);
                    } else {
                        ToastUtils.show("解绑或修改手机号前请先绑定微信");
                    }
                } else {
                    jumpActivity(PhoneNumberSettingActivity.class, new Bundle(), true);
                }
                break;
            // The braces scope this bundle, so the payPassword case below can declare its own
            // variable named bundle in the same switch.
            case R.id.privacyPolicyBtn: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议与隐私政策");
                bundle.putBoolean("showTitleBar",true);
                bundle.putString("url", Constant.URL_RICH_TEXT + "yhzcxy");
                jumpActivity(WebViewActivity.class, bundle, false);
                break;
            }
            case R.id.payPassword:
                Bundle bundle = new Bundle();
                // The mobile is passed as stored, so it may be null or empty when no number is
                // bound.
                bundle.putString("phone",userInfoBean.mobile);
                jumpActivity(PayPasswordSettingActivity.class,bundle,true);
                break;
            case R.id.weixin:
                // The reverse of the phone rule: unbinding WeChat is offered only when a phone
                // number exists, and the dialog's second button runs unbindWX. With no unionid,
                // the WeChat auth flow starts instead.
                if (!TextUtils.isEmpty(userInfoBean.unionid)){
                    if (!TextUtils.isEmpty(userInfoBean.mobile)){
                        DialogUtils.showCommomDialog(this,"已绑定微信账号，如需绑定微信，请先将此微信解绑", "取消", "解绑", null, () -> unbindWX());
                    }else{
                        ToastUtils.show("解绑微信前请先绑定手机号码");
                    }
                }else{
                    authWeChat();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on resume makes values changed on screens opened from here show up on return.
        setViews();
    }

    private void setViews(){
        LoginResultBean  loginResultBean  = MyApplication.getUserInfo();
        // A null login result leaves the previous userInfoBean in place, and if it was never set
        // the labels are left untouched.
        if (loginResultBean != null) {
            userInfoBean = loginResultBean.user;
        }

        if (userInfoBean != null) {
            LogUtils.json(userInfoBean.toString());

            if (!TextUtils.isEmpty(userInfoBean.mobile)){
                phone.setText(userInfoBean.mobile);
            }else{
                phone.setText("");
            }

            if (!TextUtils.isEmpty(userInfoBean.unionid)){
                weixin.setText("已绑定");
            }else{
                weixin.setText("");
            }

            // Shown as set only when is_set_paypwd is exactly "1"; null, empty or any other value
            // gives a blank label.
            if (!TextUtils.isEmpty(userInfoBean.is_set_paypwd) && userInfoBean.is_set_paypwd.equals("1")){
                payPassword.setText("已设置");
            }else{
                payPassword.setText("");
            }
        }
    }

    private void logoff(){
        // Playback is stopped before the request, so it does not depend on the server's answer.
        MultiPlayer.getInstance().stop();
        HttpPostHelper.httpPost(AccountSecurityActivity.this, Constant.API_LOGOFF, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // The cache is cleared before LogoutEvent is posted, so subscribers already see no
                // user when they handle it.
                MyApplication.clearUserInfo();
                EventBus.getDefault().post(new LogoutEvent());
                AccountSecurityActivity.this.finish();
            }
        }, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdatedEvent(UserInfoUpdatedEvent userInfoUpdatedEvent){
        setViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinCodeGotEvent(WeiXinCodeGotEvent weiXinCodeGotEvent) {
        StringBuilder url = new StringBuilder("https://api.weixin.qq.com/sns/oauth2/access_token?");
        url.append("appid=").append("YOUR_WECHAT_APP_ID");
        url.append("&secret=").append("YOUR_WECHAT_APP_SECRET");
        url.append("&code=").append(weiXinCodeGotEvent.code);
        url.append("&grant_type=authorization_code");

        // This GET variant is used for the WeChat endpoints; of the callbacks, only offline,
        // failure and requestSuccess act, and all of them report the same toast on error.
        HttpPostHelper.httpGetWithoutCommonParams(this, url.toString(), new IHttpCallBack() {
            @Override
            public void requestStart() {

            }

            @Override
            public void requestFinish() {

            }

            @Override
            public void requestOffLine() {
                show("获取微信数据失败");
            }

            @Override
            public void successCallBack(String result) {

            }

            @Override
            public void downLoadFailure(String result) {

            }

            @Override
            public void downLoadSuccess(String result) {

            }

            @Override
            public void requestFailure(String errorCode, String msg) {
                show("获取微信数据失败");
            }

            @Override
            public void requestSuccess(String result) {
                LogUtils.e("aaa", "wx callback data received");
                WeiXinAuthCallbackBean bean = new Gson().fromJson(result, WeiXinAuthCallbackBean.class);
                // Both openid and access_token must be non-empty to continue; a response without
                // them, such as an error body, ends with the failure toast.
                if (!TextUtils.isEmpty(bean.getOpenid()) && !TextUtils.isEmpty(bean.getAccess_token())) {
                    getWeChatUserInfo(bean.getAccess_token(), bean.getOpenid());
                } else {
                    show("获取微信数据失败");
                }
            }
        });
    }

    /**
     * Third step: fetches the WeChat profile for this token and openid and passes the parsed
     * WeChatAuthInfo straight to bindWX.
     */
    private void getWeChatUserInfo(String access_token, String openid) {
        StringBuilder url = new StringBuilder("https://api.weixin.qq.com/sns/userinfo?");
        url.append("access_token=").append(access_token);
        url.append("&openid=").append(openid);

        HttpPostHelper.httpGetWithoutCommonParams(this, url.toString(), new IHttpCallBack() {
            @Override
            public void requestStart() {

            }

            @Override
            public void requestFinish() {

            }

            @Override
            public void requestOffLine() {
                show("获取微信数据失败");
            }

            @Override
            public void successCallBack(String result) {

            }

            @Override
            public void downLoadFailure(String result) {

            }

            @Override
            public void downLoadSuccess(String result) {

            }

            @Override
            public void requestFailure(String errorCode, String msg) {
                show("获取微信数据失败");
            }

            @Override
            public void requestSuccess(String result) {
                LogUtils.e("aaa", "wx callback data user data = " + result);
                WeChatAuthResponseBean.WeChatAuthInfo bean = new Gson().fromJson(result, WeChatAuthResponseBean.WeChatAuthInfo.class);
                bindWX(bean);
            }
        });
    }

    /**
     * On success, unionid and openid are blanked in the cached bean and saved, so the following
     * setViews clears the WeChat label and the weixin tap starts authorisation again.
     */
    private void unbindWX() {
        HttpPostHelper.httpPost(this, Constant.API_UNBIND_WECHAT, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LoginResultBean bean = MyApplication.getUserInfo();
                bean.user.unionid = "";
                bean.user.openid = "";
                MyApplication.saveUserInfo(bean);
                LogUtils.json(bean.toString());
                setViews();
            }
        }, null);
    }

    /**
     * Posts the WeChat profile to the login endpoint with type "1". The userid is added only when
     * a user is loaded, which ties the WeChat identity to the current account. The returned login
     * result replaces the cache.
     */
    private void bindWX(WeChatAuthResponseBean.WeChatAuthInfo bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("openid",bean.openid);
        params.put("unionid", bean.unionid);
        params.put("wxname", bean.nickname);
        params.put("gender", bean.sex);
        params.put("headimgurl", bean.headimgurl);
        if (userInfoBean != null) {
            params.put("userid", userInfoBean.userid);
        }
        HttpPostHelper.httpPost(AccountSecurityActivity.this, Constant.API_LOGIN, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LoginResultBean resultBean = new Gson().fromJson(result, LoginResultBean.class);
                // Gson yields null for an empty body, so only a parsed result is saved; otherwise
                // the raw response is logged.
                if (resultBean != null){
                    MyApplication.saveUserInfo(resultBean);
                    setViews();
                }else{
                    LogUtils.e("aa", "接口返回数据有问题 ： " + result);
                }

            }
        }, params);
    }

    private void authWeChat(){
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets the later sns/userinfo call return nickname, sex
        // and avatar fields.
        req.scope = "snsapi_userinfo";
        req.state = "tellazo-android-login";
        MyApplication.WECHAT_TYPE = 1;
        MyApplication.getApi().sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is gone.
        EventBus.getDefault().unregister(this);
    }

}
