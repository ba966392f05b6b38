/*
 * Receives callbacks from the WeChat SDK. On creation and on each new intent it hands the intent
 * to an IWXAPI, which calls onReq or onResp. Any failed response closes the screen. A successful
 * sign-in response yields an authorization code, which is posted on the EventBus as a
 * WeiXinCodeGotEvent when MyApplication.WECHAT_TYPE is 1; otherwise a failure toast is shown. A
 * successful share also closes the screen, while other response types leave it open.
 */
package com.zennomex.mm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.event.WeiXinCodeGotEvent;

import com.zennomex.mm.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e("WXEntryActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        // The transparent window background keeps this short-lived screen from covering the caller
        // visibly.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.e("WXEntryActivity", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent rather than the one that created the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        LogUtils.e("WXEntryActivity", "onReq");

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXEntryActivity", "onResp");
        // Any code other than ERR_OK closes the screen without posting an event or showing a
        // message.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            resp.getType();
            finish();
        } else {
            switch (resp.getType()) {
                // The cast to SendAuth.Resp holds only for sign-in responses.
                case ConstantsAPI.COMMAND_SENDAUTH:     //登录
                    SendAuth.Resp res = ((SendAuth.Resp) resp);
                    String wechat_code = res.code;
                    Log.i("wechat_info", "-------------->" + wechat_code);
                    // Only when WECHAT_TYPE is 1 is the code passed on; any other value shows the
                    // failure toast instead.
                    if (MyApplication.WECHAT_TYPE == 1) {
                        EventBus.getDefault().post(new WeiXinCodeGotEvent(wechat_code));
                    } else {
                        ToastUtils.show("微信登录失败");
                    }
                    finish();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:     //分享
                    finish();
                    break;
                // Other response types do not call finish, so the activity stays open.
                default:
                    break;
            }
        }

    }
}
