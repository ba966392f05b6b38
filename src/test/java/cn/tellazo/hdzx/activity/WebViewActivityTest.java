/*
 * Opens WebViewActivity from the consent dialog's user-agreement link and calls the androidJS
 * bridge methods directly. Each answer is read from the last JavaScript the shadow WebView
 * evaluated. Tokens, pay data, sharing, links, picture upload and closing all run in one sequence,
 * so later steps rely on the consent and login made earlier. The end checks that the bridge stays
 * for a link back to the server's base address but is dropped for another host, and that a page
 * started directly with such an address gets none.
 */
package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.login.LoginActivity;
import cn.tellazo.hdzx.model.WebPayBean;

/** A web page opened from the first start's consent dialog, and the calls its page makes through androidJS. */
public class WebViewActivityTest extends AppTest {

    /**
     * Throws a NullPointerException if nothing was started, which fails the test.
     */
    private static String nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageOpensWithItsTitleBarAndItsBridgeAnswers() throws Exception {
        Activity splash = launch(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The YongHu view is the consent dialog's link to the user agreement.
        consent.getWindow().getDecorView().findViewById(R.id.YongHu).performClick();
        WebViewActivity web = (WebViewActivity) followStartedActivity(splash);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        assertEquals(View.VISIBLE, web.findViewById(R.id.titleBarFrame).getVisibility());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_titleBarText)).getText().toString());
        assertEquals(Constant.URL_RICH_TEXT + "yhxy", page.getLastLoadedUrl());
        // A received page title replaces the title bar's text; a null WebView is enough for this
        // call.
        page.getWebChromeClient().onReceivedTitle(null, "服务协议");
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_titleBarText)).getText().toString());
        // Agreeing now closes the consent dialog, so the steps below run as after a completed
        // first start.
        clickText(consent.getWindow().getDecorView(), "同意");

        WebViewActivity.JSBridge js = (WebViewActivity.JSBridge) page.getJavascriptInterface("androidJS");
        // Without a login, asking for the token opens LoginActivity instead of answering the page.
        js.hd_get_app_token();
        assertEquals(LoginActivity.class.getName(), nextStarted(web));
        String token = login("13800000001").token_info.token;
        // After login, the same call answers the page with hd_set_token carrying the new token.
        js.hd_get_app_token();
        assertTrue(page.getLastEvaluatedJavascript().startsWith("javascript:hd_set_token('"));
        assertTrue(page.getLastEvaluatedJavascript().contains(token));
        js.hd_get_payurl();
        // Without pay data, the page gets an empty string.
        assertEquals("javascript:hd_h5_get_payurl('')", page.getLastEvaluatedJavascript());
        js.hd_share("{\"type\":\"wechat_friend\",\"title\":\"分享\",\"content\":\"内容\",\"link\":\"http://x\",\"img\":\"\"}");
        // The well-formed share above gets no checked answer; an empty argument ends in the "参数不对"
        // toast.
        js.hd_share("");
        assertEquals("参数不对", toastText());
        // href_type 100 with a target address opens another WebViewActivity.
        js.hd_to_app_href("{\"href_type\":\"100\",\"target\":\"" + server.base + "page/guide\"}");
        assertEquals(WebViewActivity.class.getName(), nextStarted(web));

        // Picture upload: the gallery's pick goes up through the Qiniu SDK to the stand-in, and its key back to the page.
        waitFor("the Qiniu token", () -> server.last("api.setting/getQiniuToken") != null);
        // The upload waits first for the upload token request. The picked picture's stored bytes
        // are later expected to be the text "picture pick".
        js.hd_app_upload_pic(1);
        pickPictures(web, "pick");
        waitFor("the uploaded key", () -> page.getLastEvaluatedJavascript().startsWith("javascript:hd_h5_get_ossKey("));
        // The greedy group takes everything between the first '[' and the last ']', which is the
        // uploaded key.
        Matcher key = Pattern.compile("\\[(.+)]").matcher(page.getLastEvaluatedJavascript());
        assertTrue(key.find());
        assertEquals("picture pick", new String(server.storedFile(key.group(1)), StandardCharsets.UTF_8));

        js.hd_close_web();
        // Closing is delayed: the page is not finishing at once, only after 200 ms of looper time.
        assertFalse(web.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(web.isFinishing());

        // A pay page started with its pay data gets it back.
        WebViewActivity.startPay(web, server.base + "page/pay", new WebPayBean(1, "https://pay/mweb"));
        // A pay page gets its pay data back as JSON with payData and payType.
        WebViewActivity pay = (WebViewActivity) followStartedActivity(web);
        ShadowWebView payPage = shadowOf((WebView) pay.findViewById(R.id.webView));
        ((WebViewActivity.JSBridge) payPage.getJavascriptInterface("androidJS")).hd_get_payurl();
        assertEquals("javascript:hd_h5_get_payurl('{\"payData\":\"https://pay/mweb\",\"payType\":1}')", payPage.getLastEvaluatedJavascript());

        // A page from elsewhere gets no bridge: one an own page links to, or one opened directly (a scanned address).
        WebView payView = pay.findViewById(R.id.webView);
        // Following a link to another host removes the bridge.
        payPage.getWebViewClient().shouldOverrideUrlLoading(payView, "https://elsewhere.example/page");
        assertNull(payPage.getJavascriptInterface("androidJS"));
        // A link back to the server's base address attaches the bridge again.
        payPage.getWebViewClient().shouldOverrideUrlLoading(payView, server.base + "page/pay");
        assertTrue(payPage.getJavascriptInterface("androidJS") instanceof WebViewActivity.JSBridge);
        WebViewActivity.start(pay, "https://elsewhere.example/page");
        WebViewActivity elsewhere = (WebViewActivity) followStartedActivity(pay);
        // Started directly with an outside address, the page gets no bridge from the start.
        assertNull(shadowOf((WebView) elsewhere.findViewById(R.id.webView)).getJavascriptInterface("androidJS"));
    }
}
