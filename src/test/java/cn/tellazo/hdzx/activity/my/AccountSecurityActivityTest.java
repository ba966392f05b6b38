/*
 * Covers the account security screen, opened through the my tab and settings. The helpers open it
 * as a user would and prepare a user whose server record carries a WeChat unionid. The tests check
 * the account shown on the screen, the privacy link, account deletion through a confirmation
 * dialog, unbinding WeChat and then trying to bind it again, and the rule that unbinding needs a
 * mobile number.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import backend.BackendServer;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.LoginResultBean;

public class AccountSecurityActivityTest extends AppTest {

    /** Account security as a user opens it: my tab, settings, "账户安全". */
    static Activity openAccountSecurity(String mobile) {
        // SettingActivityTest's helper starts from the my tab, logged in with this mobile.
        Activity setting = SettingActivityTest.openSettings(myTab(mobile));
        setting.findViewById(R.id.accountSafeBtn).performClick();
        return followStartedActivity(setting);
    }

    /** A new user who signed in by SMS and has WeChat bound on the stand-in. */
    static void userWithWeChat(String mobile) {
        consentGiven();
        login(mobile);
        // Changes the server's user record after the login rather than the saved user; the screen
        // in the next test still shows it as bound.
        server.find("users", "mobile", mobile).addProperty("unionid", "wx-union-" + mobile);
    }

    @Test
    public void accountSecurityShowsTheAccountAndDeletesIt() {
        String mobile = "13910100003";
        Activity account = openAccountSecurity(mobile);
        // The whole list in this exact order, so any extra or missing text fails the test.
        assertEquals(Arrays.asList("账户安全", mobile, "用户协议与隐私政策", "注销账号"), texts(account));
        account.findViewById(R.id.privacyPolicyBtn).performClick();
        assertEquals(Constant.URL_RICH_TEXT + "yhzcxy", shadowOf(account).getNextStartedActivity().getStringExtra("url"));

        playerService();
        // Dialogs shown so far, so the check below proves the click opened exactly one dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        account.findViewById(R.id.logOffBtn).performClick();
        assertEquals("one confirmation", shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation's WebView loads the rich-text page with the key zxts.
        assertEquals(Constant.URL_RICH_TEXT + "zxts", shadowOf((WebView) confirm.findViewById(R.id.webview)).getLastLoadedUrl());
        clickText(confirm.getWindow().getDecorView(), "注销");
        waitFor("log off", account::isFinishing);
        // Deletion removes the server's record and clears the saved user.
        assertNull(server.find("users", "mobile", mobile));
        assertNull(MyApplication.getUserInfo());
    }

    @Test
    public void weChatIsUnboundAndBoundAgainThroughItsSdk() {
        String mobile = "13910100004";
        userWithWeChat(mobile);
        Activity account = openAccountSecurity(mobile);
        assertTrue(texts(account).contains("已绑定"));

        account.findViewById(R.id.weixin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("已绑定微信账号，如需绑定微信，请先将此微信解绑"));
        clickText(confirm.getWindow().getDecorView(), "解绑");
        // Waits until the saved user's unionid is empty; the server's record then holds an empty
        // string too.
        waitFor("unbound", () -> MyApplication.getUserInfo().user.unionid.isEmpty());
        assertEquals("", BackendServer.str(server.find("users", "mobile", mobile), "unionid"));
        assertFalse(texts(account).contains("已绑定"));

        // Binding asks WeChat through its SDK, which refuses here: the WeChat app is not installed.
        ShadowLog.clear();
        account.findViewById(R.id.weixin).performClick();
        // The SDK's "sendReq failed" log shows the bind request reached the WeChat SDK.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    @Test
    public void unbindingWeChatNeedsAMobile() {
        consentGiven();
        LoginResultBean user = login("13910100005");
        // The user has a unionid but an empty mobile, and this is saved only locally; the screen
        // is then launched directly.
        user.user.unionid = "wx-union-13910100005";
        user.user.mobile = "";
        MyApplication.saveUserInfo(user);
        Activity account = launch(AccountSecurityActivity.class);
        // Resetting the dialogs makes the null check below prove that the click opened no dialog.
        ShadowDialog.reset();
        account.findViewById(R.id.weixin).performClick();
        assertEquals("解绑微信前请先绑定手机号码", toastText());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
