package cn.tellazo.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import cn.tellazo.hdzx.BuildConfig;
import cn.tellazo.hdzx.MyApplication;

import java.io.File;

public class Utils {

    /**
     * Root folder for the app's files, always ending with "/". It is the app's external files
     * folder once the application exists (no permission or context needed from the caller), and
     * the same place under the external storage root before that.
     */
    public static String getRootFilePath() {
        Context context = MyApplication.getContext();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + BuildConfig.APPLICATION_ID + "/files");
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
