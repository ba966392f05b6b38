/*
 * Plays course audio through MultiPlayer while the app's music service is bound. The public
 * openCourse and courseFrom helpers, also used by the video test, open a column, bind the player
 * service, then tap a course row in the catalog tab and follow the screen it starts. The tests
 * cover controls and progress reports for an owned course, the five-minute trial cap and locked
 * courses, and moving next and previous through the queue in either order. The drag helper seeks
 * by sending touch events to the seek bar, then idles the main looper so the seek has taken effect
 * when it returns.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnCatalogFragmentTest;
import cn.tellazo.hdzx.view.HdSeekBar;
import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.MusicPlayer;

/** The audio screen (isAudio true): playing through MultiPlayer and the app's MusicService. */
public class SpecialColumnAudioPlayingTest extends AppTest {

    /** A course's screen as a user opens it (the player service running): the column's 目录 tab, then the course's row. */
    public static Activity openCourse(String mobile, String column, String course) {
        // The service is bound before the course row is tapped, so the course screen finds it
        // running when it starts playing.
        Activity screen = openColumn(mobile, column);
        playerService();
        return courseFrom(screen, course);
    }

    /** A course's screen opened from the column's 目录 tab. */
    public static Activity courseFrom(Activity column, String course) {
        // Switches the column screen to its catalog tab and waits for the course's row before the
        // tap.
        SpecialColumnCatalogFragmentTest.openCatalog(column, course);
        clickRow(column.getWindow().getDecorView(), course);
        return followStartedActivity(column);
    }

