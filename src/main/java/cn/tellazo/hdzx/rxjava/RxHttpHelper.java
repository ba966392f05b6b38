/*
 * Sends HTTP GET and POST requests through xUtils HttpUtils and reports each outcome into an
 * RxJava Emitter. Every public entry point checks the network first; when there is none, it emits
 * a TimeoutException and sends nothing. A request carries the user token as a header when one
 * exists. The POST variants also merge the common parameters from HttpPostHelper.createAllParams.
 * A response body is parsed with Gson into the caller's Type and passed to
 * TxObservable.loginStateUtil, which chooses onNext or onError. Parse and transport failures go to
 * onError instead.
 */
package cn.tellazo.hdzx.rxjava;

import android.content.Context;
import android.text.TextUtils;

import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.Utils;
import cn.tellazo.hdzx.MyApplication;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import io.reactivex.Emitter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import org.apache.http.entity.StringEntity;

/**
 * http请求helper
 * @param <T>
 */
public class RxHttpHelper<T> {

    private static RxHttpHelper rxHttpHelper;

    /**
     * Creates the shared instance on the first call, checking again inside the class lock. The
     * result is a raw type, so callers pick T through the Emitter and Type they pass.
     */
    public static RxHttpHelper getInstance() {
        if (rxHttpHelper == null) {
            synchronized (RxHttpHelper.class) {
                if (rxHttpHelper == null) {
                    rxHttpHelper = new RxHttpHelper();
                }
            }
        }
        return rxHttpHelper;
    }

    /**
     * Form-style POST: the caller's map is merged with the common parameters before sending.
     * reflctType must describe the full RxBaseModel<X>, for example from a Gson TypeToken.
     */
    public void postUrl(Context context, String url, HashMap<String,
            String> maps, Emitter<RxBaseModel<T>> emitter, Type reflctType) {
        if (!check(context,emitter)) {
            return;
        }
        requestPost(context, maps, url, emitter, reflctType);
    }

    /**
     * JSON-body POST: postContent is sent as the UTF-8 request entity, and only the common
     * parameters are added.
     */
    public void postUrl(Context context, String url, String postContent,
                        Emitter<RxBaseModel<T>> emitter, Type reflctType) {
        if (!check(context,emitter)) {
            return;
        }
        requestPost(context, postContent, url, emitter, reflctType);
    }

    /**
     * GET: the entries of maps become query parameters only, and no common parameters are added.
     */
    public void getUrl(Context context, String url, HashMap<String, String> maps,
                       Emitter<RxBaseModel<T>> emitter, Type reflctType) {
        if (!check(context,emitter)) {
            return;
        }
        requestGet(maps, url, emitter, reflctType);
    }

    /**
     * 检查本地设备网络是否可行
     * @param context
     * @param emitter
     * @return 网络可用时返回true
     */
    private boolean check(Context context,Emitter emitter) {
        // The failure is a TimeoutException, so observers such as EmptyObserver show this message
        // to the user.
        if (!Utils.isNetworkAvailable(context)) {
            emitter.onError(new TimeoutException("您的设备目前没有连接网络"));
            return false;
        }
        return true;
    }

