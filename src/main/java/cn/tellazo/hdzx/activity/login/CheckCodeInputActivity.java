/*
 * Second step of phone login. The screen receives the number in the "phone" intent extra, shows it
 * masked and runs a 60-second resend countdown. When the CEditText reports that input is finished,
 * submit posts the SMS code to the login API. On success it stores the user, sets the user id as
 * the JPush alias, posts UserLoginedEvent and returns RESULT_OK to the caller. After the countdown
 * ends, the resend button appears, and requestCode asks for a new code and restarts the countdown;
 * the timer is shared state that onDestroy cancels.
 */
package cn.tellazo.hdzx.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.jpush.android.api.JPushInterface;

import com.norvelix.android.base.view.CEditText;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CheckCodeInputActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.phoneNumTip)
    TextView phoneNumTip;

    @ViewInject(R.id.passwordInput)
    CEditText passwordInput;

    @ViewInject(R.id.countdownTime)
    TextView countdownTime;

    @ViewInject(R.id.reGetCodeBtn)
    TextView reGetCodeBtn;

    /**
     * Current resend countdown. requestCode replaces it, onDestroy cancels it, and it stays null
     * if onCreate returns early.
     */
    private CountDownTimer countDownTimer;

    /**
     * Number of ticks in the current countdown. The label shows 60 minus this value, and onFinish
     * resets it to 0 so the next countdown starts from 60 again.
     */
    private int count = 0;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        // Without a number nothing can be submitted or resent. The screen closes before the layout
        // is set and views are injected, which is why onDestroy checks the timer for null.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码丢失");
            onBackPressed();
            return;
        }
        setContentView(R.layout.activity_check_code_input);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        String formatPhone;
        // Masks the middle digits. For an 11-digit number such as 13812345678, it keeps indices
        // 0–2, adds "xxxx", then everything from index 7, giving 138xxxx5678. For 8 or fewer
        // digits it keeps the last four instead, so 12345678 becomes 123xxxx5678.
        if (phone.length() > 8) {
            formatPhone = phone.substring(0, 3) + "xxxx" + phone.substring(7);
        } else {
            formatPhone = phone.substring(0, 3) + "xxxx" + phone.substring(phone.length() - 4);
        }
        phoneNumTip.setText("验证码已发送到" + formatPhone);
        // Submission is triggered by the input widget's finish callback, not by a button.
        passwordInput.setOnFinishListener(this::submit);
        // Counts down 60 seconds in one-second steps. The first tick raises count to 1, so the
        // label starts at 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                count++;
                countdownTime.setText(Html.fromHtml("<font color='#86B3D6'>" + (60 - count) + "秒</font>后可点此重新发送"));
            }

            @Override
            public void onFinish() {
                countdownTime.setVisibility(View.GONE);
                reGetCodeBtn.setVisibility(View.VISIBLE);
                count = 0;
            }
        };
        countDownTimer.start();
        countdownTime.setVisibility(View.VISIBLE);
    }

    private void submit(String code) {
        HashMap<String, String> params = new HashMap<>();
        // Type "2" goes with mobile and sms_code. The WeChat path in LoginActivity posts type "1"
        // to the same endpoint.
        params.put("type", "2");
        params.put("mobile", phone);
        params.put("sms_code", code);
        HttpPostHelper.httpPost(this, Constant.API_LOGIN, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);
                LoginResultBean bean = new Gson().fromJson(data, LoginResultBean.class);
                if (bean != null) {
                    MyApplication.saveUserInfo(bean);
                    // The random int is the JPush request sequence, and the alias is the user id.
                    JPushInterface.setAlias(CheckCodeInputActivity.this,
                            new Random().nextInt(), bean.user.userid);
                    // CheckPhoneActivity and LoginActivity both subscribe to this event and finish
                    // themselves.
                    EventBus.getDefault().post(new UserLoginedEvent(bean.token_info.token));
                    // RESULT_OK reaches CheckPhoneActivity.onActivityResult, which passes it on to
                    // its own caller.
                    CheckCodeInputActivity.this.setResult(RESULT_OK);
                    CheckCodeInputActivity.this.onBackPressed();
                } else {
                    LogUtils.e("aa", "解耦返回数据有问题 ： " + data);
                }
            }
        }, params);
    }

    /**
     * reGetCodeBtn is only visible after a countdown has finished, so a resend cannot start while
     * the old timer is still running.
     */
    @OnClick({R.id.backBtn, R.id.reGetCodeBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.reGetCodeBtn:
                requestCode();
                break;
            default:
                break;
        }
    }

    /**
     * Requests a fresh SMS code with the fixed prefix "86" and the login type. Only after the
     * server accepts does it hide the button, show the label and start a new countdown.
     */
    private void requestCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_prefix", "86");
        params.put("mobile", phone);
        params.put("type", "login");
        HttpPostHelper.httpPost(this, Constant.API_GET_PHONE_CHECK_CODE, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);

                countdownTime.setVisibility(View.VISIBLE);
                reGetCodeBtn.setVisibility(View.GONE);

                // The previous onFinish reset count to 0, so this countdown also starts its label
                // at 59.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        count++;
                        countdownTime.setText(Html.fromHtml("<font color='#86B3D6'>" + (60 - count) + "秒</font>后可点此重新发送"));
                    }

                    @Override
                    public void onFinish() {
                        countdownTime.setVisibility(View.GONE);
                        reGetCodeBtn.setVisibility(View.VISIBLE);
                        count = 0;
                    }
                };
                countDownTimer.start();
                countdownTime.setVisibility(View.VISIBLE);
            }
        }, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views of a destroyed screen. The
        // null check covers the early-return path in onCreate.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