    /** Drags the progress bar's thumb to this fraction of its length and lets go. */
    static void drag(HdSeekBar bar, float fraction) {
        // The touch point lies inside the padding. With 10 px padding on each side and a width of
        // 220, a fraction of 0.5 gives 10 + 0.5 × 200 = 110.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down and up share the same down time t, and the up comes 50 ms later at the same x. The
        // y of 5 is just a point on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOwnedCoursePlaysWithItsControlsAndReportsProgress() {
        Activity column = openColumn("13800000001", "销售实战课");
        IBinder binder = playerService();
        // The read count is taken before the course opens, so the later +1 check counts only this
        // visit.
        int reads = server.find("courses", "course_id", "301").get("read_count").getAsInt();
        Activity screen = courseFrom(column, "销售开场白");
        // 360 000 ms is the course's six-minute length. The same figure is the bar maximum in the
        // trial test and the duration sent with reports in the video test.
        runUntil("course 301 playing", () -> playing("301") && MultiPlayer.getInstance().duration() == 360_000);
        assertSame(binder, MusicPlayer.mService);
        // The queue holds the column's two courses, 301 and 302, which the next-and-previous test
        // moves between.
        assertEquals(2, MultiPlayer.getInstance().getQueueSize());
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("音频详情", "销售开场白")));
        runUntil("the reports", () -> server.find("courses", "course_id", "301").get("read_count").getAsInt() == reads + 1
                && "301".equals(sent("api.OnlineCourse/study", "course_id")));

        // The play button toggles pause and play, and its background switches between the play and
        // playing icons.
        screen.findViewById(R.id.iv_audio_play).performClick();
        assertFalse(MultiPlayer.getInstance().isPlaying());
        assertEquals(R.mipmap.ic_audio_play, SpecialColumnAudioAndDetailActivityTest.background(screen, R.id.iv_audio_play));
        screen.findViewById(R.id.iv_audio_play).performClick();
        assertTrue(playing("301"));
        assertEquals(R.mipmap.ic_audio_playing, SpecialColumnAudioAndDetailActivityTest.background(screen, R.id.iv_audio_play));

        long at = MultiPlayer.getInstance().position();
        // Fast-forward moves at least 15 s past the saved position, and going back lands before
        // that point again.
        screen.findViewById(R.id.layout_audio_fast15).performClick();
        assertTrue(MultiPlayer.getInstance().position() >= at + 15_000);
        screen.findViewById(R.id.layout_audio_back15).performClick();
        assertTrue(MultiPlayer.getInstance().position() < at + 15_000);
        // One tap on speed moves from normal to 1.25x, both in the label and in the player.
        screen.findViewById(R.id.layout_audio_speed).performClick();
        assertEquals("1.25X", ((TextView) screen.findViewById(R.id.tv_audio_speed)).getText().toString());
        assertEquals(1.25f, MultiPlayer.getInstance().getSpeed(), 0f);

        HdSeekBar bar = screen.findViewById(R.id.seekbar_audio_hd);
        // Half of 360 000 ms is 180 000, and the check allows 10 s either side. The report sends
        // progress as a percentage, so 50 plus or minus 3 is accepted.
        drag(bar, 0.5f);
        long half = MultiPlayer.getInstance().position();
        assertTrue(half > 170_000 && half < 190_000);
        waitFor("the progress report", () -> Math.abs(Integer.parseInt(sent("api.OnlineCourse/study", "read_process")) - 50) <= 3);
    }

    @Test
    public void aTrialStopsAtFiveMinutesAndLockedCoursesAskToClaimOrBuy() {
        Activity screen = openCourse("13900110005", "管理者的十堂课", "第一课 认识管理");
        HdSeekBar bar = screen.findViewById(R.id.seekbar_audio_hd);
        runUntil("the trial playing", () -> playing("101") && bar.getMax() == 360_000);
        // Dragging to the end of a trial course is capped at 300 000 ms, five minutes: the player
        // pauses there with a toast.
        drag(bar, 1f);
        assertEquals("试听课程最多试听5分钟", toastText());
        assertFalse(MultiPlayer.getInstance().isPlaying());
        assertEquals(300_000, MultiPlayer.getInstance().position(), 1000);
        // At the cap, play is refused with a message asking the user to buy the column.
        screen.findViewById(R.id.iv_audio_play).performClick();
        assertEquals("试听结束，如果想继续听课需购买专栏", toastText());
        assertFalse(MultiPlayer.getInstance().isPlaying());

        // 0.82 × 360 000 = 295 200 ms, below the cap, so play resumes and then stops by itself
        // once it passes 300 000.
        drag(bar, 0.82f);
        screen.findViewById(R.id.iv_audio_play).performClick();
        assertTrue(playing("101") && MultiPlayer.getInstance().position() < 300_000);
        runUntil("the stop at five minutes", () -> !MultiPlayer.getInstance().isPlaying());
        assertTrue(MultiPlayer.getInstance().position() >= 300_000);

        TextView title = screen.findViewById(R.id.tv_specicalcolu_title);
        screen.findViewById(R.id.iv_audio_nextsection).performClick();
        waitFor("the locked course", () -> "第二课 目标管理".equals(title.getText().toString()));
        // The next course is locked for this user, so play asks the user to buy first.
        screen.findViewById(R.id.iv_audio_play).performClick();
        assertEquals("请先购买", toastText());
        // Course 201 belongs to a free column the user has not claimed, so play asks for a claim
        // instead of a purchase.
        Activity free = launch(SpecialColumnAudioAndDetailActivity.class, new Intent(app(), SpecialColumnAudioAndDetailActivity.class)
                .putExtra("id", "201").putExtra("isAudio", true));
        waitFor("the free course", () -> texts(free).contains("入门一 学习方法"));
        free.findViewById(R.id.iv_audio_play).performClick();
        assertEquals("请先领取", toastText());
    }

    @Test
    public void nextAndPreviousFollowTheCatalogueInEitherOrder() {
        Activity column = openColumn("13800000001", "销售实战课");
        playerService();
        Activity screen = courseFrom(column, "销售开场白");
        TextView title = screen.findViewById(R.id.tv_specicalcolu_title);
        runUntil("course 301", () -> playing("301"));
        screen.findViewById(R.id.iv_audio_nextsection).performClick();
        runUntil("course 302", () -> playing("302") && "客户需求挖掘".equals(title.getText().toString()));
        // After the last course, playback wraps back to the first course in the queue.
        runUntil("the first course after the last", () -> playing("301") && "销售开场白".equals(title.getText().toString()));

        // In reverse order, previous first goes to 302 and playback then carries on to the course
        // before it, 301.
        screen.findViewById(R.id.ll_play_sort).performClick();
        assertEquals("逆序播放", ((TextView) screen.findViewById(R.id.tv_play_sort)).getText().toString());
        screen.findViewById(R.id.iv_audio_lastsection).performClick();
        runUntil("course 302 again", () -> playing("302"));
        runUntil("the course before it after it", () -> playing("301"));
        screen.findViewById(R.id.ll_play_sort).performClick();
        assertEquals("顺序播放", ((TextView) screen.findViewById(R.id.tv_play_sort)).getText().toString());

        // Tapping a catalog row on the course screen itself switches the course in place, so no
        // new activity is started.
        SpecialColumnCatalogFragmentTest.openCatalog(screen, "客户需求挖掘");
        clickRow(screen.getWindow().getDecorView(), "客户需求挖掘");
        runUntil("the tapped course in the same screen", () -> playing("302") && "客户需求挖掘".equals(title.getText().toString()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Queue position 0 is course 301. The column screen's own title stays the column's name
        // through all of this.
        MultiPlayer.getInstance().goToPosition(0);
        assertTrue(playing("301"));
        assertEquals("销售实战课", ((TextView) column.findViewById(R.id.tv_specicalcolu_title)).getText().toString());
    }
}
