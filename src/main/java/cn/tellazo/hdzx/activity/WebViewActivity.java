/*
 * Hosts one web page in a DKWebView, loaded either from the "url" extra or from base64-encoded
 * "content" HTML. It exposes a JSBridge named androidJS that the page calls for the login token,
 * photo, video and document uploads, image saving, status bar styling, map navigation and in-app
 * page jumps. Results go back to the page by running global JavaScript functions such as
 * hd_set_token, hd_h5_get_ossKey and hd_h5_get_ossKeyFile. Every upload runs in the same order: a
 * picker opens, then onActivityResult resets the shared key list and uploadedCount, then
 * initPicUpload builds the upload manager and progress dialog, then uploadPics or uploadFiles
 * sends items one at a time with the Qiniu token fetched in onCreate. Login outcomes arrive as
 * EventBus events, registered in onCreate and unregistered in onDestroy.
 */
package cn.tellazo.hdzx.activity;

import com.luck.picture.lib.config.PictureConfig;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tellazo.base.WebviewAcitivitySoftInputHelper;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.interfaces.IPermissionCheck;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.RealPathFromUriUtils;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.PageJumper;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.login.LoginActivity;
import cn.tellazo.hdzx.event.UserLoginCancelEvent;
import cn.tellazo.hdzx.event.UserLoginedEvent;
import cn.tellazo.hdzx.model.HotPointBean;
import cn.tellazo.hdzx.model.KeyAndNameBean;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.QiNiuTokenBean;
import cn.tellazo.hdzx.model.WeChatShareBean;
import cn.tellazo.hdzx.model.WebPayBean;
import cn.tellazo.hdzx.utils.AndroidWorkaround;
import cn.tellazo.hdzx.utils.MapUtil;
import cn.tellazo.hdzx.view.DKWebView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.rosuh.filepicker.config.FilePickerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一个加载网页的界面
 */
public class WebViewActivity extends TellaZoBaseActivity {
    /**
     * Holds the page's fullscreen custom view while webView is hidden; onConfigurationChanged
     * resizes its first child to the screen.
     */
    @ViewInject(R.id.fullscreen_ll)
    LinearLayout llFullView;
    @ViewInject(R.id.tv_titleBarText)
    TextView title;
    /**
     * Address from the "url" extra; besides being loaded, its host is the only origin whose
     * permission requests are granted.
     */
    private String url;
    /**
     * HTML from the "content" extra, rendered only when url is empty.
     */
    private String content;
    /**
     * Request code for the Lollipop-and-later chooser path; onActivityResult handles it together
     * with FILE_CHOOSER_RESULT_CODE.
     */
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    @ViewInject(R.id.webView)
    DKWebView webView;
    @ViewInject(R.id.progressBar)
    ProgressBar progressBar;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Pending callback from the older file chooser path; it is answered once in onActivityResult,
     * with a Uri or null, and then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array callback from the Lollipop-and-later chooser path; it is answered and cleared
     * the same way as uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * These MIME types are passed by takeFile() as EXTRA_MIME_TYPES, so the document picker offers
     * only Word, Excel, PowerPoint and PDF files.
     */
    final String DOC = "application/msword";
    final String XLS = "application/vnd.ms-excel";
    final String PPT = "application/vnd.ms-powerpoint";
    final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    final String XLS_ALT = "application/x-excel";
    final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    final String PDF = "application/pdf";
    private static final int CUSTOM_REQUEST_CODE = 981;
    @ViewInject(R.id.titleBarFrame)
    LinearLayout titleBarFrame;
    /**
     * Comes from the "showTitleBar" extra; the default false hides titleBarFrame, which also hides
     * the back, refresh and close buttons.
     */
    private boolean showTitlebar = false;
    private String titleStr;
    /**
     * Stays null until initQiNiu's request succeeds; the three upload bridge methods check it
     * before opening a picker, and both upload loops read its token.
     */
    private QiNiuTokenBean qiNiuTokenBean;
    /**
     * Media returned by PictureSelector; onActivityResult replaces it, and uploadPics walks it by
     * uploadedCount.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private  WebChromeClient webChromeClient;
    /**
     * Rebuilt by initPicUpload before each batch; if it is still null, the upload methods only
     * dismiss the dialog.
     */
    private UploadManager uploadManager;
    private WebViewClient webViewClient;
    /**
     * Also created in initPicUpload; the upload callbacks update it, so it must exist before
     * uploadPics or uploadFiles runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Keys of successfully uploaded items, in upload order, shared by the picture and file flows;
     * a failed item adds nothing, so the list can be shorter than the selection.
     */
    private ArrayList<String> mUploadedPicKeys = new ArrayList<>();
    /**
     * Filled only by uploadFiles and in step with mUploadedPicKeys, so index i names the file
     * whose key is at index i.
     */
    private ArrayList<String> mUploadedFileNames = new ArrayList<>();
    /**
     * Payment data from the "data" extra; hd_get_payurl turns it into JSON for the page.
     */
    private WebPayBean bean;
    /**
     * Request code for the document picker opened by takeFile().
     */
    private static final int REQUEST_CODE_FILE = 2918;
    /**
     * Local paths that uploadFiles walks; they come from the file picker library, or are a
     * one-element list built from the document picker's resolved path.
     */
    private List<String> filePaths;
    /**
     * 跳转支付界面时设置为true，返回到该界面后自动关闭
     */
    private boolean isPayStart = false;

