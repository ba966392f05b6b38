/*
 * Abstract fragment base that inflates its layout once and wires optional pull-to-refresh and
 * load-more. It runs lazyLoad at most once per instance, after the view exists and the fragment is
 * visible. onViewCreated points baseCallBack at this fragment, so refresh, load-more and network
 * results come back to the subclass's own BaseCallBack overrides. The POST helpers send requests
 * through HttpPostHelper and forward either the raw string or a Gson-parsed object. The page
 * counter is shared by the refresh listener, the load-more listener and onError. The rest shows
 * toasts, looks up views, starts activities behind an isLogin check and manages one reusable
 * loading dialog.
 */
package com.norvelix.android.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.tellazo.base.activity.BaseCallBack;
import cn.tellazo.base.dialog.BaseLoadingDialog;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;

import com.google.gson.Gson;
import com.zennomex.mm.R;
import com.lidroid.xutils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 带下拉刷新、加载更多和懒加载的fragment
 */
public  abstract class BaseRefreshFragment extends Fragment implements BaseCallBack, INetBaseInterface {

    /**
     * Set after the first lazyLoad and never reset in this class, so a recreated view does not
     * load again.
     */
    private boolean hasLoadData = false;
    /**
     * True after a pull-to-refresh and false after a load-more, so onSuccess can choose between
     * replacing and appending data.
     */
    protected boolean isRefresh = false;
    protected boolean isLoadMore;
    protected boolean isOpenRefresh;
    protected String requestType;
    protected NetPicUtil mNetPicUtil;
    /**
     * One-based page number: refresh resets it to 1, load-more raises it before the callback, and
     * a failed load-more lowers it again. For example, after page 3 a load-more asks for 4, and a
     * failure returns it to 3.
     */
    protected int page = 1;

    /**
     * Created on first use by createDialog and reused afterwards; onDestroyView dismisses it if it
     * is showing.
     */
    public Dialog mAlertDialog;

    protected View rootView;


    /**
     * Receives results and refresh events; onViewCreated sets it to this fragment, replacing any
     * earlier value.
     */
    BaseCallBack baseCallBack;

    public void setBaseCallBack(BaseCallBack baseCallBack) {
        this.baseCallBack = baseCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused when the fragment's view is recreated.
        // With a null parent, the root's layout_* attributes are ignored.
        if (rootView == null) {
            // 初始化布局View
            rootView = inflater.inflate(attachLayoutRes(), null);


        }
        // View 注入
        ViewUtils.inject(this, rootView);

        //这里可以吧NetPIUtil初始化的事都做了
        mNetPicUtil = new NetPicUtil();

        return rootView;
    }



