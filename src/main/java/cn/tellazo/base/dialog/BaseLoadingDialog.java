/*
 * Puts a newly created ProgressBar in a dialog of the given style as its entire content, and
 * blocks dismissal by touching outside.
 */
package cn.tellazo.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框：只有一个转圈，点击外部不消失，返回键可取消
 */
public class BaseLoadingDialog extends Dialog {

    public BaseLoadingDialog(Context context, int style) {
        super(context, style);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