    /**
     * Opens the page with only a url, so the title bar stays hidden and no payment data is
     * present.
     */
    public static void start(Context mContext, String url) {
        Intent i = new Intent(mContext, WebViewActivity.class);
        i.putExtra("url", url);
        System.out.println();
        mContext.startActivity(i);
    }

    /**
     * Also passes a WebPayBean as "data"; onCreate reads it and the page fetches it through
     * hd_get_payurl.
     */
    public static void startPay(Context mContext, String url, WebPayBean webPayBean) {
        Intent i = new Intent(mContext, WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("data", webPayBean);
        mContext.startActivity(i);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        // The orientation is left free only when "isLive" is true; otherwise it is locked to
        // portrait.
        boolean isLive = getIntent().getBooleanExtra("isLive", false);
        if (!isLive)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // Fills the @ViewInject fields and binds the @OnClick handler; title, titleBarFrame and
        // webView are used below, so this must come first.
        ViewUtils.inject(this);
        // Keeps the keyboard hidden at start and resizes the window when the keyboard opens, so
        // page inputs stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WebviewAcitivitySoftInputHelper.assistActivity(this);
        setStatusBarColor(this, android.R.color.transparent);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(R.id.ll_view));
        }
        // Needed for userLoginedEvent and userLoginCancelEvent to fire; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        showTitlebar = getIntent().getBooleanExtra("showTitleBar", false);
        titleStr = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleStr))
            title.setText(titleStr);
        if (getIntent().hasExtra("data")) {
            bean = (WebPayBean) getIntent().getSerializableExtra("data");
        }

        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        titleBarFrame.setVisibility(showTitlebar ? View.VISIBLE : View.GONE);
        // JavaScript and DOM storage are on because the bridge and setTokenToWebView depend on
        // them; file access is off, and caching is off, so every load fetches fresh content.
        final WebSettings settings = webView.getSettings();


        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);

        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        // DKWebView reports when the page starts a payment; the flag makes onResume finish this
        // screen once the user comes back.
        webView.setOnPayStartListener(new DKWebView.OnPayStartListener() {
            @Override
            public void onPayStart() {
                isPayStart = true;

            }
        });


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    if (!TextUtils.isEmpty(url) && origin != null
                            && TextUtils.equals(origin.getHost(), Uri.parse(url).getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                llFullView.addView(view);
                llFullView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                llFullView.removeAllViews();
                llFullView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        // Each page title overwrites the text set from the "title" extra.
        webView.setOnReceiverTitleListener(receivedTitle -> {
            title.setText(receivedTitle);
        });
        // DKWebView routes the page's file input to one of two paths: a single-Uri callback or a
        // Uri-array callback.
        webView.setOnOpenFileChooserListener(new DKWebView.OnOpenFileChooserListener() {
            @Override
            public void onOpenFileChooser(ValueCallback<Uri> uploadMsg) {
                LogUtils.e("aaa", "onOpenFileChooser");
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public void onOpenFileChooserAboveL(ValueCallback<Uri[]> uploadMessage, WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtils.e("aaa", "onOpenFileChooserAboveL");
                onenFileChooseImpleForAndroid(uploadMessage, fileChooserParams);

            }


        });
        // At 100 the bar is hidden; any lower value shows it again, for example during a reload.
        webView.setOnProgressChangeListener(newProgress -> {


            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        });

        // The bridge is added only when there is something to load, and url takes priority over
        // content.
        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(content)) {
            webView.addJavascriptInterface(new JSBridge(), "androidJS");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                // The HTML is encoded as UTF-8 base64 without padding and loaded with the "base64"
                // encoding, so characters such as '#', '%' and non-ASCII text reach the renderer
                // unchanged.
                webView.loadData(Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING),  "text/html; charset=UTF-8", "base64");
            }
        }
        // The token request is asynchronous; a bridge upload call made before it succeeds sees a
        // null qiNiuTokenBean and shows the failure toast.
        initQiNiu();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Waits 300 ms, then stretches the fullscreen view to the width and height returned by
        // UIUtil.getScreenPhysicalSize; it does nothing when no custom view is shown or its params
        // are missing.
        llFullView.postDelayed(() -> {
            if (llFullView.getChildAt(0) != null) {
                if (llFullView.getChildAt(0).getLayoutParams() != null) {
                    DisplayMetrics dm = UIUtil.getScreenPhysicalSize(this);
                    LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) llFullView.getChildAt(0).getLayoutParams());
                    params.width = dm.widthPixels;
                    params.height = dm.heightPixels;
                    llFullView.getChildAt(0).setLayoutParams(params);
                }
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return from the payment screen closes this page instead of showing it again.
        if (isPayStart)
            finish();
    }

    @OnClick({R.id.backBtn, R.id.refreshBtn, R.id.closeBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                if (webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                } else
                    onBackPressed();
                break;
            case R.id.refreshBtn:
                webView.reload();
                break;
            case R.id.closeBtn:
                webView.stopLoading();
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.stopLoading();
            if (webView.canGoBack()) {
                webView.goBack();
            } else
                onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Methods the page calls as androidJS.*; they run on a WebView background thread, so most of
     * them post their work with runOnUiThread before touching views.
     */
    public class JSBridge {
        @JavascriptInterface
        public void share(String gsonStr) {
        }

        @JavascriptInterface
        public void hd_close_web() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);

                }
            });
        }

        @JavascriptInterface
        public void hd_save_pic(final String base64) {
            LogUtils.e("aaa", "aaaa ***** hd_save_pic()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String[] permissionNames = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(permissionNames, 1201, "给app需要存储器读写权限，请授予权限", new IPermissionCheck() {
                        @Override
                        public void hasGotPermissions(int requestCode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadPicAndShare(base64);
                                }
                            });

                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void hd_get_app_token() {
            LogUtils.e("aaa", "aaaa ***** hd_get_app_token()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginResultBean userInfo = MyApplication.getUserInfo();

                    if (null != userInfo) {
                        setTokenToWebView(new Gson().toJson(userInfo));

                    } else jumpActivity(LoginActivity.class, false);
                }
            });

        }

        @JavascriptInterface
        public void hd_app_upload_pic(final int maxCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != qiNiuTokenBean) {
                        takePhoto(maxCount);
                    } else {
                        show("获取七牛token失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void hd_app_upload_Video(final int maxCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != qiNiuTokenBean) {
                        takeVideo(maxCount);
                    } else {
                        show("获取七牛token失败");
                    }
                }
            });
        }



        @JavascriptInterface
        public void hd_app_upload_file(final int maxCount) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != qiNiuTokenBean) {
                        takeFile();
                    } else {
                        show("获取七牛token失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void onNavigationClick(String lat, String lng, String name, String content) {
            if (MapUtil.isAvilible(WebViewActivity.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                String  uri = "baidumap://map/marker?location="+lat+","+lng+"&title="+name+"&traffic=on&src=cn.tellazo.hdzx";
                Intent intent = new Intent();
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://map.baidu.com/zt/client/index/?down=iphone");
                intent.setData(content_url);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void hd_share(String gsonStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(gsonStr)) {
                        WeChatShareBean weChatShareBean = new Gson().fromJson(gsonStr, WeChatShareBean.class);
                        if (weChatShareBean != null) {
                            shareToWX(weChatShareBean);
                        } else {
                            ToastUtils.show("分享数据不对");
                        }
                    } else {
                        ToastUtils.show("参数不对");
                    }
                }
            });
        }

        @JavascriptInterface
        public void hd_set_app_status_color(final String color) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStatusBarColor(WebViewActivity.this, color);
                }
            });

        }

        @JavascriptInterface
        public int hd_get_statusbar_height() {

            return UIUtil.getStatusBarHeight(WebViewActivity.this);
        }

        @JavascriptInterface
        public void hd_get_payurl() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String string = "";
                    if (bean != null) {
                        string = JSON.toJSONString(bean);
                    }

                    LogUtils.e("NetBaseAppCompatActivity", string);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:hd_h5_get_payurl('" + string + "')", null);
                    } else {
                        webView.loadUrl("javascript:hd_h5_get_payurl('" + string + "')");
                        webView.reload();
                    }
                }
            });

        }

        @JavascriptInterface
        public void hd_set_app_status_is_dark(final boolean isDark) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setAndroidNativeLightStatusBar(WebViewActivity.this, isDark);
                }
            });

        }

        @JavascriptInterface
        public void hd_to_app_href(String url){
            PageJumper.jump( WebViewActivity.this, new Gson().fromJson(url, HotPointBean.class));
        }

    }


    /**
     * Accepts only a string starting with the JPEG data-URI prefix and returns without any toast
     * otherwise; for example a PNG data URI is ignored. The prefix is stripped, the rest is
     * base64-decoded into a timestamp-named file under Constant.BaseImagesDir, and the media
     * scanner is notified.
     */
    private void downloadPicAndShare(String shareImg) {
        String destDirPath = Constant.BaseImagesDir;
        String destFileName = "sharePicFromH5" + System.currentTimeMillis() + ".jpg";
        if (shareImg.toLowerCase().startsWith("data:image/jpeg;base64,")) {
            shareImg = shareImg.replaceFirst("data:image/jpeg;base64,", "");
        } else {
            return;
        }
        FileOutputStream out = null;
        try {
            byte[] imageByte = Base64.decode(shareImg, Base64.DEFAULT);
            for (int i = 0; i < imageByte.length; ++i) {
                if (imageByte[i] < 0) {
                    imageByte[i] += 256;
                }
            }
            File file = new File(destDirPath, destFileName);
            out = new FileOutputStream(file);
            out.write(imageByte);
            out.flush();
            out.close();
            // Tells the media scanner about the new file, so the gallery lists it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            show("图片已保存");
        } catch (Exception e) {
            e.printStackTrace();
            show("保存分享图片失败");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Writes token, isApp=1 and deviceType=android into the page's localStorage, then calls the
     * page's hd_set_token with the same data. On KitKat and later both run through
     * evaluateJavascript; earlier versions use a javascript: URL followed by reload. It receives
     * the full user JSON from hd_get_app_token, or event.token from userLoginedEvent.
     */
    private void setTokenToWebView(String data) {
        if (null != webView) {

            String temp0 = "window.localStorage.setItem('token','" + data + "'); " +
                    "window.localStorage.setItem('isApp','1'); " +
                    "window.localStorage.setItem('deviceType','android');  ";
            String temp = "javascript:" +
                    "(function(){" +
                    " var localStorage = window.localStorage;" +
                    " localStorage.setItem('token','" + data + "');" +
                    " localStorage.setItem('isApp','1');" +
                    " localStorage.setItem('deviceType','android');" +
                    " })()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(temp0, null);
            } else {
                webView.loadUrl(temp);
                webView.reload();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:hd_set_token('" + data + "')", null);
            } else {
                webView.loadUrl("javascript:hd_set_token('" + data + "')");
                webView.reload();
            }
        }
    }

    /**
     * Tells the page that login was cancelled by calling its hd_cancel_login.
     */
    private void setCancelLoginWebView() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:hd_cancel_login()", null);
        } else {
            webView.loadUrl("javascript:hd_cancel_login()");
            webView.reload();
        }
    }

    /**
     * 用户登录成功后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginedEvent(UserLoginedEvent event) {
        // Events with an empty token are ignored, so the page is not told about a login it cannot
        // use.
        if (event != null && !TextUtils.isEmpty(event.token))
            setTokenToWebView(event.token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginCancelEvent(UserLoginCancelEvent event) {
        // Waits 500 ms before notifying the page of the cancelled login.
        if (event != null)
            webView.postDelayed(() -> setCancelLoginWebView(), 500);
    }

    /**
     * Stores the single-Uri callback and offers only images; the result returns under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> filePathCallback) {
        uploadMessage = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        WebViewActivity.this.startActivityForResult(
                Intent.createChooser(intent, "File Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            List<String> types = new ArrayList<>();
            for (int i = 0; i < acceptTypes.length; i++) {
                if (TextUtils.isEmpty(acceptTypes[i])) {
                    continue;
                }
                types.add(acceptTypes[i]);
            }
            if (types.size() == 1) {
                intent.setType(types.get(0));
            } else if (types.size() > 1) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
        } else {
            intent.setType("image/*");
        }
        Intent chooserIntext = new Intent(Intent.ACTION_CHOOSER);
        chooserIntext.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntext.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntext, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    /**
     * 初始化七牛
     */
    private void initQiNiu() {
        // Posts to the token API once; a body that parses to null shows the failure toast, and the
        // bridge upload methods keep refusing to start.
        HttpPostHelper.httpPost(this, Constant.API_QINIU_TOKEN, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                qiNiuTokenBean = new Gson().fromJson(result, QiNiuTokenBean.class);
                if (null == qiNiuTokenBean) {
                    WebViewActivity.this.show("获取七牛token失败");
                }
            }
        }, null);
    }

    /**
     * Clears the previous selection and keys, then opens the image gallery limited to maxPicSize;
     * the choice returns under PictureConfig.CHOOSE_REQUEST.
     */
    private void takePhoto(int maxPicSize) {
        mSelectList.clear();
        mUploadedPicKeys.clear();
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxPicSize)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 选择模式
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
                .selectionMedia(mSelectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same flow for videos; 15 * 20 + 1 lists videos up to 301 seconds. Compression is off, so
     * getLocalMediaPath takes the mp4 branch.
     */
    private void takeVideo(int maxPicSize) {
        mSelectList.clear();
        mUploadedPicKeys.clear();
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxPicSize)// 最大图片选择数量 int
                .videoMaxSecond(15 * 20 + 1)// 显示多少秒以内的视频or音频也可适用 int
                .minSelectNum(1)// 最小选择数量 int
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 选择模式
                .previewVideo(true)// 是否可预览视频 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .hideBottomControls(true)
                .selectionMedia(mSelectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the file picker library for up to maxPicSize files; onActivityResult handles request
     * code 10401 by reading FilePickerManager.obtainData().
     */
    private void takeFile(int maxPicSize) {
        mUploadedPicKeys.clear();
        FilePickerManager
                .INSTANCE
                .from(this)
                .maxSelectable(maxPicSize)
                .forResult(10401);


    }

    private void takeFile(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {DOC,DOCX,PDF,PPT,PPTX,XLS,XLSX,XLS_ALT};
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        WebViewActivity.this.startActivityForResult(intent, REQUEST_CODE_FILE);
    }


    /**
     * Passes the key list's toString inside single quotes. For example, keys k1 and k2 become
     * hd_h5_get_ossKey('[k1, k2]'), a bracketed list rather than JSON.
     */
    private void setPicKeysToH5() {
        if (null != webView) {
            LogUtils.e("aaa", "调用h5的js方法设置上传图片的key " + mUploadedPicKeys.toString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:hd_h5_get_ossKey('" + mUploadedPicKeys + "')", null);
            } else {
                webView.loadUrl("javascript:hd_h5_get_ossKey('" + mUploadedPicKeys + "')");
                webView.reload();
            }
        }
    }

    /**
     * Pairs key i with file name i into KeyAndNameBean objects and sends them as Gson JSON to
     * hd_h5_get_ossKeyFile. This holds only because uploadFiles appends to both lists together.
     */
    private void setFileKeysToH5() {
        if (null != webView) {
            List<KeyAndNameBean> keyAndNameBeans = new ArrayList<>();
            for (int i = 0; i < mUploadedPicKeys.size(); i++) {
                KeyAndNameBean keyAndNameBean = new KeyAndNameBean();
                keyAndNameBean.key=mUploadedPicKeys.get(i);
                keyAndNameBean.name= mUploadedFileNames.get(i) ;
                keyAndNameBeans.add(keyAndNameBean );
            }
            String json = new Gson().toJson(keyAndNameBeans);
            LogUtils.e("aaa", "调用h5的js方法设置上传图片的key " + json);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:hd_h5_get_ossKeyFile('" + json + "')", null);
            } else {
                webView.loadUrl("javascript:hd_h5_get_ossKeyFile('" + json + "')");
                webView.reload();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both chooser codes take the same path: on success, intent.getData() goes to whichever
        // callback is pending; on cancel, null goes to both. Each callback is then cleared.
        if (requestCode == FILE_CHOOSER_RESULT_CODE || requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (resultCode == RESULT_OK) {
                Uri result = null;
                if (requestCode == FILE_CHOOSER_RESULT_CODE || requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
                    if (null != intent) {
                        result = intent.getData();
                    }
                }
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (null != uploadMessageAboveL) {
                    // The array callback gets a one-element array, or null when no Uri came back.
                    uploadMessageAboveL.onReceiveValue(result != null ? new Uri[]{result} : null);
                    uploadMessageAboveL = null;
                }
            } else {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (null != uploadMessageAboveL) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A null intent means the picker was closed, so nothing is uploaded. Otherwise the
            // count resets and initPicUpload must run before uploadPics, which needs uploadManager
            // and progressDialog.
            if (null == intent) return;
            mSelectList = PictureSelector.obtainMultipleResult(intent);
            if (mSelectList != null && mSelectList.size() > 0) {
                mUploadedPicKeys.clear();
                uploadedCount = 0;
                initPicUpload();
                uploadPics( );
            }
        }
        else if(requestCode==10401){
            // Files from the file picker library: names and keys are cleared, and the count resets
            // before the upload chain starts.
            if(resultCode==RESULT_OK){
                filePaths = FilePickerManager.INSTANCE.obtainData();

                if (filePaths != null && filePaths.size() > 0) {
                    mUploadedPicKeys.clear();
                    mUploadedFileNames.clear();
                    uploadedCount = 0;
                    initPicUpload();
                    uploadFiles();
                }
            }
        }  else if (requestCode == REQUEST_CODE_FILE) {
            // The content Uri is resolved to a file path; an empty path shows a toast and uploads
            // nothing.
            if(resultCode==RESULT_OK){
                if(null!=intent){
                    LogUtils.e("aaaa", "data path = " + intent.getData());
                    String realPath =   RealPathFromUriUtils.getRealPathFromUri(this,intent.getData());

                    if (!TextUtils.isEmpty(realPath)) {
                        filePaths= new ArrayList<>();
                        filePaths.add(realPath);
                        mUploadedPicKeys.clear();
                        mUploadedFileNames.clear();
                        uploadedCount = 0;
                        initPicUpload();
                        uploadFiles();
                    } else{

                        show("获取文件路径失败");
                    }
                }

            }
        }
    }
    /**
     * Index of the next item in the current batch; it resets to 0 before each batch and advances
     * in the completion callback whether the upload succeeded or failed.
     */
    private int uploadedCount = 0;



    /**
     * Uploads filePaths one at a time: each completion callback bumps uploadedCount and calls this
     * method again, until the count reaches the list size, which dismisses the dialog and sends
     * the keys. For example, with three files and the second failing, the page receives two
     * key-name pairs.
     */
    private void uploadFiles() {
        if (null != uploadManager) {
            if (uploadedCount < filePaths.size()) {
                final String filePath = filePaths.get(uploadedCount);

                LogUtils.e("qiniu", "uploadFile");

                // The key is "webuploadFile_", the current milliseconds, "_" and a random number
                // from 0 to 99998, so two uploads in the same millisecond still differ.
                String key = "webuploadFile_" + String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt(99999));
                uploadManager.put(new File(filePath), key, qiNiuTokenBean.token,
                        (key1, info, res) -> {
                            if (info.isOK()) {
                                LogUtils.e("qiniu", "Upload Success");
                                mUploadedPicKeys.add(key1);
                                // The name is the text after the last '/'; a path without a slash
                                // gives lastIndexOf -1 + 1 = 0, which keeps the whole path.
                                mUploadedFileNames.add(filePath.substring(filePath.lastIndexOf("/")+1));
                            } else {
                                LogUtils.e("qiniu", "Upload Fail " + "info=" + String.valueOf(info) + " res = " + String.valueOf(res));
                            }
                            LogUtils.e("qiniu", key1 + ",\r\n " + String.valueOf(info) + ",\r\n " + String.valueOf(res));
                            // Resets the bar for the next file; the progress handler below sets it
                            // from percent, for example 0.42 shows 42 of 100.
                            progressDialog.setProgress(0);
                            uploadedCount++;
                            uploadFiles();
                        },
                        new UploadOptions(null, null, false, (key1, percent) -> {

                            progressDialog.setMax(100);
                            progressDialog.setProgress((int) (percent * 100));
                            progressDialog.setMessage("正在上传");
                            LogUtils.e("qiniu", "key = " + key1 + "," +
                                    "percent = " + percent);
                        }, null)
                );
            } else {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                setFileKeysToH5();
            }
        } else progressDialog.dismiss();
    }

    /**
     * Same one-at-a-time chain as uploadFiles, over mSelectList, ending with setPicKeysToH5; no
     * file names are recorded here.
     */
    private void uploadPics( ) {
        if (null != uploadManager) {
            if (uploadedCount < mSelectList.size()) {
                final String filePath = getLocalMediaPath(mSelectList.get(uploadedCount));
                final String suffix = getFileExtension(filePath);
                LogUtils.e("qiniu", "uploadPic");
                String key = "webuploadPic_" + String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt(99999));
                // Only mp4 files get their extension appended, for example
                // "webuploadPic_<millis>_123.mp4"; image keys carry no extension.
                if (suffix.equals("mp4")) {
                    key = key + "." + suffix;
                }
                uploadManager.put(new File(filePath), key, qiNiuTokenBean.token,
                        (key1, info, res) -> {
                            if (info.isOK()) {
                                LogUtils.e("qiniu", "Upload Success");
                                mUploadedPicKeys.add(key1);
                            } else {
                                LogUtils.e("qiniu", "Upload Fail " + "info=" + String.valueOf(info) + " res = " + String.valueOf(res));
                            }
                            LogUtils.e("qiniu", key1 + ",\r\n " + String.valueOf(info) + ",\r\n " + String.valueOf(res));
                            progressDialog.setProgress(0);
                            uploadedCount++;
                            uploadPics( );
                        },
                        new UploadOptions(null, null, false, (key1, percent) -> {

                            progressDialog.setMax(100);
                            progressDialog.setProgress((int) (percent * 100));
                            progressDialog.setMessage("正在上传");
                            LogUtils.e("qiniu", "key = " + key1 + "," +
                                    "percent = " + percent);
                        }, null)
                );
            } else {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                setPicKeysToH5();
            }
        } else progressDialog.dismiss();
    }

    /**
     * Returns the text after the last dot: "/a/clip.mp4" gives "mp4". A name with no dot, or with
     * its only dot at index 0 such as ".nomedia", gives "".
     */
    private static String getFileExtension(String fileName) {
        if ((fileName.lastIndexOf(".") == -1) || (fileName.lastIndexOf(".") == 0))
            return "";
        else
            return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Builds a fresh UploadManager with a response timeout of 180, and a horizontal progress
     * dialog shown at 0 of 100; it runs before every batch.
     */
    private void initPicUpload() {
        // The served Qiniu SDK (7.3.15) has no concurrent resume upload settings.
        com.qiniu.android.storage.Configuration config = QiNiuFileUploadManager.builder()
                .responseTimeout(180)
                .build();
        uploadManager = new UploadManager(config);
        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在上传");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * mp4 media use the Android Q copy path and fall back to the original path when that is null
     * or empty. Other media use the cut path when cut but not compressed, the compressed path
     * whenever compressed, and the original path otherwise.
     */
    private String getLocalMediaPath(LocalMedia media) {
        String path = "";
        if (media.getMimeType().equals("video/mp4")) {
            path = media.getAndroidQToPath();
            if (path == null || path.equals("")) {
                path = media.getPath();
            }
        } else {
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
        }
        return path;
    }
}
