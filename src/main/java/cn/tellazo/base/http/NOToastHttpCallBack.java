package cn.tellazo.base.http;

import cn.tellazo.base.utils.LogUtils;

/**
 * Like HttpCallBack (code checks, successCallBack, 401 login jump), but failures are only logged
 * and never toasted.
 */
public class NOToastHttpCallBack extends HttpCallBack {

    public final static String TAG = "NOToastHttpCallBack";

    @Override
    public void requestFailure(String code, String result) {
        LogUtils.e(TAG, code + " " + result);
    }
}
