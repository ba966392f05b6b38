/*
 * Base for screens that need a signed-in user: isLogin opens LoginActivity and returns false when
 * MyApplication reports no login. It also requests the camera permission before starting
 * ScanActivity for a result, passes share content to ShareUtil, and returns resources with a
 * default configuration.
 */
package cn.tellazo.hdzx.activity;

import android.Manifest;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.IPermissionCheck;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.ShareUtil;
import cn.tellazo.hdzx.activity.login.LoginActivity;
import cn.tellazo.hdzx.model.WeChatShareBean;

/**
 * 所有需要登录后才能访问的界面统一验证
 * 目标界面只需要继承此基类，在oncreate之后调用isLogin方法即可
 */
public class TellaZoBaseActivity extends NetBaseAppCompatActivity {
    @Override
    public boolean isLogin() {
        if (!isLogined()) {
            jumpActivity(LoginActivity.class, false);
            return false;
        }
        return true;
    }

    @Override
    public boolean isLogined() {
        return MyApplication.isLogined();
    }

    /**
     * Request code ScanActivity.REQUEST_CODE must match the check in MainActivity.onActivityResult, which reads the
     * scan result.
     */
    public void jumpToScanPage() {
        // 2937 is only the permission request code; once the camera is granted, the scan screen is
        // started with ScanActivity.REQUEST_CODE.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 2937, "需要摄像头权限，请授予", new IPermissionCheck() {
            @Override
            public void hasGotPermissions(int requestCode) {
                jumpActivityForResult(ScanActivity.class, ScanActivity.REQUEST_CODE, false);
            }
        });
    }

    public void shareToWX(WeChatShareBean weChatShareBean) {
        if (weChatShareBean != null) {
            // The wechat_time_line type picks sendCircleFriends, any other type sends a message,
            // and a null bean does nothing.
            if (weChatShareBean.type.equals("wechat_time_line")) {
                ShareUtil.getInstance().sendCircleFriends(weChatShareBean.title, weChatShareBean.content, weChatShareBean.link, weChatShareBean.img);
            } else {
                ShareUtil.getInstance().sendMessage(weChatShareBean.title, weChatShareBean.content, weChatShareBean.link, weChatShareBean.img);
            }
        }
    }

    /**
     * Each call resets the configuration to its defaults, such as a font scale of 1, before
     * returning, so the system text size setting does not scale this screen's resources.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
