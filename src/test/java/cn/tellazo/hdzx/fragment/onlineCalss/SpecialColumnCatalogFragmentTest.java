/*
 * Tests the catalogue tab of a column screen. openCatalog switches to the tab and waits for a
 * course row, and tap clicks a row and returns whatever activity that click started. The test
 * walks one audio column and one video column. In each, a row the user may not study starts
 * nothing and shows a toast, while an open row starts the audio-detail or video screen with the
 * course's ids as extras. Rows are looked up only after openCatalog has waited for them to appear.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;

/** The 目录 tab of a column: its rows, the lock on courses not claimed or bought, and where a row leads. */
public class SpecialColumnCatalogFragmentTest extends AppTest {

    /** Opens the column's 目录 tab and waits for the row of this course. */
    public static void openCatalog(Activity column, String course) {
        // The tab label may not be there until the column page has loaded, so the code waits for
        // it first; the click then goes to the label's parent view rather than to the text itself.
        waitFor("the tabs", () -> findText(column.getWindow().getDecorView(), "目录") != null);
        ((View) findText(column.getWindow().getDecorView(), "目录").getParent()).performClick();
        // The course rows load after the tab switch, so the code waits again before anyone reads
        // them.
        waitFor("the catalogue", () -> findText(column.getWindow().getDecorView(), course) != null);
    }

    private static Intent tap(Activity column, String course) {
        clickRow(column.getWindow().getDecorView(), course);
        // getNextStartedActivity gives null when the click started nothing, which is how a locked
        // course is detected below.
        return shadowOf(column).getNextStartedActivity();
    }

    @Test
    public void rowsShowTheCoursesAndOpenOnlyWhatTheUserMayStudy() {
        Activity column = openColumn("13900110003", "管理者的十堂课");
        openCatalog(column, "第一课 认识管理");
        View row = rowOf(column.getWindow().getDecorView(), "第一课 认识管理");
        // The row's texts in order: media type, title, duration, count and study progress.
        assertEquals(Arrays.asList("音频", "第一课 认识管理", "06:00", "320", "已学习0%"), texts(row));

        // This user has not claimed or bought the second lesson, so the tap opens nothing and only
        // the toast is checked.
        assertEquals(null, tap(column, "第二课 目标管理"));
        assertEquals("你还未领取或购买！", toastText());
        Intent audio = tap(column, "第一课 认识管理");
        assertEquals(SpecialColumnAudioAndDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("101", audio.getStringExtra("id"));
        assertTrue(audio.getBooleanExtra("isAudio", false));

        Activity videos = column("4");
        openCatalog(videos, "读懂报表");
        assertEquals(null, tap(videos, "现金流管理"));
        Intent video = tap(videos, "读懂报表");
        assertEquals(SpecialColumnVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen takes its ids under other keys than the audio screen: course_id for the
        // course, and cate_id holding the column id "4".
        assertEquals("401", video.getStringExtra("course_id"));
        assertEquals("4", video.getStringExtra("cate_id"));
    }
}
