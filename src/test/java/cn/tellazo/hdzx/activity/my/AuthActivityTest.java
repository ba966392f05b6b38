/*
 * Fills the ID verification form step by step and checks each toast in the order the form
 * validates its fields. It then uploads the front and back photos. The photo helper repeats the
 * camera tap until a pick is started, feeds in a picture and waits for the upload dialog to close.
 * It then compares the bytes stored on the test server with the picked file, finding the stored
 * key by removing the server's file URL prefix from the activity's URL field.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** ID verification (no entry): the checks, both ID photos uploaded through Qiniu; submit only logs. */
public class AuthActivityTest extends AppTest {

    /** Takes a photo with the camera entry (which waits for the upload token) and waits for its upload. */
    private static void photo(AuthActivity auth, int camera, String urlField, String name) throws Exception {
        // The tap is repeated until an activity for result is requested, because the camera entry
        // does nothing until the upload token has arrived.
        waitFor("the camera", () -> {
            auth.findViewById(camera).performClick();
            return shadowOf(auth).peekNextStartedActivityForResult() != null;
        });
        File file = pickPictures(auth, name).get(0);
        // The camera icon is hidden once a photo has been chosen.
        assertEquals(View.GONE, auth.findViewById(camera).getVisibility());
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Reads the activity's private pic1Url or pic2Url field by reflection.
        String url = ReflectionHelpers.getField(auth, urlField);
        // The URL is fileUrl("") followed by the key, so removing that prefix leaves the key under
        // which the server stored the bytes.
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.storedFile(url.substring(server.fileUrl("").length())));
    }

    @Test
    public void checksTheFormAndUploadsBothPhotos() throws Exception {
        consentGiven();
        login("13800000002");
        AuthActivity auth = launch(AuthActivity.class);
        View submit = auth.findViewById(R.id.submitBtn);
        submit.performClick();
        assertEquals("请输入真实姓名", toastText());
        ((EditText) auth.findViewById(R.id.realName)).setText("李同学");
        submit.performClick();
        assertEquals("请输入本人身份证号码", toastText());
        ((EditText) auth.findViewById(R.id.idCardNum)).setText("330106200001011234");
        submit.performClick();
        assertEquals("请选择证件正面照片", toastText());

        photo(auth, R.id.camera1, "pic1Url", "front");
        submit.performClick();
        assertEquals("请选择证件反面照片", toastText());
        photo(auth, R.id.camera2, "pic2Url", "back");
        // With every field filled, submit shows no toast, so the toast count stays the same.
        int toasts = ShadowToast.shownToastCount();
        submit.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
