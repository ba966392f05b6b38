/*
 * Uploads local files to cloud storage through the Qiniu SDK's UploadManager, using an upload
 * token that the constructor requests from the app's backend. Until the token request's success
 * callback stores the parsed bean, or a caller sets one, every upload method fails at once: the
 * listener gets onFailure, or null is returned. uploadFile works asynchronously and reports
 * progress. uploadFileSync blocks the caller. uploadFileList runs uploadFileSync for each path on
 * an RxJava io thread and delivers the resulting URLs on the main thread.
 */
package cn.tellazo.base.utils;

import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.model.QiNiuTokenBean;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

public class QiNiuFileUploadManager {

    /**
     * Parsed token response, null until the request succeeds or setQiNiuTokenBean is called; its
     * token authorizes every put and its qiniu_domain prefixes the URLs built by uploadFileList.
     */
    private QiNiuTokenBean qiNiuTokenBean;
    private UploadManager uploadManager;

    public QiNiuFileUploadManager() {
        // The response timeout of 60 is applied on top of whatever upload host builder() chose.
        Configuration config = builder()
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
        // The token request is started only after uploadManager exists and finishes later, so an
        // upload called right after construction finds no token and fails.
        initQiNiu();
    }

    /**
     * A configuration builder whose upload host is the system property hdzx.qiniu.upload when that
     * is set (the backend stand-in); unset, the SDK's default zone stays.
     */
    public static Configuration.Builder builder() {
        Configuration.Builder builder = new Configuration.Builder();
        String host = System.getProperty("hdzx.qiniu.upload");
        if (host != null) {
            // A single fixed host with HTTPS turned off, so every upload goes over plain HTTP to
            // that host.
            builder.zone(new com.qiniu.android.common.FixedZone(new String[]{host})).useHttps(false);
        }
        return builder;
    }

    /**
     * 初始化七牛获取token
     */
    private void initQiNiu() {
        // Only the success callback is overridden, so a failed request leaves qiNiuTokenBean as it
        // was, and each later success replaces it.
        HttpPostHelper.httpPost(MyApplication.getContext(), Constant.API_QINIU_TOKEN, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String json) {
                super.successCallBack(json);
                LogUtils.e("aaaa", "json == ====" + json);
                qiNiuTokenBean = new Gson().fromJson(json, QiNiuTokenBean.class);
            }
        }, null);
    }

    /**
     * 上传文件到七牛云
     *
     * @param filePath
     * @param keyStr   保存的文件名
     * @param listener 上传成功和失败的回调
     */
    public void uploadFile(String filePath, String keyStr, final OnQiNiuFileUploadListener<ResponseInfo> listener) {
        LogUtils.e("qiniu", "uploadPic");
        if (qiNiuTokenBean == null) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // The file is stored under keyStr; the completion handler maps info.isOK() to onSuccess
        // with the raw ResponseInfo and anything else to onFailure, and the listener is
        // null-checked at each call, so it is optional.
        uploadManager.put(new File(filePath), keyStr, qiNiuTokenBean.token, (key, info, res) -> {
            if (info.isOK()) {
                LogUtils.e("qiniu", "Upload Success");
                if (listener != null) {
                    listener.onSuccess(info);
                }
            } else {
                LogUtils.e("qiniu", "Upload Fail info=" + info + " res = " + res);
                if (listener != null) {
                    listener.onFailure();
                }
            }
            LogUtils.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
        }, new UploadOptions(null, null, false,
                (key, percent) -> {
                    // The progress handler is the only option set in these UploadOptions; the
                    // other arguments are null or false.
                    if (listener != null) {
                        listener.onProgress(percent);
                    }
                    LogUtils.e("qiniu", "key = " + key + ",percent = " + percent);
                }, null));
    }

    /**
     * 上传多个文件到七牛云
     *
     * @param filePath 需要上传文件的列表
     * @param listener 上传成功和失败的回调
     */
    public void uploadFileList(List<String> filePath, final OnQiNiuFileUploadListener<List<String>> listener) {
        LogUtils.e("qiniu", "uploadPic");
        if (qiNiuTokenBean == null) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // map uploads each path in turn on one io thread, and collect gathers the URLs in input
        // order. The first failed upload ends the stream with onError, so with three paths and the
        // second failing the listener gets only onFailure, while the first file stays uploaded.
        Observable.fromIterable(filePath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Key of the form img_<current millis>_<random 0 to 99998>, built fresh
                        // for each file.
                        String filekey = "img_" + String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt(99999));
                        ResponseInfo info = uploadFileSync(s, filekey);
                        if (info.isOK()) {
                            // The domain and key are concatenated with no separator added.
                            return qiNiuTokenBean.qiniu_domain + filekey;
                        }
                        // Throwing inside map is what turns a failed upload into the stream's
                        // onError, carrying info.error as the message.
                        throw new Exception(info.error);
                    }
                })
                .collect(new Callable<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        return new ArrayList<>();
                    }
                }, new BiConsumer<List<String>, String>() {
                    @Override
                    public void accept(List<String> strings, String s) throws Exception {
                        strings.add(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<String>>() {
                    // The Disposable is not stored, so running uploads cannot be cancelled through
                    // this manager.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        if (listener != null) {
                            listener.onSuccess(strings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
    }


    /**
     * 上传文件到七牛云(阻塞方法)
     *
     * @param filePath 文件路径
     * @param keyStr   保存的文件名
     */
    public ResponseInfo uploadFileSync(String filePath, String keyStr) {
        LogUtils.e("qiniu", "uploadPic");
        if (qiNiuTokenBean == null) {
            return null;
        }
        // syncPut blocks the calling thread until the SDK returns its ResponseInfo; no progress
        // handler is set here.
        return uploadManager.syncPut(new File(filePath), keyStr, qiNiuTokenBean.token,
                new UploadOptions(null, null, false,
                        null, null));
    }

    public QiNiuTokenBean getQiNiuTokenBean() {
        return qiNiuTokenBean;
    }

    /**
     * Lets a caller supply a token directly; a token request still pending from the constructor
     * overwrites it when it succeeds.
     */
    public void setQiNiuTokenBean(QiNiuTokenBean qiNiuTokenBean) {
        this.qiNiuTokenBean = qiNiuTokenBean;
    }

    /**
     * In the shown code T is ResponseInfo for uploadFile and the URL list for uploadFileList, and
     * onProgress is called only by uploadFile.
     */
    public interface OnQiNiuFileUploadListener<T> {
        /**
         * 失败回调
         */
        void onFailure();

        /**
         * 成功回调
         */
        void onSuccess(T data);

        /**
         * 上传进度百分比
         */
        void onProgress(double percent);
    }
}
