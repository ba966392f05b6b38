/*
 * Shows a dialog from the host screen while a request runs, cancels it when the request finishes,
 * and reports failures through the host's show method. The dialog is created from the host at
 * construction and created again in requestStart if it is null. Success handling comes unchanged
 * from HttpCallBack.
 */
package cn.tellazo.base.http;

import android.app.Dialog;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.INetBaseInterface;

import com.norvelix.android.base.fragment.BaseRefreshFragment;

/**
 *
 * 弹出消息dialog框，  显示进度对话框等操作
 *
 */
public class DialogHttpCallBack extends HttpCallBack {

    private INetBaseInterface activity;
    /**
     * Returned as is by getInfo.
     */
    public String msg = "";
    public boolean showInfoWhenRequestSuccess = true;

    private Dialog mAlertDialog;

    public DialogHttpCallBack(INetBaseInterface activity) {
        this.activity = activity;
        mAlertDialog = activity.createDialog();
    }

    public DialogHttpCallBack(INetBaseInterface activity, boolean showInfoWhenRequestSuccess) {
        this(activity);
        this.showInfoWhenRequestSuccess = showInfoWhenRequestSuccess;
    }

    @Override
    public void requestStart() {

        // Done before the show checks so a null from createDialog at construction gets a second
        // try.
        if (mAlertDialog == null) {
            mAlertDialog = activity.createDialog();
        }

        // A dialog appears only for the two host types checked here, and only while that host is
        // not finishing or being removed; any other host gets no dialog.
        if (activity != null) {
            if (activity instanceof NetBaseAppCompatActivity) {
                if (((NetBaseAppCompatActivity) activity).isFinishing()) {
                    return;
                }
                mAlertDialog.show();
            } else if (activity instanceof BaseRefreshFragment) {
                if (((BaseRefreshFragment) activity).isRemoving()) {
                    return;
                }
                mAlertDialog.show();
            }
        }
    }

    @Override
    public void requestFailure(String code, String result) {
        // Text containing ConnectTimeoutException becomes a fixed poor-network message; any other
        // text, such as a server msg passed in by requestSuccess, is shown as given.
        if (result.contains("ConnectTimeoutException")) {
            activity.show("当前网络不佳");
        }else{
            activity.show(result);
        }
    }

    @Override
    public void requestOffLine() {

    }

    @Override
    public void requestFinish() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.cancel();
            }
        }

    }

    public String getInfo(){
        return msg;
    }

    @Override
    public void downLoadSuccess(String result) {

    }

    @Override
    public void downLoadFailure(String result) {

    }
}
