/*
 * Receives parsed request results or error codes, plus refresh and load-more events from a refresh
 * layout.
 */
package cn.tellazo.base.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface BaseCallBack {
    void onSuccess(Object object);
    void onError(String err_code, String err_message);
    void onRefresh(RefreshLayout refreshlayout);
    void onLoadMore(RefreshLayout refreshlayout);
}
