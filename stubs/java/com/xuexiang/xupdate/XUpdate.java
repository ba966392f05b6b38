// Stand-in for XUpdate (com.xuexiang.xupdate): global settings, and the version check that asks the app's
// IUpdateHttpService for the update URL (XUpdate's JSON: VersionCode, VersionName, ModifyContent, DownloadUrl)
// and reports failures (and "no newer version") to the failure listener. A newer version gets a plain prompt
// ("更新"/"取消"); "更新" downloads the apk through IUpdateHttpService.download into the app's cache folder,
// showing the progress, and the prompt ends with the downloaded file. Installing it is the device's: not here.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Application context;
    private boolean wifiOnly;
    private boolean get;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public XUpdate debug(boolean debug) {
        // Unlike XUpdate, where this switches on debug logging, the flag is dropped here.
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    /** No update UI here, so automatic mode changes nothing. */
    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /** Nothing is installed here. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    private void fail(int code, String message) {
        MAIN.post(() -> {
            if (failureListener != null) {
                failureListener.onFailure(new UpdateError(code, message));
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public void update() {
            XUpdate x = INSTANCE;
            if (x.httpService == null) {
                return;
            }
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                x.fail(UpdateError.CHECK_NO_NETWORK, "无网络");
                return;
            }
            if (x.wifiOnly && network.getType() != ConnectivityManager.TYPE_WIFI) {
                x.fail(UpdateError.CHECK_NO_WIFI, "非WiFi网络");
                return;
            }
            int versionCode = UpdateUtils.getVersionCode(context);
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optInt("VersionCode") > versionCode) {
                            prompt(json);
                        } else {
                            x.fail(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本");
                        }
                    } catch (JSONException e) {
                        x.fail(UpdateError.CHECK_PARSE, e.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    x.fail(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable.getMessage()));
                }
            };
            Map<String, Object> params = new LinkedHashMap<>(x.params);
            if (x.get) {
                x.httpService.asyncGet(updateUrl, params, callback);
            } else {
                x.httpService.asyncPost(updateUrl, params, callback);
            }
        }

        /** The new version's name and what changed; "更新" downloads it (the progress on the button), "取消" stops. */
        private void prompt(JSONObject version) {
            XUpdate x = INSTANCE;
            String url = version.optString("DownloadUrl");
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(version.optString("VersionName"))
                    .setMessage(version.optString("ModifyContent"))
                    .setPositiveButton("更新", null)
                    .setNegativeButton("取消", (d, which) -> x.httpService.cancelDownload(url))
                    .setCancelable(false)
                    .show();
            Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            update.setOnClickListener(v -> x.httpService.download(url, context.getCacheDir().getPath(),
                    Uri.parse(url).getLastPathSegment(), new IUpdateHttpService.DownloadCallback() {
                        @Override
                        public void onStart() {
                            update.setEnabled(false);
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            update.setText((int) (progress * 100) + "%");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.i("XUpdate", "downloaded " + file);
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // After "取消" the dialog is gone and the cancelled download is no failure.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                x.fail(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable.getMessage()));
                            }
                        }
                    }));
        }
    }
}
