/*
 * Plays a course opened from the home tab and checks MainActivity's floating bar through its
 * translationY: above zero means slid away, zero means shown. The main activity's controller is
 * paused and stopped before the column opens, then restarted after both screens go back, giving
 * MainActivity the lifecycle it would get on leaving and returning. The MultiPlayer singleton
 * carries playback across all these screens.
 */
package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioPlayingTest;
import cn.tellazo.musiclibrary.MultiPlayer;

/** MainActivity's floating mini player, shown after leaving the audio screen while it plays. */
public class MainActivityMiniPlayerTest extends AppTest {

    /**
     * Sends a down at fromY and an up at toY 100 ms later, both at x 100, with no move events
     * between them. For example, 100 to 400 is a downward pull.
     */
    private static void swipe(Activity screen, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void leavingThePlayingScreenShowsTheBarThatPausesPlaysAndReopensIt() {
        consentGiven();
        login("13800000001");
        playerService();
        MainActivity main = launch(MainActivity.class);
        ActivityController<?> controller = controllerOf(main);
        View bar = main.findViewById(R.id.linear_float);
        // Before anything plays, the bar sits off its place, with a translation above zero.
        runUntil("no bar before playing", () -> bar.getTranslationY() > 0);
        waitFor("the home tab", () -> findText(main.getWindow().getDecorView(), "销售实战课") != null);
        ((View) findText(main.getWindow().getDecorView(), "销售实战课").getParent()).performClick();
        // Pausing and stopping the main screen before following the started activity mirrors it
        // going to the background.
        controller.pause().stop();
        Activity column = followStartedActivity(main);
        // courseFrom, shared with another test, opens the named course from the column screen.
        Activity audio = SpecialColumnAudioPlayingTest.courseFrom(column, "销售开场白");
        runUntil("course 301", () -> playing("301"));

        audio.findViewById(R.id.backBtn).performClick();
        column.findViewById(R.id.backBtn).performClick();
        assertTrue(audio.isFinishing() && column.isFinishing());
        // Bringing the main screen back to the front is what lets it show the bar for the track
        // still playing.
        controller.restart().resume();
        runUntil("the floating bar", () -> bar.getTranslationY() == 0);
        assertEquals("销售开场白", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        ImageView pause = main.findViewById(R.id.iv_pause);
        // Pausing swaps the icon to the play image and lets the bar slide away again.
        pause.performClick();
        assertFalse(MultiPlayer.getInstance().isPlaying());
        assertEquals(R.mipmap.ic_float_play, shadowOf(pause.getDrawable()).getCreatedFromResId());
        runUntil("the bar put away", () -> bar.getTranslationY() > 0);
        // A pull down from y 100 to 400 brings the put-away bar back.
        swipe(main, 100, 400);
        runUntil("the bar pulled down", () -> bar.getTranslationY() == 0);
        pause.performClick();
        assertTrue(playing("301"));
        // The position kept here lets the last check prove that reopening did not restart playback
        // from zero.
        long at = MultiPlayer.getInstance().position();

        bar.performClick();
        Activity again = followStartedActivity(main);
        waitFor("the now-playing screen", () -> texts(again).contains("销售开场白"));
        assertTrue(texts(again).contains("音频详情"));
        // Playback must still be on course 301 and must not have gone backwards.
        assertTrue(playing("301") && MultiPlayer.getInstance().position() >= at);
    }
}
