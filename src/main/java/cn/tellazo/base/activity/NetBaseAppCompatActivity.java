/*
 * Adds one shared loading dialog to the base activity. The dialog is created lazily and shown on
 * request. It is dismissed on pause, on destroy or when asked, and each dismissal first checks
 * that it is showing.
 */
package cn.tellazo.base.activity;

import android.app.ActionBar;
import android.app.Dialog;

import cn.tellazo.base.dialog.BaseLoadingDialog;
import cn.tellazo.base.interfaces.INetBaseInterface;

import com.zennomex.mm.R;

public class NetBaseAppCompatActivity extends BaseAppCompatActivity implements INetBaseInterface {

    public static final String TAG = "NetBaseAppCompatActivity";
    public Dialog mAlertDialog;
    protected ActionBar actionBar;
    protected String title = "";

    @Override
    public Dialog createDialog() {
        // One dialog instance is reused for the activity's lifetime, so repeated show calls do not
        // stack dialogs.
        if (null == mAlertDialog) {
            mAlertDialog = new BaseLoadingDialog(this, R.style.basedDialogStyle);
        }
        return mAlertDialog;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, since a dialog still showing
        // at that point belongs to a window that is going away.
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        createDialog();
        mAlertDialog.show();
    }

    @Override
    public void dismmisLoadingDialog() {
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the screen leaves the foreground.
        dismmisLoadingDialog();
    }
}
