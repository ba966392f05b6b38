/*
 * Sets up the app process: a static block installs default pull-to-refresh header and footer
 * builders, and onCreate stores the instance and context, then calls initAll. initAll configures
 * image loading, screen adaptation, the X5 web core, WeChat registration, activity tracking,
 * rich-text image loading, JPush, update checks and a keep-alive notification. It does this once,
 * and only after the stored consent preference reads "yes"; it is public, so it can be called
 * again after consent is saved. The static helpers keep login and app-config data as JSON strings
 * in shared preferences and expose the WeChat API, context and last resumed activity to other
 * classes.
 */
package cn.tellazo.hdzx;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.http.OKHttpUpdateHttpService;
import cn.tellazo.hdzx.model.AppConfigBean;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.cactus.Cactus;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.sendtion.xrichtext.IImageLoader;
import com.sendtion.xrichtext.XRichText;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.HashMap;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class MyApplication extends Application {
    private static MyApplication mApplication;

    public static MyApplication getInstance() {
        return mApplication;
    }

    /**
     * Guards initAll so setup runs at most once per process; it is set true only at the end of a
     * run that passed the consent gate.
     */
    private boolean allInited = false;
    private static Context context;
    /**
     * Last activity that reached onResume, assigned by the lifecycle callback registered in
     * initAll; it stays null until that registration has happened and an activity resumes.
     */
    private static Activity currentActivity;

    static {
        // Runs when the class loads, before onCreate, so each SmartRefreshLayout created later
        // gets a MaterialHeader tinted colorPrimary on white and a ClassicsFooter with drawable
        // size 20 unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context appContext, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new MaterialHeader(appContext);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before initAll because initAll reads this.context for the
        // image loader and reaches regToWx through getInstance().
        context = this;
        mApplication = this;
        initAll();
    }

    /**
     * Synchronized, so two threads cannot both pass the allInited check and run setup twice.
     */
    public synchronized void initAll() {
        LogUtils.e("aaaa", "app initAll");
        LogUtils.e("aaaa", "app initAll " + SharedPreferenceHelper.getSharedPreferences("confirmUserRightsInfo"));
        LogUtils.e("aaaa", "app initAll " + allInited);
        // The isEmpty test comes first so that a missing preference (null) short-circuits before
        // equals is called. For example, a stored value of "no", or no value at all, leaves
        // everything uninitialized and allInited false. A later call made after the value becomes
        // "yes" runs the whole setup.
        if (!allInited
                && !TextUtils.isEmpty(SharedPreferenceHelper.getSharedPreferences("confirmUserRightsInfo"))
                && SharedPreferenceHelper.getSharedPreferences("confirmUserRightsInfo").equals("yes")
        ) {
            LogUtils.e("aaaa", "app initAll");
            //初始化imageloader
            ImageLoaderConfiguration.Builder con = new ImageLoaderConfiguration.Builder(this.context);
            //设置线程优先级
            con.threadPriority(3);
            //禁止在内存中缓存同一图片的多个尺寸
            con.denyCacheImageMultipleSizesInMemory();
            //缓存名字生产规则
            con.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            //300M
            con.diskCacheSize(300 * 1024 * 1024);
            //图片下载顺序
            con.tasksProcessingOrder(QueueProcessingType.LIFO);
            //初始化ImageLoader
            ImageLoader.getInstance().init(con.build());
            // Turns off AutoSize's dp and sp adaptation and selects millimetre subunits, so only
            // sizes written in that subunit are adapted.
            AutoSizeConfig.getInstance()
                    .getUnitsManager()
                    .setSupportDP(false)
                    .setSupportSP(false)
                    .setSupportSubunits(Subunits.MM);
            // Settings map passed to QbSdk.initTbsSettings; the keys are that SDK's own option
            // names.
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);

            QbSdk.setDownloadWithoutWifi(true);


            // Creates the WeChat API object that getApi returns; ShareUtil sends through it, so
            // sharing needs this gated setup to have run.
            MyApplication.getInstance().regToWx();
            // Only onActivityResumed does any work, so currentActivity is the only state these
            // callbacks keep.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });

            // 使用第三方load获取图片
            NetPicUtil netPicUtil = new NetPicUtil();
            // Rich-text images are routed by scheme: http and https paths go to
            // NetPicUtil.display, anything else to displayLocalPath. When deviceWidth is positive,
            // the view is made full width and deviceWidth pixels tall with a 10-pixel bottom
            // margin, so a width of 1080 gives a slot 1080 pixels high. A zero or negative width
            // keeps the view's existing layout params.
            XRichText.getInstance().setImageLoader(new IImageLoader() {
                @Override
                public void loadImage(String imagePath, ImageView imageView, int deviceWidth) {
                    if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                        if (deviceWidth > 0) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, deviceWidth);
                            layoutParams.bottomMargin = 10;
                            imageView.setLayoutParams(layoutParams);
                        }
                        netPicUtil.display(imageView, imagePath);
                    } else {
                        if (deviceWidth > 0) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, deviceWidth);
                            layoutParams.bottomMargin = 10;
                            imageView.setLayoutParams(layoutParams);
                        }
                        netPicUtil.displayLocalPath(imageView, imagePath);
                    }
                }
            });

            // 初始化推送
            JPushInterface.setDebugMode(false);
            // 初始化
            JPushInterface.init(this);
            // allInited is set only after these two calls return, so an exception in any setup
            // step leaves the flag false.
            initUpdate();
            initKeepAliveService();
            allInited = true;
        }
    }

    /**
     * Builds a PendingIntent that opens MainActivity in a new task, with request code 0 and
     * FLAG_UPDATE_CURRENT so a repeat call replaces its extras. Cactus uses it as the tap action
     * of its ongoing notification, together with the app logo, a fixed title and content text, and
     * the flag from isDebug.
     */
    private void initKeepAliveService() {

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Cactus.getInstance()
                .isDebug(isDebug())
                .setSmallIcon(R.mipmap.logo)
                .setTitle("涵德智心")
                .setContent("涵德智心正在运行")
                .setPendingIntent(pendingIntent)
                .register(this);
    }

    /**
     * Every update request carries the installed versionCode and the package name as appKey;
     * failures reach the listener below.
     */
    private void initUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)                                               //默认设置只在wifi下检查版本更新
                .isGet(true)                                                     //默认设置使用get请求检查版本
                .isAutoMode(false)                                              //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", this.getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Code 2004 is the one error passed over silently; every other UpdateError
                        // is shown as a toast of its text.
                        if (error.getCode() != 2004) {          //对不同错误进行处理
                            ToastUtils.toast(error.toString());
                        }
                    }
                })
                .supportSilentInstall(false)                                     //设置是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //这个必须设置！实现网络请求功能。
                .init(this);
    }

    /**
     * Constant false; it is the debug flag handed to Cactus.
     */
    public static boolean isDebug() {
        return false;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Creates Constant.BaseImagesDir and any missing parents if absent; exceptions are only
     * printed, and nothing is returned to the caller.
     */
    public static void initExternalStorageDir() {
        try {
            File file = new File(Constant.BaseImagesDir);

            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//appId
    public static final String WX_APPSecret = "YOUR_WX_APP_SECRET";//appsec

    /**
     * Shared WeChat API handle, assigned in regToWx and null until then.
     */
    private static IWXAPI api;

    public static IWXAPI getApi() {
        return api;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Registers the app id now, and again each time the refresh-WXAPP broadcast arrives through
     * the receiver below.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        //将应用的appid注册到微信
        api.registerApp(WX_APP_ID);

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Login is judged only by a non-empty stored token; clearUserInfo writes an empty token, which
     * makes this false.
     */
    public static boolean isLogined() {
        return !TextUtils.isEmpty(SharedPreferenceHelper.getSharedPreferences("token"));
    }

    public static String getUserToken() {
        return SharedPreferenceHelper.getSharedPreferences("token");
    }

    /**
     * A null bean changes nothing. The token is written only when token_info is present, so a bean
     * without it leaves any earlier token, and isLogined, unchanged.
     */
    public static void saveUserInfo(LoginResultBean loginResultBean) {
        if (loginResultBean == null) {
            return;
        }
        SharedPreferenceHelper.saveSharedPreferences("loginResult", new Gson().toJson(loginResultBean));
        if (loginResultBean.token_info != null) {
            SharedPreferenceHelper.saveSharedPreferences("token", loginResultBean.token_info.token);
        }
    }

    /**
     * Deserializes a fresh LoginResultBean on each call; an empty or absent value, as after
     * clearUserInfo, gives null.
     */
    public static LoginResultBean getUserInfo() {
        String content = SharedPreferenceHelper.getSharedPreferences("loginResult");
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            return new Gson().fromJson(content, LoginResultBean.class);
        }
    }

    public static void clearUserInfo() {
        SharedPreferenceHelper.saveSharedPreferences("loginResult", "");
        SharedPreferenceHelper.saveSharedPreferences("token", "");
    }

    /**
     * A null bean is stored as an empty string, which getAppConfig reads back as null.
     */
    public static void saveAppConfig(AppConfigBean appConfigBean) {
        SharedPreferenceHelper.saveSharedPreferences("appConfig", appConfigBean == null ? "" : new Gson().toJson(appConfigBean));
    }

    public static AppConfigBean getAppConfig() {
        String content = SharedPreferenceHelper.getSharedPreferences("appConfig");
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            return new Gson().fromJson(content, AppConfigBean.class);
        }
    }

    /**
     * Volatile, so a write from one thread is seen by reads on other threads; it starts at 1.
     */
    public volatile static int WECHAT_TYPE = 1;

}
