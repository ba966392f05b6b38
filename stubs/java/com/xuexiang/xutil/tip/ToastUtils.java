// Stand-in for XUtil's ToastUtils (com.xuexiang.xutil): a short toast, shown with the context XUpdate was initialised with.
package com.xuexiang.xutil.tip;

import android.widget.Toast;

import com.xuexiang.xupdate.XUpdate;

public class ToastUtils {

    public static void toast(String text) {
        Toast.makeText(XUpdate.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