    /**
     * 请求post请求
     * @param context
     * @param maps
     * @param url
     * @param emitter
     * @param reflctType
     * @param <T>
     */
    private <T> void requestPost(Context context, HashMap<String, String> maps, String url,
                                 final Emitter<RxBaseModel<T>> emitter, final Type reflctType) {

        RequestParams params = new RequestParams();
        // The common parameters come from createAllParams together with the caller's map. Each
        // entry is then added twice, as a body field and as a query-string parameter.
        HashMap<String, String> hashMap = HttpPostHelper.createAllParams(context, maps);

        Set<String> keys = hashMap.keySet();
        for (String key : keys) {
            params.addBodyParameter(key, hashMap.get(key));
            params.addQueryStringParameter(key, hashMap.get(key));
        }
        LogUtils.d("params", new Gson().toJson(params));

        // The token header is set only for a non-empty token, so logged-out requests go without
        // it.
        if (!TextUtils.isEmpty(MyApplication.getUserToken())) {//把token设置到头部
            params.setHeader("token", MyApplication.getUserToken());
        }

        HttpUtils httpUtils = new HttpUtils();
        // A new HttpUtils is built for each request and configured with a cache expiry of 30000
        // and a pool size of 5 before send.
        httpUtils.configDefaultHttpCacheExpiry(30000);
        httpUtils.configRequestThreadPoolSize(5);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始请求:" + url);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("请求完成:" + responseInfo.result);
                try {
                    String result = responseInfo.result;
                    // Gson returns null for an empty body. A null result is therefore rejected
                    // below, before loginStateUtil reads model.code.
                    RxBaseModel model = new Gson().fromJson(result, reflctType);
                    if (model == null) {
                        emitter.onError(new Exception(""));
                        return;
                    }
                    //登录拦截，统一判断
                    TxObservable.getInstance().loginStateUtil(model,emitter);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A malformed body becomes a plain Exception rather than a TimeoutException,
                    // so EmptyObserver only prints it.
                    emitter.onError(new Exception(""));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures carry the xUtils message and exception code. For example, msg
                // "timeout" with code 0 gives "timeoutcode:0".
                emitter.onError(new TimeoutException(msg + "code:" + error.getExceptionCode()));
            }
        });
    }

    private <T> void requestPost(Context context, String postContent, String url,
                                 final Emitter<RxBaseModel<T>> emitter, final Type reflctType) {

        RequestParams params = new RequestParams();
        // Passing null asks only for the common parameters, because the caller's data travels in
        // the JSON entity.
        HashMap<String, String> hashMap = HttpPostHelper.createAllParams(context, null);
        Set<String> keys = hashMap.keySet();
        for (String key : keys) {
            params.addBodyParameter(key, hashMap.get(key));
            params.addQueryStringParameter(key, hashMap.get(key));
        }
        if (!TextUtils.isEmpty(MyApplication.getUserToken())) {//把token设置到头部

            params.setHeader("token", MyApplication.getUserToken());
        }

        // The entity and the Content-type header mark the body as UTF-8 JSON.
        StringEntity entity = new StringEntity(postContent, "utf-8");
        entity.setContentEncoding("UTF-8");
        params.setHeader("Content-type", "application/json");
        params.setBodyEntity(entity);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configDefaultHttpCacheExpiry(30000);
        httpUtils.configRequestThreadPoolSize(5);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                LogUtils.d("开始请求:" + url);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("请求完成:" + responseInfo.result);
                String result = responseInfo.result;
                RxBaseModel model;
                try {
                    // Parsing is split from the null check so that a syntax error returns early
                    // before model is used.
                    model = new Gson().fromJson(result, reflctType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    emitter.onError(new Exception(""));
                    return;
                }
                if (model == null) {
                    emitter.onError(new Exception(""));
                    return;
                }
                //登录拦截，统一判断
                TxObservable.getInstance().loginStateUtil(model,emitter);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                emitter.onError(new TimeoutException(msg + "code:" + error.getExceptionCode()));
            }
        });
    }

    /**
     * 发送get请求
     * @param maps
     * @param url
     * @param emitter
     * @param reflctType
     */
    private void requestGet(HashMap<String, String> maps, String url,
                                final Emitter<RxBaseModel<T>> emitter, final Type reflctType) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(MyApplication.getUserToken())) {//把token设置到头部
            params.setHeader("token", MyApplication.getUserToken());
        }
        // A null map is allowed and simply sends no query parameters.
        if (null != maps) {
            for (String key : maps.keySet()) {
                params.addQueryStringParameter(key, maps.get(key));
            }
        }
        HttpUtils httpUtils = new HttpUtils();
        // This GET client uses a cache expiry of 100 instead of the POST value of 30000.
        httpUtils.configCurrentHttpCacheExpiry(100);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    // Unlike the POST paths, the parsed model goes straight to loginStateUtil, and
                    // the log line runs only after that dispatch returns.
                    RxBaseModel model = new Gson().fromJson(result, reflctType);

                    //登录拦截，统一判断
                    TxObservable.getInstance().loginStateUtil(model,emitter);
                    LogUtils.d("请求成功：" + result);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    emitter.onError(new Exception(""));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                emitter.onError(new TimeoutException(msg + "code:" + error.getExceptionCode()));
            }
        });
    }


}
