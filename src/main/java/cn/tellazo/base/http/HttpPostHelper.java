/*
 * Builds OkHttp requests from a common set of platform and version params plus the caller's own: a
 * form POST, a JSON POST, or a GET with query parameters. Every request goes through the private
 * send method on one shared client. send reports the start, checks the network and the url, adds
 * the stored user token, then queues the call. OkHttp reports back on its own threads, and
 * runOnMain moves each callback to the main thread. The callback order holds on every path,
 * including a bad url and a body that fails to read.
 */
package cn.tellazo.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.tellazo.base.interfaces.IHttpCallBack;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.Utils;
import cn.tellazo.hdzx.MyApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求入口。请求在后台发出，回调都在主线程：先 requestStart，然后 requestSuccess(返回内容) 或
 * requestFailure(code, 信息)，无网络时 requestOffLine，最后总是 requestFinish。
 */
public class HttpPostHelper {

    /**
     * Content type for the httpPutJson body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for every request, sharing one connection pool. No timeouts are set on it, so
     * OkHttp's defaults apply.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The caller's params on top of the params every request carries. A null map is allowed.
     */
    public static HashMap<String, String> createAllParams(Context context, HashMap<String, String> params) {
        // Common params go in first, so a caller's key of the same name, such as "version",
        // overrides the common value.
        HashMap<String, String> all = new HashMap<>();
        all.put("platform", "android");
        all.put("version", Utils.getAppVersionName(context));
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    /**
     * Form POST of the common params and the caller's params.
     */
    public static void httpPost(Context context, String url, IHttpCallBack callBack, HashMap<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : createAllParams(context, params).entrySet()) {
            // A null value is sent as an empty field instead of being passed to FormBody.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(context, url, body.build(), true, callBack);
    }

    /**
     * POST with the JSON text as body.
     */
    public static void httpPutJson(Context context, String url, IHttpCallBack callBack, String json) {
        // A null json string is sent as an empty body.
        send(context, url, RequestBody.create(JSON, json == null ? "" : json), true, callBack);
    }

    /**
     * GET with the common params and the caller's params in the query string.
     */
    public static void httpGet(Context context, String url, IHttpCallBack callBack, HashMap<String, String> params) {
        // HttpUrl.parse returns null for text it cannot read. The url then goes to send unchanged
        // and without params, where Request.Builder reports it as a failure.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : createAllParams(context, params).entrySet()) {
                // Keys and values are encoded here. A null value adds the key with no value.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        send(context, url, null, true, callBack);
    }

    /**
     * GET of the url as given, without common params or token (used for third-party servers);
     * the body goes to requestSuccess unparsed.
     */
    public static void httpGetWithoutCommonParams(Context context, String url, IHttpCallBack callBack) {
        send(context, url, null, false, callBack);
    }

    private static void send(Context context, String url, RequestBody body, boolean withToken, final IHttpCallBack callBack) {
        // When send is called on the main thread, requestStart has already run by the time send
        // returns.
        runOnMain(callBack::requestStart);
        if (!Utils.isNetworkAvailable(context)) {
            runOnMain(() -> {
                callBack.requestOffLine();
                callBack.requestFinish();
            });
            return;
        }
        Request.Builder builder;
        try {
            // url() throws IllegalArgumentException for a url that is not http or https, and
            // NullPointerException for a null one. Both end as failure code "-1".
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException | NullPointerException e) {
            runOnMain(() -> {
                callBack.requestFailure("-1", e.toString());
                callBack.requestFinish();
            });
            return;
        }
        if (body != null) {
            builder.post(body);
        }
        // The token header is added only when a user is logged in.
        String token = MyApplication.getUserToken();
        // httpGetWithoutCommonParams passes false here, so the token never goes to the urls it
        // fetches.
        if (withToken && !TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        LogUtils.d("开始请求:" + url);
        // enqueue runs the call on OkHttp's threads, so send returns at once.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout names ConnectTimeoutException, which DialogHttpCallBack turns into its
                // poor-network message.
                String msg = e instanceof SocketTimeoutException ? "ConnectTimeoutException: " + e.getMessage() : e.toString();
                runOnMain(() -> {
                    callBack.requestFailure("-1", msg);
                    callBack.requestFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status, success flag and message are read into finals so the main-thread lambda
                // can use them. isSuccessful covers codes 200 to 299.
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String message = response.message();
                final String result;
                try {
                    // The whole body is read on the background thread. If reading fails, it is
                    // reported like a network failure, with code "-1".
                    result = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Closed on both paths to release the connection.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                LogUtils.d("请求完成:" + result);
                runOnMain(() -> {
                    if (ok) {
                        callBack.requestSuccess(result);
                    } else {
                        // A non-2xx status is reported as its number, for example "404", with the
                        // status message. The body read above is dropped.
                        callBack.requestFailure(String.valueOf(code), message);
                    }
                    callBack.requestFinish();
                });
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Code already on the main thread runs inline rather than being posted, so its callbacks
        // stay in order and run synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
