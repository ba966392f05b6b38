/*
 * Shows the splash screen, gates the first launch behind a privacy agreement dialog, then opens
 * MainActivity after a one-second timer. On first run, accepting saves two preference flags,
 * initialises the application, requests permissions and loads the app config, while the other two
 * dialog callbacks close the activity. Later launches skip the dialog and go straight to
 * initialisation and the countdown. Both the permission callback and onActivityResult with code
 * 1021 lead to storage setup and the countdown. The timer is cancelled on back or destroy, so it
 * cannot open MainActivity after the splash is left.
 */
package cn.tellazo.hdzx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.IPermissionCheck;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.AppConfigBean;

import com.google.gson.Gson;

public class SplashActivity extends TellaZoBaseActivity {

    /**
     * Kept as a field so onBackPressed and onDestroy can cancel it; null until startCountdown
     * runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //浅色状态栏：
        setAndroidNativeLightStatusBar(this, true);
        //弹用户协议：
        if (TextUtils.isEmpty(SharedPreferenceHelper.getSharedPreferences("userConstractDialogShown"))) {
            // The dialog takes three callbacks: accept, then two others that both finish the
            // splash.
            DialogUtils.showLawRightDialog(this, "用户隐私协议", Constant.URL_RICH_TEXT + "yhzcxy", "同意", "不同意", () -> {
                SharedPreferenceHelper.saveSharedPreferences("confirmUserRightsInfo", "yes");
                // Once this flag is saved, later launches take the else branch and never see the
                // dialog again.
                SharedPreferenceHelper.saveSharedPreferences("userConstractDialogShown", "shown");
                MyApplication.getInstance().initAll();
                //请求权限：
                requestPermission();
                // The config request runs alongside the permission request, and nothing waits for
                // it before the countdown jumps on.
                loadConfig();
            }, () -> {
                finish();
            }, () -> {
                finish();
            });
        } else {
            // Returning users get the same initialisation as the accept path, without the config
            // request, and go straight to the countdown.
            MyApplication.getInstance().initAll();
            MyApplication.initExternalStorageDir();
            startCountdown();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Request code 1021 is also matched in onActivityResult, so both the callback path and the
        // result path end in storage setup and the countdown.
        requestPermissions(new String[]{
        }, 1021, "请开启相关权限", new IPermissionCheck() {
            @Override
            public void hasGotPermissions(int requestCode) {
                MyApplication.initExternalStorageDir();
                startCountdown();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // A 1000 ms total with a 1000 ms interval makes onFinish fire once after about one second;
        // onTick does nothing.
        countDownTimer = new CountDownTimer(1000L, 1000L) {

            @Override
            public void onFinish() {
                jumpActivity(MainActivity.class, false);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        countDownTimer.start();
    }

    //加载AppConfig到本地
    private void loadConfig() {
        HttpPostHelper.httpPost(this, Constant.API_APP_CONFIG, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                // The raw response is parsed directly into AppConfigBean and passed to
                // MyApplication for storage.
                MyApplication.saveAppConfig(new Gson().fromJson(response, AppConfigBean.class));
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1021) {
            MyApplication.initExternalStorageDir();
            startCountdown();
        }
    }
}
