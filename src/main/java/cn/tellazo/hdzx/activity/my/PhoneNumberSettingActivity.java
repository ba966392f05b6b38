/*
 * Binds a phone number, or, when the caller passes one, unbinds it and then lets the user bind a
 * new number on the same screen. A code request is allowed only outside a 60-second countdown that
 * starts after a successful send, and it marks that a code was asked for. Submit returns quietly
 * until the phone, the code and that mark are all present. The submit button's text picks the
 * request: unbind sends type 2, and a successful unbind resets the fields, flags and timer and
 * relabels the button so the next submit binds the new number.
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

public class PhoneNumberSettingActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView title;

    /**
     * When present, the screen starts in unbind mode with the field locked to this number.
     */
    private String phone;
    @ViewInject(R.id.inputPhone)
    EditText inputPhone;
    @ViewInject(R.id.inputCode)
    EditText inputCode;
    @ViewInject(R.id.getCodeBtn)
    TextView getCodeBtn;
    @ViewInject(R.id.submitBtn)
    TextView submitBtn;
    private boolean canGetCode = true;
    private CountDownTimer countDownTimer;
    /**
     * Set as soon as a code request is sent, before its result is known, and cleared after a
     * successful unbind so that the new number needs its own code request.
     */
    private boolean ruquestedCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_setting);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        title.setText("绑定手机号");

        phone = getIntent().getStringExtra("phone");

        if (!TextUtils.isEmpty(phone)) {
            title.setText("解绑手机号");
            inputPhone.setText(phone);
            inputPhone.setEnabled(false);
            submitBtn.setText("确认解绑");
        }

    }


    @OnClick({R.id.backBtn, R.id.submitBtn, R.id.getCodeBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.getCodeBtn:
                // A blank number is ignored with no message.
                if (!TextUtils.isEmpty(inputPhone.getText().toString().trim())) {
                    getCode(inputPhone.getText().toString().trim());
                }
                break;
            case R.id.submitBtn:
                submit();
                break;
        }
    }


    private void getCode(String phone) {
        if (canGetCode) {
            ruquestedCode = true;
            HashMap<String, String> params = new HashMap<>();
            // The country prefix is fixed at 86 for every request.
            params.put("mobile_prefix", "86");
            params.put("mobile", phone);
            params.put("type", "common");

            HttpPostHelper.httpPost(this, Constant.API_GET_PHONE_CHECK_CODE, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String result) {
                    super.successCallBack(result);
                    canGetCode = false;
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int count = (int) (millisUntilFinished / 1000);
                            getCodeBtn.setText("重新发送（" + count + "s）");
                        }

                        @Override
                        public void onFinish() {
                            canGetCode = true;
                            getCodeBtn.setText("获取验证码");
                        }
                    }.start();

                }
            }, params);
        }

    }

    private void submit() {
        final String phone = inputPhone.getText().toString().trim();
        String code = inputCode.getText().toString().trim();

        // Unlike the payment password screen, missing input returns quietly with no message.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Blocks submission until the code button has sent at least one request in the current
        // mode.
        if (!ruquestedCode) {
            return;
        }
        // Compares the button's text with the bind label set after unbinding; any other text takes
        // the unbind branch below.
        if (submitBtn.getText().equals("绑定")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("sms_code", code);

            HttpPostHelper.httpPost(this, Constant.API_BIND_PHONE, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String result) {
                    super.successCallBack(result);
                    // Binding ends the flow: subscribers refresh user data and the screen closes.
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    finish();

                }
            }, params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("sms_code", code);
            // Same endpoint as binding; the extra type value "2" is the only difference in this
            // request.
            params.put("type", "2");
            HttpPostHelper.httpPost(this, Constant.API_BIND_PHONE, new DialogHttpCallBack(this) {
                @Override
                public void successCallBack(String result) {
                    super.successCallBack(result);
                    // Stopping the timer before the reset keeps a pending tick from overwriting
                    // the reset button label.
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                    inputPhone.setText("");
                    inputPhone.setHint("请输入新的手机号码");
                    inputPhone.setEnabled(true);
                    inputCode.setText("");
                    // Allows a code request for the new number right away, without waiting out the
                    // countdown.
                    canGetCode = true;
                    title.setText("更换手机号");
                    getCodeBtn.setText("获取验证码");
                    submitBtn.setText("绑定");
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    ruquestedCode = false;
                    // Drops the reference so that the next code request and onDestroy start with
                    // no timer.
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            }, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is gone.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
