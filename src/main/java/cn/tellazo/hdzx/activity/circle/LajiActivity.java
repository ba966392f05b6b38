/*
 * Activity implementing INetBaseInterface where only the loading dialog and toasts do work.
 * createDialog builds one BaseLoadingDialog on first use and keeps it in mAlertDialog,
 * showLoadingDialog shows it, and onPause hides it. The navigation methods have empty bodies,
 * getView returns null and isLogined returns false.
 */
package cn.tellazo.hdzx.activity.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.tellazo.base.dialog.BaseLoadingDialog;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;

public class LajiActivity extends AppCompatActivity implements INetBaseInterface {
    @Override
    public Dialog createDialog() {
        // Created once and reused by later show calls.
        if (mAlertDialog == null) {
            mAlertDialog = new BaseLoadingDialog(this, R.style.basedDialogStyle);
        }
        return mAlertDialog;
    }

    @Override
    public void showLoadingDialog() {
        createDialog();
        mAlertDialog.show();
    }

    @Override
    public void dismmisLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this before any dialog
        // was made does nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public Dialog mAlertDialog;

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog whenever the screen leaves the foreground.
        dismmisLoadingDialog();
    }

    @Override
    public void show(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void show(int resourceId) {
        ToastUtils.show(resourceId);
    }

    @Override
    public <E extends View> E getView(int id) {
        return null;
    }

    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public void jumpActivity(Intent intent, boolean needLogin) {

    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, boolean needLogin) {

    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, int flag, boolean needLogin) {

    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, Bundle data, boolean needLogin) {

    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, Bundle data, int flag, boolean needLogin) {

    }

    @Override
    public void jumpActivityForResult(Class<? extends Activity> clazz, int requestCode, boolean needLogin) {

    }

    @Override
    public void jumpActivityForResult(Class<? extends Activity> clazz, Bundle data, int requestCode, boolean needLogin) {

    }
}
