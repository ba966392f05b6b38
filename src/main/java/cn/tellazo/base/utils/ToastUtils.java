/*
 * Shows short toasts with the custom_toast layout, centered near the bottom, through the
 * application context. mToast keeps only the latest toast so cancelToast can cancel it, and
 * show(int) resolves a string resource and delegates to show(String), which ignores null or empty
 * text.
 */
package cn.tellazo.base.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellazo.hdzx.MyApplication;

import com.zennomex.mm.R;

public class ToastUtils {
    private static Toast mToast;

    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mToast = new Toast(MyApplication.getContext());
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
            View v = inflater.inflate(R.layout.custom_toast, null);
            TextView tv = (TextView) v.findViewById(R.id.msg);
            tv.setText(msg);
            mToast = new Toast(MyApplication.getContext());
            // 60 is passed through UIUtil.Dp2Px as the offset from the bottom edge.
            mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, UIUtil.Dp2Px(MyApplication.getContext(), 60.0F));
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(v);
            mToast.show();
        }


    }

    public static void cancelToast() {
        if (mToast != null) mToast.cancel();
    }

    public static void show(int msgId) {
        show(MyApplication.getContext().getResources().getString(msgId));
    }
}
