/*
 * Tests the settings screen opened from the my tab's settings button. It must show the user's name
 * and the app version. Each entry must start its screen with the mobile or URL that screen needs.
 * Logging out must call the backend, clear the stored user and return the main screen to its first
 * page. openSettings is shared with other tests and follows the activity that the click started.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.Arrays;

import backend.BackendServer;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.BuildConfig;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.login.LoginActivity;

public class SettingActivityTest extends AppTest {

    /**
     * The my tab view's context is cast to Activity, so it must belong to a started activity such
     * as the one myTab gives.
     */
    static Activity openSettings(View myTab) {
        myTab.findViewById(R.id.settingBtn).performClick();
        return followStartedActivity((Activity) myTab.getContext());
    }

    @Test
    public void settingsShowTheUserAndOpenEachEntry() {
        Activity setting = openSettings(myTab("13800000001"));
        assertTrue(texts(setting).containsAll(Arrays.asList("设置", "张老师", BuildConfig.VERSION_NAME)));

        // tap hands back the intent the click started, so only the target class and extras are
        // checked.
        assertEquals(MyInfoActivity.class.getName(), tap(setting, R.id.userName).getComponent().getClassName());
        Intent phone = tap(setting, R.id.phone);
        assertEquals(PhoneNumberSettingActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13800000001", phone.getStringExtra("phone"));
        Intent pay = tap(setting, R.id.payPassword);
        assertEquals(PayPasswordSettingActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("13800000001", pay.getStringExtra("phone"));
        Intent about = tap(setting, R.id.aboutUsBtn);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about entry opens the web view on the rich-text URL with gywm appended.
        assertEquals(Constant.URL_RICH_TEXT + "gywm", about.getStringExtra("url"));
        assertEquals(AccountSecurityActivity.class.getName(), tap(setting, R.id.accountSafeBtn).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndTheMyTabThenAsksForLogin() {
        View tab = myTab("13800000001");
        Activity main = (Activity) tab.getContext();
        Activity setting = openSettings(tab);
        BackendServer.Received before = server.last("api.user/logout");
        // The player service is brought up before logout, so logout runs with it in place.
        playerService();
        waitFor("the my tab's own requests", () -> true);

        setting.findViewById(R.id.logoutBtn).performClick();
        waitFor("log out", setting::isFinishing);
        // A new logout record, not the one seen before, proves the request was sent.
        assertNotSame(before, server.last("api.user/logout"));
        assertNull(MyApplication.getUserInfo());
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Logout moves the main pager back to page 0.
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.my).performClick();
        // With no user, tapping the my tab leaves the pager on page 0 and starts the login screen
        // instead.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
