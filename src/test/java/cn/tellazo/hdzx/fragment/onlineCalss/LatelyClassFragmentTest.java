/*
 * Opens the online-course list as a logged-in user and taps two courses in its grids. One opens
 * the video screen with its course and category ids; the other opens the audio and detail screen
 * flagged as audio. tap waits for a recorded activity start and then pops it.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;

/** The course grids (recent, hot, trial) of the online-course home. */
public class LatelyClassFragmentTest extends AppTest {

    private static Intent tap(Activity list, String course) {
        clickRow(list.getWindow().getDecorView(), course);
        // peekNextStartedActivity waits without consuming, and getNextStartedActivity then removes
        // the intent so the next tap starts from an empty queue.
        waitFor("the course screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aGridTapOpensTheVideoOrTheAudioScreen() {
        consentGiven();
        login("13800000001");
        Activity list = openOnlineCourses();
        waitFor("the grids", () -> texts(list).contains("现金流管理"));

        Intent video = tap(list, "现金流管理");
        assertEquals(SpecialColumnVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("402", video.getStringExtra("course_id"));
        // cate_id is sent as well as course_id, here 4 for course 402.
        assertEquals("4", video.getStringExtra("cate_id"));

        Intent audio = tap(list, "客户需求挖掘");
        assertEquals(SpecialColumnAudioAndDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("302", audio.getStringExtra("id"));
        // The isAudio default of false makes a missing extra fail the check.
        assertTrue(audio.getBooleanExtra("isAudio", false));
    }
}
