/*
 * Implements XUpdate's IUpdateHttpService on one OkHttpClient with 20-second connect and read
 * timeouts. asyncGet puts the params into the query string and asyncPost sends them as a form
 * body. Both go through request, which reads the body on OkHttp's thread and posts success or
 * error through a main-looper handler. download streams the response into path/fileName, reports
 * progress per whole percent and keeps each running Call in a map keyed by url, so cancelDownload
 * can stop it.
 */
package cn.tellazo.hdzx.http;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network side on OkHttp: the version check (GET or form POST) and the apk download.
 * Results are delivered on the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp calls back on its own threads, so each result is posted through this main-looper
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written from the caller's thread and from OkHttp threads, hence a concurrent map, with one
     * entry per url.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on the caller's thread for a url it cannot
        // parse, before any request.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf sends a null value as the text null.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void request(Request request, Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, which releases the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the error path, e.g. a 404 reaches onError as
                        // IOException "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read here, off the main thread; only the finished text is
                    // posted.
                    String result = body.string();
                    handler.post(() -> callBack.onSuccess(result));
                } catch (IOException e) {
                    handler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        // onStart runs on the caller's thread, before the request is queued.
        callback.onStart();
        Call download = client.newCall(new Request.Builder().url(url).build());
        // Put in the map before enqueue, so cancelDownload can find the call from the start.
        downloads.put(url, download);
        download.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloads.remove(url);
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the length is unknown; percent then stays -1 and no
                    // progress is posted.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Reported once per whole percent.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                handler.post(() -> callback.onProgress(percent / 100f, total));
                            }
                        }
                    }
                    // Posted after both streams close, so the file is complete when onSuccess gets
                    // it.
                    handler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // A partial file, such as one cut off by cancelDownload, is deleted before the
                    // error is posted.
                    file.delete();
                    handler.post(() -> callback.onError(e));
                } finally {
                    // Runs on success and on error, so a finished url can no longer be cancelled.
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Removed before cancelling; the cancelled call then ends in onFailure or in a read
        // IOException, and both paths post onError.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
