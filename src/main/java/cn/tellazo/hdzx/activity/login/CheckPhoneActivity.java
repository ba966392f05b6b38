/*
 * First step of phone login: the user types a number, and submit asks the server to send an SMS
 * code to it. Once that request succeeds, it opens CheckCodeInputActivity with request code 1001
 * and the number as the "phone" extra. This screen closes when that child returns RESULT_OK, which
 * it forwards to its own caller, or when a UserLoginedEvent arrives. EventBus registration in
 * onCreate is paired with unregistration in onDestroy. selectedPerfix supplies the country prefix
 * sent with each code request.
 */
package cn.tellazo.hdzx.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.PhonePerfixListBean;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPhoneActivity extends TellaZoBaseActivity {
    @ViewInject(R.id.inputPhone)
    EditText inputPhone;

    @ViewInject(R.id.perfix)
    TextView perfix;

    @ViewInject(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Parsed prefix list. perfixNames holds each entry's country at the same index.
     */
    private PhonePerfixListBean perfixList;
    private String[] perfixNames;
    /**
     * Sent as mobile_prefix and starts as "86".
     */
    private String selectedPerfix = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        EventBus.getDefault().register(this);
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button's selected state acts as its enabled flag. It is selected
                // while the field holds any text and cleared when the field becomes empty.
                submitBtn.setSelected(!TextUtils.isEmpty(inputPhone.getText().toString()));
            }
        });
    }

    @OnClick({R.id.backBtn, R.id.perfix, R.id.submitBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.submitBtn:
                // Clicks do nothing while the field is empty, because the button is only selected
                // when text is present.
                if (submitBtn.isSelected()) {
                    getCode(inputPhone.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is passed up whatever the request code, so LoginActivity closes as well.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void loadPhonePerfix() {
        HashMap<String, String> params = new HashMap<>();
        HttpPostHelper.httpPost(this, Constant.API_GET_PHONE_PERFIX_LIST, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);
                LogUtils.json(data);
                perfixList = new Gson().fromJson(data, PhonePerfixListBean.class);
                // If the response parses to null or has no list, perfixNames keeps its previous
                // value, which is null on the first load.
                if (perfixList != null && perfixList.list != null) {
                    perfixNames = new String[perfixList.list.size()];
                    int i = 0;
                    for (PhonePerfixListBean.PhonePerfix bean : perfixList.list) {
                        perfixNames[i] = bean.country;
                        i++;
                    }
                }
            }
        }, params);
    }

    private void getCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_prefix", selectedPerfix);
        params.put("mobile", phone);
        params.put("type", "login");
        HttpPostHelper.httpPost(this, Constant.API_GET_PHONE_CHECK_CODE, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String data) {
                super.successCallBack(data);
                Bundle bundle = new Bundle();
                // The number is read from the field again when the response arrives. The code
                // screen then masks it and uses it for both login and resend.
                bundle.putString("phone", inputPhone.getText().toString());
                CheckPhoneActivity.this.jumpActivityForResult(CheckCodeInputActivity.class, bundle, 1001, false);
            }
        }, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginedEvent(UserLoginedEvent event) {
        // Runs on the main thread, so finish is called on the UI thread whichever thread posted
        // the event.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
