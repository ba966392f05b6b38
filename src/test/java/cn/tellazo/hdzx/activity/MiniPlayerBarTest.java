/*
 * Seeds the preferences with a paused track, as if saved at the last close, and then launches
 * MainActivity. It checks that the bar, the MultiPlayer's audio id and the static CATE_ID all come
 * back from those keys. All keys are saved before the launch so that the start sees them.
 * Dismissing the bar slides it away and clears the saved state flag.
 */
package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;

/** The main screen's mini player, restored from the track saved at the last close, and dismissed (play/pause and the tap: MainActivityMiniPlayerTest). */
public class MiniPlayerBarTest extends AppTest {

    @Test
    public void theSavedTrackComesBackInTheBar() {
        consentGiven();
        login("13800000001");
        playerService();
        // What the bar saved when the app was last left with this track paused.
        MusicPlaybackTrack track = new MusicPlaybackTrack("301", server.base + "files/media/c301.wav", 1, 0, 1, 2,
                "销售开场白", "孙老师", server.base + "img/c301.png", "40");
        // The true state flag marks that a track was saved. The track list is stored as Gson JSON
        // of a one-element list, and the position and category are stored as strings.
        SharedPreferenceHelper.saveSharedPreferences("home_play_state_key", true);
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_name_key", "销售开场白");
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_duration_key", "00:00/00:01");
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_list_key", new Gson().toJson(Collections.singletonList(track)));
        SharedPreferenceHelper.saveSharedPreferences("home_play_position_key", "200");
        SharedPreferenceHelper.saveSharedPreferences("home_play_CATE_ID_key", "3");

        MainActivity main = launch(MainActivity.class);
        // 300 ms of looper time lets the restore finish before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View bar = main.findViewById(R.id.linear_float);
        ImageView playPause = main.findViewById(R.id.iv_pause);
        assertTrue(bar.isShown());
        // Zero translation means the bar is fully in place.
        assertEquals(0f, bar.getTranslationY(), 0f);
        assertEquals("销售开场白", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The audio id comes from the saved list's only track.
        assertEquals("301", MultiPlayer.getInstance().getAudioId());
        // CATE_ID is set from the saved category key "3".
        assertEquals("3", BaseAppCompatActivity.CATE_ID);
        // The play icon, rather than pause, shows that the restored track is not playing.
        assertEquals(R.mipmap.ic_float_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // Dismissed: the bar slides away and nothing is restored on the next start.
        main.findViewById(R.id.iv_dismiss).performClick();
        // 600 ms gives the slide-away time to finish before the translation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(bar.getTranslationY() > 0);
        // With the flag false, the next start restores nothing.
        assertFalse(SharedPreferenceHelper.getSharedPreferencesBoolean("home_play_state_key"));
    }
}
