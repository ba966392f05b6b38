/*
 * Opens the my tab for a logged-in user and taps heartBtn. It checks that the started screen is
 * OpenSoonActivity with its "敬请期待" text and a back button that finishes it. It then launches
 * CheckInActivity directly and checks its title and its back button.
 */
package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.homePage.CheckInActivity;

/** The placeholders: "open soon" (my tab's 我的智心馆 without an address) and the check-in page (no entry). */
public class OpenSoonActivityTest extends AppTest {

    @Test
    public void thePlaceholdersShowAndGoBack() {
        View tab = myTab("13800000001");
        waitFor("the my page", () -> texts(tab).contains("老张"));
        tab.findViewById(R.id.heartBtn).performClick();
        // The tab view's context is the activity hosting it, which is the one that started the
        // next screen.
        Activity soon = followStartedActivity((Activity) tab.getContext());
        assertTrue(soon instanceof OpenSoonActivity);
        assertTrue(texts(soon).contains("敬请期待"));
        soon.findViewById(R.id.backBtn).performClick();
        // Back only finishes the screen; no other activity is checked.
        assertTrue(soon.isFinishing());

        CheckInActivity checkIn = launch(CheckInActivity.class);
        assertEquals("活动签到", ((TextView) checkIn.findViewById(R.id.titleBarTitle)).getText().toString());
        checkIn.findViewById(R.id.backBtn).performClick();
        assertTrue(checkIn.isFinishing());
    }
}