    /**
     * Guards lazy loading so that a setUserVisibleHint(true) call arriving before the view exists
     * does nothing.
     */
    private boolean isViewPrepare = false;
    /**
     * Stays null when isOpenRefresh returns false, which is why onError checks it.
     */
    RefreshLayout refreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoadDataIfPrepared runs at the end of this method.
        isViewPrepare = true;
        initView(view);
        setBaseCallBack(this);
        isLoadMore = isLoadMore();
        isOpenRefresh = isOpenRefresh();
        if (isOpenRefresh) {
            // initView runs first, so the subclass can locate the layout there; the result is used
            // without a null check.
            refreshLayout = getRefreshLayout();
            refreshLayout.setEnableLoadMore(isLoadMore);
            if (isLoadMore) {
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        //加载更多时把标记置为false
                        isRefresh = false;
                        // Incremented before the callback, so onLoadMore reads the number of the
                        // page it should request.
                        page++;
                        baseCallBack.onLoadMore(refreshlayout);
                    }
                });
            }
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    //刷新时把标记置为true
                    isRefresh = true;
                    page = 1;
                    refreshlayout.resetNoMoreData();//防止之前到底了
                    baseCallBack.onRefresh(refreshlayout);
                }

            });
        }
        /**
         *  view已经初始化完成进行懒加载
         */
        lazyLoadDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger loading; becoming hidden changes nothing here.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    /**
     * 如果view已经初始化并且加载标记为false，则进行懒加载
     */
    private void lazyLoadDataIfPrepared() {
        // onViewCreated and setUserVisibleHint both call this method, and whichever call finds all
        // three conditions true does the single load.
        if (getUserVisibleHint() && isViewPrepare && !hasLoadData) {
            lazyLoad();
            // The flag is set only after lazyLoad returns, so an exception there leaves it false
            // and allows a retry.
            hasLoadData = true;
        }
    }


    /**
     * view准备好并且对用户可见时执行一次，用以加载数据
     */
    protected abstract void lazyLoad();




    /**
     * @return 是否需要刷新
     */
    protected abstract boolean isOpenRefresh();

    /**
     * 是否需要加载更多
     */
    protected abstract boolean isLoadMore();

    /**
     * 用以获取RefreshLayout ，
     * 以使实现加载更多
     */
    protected abstract RefreshLayout getRefreshLayout();

    /**
     * 提供布局
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化控件
     *
     * @param rootView
     */
    protected abstract void initView(View rootView);

    @Override
    public void onError(String errorCode, String error) {
        // Only the active indicator is finished; refresh is checked first, and the page is rolled
        // back only for a failed load-more.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else if (refreshLayout.isLoading()) {
                // The failed page was never loaded, so the next load-more asks for it again.
                page--;
                refreshLayout.finishLoadMore();
            }
        }
    }

    //网络请求,无需处理泛型数据
    protected void sendRequestPost(String apiUrl, HashMap<String, String> param) {
        // Each override calls super first, then forwards the raw result or error to baseCallBack.
        HttpPostHelper.httpPost(getContext(), apiUrl, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                baseCallBack.onSuccess(result);
            }

            @Override
            public void requestFailure(String code, String msg) {
                super.requestFailure(code, msg);
                baseCallBack.onError(code, msg);
            }
        }, param);
    }

    //网络请求,传递bean进来
    protected void sendRequestPost(final Class bean, String apiUrl, HashMap<String, String> param) {
        HttpPostHelper.httpPost(getContext(), apiUrl, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                Gson gson = new Gson();
                // The whole response is parsed as the given class with a new Gson instance.
                Object gsonBean = gson.fromJson(result, bean);
                baseCallBack.onSuccess(gsonBean);
            }

            @Override
            public void requestFailure(String code, String msg) {
                super.requestFailure(code, msg);
                baseCallBack.onError(code, msg);
            }
        }, param);
    }

    //网络请求
    protected void sendRequestPost(final Type Typebean, String apiUrl, HashMap<String, String> param) {
        HttpPostHelper.httpPost(getContext(), apiUrl, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // Stays null when the response is exactly "{}", so onSuccess receives null instead
                // of a parsed object.
                Object object = null;
                // The comparison is exact: "{ }" with a space would still be parsed.
                if (!"{}".equals(result)) {
                    Gson gson = new Gson();
                    object = gson.fromJson(result, Typebean);
                }

                baseCallBack.onSuccess(object);
            }

            @Override
            public void requestFailure(String code, String msg) {
                super.requestFailure(code, msg);
                baseCallBack.onError(code, msg);
            }

        }, param);
    }


    /**
     * 显示一个Toast消息
     *
     * @param msg 消息
     */
    @Override
    public void show(final String msg) {
        ToastUtils.show( msg);
    }

    /**
     * 显示一个Toast消息
     *
     * @param resId 消息id
     */
    @Override
    public void show(final int resId) {
        // Resolves the string resource and reuses the String overload.
        final String msg = getResources().getString(resId);
        show(msg);
    }

    /**
     * 获取View
     *
     * @param viewId View ID
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int viewId) {
        try {
            // Searches only rootView, so this works after onCreateView and returns null for an id
            // that is not in the layout.
            return (E) rootView.findViewById(viewId);
        } catch (ClassCastException ex) {
            LogUtils.e("getView error",
                    "Could not cast View to concrete class.");
            throw ex;
        }
    }

    /**
     * 跳转界面,
     *
     * @param cls   跳转的class
     * @param login 是否需要登陆
     */
    @Override
    public void jumpActivity(Class<? extends Activity> cls, boolean login) {
        // When login is required and isLogin is false, nothing starts and nothing else happens;
        // the other jump methods follow the same rule.
        if (login) {
            // 判断是否登陆
            if (isLogin()) {
                startActivity(new Intent(getActivity(), cls));
            }
        } else {

            startActivity(new Intent(getActivity(), cls));
        }
    }

    /**
     * 跳转界面,
     *
     * @param cls   跳转的class
     * @param login 是否需要登陆
     * @param flag
     */
    @Override
    public void jumpActivity(Class<? extends Activity> cls, int flag, boolean login) {
        if (login) {
            // 判断是否登陆
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), cls);
                // setFlags replaces all of the intent's flags instead of adding to them.
                intent.setFlags(flag);
                startActivity(intent);
            }
        } else {

            Intent intent = new Intent(getActivity(), cls);
            intent.setFlags(flag);
            startActivity(intent);
        }
    }

    /**
     * 跳转界面
     *
     * @param cls
     * @param requestCode
     * @param login      是否需要登陆
     */
    @Override
    public void jumpActivityForResult(Class<? extends Activity> cls,
                                      int requestCode, boolean login) {
        if (login) {
            // 判断是否登陆
            if (isLogin()) {
                startActivityForResult(new Intent(getActivity(), cls),
                        requestCode);
            }
        } else {

            startActivityForResult(new Intent(getActivity(), cls), requestCode);
        }
    }

    /**
     * 跳转界面
     *
     * @param cls
     * @param requestCode
     * @param login      是否需要登陆
     */
    @Override
    public void jumpActivityForResult(Class<? extends Activity> cls,
                                      Bundle bundle, int requestCode, boolean login) {
        if (login) {
            // 判断是否登陆
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), cls);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
            }
        } else {

            Intent intent = new Intent(getActivity(), cls);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转界面,
     *
     * @param cls 跳转的class
     */
    @Override
    public void jumpActivity(Class<? extends Activity> cls, Bundle bundle, boolean login) {
        if (login) {
            // 判断是否登陆
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), cls);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), cls);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 跳转界面,
     *
     * @param cls   跳转的class
     * @param login 是否需要登陆
     * @param bundle
     * @param flag
     */
    @Override
    public void jumpActivity(Class<? extends Activity> cls, Bundle bundle,
                             int flag, boolean login) {
        if (login) {
            // 判断是否登陆
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), cls);
                intent.putExtras(bundle);
                intent.setFlags(flag);
                startActivity(intent);
            }
        } else {

            Intent intent = new Intent(getActivity(), cls);
            intent.putExtras(bundle);
            intent.setFlags(flag);
            startActivity(intent);
        }
    }

    /**
     * 跳转界面,
     *
     * @param login 是否需要登陆
     */
    @Override
    public void jumpActivity(Intent Intent, boolean login) {
        if (login) {
            // 判断是否登陆
            if (isLogin()) {

                startActivity(Intent);
            }
        } else {
            startActivity(Intent);
        }
    }

    /**
     * Always false here, so every jump that requires login is skipped unless a subclass overrides
     * this method.
     */
    @Override
    public boolean isLogined() {

        return false;
    }

    /**
     * 是否登陆
     */
    public boolean isLogin() {
        // Simply mirrors isLogined.
        if (!isLogined()) {
            return false;
        }
        return true;
    }


    @Override
    public Dialog createDialog() {
        // Lazy creation keeps a single dialog per fragment for the show and dismiss calls.
        if (mAlertDialog == null) {
            mAlertDialog = new BaseLoadingDialog(getContext(), R.style.basedDialogStyle);
        }
        return mAlertDialog;
    }

    @Override
    public void showLoadingDialog() {
        // Ensures mAlertDialog exists before show is called on it.
        createDialog();
        mAlertDialog.show();
    }

    @Override
    public void dismmisLoadingDialog() {
        // Skips the case of a dialog that was never created or is already hidden.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is destroyed, so it is not left showing over a
        // destroyed view.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        super.onDestroyView();
    }


}
