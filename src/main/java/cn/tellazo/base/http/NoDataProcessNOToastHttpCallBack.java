/*
 * Overrides the hooks as no-ops except requestFailure, which only logs the message. Because
 * requestSuccess is empty, replies are neither parsed nor passed to successCallBack, and no toast
 * appears.
 */
package cn.tellazo.base.http;

import cn.tellazo.base.utils.LogUtils;

public class NoDataProcessNOToastHttpCallBack extends HttpCallBack {

    public final static String TAG = "NoDataProcessNOToastHttpCallBack" ;

    @Override
    public void requestStart() {

    }

    @Override
    public void requestSuccess(String result) {

    }

    @Override
    public void requestFailure(String code,String result) {
        LogUtils.e("请求失败",result);
    }

    @Override
    public void requestOffLine() {

    }

    @Override
    public void requestFinish() {

    }

    @Override
    public void downLoadSuccess(String result) {

    }

    @Override
    public void downLoadFailure(String result) {

    }
}
