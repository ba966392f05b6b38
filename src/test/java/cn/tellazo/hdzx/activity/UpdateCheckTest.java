/*
 * Edits the server's app_versions table before launch, so the update check at MainActivity's start
 * sees either a higher version or the same one; Wi-Fi is set in both tests. The first test accepts
 * the offer and compares the APK downloaded into the cache directory, byte for byte, with the
 * stored file. The second test checks the version code that was sent and that neither a prompt nor
 * a toast appears.
 */
package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.tellazo.hdzx.AppTest;

/** The update check at start (XUpdate with the app's OKHttpUpdateHttpService) against the stand-in's update centre, on Wi-Fi. */
public class UpdateCheckTest extends AppTest {

    /** The showing dialog that offers "更新", or null. */
    private static Dialog prompt() {
        // Searches every shown dialog, not only the latest, and returns the first one still
        // showing that holds an "更新" text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), "更新") != null) return d;
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // Row 0 is changed in place before the launch. Its version_code of 16 is above the 15 the
        // app sends, as checked in the other test.
        JsonObject latest = server.table("app_versions").get(0).getAsJsonObject();
        latest.addProperty("version_code", 16);
        latest.addProperty("version_name", "2.3.0.0");
        consentGiven();
        wifi();
        launch(MainActivity.class);
        waitFor("the update prompt", () -> prompt() != null);
        Dialog prompt = prompt();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("2.3.0.0"));
        clickText(prompt.getWindow().getDecorView(), "更新");
        // The prompt closing marks the end of the download.
        waitFor("the download", () -> !prompt.isShowing());
        File apk = new File(app().getCacheDir(), "hdzx.apk");
        assertArrayEquals(server.storedFile("apk/hdzx.apk"), Files.readAllBytes(apk.toPath()));
        // No toast at all was shown during the check or the download.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theSameVersionIsNoUpdate() {
        consentGiven();
        wifi();
        MainActivity main = launch(MainActivity.class);
        // Waits until the request has been recorded before reading its parameters.
        waitFor("the check", () -> server.last("api.version/update") != null);
        assertEquals("15", server.last("api.version/update").params.get("versionCode"));
        // Waiting for the home tab gives the check's reply time to be handled before no prompt is
        // asserted.
        waitFor("the home tab", () -> texts(main).contains("高效沟通"));
        assertNull(prompt());
        assertNull(ShadowToast.getLatestToast());
    }
}
