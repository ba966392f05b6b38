/*
 * Opens a course with a video through the audio test's openCourse, which starts
 * SpecialColumnVideoActivity. The test plays the course's audio first and toggles the play order.
 * It then switches to the video tab, which pauses MultiPlayer and points the GSY player at the
 * course's video url. Next it drives the player's progress, checking the study reports, the
 * full-screen and back handling, and that the player stops at the five-minute trial limit.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.view.HdViedo;
import cn.tellazo.musiclibrary.MultiPlayer;

/** The video screen of a course: its 音频/视频 tabs, the video player, its reports and the trial cap. */
public class SpecialColumnVideoActivityTest extends AppTest {

    @Test
    public void aTrialVideoPlaysReportsGoesFullScreenAndStopsAtFiveMinutes() throws Exception {
        // This course opens the video screen rather than the audio screen, which the class check
        // confirms.
        Activity screen = SpecialColumnAudioPlayingTest.openCourse("13800000001", "财务思维", "读懂报表");
        assertEquals(SpecialColumnVideoActivity.class, screen.getClass());
        TextView title = screen.findViewById(R.id.tv_specicalcolu_video_title);
        waitFor("the course", () -> "读懂报表".equals(title.getText().toString()));
        assertTrue(texts(screen).containsAll(Arrays.asList("音频", "视频", "详情", "目录")));
        runUntil("the audio", () -> playing("401"));
        TextView order = screen.findViewById(R.id.tv_play_sort);
        screen.findViewById(R.id.iv_play_sort).performClick();
        assertEquals("逆序播放", order.getText().toString());
        screen.findViewById(R.id.iv_play_sort).performClick();
        assertEquals("顺序播放", order.getText().toString());

        ((View) findText(screen.getWindow().getDecorView(), "视频").getParent()).performClick();
        runUntil("the video page", () -> screen.findViewById(R.id.layout_audio_play).getVisibility() == View.GONE);
        assertFalse(MultiPlayer.getInstance().isPlaying());
        HdViedo video = screen.findViewById(R.id.gsyvideo);
        // mUrl is a private field of StandardGSYVideoPlayer, so it is read through reflection and
        // compared with the course's app_video_url on the server.
        java.lang.reflect.Field url = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(server.find("courses", "course_id", "401").get("app_video_url").getAsString(), url.get(video));
        assertTrue(texts(video).contains("读懂报表"));

        video.startPlayLogic(); // the player's own start button
        shadowOf(Looper.getMainLooper()).idle();
        // 60 000 of 360 000 ms is 16.7 %, and the report sends 16. The course time is sent in
        // seconds, so 360.
        video.setProgress(60_000, 360_000); // the stand-in's clock
        runUntil("the progress report", () -> "16".equals(sent("api.OnlineCourse/study", "read_process"))
                && "401".equals(sent("api.OnlineCourse/study", "course_id"))
                && "360".equals(sent("api.OnlineCourse/study", "course_time")));
        // Full screen requests landscape. Back only leaves full screen and restores portrait; it
        // does not finish the screen.
        video.getFullscreenButton().performClick();
        assertTrue(video.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.onBackPressed();
        assertFalse(video.isIfCurrentIsFullscreen() || screen.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

        video.setProgress(290_000, 360_000);
        ((ViewGroup) video.getChildAt(video.getChildCount() - 1)).getChildAt(2).performClick();
        assertEquals("试听结束，如果想继续听课需购买专栏", toastText());
        assertEquals(300_000, video.getCurrentPositionWhenPlaying());
        assertFalse(GSYVideoManager.instance().isPlaying());
        // Resumed past the cap, the player must stop again on its own.
        video.onVideoResume(false);
        video.setProgress(301_000, 360_000);
        runUntil("the stop at five minutes", () -> !GSYVideoManager.instance().isPlaying());
    }
}
