/*
 * Drives SplashActivity under Robolectric as a user's first start and later starts. Each test
 * finds the consent dialog through ShadowDialog, clicks its buttons by their text and checks the
 * stored consent value. It then advances the main looper's clock past the splash delay to see
 * which activity, if any, was started. Inside the agreeing test, the later starts rely on the
 * consent saved earlier, so its steps must stay in order. NATIVE graphics mode lets writeScreen
 * draw real pixels into its bitmap.
 */
package cn.tellazo.hdzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.activity.SplashActivity;

/**
 * The start, as a user opens the app: the consent dialog on the first start, then the splash and
 * the four tabs. The agreeing run also writes what the main screen shows under target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * Reads the dialog ShadowDialog saw last, so it must be called right after the launch that
     * shows the dialog. It also checks that the dialog's WebView loaded the rich-text address
     * ending in yhzcxy.
     */
    private static Dialog consentDialog(Activity splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no consent dialog", dialog);
        assertTrue(dialog.isShowing());
        WebView page = dialog.getWindow().getDecorView().findViewById(R.id.webview);
        assertEquals(Constant.URL_RICH_TEXT + "yhzcxy", shadowOf(page).getLastLoadedUrl());
        return dialog;
    }

    @Test
    public void refusingEndsTheAppAndAsksAgainNextTime() {
        Activity splash = launch(SplashActivity.class);
        // Clicking "不同意" is the refusal.
        clickText(consentDialog(splash).getWindow().getDecorView(), "不同意");
        assertTrue(splash.isFinishing());
        // A null value means nothing was saved under the consent key, which is why the next launch
        // asks again.
        assertNull(SharedPreferenceHelper.getSharedPreferences("confirmUserRightsInfo"));

        // The call is itself the check, since consentDialog fails when no dialog is showing.
        consentDialog(launch(SplashActivity.class));
    }

    @Test
    public void agreeingStartsTheAppAndOpensTheFourTabs() throws Exception {
        wifi();
        Activity splash = launch(SplashActivity.class);
        clickText(consentDialog(splash).getWindow().getDecorView(), "同意");
        assertEquals("yes", SharedPreferenceHelper.getSharedPreferences("confirmUserRightsInfo"));
        // Polls until the config reply has been handled, then reads its mobile_login flag.
        waitFor("the app config", () -> MyApplication.getAppConfig() != null);
        assertEquals("1", MyApplication.getAppConfig().mobile_login);

        // 1100 ms of main-looper time must cover the splash delay for the finish and the start
        // checked below to have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) followStartedActivity(splash);
        waitFor("the home tab", () -> texts(main).contains("高效沟通"));
        // All four tab buttons must be visible, not just the home one.
        for (int tab : new int[]{R.id.home, R.id.classTime, R.id.myClass, R.id.my}) {
            assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
        }
        // Writes screen.txt and screen.png into target/start.
        writeScreen(main, new File("target/start"));

        // A later start skips the dialog and goes the same way.
        ShadowDialog.reset();
        // ShadowDialog.reset() clears the remembered latest dialog, so the null check below passes
        // only if this launch shows none.
        Activity again = launch(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Back during the splash leaves the app: the main screen doesn't open a second later.
        Activity left = launch(SplashActivity.class);
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // No started activity after the same 1100 ms shows that back press stops the delayed
        // start.
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** The main screen as text and as a picture, for the README's start command. */
    private static void writeScreen(Activity a, File dir) throws Exception {
        dir.mkdirs();
        // Writes one visible text per line, as UTF-8.
        Files.write(new File(dir, "screen.txt").toPath(), String.join("\n", texts(a)).getBytes(StandardCharsets.UTF_8));
        View root = a.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero width or height, which it rejects,
        // when the decor view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
