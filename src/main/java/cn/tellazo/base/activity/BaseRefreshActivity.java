/*
 * Base screen that wires an optional pull-to-refresh layout to paging state and routes HTTP
 * results back through BaseCallBack. onCreate sets the layout and reads the subclass's refresh and
 * load-more switches. It then installs listeners that adjust page and isRefresh before calling the
 * callback, and finally calls initView and initData. The send methods make requests through
 * HttpPostHelper, parse the response with Gson into the given class or type, and pass it to
 * onSuccess. Failures go to onError, which ends whichever refresh or load-more is running.
 */
package cn.tellazo.base.activity;

import android.os.Bundle;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class BaseRefreshActivity extends TellaZoBaseActivity implements BaseCallBack{

    /**
     * Set true by pull-to-refresh and false by load-more.
     */
    protected boolean isRefresh = false;
    /**
     * Page number for the next request: reset to 1 on pull-to-refresh, raised by one on load-more,
     * and lowered again if that load fails.
     */
    protected int page = 1;
    /**
     * Set to this activity in onCreate. Every listener and request callback below goes through it,
     * so replacing it redirects all results.
     */
    BaseCallBack baseCallBack;
    protected boolean isLoadMore;
    protected boolean isOpenRefresh;
    protected NetPicUtil mNetPicUtil;
    protected String requestType;
    /**
     * Stays null unless isOpenRefresh returned true in onCreate, which is why onError returns
     * early on null.
     */
    RefreshLayout refreshLayout;

    public void setBaseCallBack(BaseCallBack baseCallBack){
        this.baseCallBack = baseCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first so that ViewUtils.inject can find the annotated views in the
        // inflated layout.
        setContentView(attachLayoutRes());
        ViewUtils.inject(this);
        initStatusBar(true);
        setBaseCallBack(this);
        // Both switches are read once here, so changing what isLoadMore or isOpenRefresh return
        // after onCreate has no effect.
        isLoadMore = isLoadMore();
        isOpenRefresh = isOpenRefresh();

        /**
         * 开启刷新
         */
        if (isOpenRefresh){
            refreshLayout = getRefreshLayout();
            /**
             * 是否添加第一次加载、滑动加载
             */
            refreshLayout.setEnableLoadMore(isLoadMore);

            /**
             * 底部刷新，刷新回调
             */
            if (isLoadMore) {
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        isRefresh = false;
                        // Incremented before the callback, so onLoadMore sees the page it should
                        // fetch; for example, page 1 becomes 2 on the first load-more.
                        page++;
                        baseCallBack.onLoadMore(refreshlayout);
                    }
                });
            }

            /**
             * 头部刷新，刷新回调
             */
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    isRefresh = true;
                    page = 1;
                    // Clears any no-more-data state so that load-more works again once the list
                    // restarts from page 1.
                    refreshlayout.resetNoMoreData();
                    baseCallBack.onRefresh(refreshlayout);
                }
            });
        }

        mNetPicUtil = new NetPicUtil();

        // Runs last, so refreshLayout, the switches and mNetPicUtil are ready when the subclass
        // builds its views and loads data.
        initView();
        initData();

    }





    /**
     * onCreate calls this with true; subclasses may override it to change how the status bar
     * looks.
     */
    protected void initStatusBar(boolean isDark) {
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, isDark);
    }

    protected abstract int attachLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract boolean isOpenRefresh();

    protected abstract boolean isLoadMore();

    /**
     * 获取刷新布局
     * @return
     */
    protected abstract RefreshLayout getRefreshLayout();

    @Override
    public void onError(String err_code, String err_message) {
        // When refresh is disabled there is nothing to finish.
        if (refreshLayout == null){
            return;
        }
        /**
         * 当网络出现错误时
         */
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }else if (refreshLayout.isLoading()){
            // The failed page was never loaded, so the next load-more asks for it again.
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 重写此方法
     * @param object
     */
    @Override
    public void onSuccess(Object object) {
        // Only a pull-to-refresh is finished here; an active load-more is not.
        refreshLayout.finishRefresh();
    }



    /**
     * DialogHttpCallBack's own handling runs first via super. A body of exactly {} skips parsing
     * and delivers null to onSuccess; any other body is parsed into bean.
     */
    protected void sendRequestPost(Class bean, String url, HashMap<String, String> params) {
        HttpPostHelper.httpPost(this, url, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                Object info = null;
                if(!"{}".equals(response)) {
                    info = new Gson().fromJson(response, bean);
                }
                baseCallBack.onSuccess(info);
            }
            @Override
            public void requestFailure(String err_code, String err_message) {
                super.requestFailure(err_code, err_message);
                baseCallBack.onError(err_code, err_message);
            }
        }, params);
    }

    /**
     * Sends params as a JSON string through HttpPostHelper.httpPutJson, then parses and dispatches
     * the response the same way as sendRequestPost.
     */
    protected void sendRequestPostJson(Class bean, String url, String params) {
        HttpPostHelper.httpPutJson(this, url, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                Object info = null;
                if(!"{}".equals(response)) {
                    info = new Gson().fromJson(response, bean);
                }
                baseCallBack.onSuccess(info);
            }
            @Override
            public void requestFailure(String err_code, String err_message) {
                super.requestFailure(err_code, err_message);
                baseCallBack.onError(err_code, err_message);
            }
        }, params);
    }

    /**
     * Overload taking a reflect Type, so generic targets such as a list built with a Gson
     * TypeToken can be parsed.
     */
    protected void sendRequestPost(Type bean, String url, HashMap<String, String> params) {
        HttpPostHelper.httpPost(this, url, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                Object info = null;
                if(!"{}".equals(response)) {
                    info = new Gson().fromJson(response, bean);
                }
                baseCallBack.onSuccess(info);

            }
            @Override
            public void requestFailure(String err_code, String err_message) {
                super.requestFailure(err_code, err_message);
                baseCallBack.onError(err_code, err_message);
            }
        }, params);
    }

   /**
    * Uses a plain HttpCallBack instead of DialogHttpCallBack, so no loading dialog is attached;
    * parsing and dispatch match the other POST methods.
    */
   protected void sendRequestNoDialogPost(Type bean, String url, HashMap<String, String> params) {
        HttpPostHelper.httpPost(this, url, new HttpCallBack() {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                Object info = null;
                if(!"{}".equals(response)) {
                    info = new Gson().fromJson(response, bean);
                }
                baseCallBack.onSuccess(info);
            }
            @Override
            public void requestFailure(String err_code, String err_message) {
                super.requestFailure(err_code, err_message);
                baseCallBack.onError(err_code, err_message);
            }
        }, params);

    }



    /**
     * Unlike the POST methods, a {} body is still parsed, so onSuccess receives an object with
     * default field values rather than null.
     */
    protected void sendRequestGet(Class<?> bean, String url, HashMap<String, String> params) {
        HttpPostHelper.httpGet(this, url, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                Object info = new Gson().fromJson(response, bean);
                baseCallBack.onSuccess(info);
            }

            @Override
            public void requestFailure(String err_code, String err_message) {
                super.requestFailure(err_code, err_message);
                baseCallBack.onError(err_code, err_message);
            }
        }, params);
    }








}
