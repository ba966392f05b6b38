// Stand-in for xUtils 2 (com.lidroid.xutils) HttpUtils: sends the request with okhttp off the main thread and calls back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** No response cache is kept, so the expiry settings have nothing to act on. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        CLIENT.dispatcher().setMaxRequests(size);
        return this;
    }

    /**
     * The library's send returns an HttpHandler that can cancel the request; this one returns
     * nothing, so a sent call cannot be cancelled.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        MAIN.post(callBack::onStart);
        try {
            CLIENT.newCall((params == null ? new RequestParams() : params).toRequest(method.name(), url))
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            MAIN.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            int code = response.code();
                            String message = response.message();
                            String body = response.body().string();
                            MAIN.post(() -> {
                                if (code < 300) {
                                    callBack.onSuccess(new ResponseInfo<>(body));
                                } else {
                                    callBack.onFailure(new HttpException(code, message), message);
                                }
                            });
                        }
                    });
        } catch (IOException | IllegalArgumentException e) {
            MAIN.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
        }
    }
}
