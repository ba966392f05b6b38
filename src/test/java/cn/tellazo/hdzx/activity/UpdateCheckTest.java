package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.tellazo.hdzx.AppTest;

/**
 * The update check at start (XUpdate with the app's OKHttpUpdateHttpService): the update centre is
 * not here, so the check fails, which only shows its error while the app goes on.
 */
public class UpdateCheckTest extends AppTest {

    @Test
    public void aFailedUpdateCheckOnlyShowsItsError() {
        consentGiven();
        network(ConnectivityManager.TYPE_WIFI);
        MainActivity main = launch(MainActivity.class);
        waitFor("the failed request", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("UpdateError{code=2003, "));
        waitFor("the home tab", () -> texts(main).contains("高效沟通"));
        assertFalse(main.isFinishing());

        // Off Wi-Fi the check is not sent (Wi-Fi only).
        network(ConnectivityManager.TYPE_MOBILE);
        MainActivity again = launch(MainActivity.class);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("UpdateError{code=2002"));
        assertEquals("UpdateError{code=2002, 非WiFi网络}", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
