/*
 * Runs IpiService.exitCircle through EmptyObserver in four states and checks the toast each one
 * leaves. With no login the call gives the expired-login message, and once logged in, a request
 * for a missing circle shows the server's own message. A plain Exception passed straight to
 * onError shows no toast. With no active network the offline message appears and no request
 * reaches the test server.
 */
package cn.tellazo.hdzx.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.tellazo.hdzx.AppTest;

/** What the user is told when an IpiService call fails: EmptyObserver shows TimeoutException messages only. */
public class EmptyObserverTest extends AppTest {

    @Test
    public void loginServerAndOfflineErrorsAreShownOthersAreNot() {
        consentGiven();
        IpiService.exitCircle(app(), "1").subscribe(new EmptyObserver<>());
        waitFor("the 401", () -> "登录失效，请重新登录".equals(toastText()));

        login("13800000001");
        IpiService.exitCircle(app(), "999").subscribe(new EmptyObserver<>());
        waitFor("the server's message", () -> "数据不存在".equals(toastText()));

        // Clearing the toasts first means the null check sees only what the next line does.
        ShadowToast.reset();
        new EmptyObserver<>().onError(new Exception("解析失败"));
        assertNull(ShadowToast.getLatestToast());

        // The request count is taken before going offline, so equal counts afterwards prove the
        // offline call sent nothing.
        int sent = server.received.size();
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IpiService.exitCircle(app(), "1").subscribe(new EmptyObserver<>());
        // This is checked straight away without waitFor, so the offline toast must already be up
        // when subscribe returns.
        assertEquals("您的设备目前没有连接网络", toastText());
        assertEquals("nothing is sent", sent, server.received.size());
    }
}
