/*
 * Sets a payment password after the phone number is confirmed with an SMS code. onCreate may
 * prefill the phone number from the intent and lock the field. The code button sends a request,
 * and only once the server accepts it does a 60-second countdown start that blocks further
 * requests until it ends. Submit checks all four fields locally, sends phone, password and code,
 * and on success posts a user-info refresh event and closes. The countdown timer is shared state,
 * cancelled before each restart and again in onDestroy.
 */
package cn.tellazo.hdzx.activity.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.event.RefreshUserInfoEvent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PayPasswordSettingActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView title;

    /**
     * Phone number passed in by the caller; when present it is shown and the field is disabled, so
     * the code and password are tied to that number.
     */
    private String phone;
    @ViewInject(R.id.inputPhone)
    EditText inputPhone;
    @ViewInject(R.id.inputCode)
    EditText inputCode;
    @ViewInject(R.id.getCodeBtn)
    TextView getCodeBtn;
    @ViewInject(R.id.inputPwd)
    EditText inputPwd;
    @ViewInject(R.id.inputRePwd)
    EditText inputRePwd;
    /**
     * Cleared only after a code request succeeds and set again when the countdown finishes, so
     * taps during the countdown do nothing.
     */
    private boolean canGetCode = true;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_setting);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        title.setText("支付密码");

        phone = getIntent().getStringExtra("phone");

        if (!TextUtils.isEmpty(phone)) {
            inputPhone.setText(phone);
            inputPhone.setEnabled(false);
        }

    }


    @OnClick({R.id.backBtn, R.id.getCodeBtn, R.id.submitBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.getCodeBtn:
                getCode();
                break;
            case R.id.submitBtn:
                submit();
                break;
        }
    }


    private void getCode() {
        if (canGetCode) {
            // Reads the field rather than the intent extra, so a prefilled number and a typed
            // number are handled the same way.
            String phone = inputPhone.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                show("请输入手机号码");
                return;
            }


            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            // The number is always sent with the country prefix 86.
            params.put("mobile_prefix", "86");

            params.put("type", "common");

            HttpPostHelper.httpPost(this, Constant.API_GET_PHONE_CHECK_CODE, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String result) {
                    super.successCallBack(result);
                    canGetCode = false;
                    // Any earlier timer is cancelled first so that two countdowns never write to
                    // the button at once.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates: 59,999 ms left shows 59, and 1,500 ms
                            // shows 1.
                            int count = (int) (millisUntilFinished / 1000);
                            getCodeBtn.setText("重新发送（" + count + "s）");
                        }

                        @Override
                        public void onFinish() {
                            // Requests are allowed again only after the full 60 seconds have run
                            // out.
                            canGetCode = true;
                            getCodeBtn.setText("获取验证码");
                        }
                    }.start();

                }
            }, params);
        }

    }

    private void submit() {
        String phone = inputPhone.getText().toString().trim();
        String code = inputCode.getText().toString().trim();
        String pwd = inputPwd.getText().toString().trim();
        String rePwd = inputRePwd.getText().toString().trim();

        // Fields are checked in order; only the first problem is shown, and submission stops
        // without a network call.
        if (TextUtils.isEmpty(phone)) {
            show("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            show("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            show("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(rePwd)) {
            show("请输入确认密码");
            return;
        }

        // Both entries are trimmed before the comparison, so surrounding spaces cause no mismatch
        // and are not sent as part of the password.
        if (!pwd.equals(rePwd)) {
            show("两次输入的密码不一致");
            return;
        }


        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("pwd", pwd);
        params.put("sms_code", code);


        HttpPostHelper.httpPost(this, Constant.API_UPDATE_PAY_PASSWORD, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // Subscribers to this event can reload user data; the screen then closes.
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                finish();

            }
        }, params);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its callbacks from touching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
