/*
 * Walks two login paths through the real screens. The SMS test starts at the main screen while
 * logged out and goes through the login, phone and code screens. Along the way it checks the
 * privacy checkbox gate, the masked number, the 60-second resend countdown and a wrong code
 * followed by the right one, and it ends with all three screens finishing and the my tab opening.
 * The WeChat test checks the same gate, then feeds SendAuth responses to WXEntryActivity with no
 * active network and records, through a Codes subscriber on EventBus, the code it posts.
 */
package cn.tellazo.hdzx.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennomex.mm.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.event.WeiXinCodeGotEvent;

/** SMS login as a user reaches it: the my tab while logged out, the privacy box, phone, code, countdown. */
public class LoginActivityTest extends AppTest {

    /**
     * Used both as the typed number and as the filter in codeRequests.
     */
    private static final String MOBILE = "13900000077";

    /**
     * Counts only the SMS code requests for MOBILE among all requests the server has recorded, so
     * requests for other numbers do not count.
     */
    private static int codeRequests() {
        return (int) server.received.stream().filter(r -> r.path.endsWith("api.sms/getSmsCode") && MOBILE.equals(r.params.get("mobile"))).count();
    }

    @Test
    public void smsLoginLogsInClosesTheScreensAndOpensTheMyTab() {
        consentGiven();
        MainActivity main = launch(MainActivity.class);
        ViewPager tabs = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.msgBtn).performClick();
        // getNextStartedActivity takes this intent off the queue, so the followStartedActivity
        // call below sees the activity started by the my tab instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.my).performClick();
        // While logged out the my tab does not switch the pager; it starts the login screen
        // instead.
        assertEquals(0, tabs.getCurrentItem());
        LoginActivity login = (LoginActivity) followStartedActivity(main);
        waitFor("the phone login button", () -> login.findViewById(R.id.phoneLoginBtn).getVisibility() == View.VISIBLE);

        login.findViewById(R.id.phoneLoginBtn).performClick();
        // Without the privacy box ticked, the button only shows a toast and starts nothing.
        assertEquals("请先选择同意《用户隐私协议》", toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        login.findViewById(R.id.ruleCheckFrame).performClick();
        login.findViewById(R.id.phoneLoginBtn).performClick();
        CheckPhoneActivity phone = (CheckPhoneActivity) followStartedActivity(login);
        ((EditText) phone.findViewById(R.id.inputPhone)).setText(MOBILE);
        phone.findViewById(R.id.submitBtn).performClick();
        waitFor("the code screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        CheckCodeInputActivity code = (CheckCodeInputActivity) followStartedActivity(phone);
        // The number is masked to its first three and last four digits: 13900000077 becomes
        // 139xxxx0077.
        assertTrue(texts(code).contains("验证码已发送到139xxxx0077"));
        assertTrue(texts(code).contains("59秒后可点此重新发送"));

        // After 60 s the countdown gives way to "reGetCodeBtn", which asks for a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, code.findViewById(R.id.reGetCodeBtn).getVisibility());
        // So far there is one request, made when the phone number was submitted.
        assertEquals(1, codeRequests());
        code.findViewById(R.id.reGetCodeBtn).performClick();
        // A resend makes the second request and hides the button again while a new countdown runs.
        waitFor("a new code", () -> codeRequests() == 2 && code.findViewById(R.id.reGetCodeBtn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, code.findViewById(R.id.countdownTime).getVisibility());

        EditText input = code.findViewById(R.id.passwordInput);
        String issued = server.smsCode(MOBILE);
        // Picks a code that cannot match the issued one: if the issued code is 123456 it types
        // 654321, otherwise 123456. Setting the text alone submits it.
        input.setText(issued.equals("123456") ? "654321" : "123456");
        waitFor("the stand-in's message", () -> "验证码错误".equals(toastText()));
        // A wrong code leaves the user logged out.
        assertFalse(MyApplication.isLogined());

        input.setText(issued);
        waitFor("the login", MyApplication::isLogined);
        assertEquals(MOBILE, MyApplication.getUserInfo().user.mobile);
        // A successful login finishes all three screens of the flow.
        assertTrue(code.isFinishing() && phone.isFinishing() && login.isFinishing());
        main.findViewById(R.id.my).performClick();
        // Once logged in, the my tab opens as page 3.
        assertEquals(3, tabs.getCurrentItem());
    }

    /** Receives the codes WXEntryActivity hands on. */
    public static class Codes {
        /**
         * Codes in the order they were posted.
         */
        final List<String> got = new ArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on the thread that posts the event.
         */
        @Subscribe
        public void on(WeiXinCodeGotEvent event) {
            got.add(event.code);
        }
    }

    @Test
    public void weChatLoginRunsUpToTheSdkAndOnFromWXEntryActivity() {
        consentGiven();
        LoginActivity login = launch(LoginActivity.class);
        // Reset to 0 so the check after the refused click shows that the click did not set it.
        MyApplication.WECHAT_TYPE = 0;
        login.findViewById(R.id.wxLoginBtn).performClick();
        assertEquals("请先选择同意《用户隐私协议》", toastText());
        assertEquals(0, MyApplication.WECHAT_TYPE);
        login.findViewById(R.id.ruleCheckFrame).performClick();
        login.findViewById(R.id.wxLoginBtn).performClick();
        // An accepted click sets type 1, and the login screen stays open to wait for WeChat's
        // reply.
        assertEquals(1, MyApplication.WECHAT_TYPE);
        assertFalse(login.isFinishing());

        // WeChat answers through WXEntryActivity; its OAuth server is not here, so the network is off.
        ShadowConnectivityManager net = shadowOf(app().getSystemService(android.net.ConnectivityManager.class));
        // With no active network, the code below can only reach the EventBus post; the last
        // assertion checks that no login followed.
        net.setActiveNetworkInfo(null);
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        try {
            // A cancelled reply finishes the entry screen, and no code from it reaches codes.got.
            WXEntryActivity cancelled = launch(WXEntryActivity.class);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            cancelled.onResp(resp);
            assertTrue(cancelled.isFinishing());
            WXEntryActivity entry = launch(WXEntryActivity.class);
            // The same response object is reused, switched to success with a code.
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wx-code-1";
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
            // Only the code from the successful reply was posted.
            assertEquals(List.of("wx-code-1"), codes.got);
            assertFalse(MyApplication.isLogined());
        } finally {
            // Unregistering in finally keeps the subscriber off the default bus after this test,
            // even when an assertion fails.
            EventBus.getDefault().unregister(codes);
        }
    }
}
