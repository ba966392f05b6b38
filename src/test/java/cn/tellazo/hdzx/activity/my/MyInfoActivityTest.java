/*
 * Edits the profile screen end to end: fields are filled through picker dialogs and text inputs,
 * and an avatar is picked and uploaded. The save is then checked in the user record held by the
 * backend server and by reopening the screen. The choose helper opens a picker from a field, taps
 * each named row in whichever wheel holds it and confirms. It idles the main looper after each tap
 * so the next wheel has filled before it is searched.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

public class MyInfoActivityTest extends AppTest {

    /** Opens a picker from the field, taps the items in its wheels and confirms. */
    private static void choose(Activity screen, int field, String... items) {
        screen.findViewById(field).performClick();
        // Idling lets the click's posted work show the picker before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String item : items) {
            View row = findText(picker, item);
            // The row's parent is taken as the wheel, so every item must be a direct child row of
            // a ListView.
            ListView wheel = (ListView) row.getParent();
            wheel.performItemClick(row, wheel.getPositionForView(row), 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        clickText(picker, "确定");
    }

    @Test
    public void profileEditsAndTheAvatarAreSavedAndShownAgain() throws Exception {
        String mobile = "13910100009";
        View tab = myTab(mobile);
        // The profile screen reads the industry from the stand-in when it opens.
        waitFor("the my tab's own requests", () -> true);
        JsonObject user = server.find("users", "mobile", mobile);
        // The record is changed before the profile screen opens, because the screen reads the
        // industry only when it opens.
        user.addProperty("hangyeid", "1");
        tab.findViewById(R.id.headPic).performClick();
        Activity info = followStartedActivity((Activity) tab.getContext());
        waitFor("the profile and its choices", () -> texts(info).contains("互联网"));

        choose(info, R.id.job, "金融");
        choose(info, R.id.position, "职员");
        choose(info, R.id.location, "江苏省");
        ((EditText) info.findViewById(R.id.inputNickName)).setText("小新");
        ((EditText) info.findViewById(R.id.inputSign)).setText("每天进步一点");
        info.findViewById(R.id.maleBtn).performClick();
        info.findViewById(R.id.headPic).performClick();
        // Plain starts are listed too, the latest first: wait for the picker's start for a result.
        waitFor("the picture picker", () -> shadowOf(info).peekNextStartedActivityForResult().requestCode >= 0);
        File avatar = pickPictures(info, "avatar").get(0);
        // The progress dialog is captured right after picking, so the wait watches that same
        // dialog close when the upload ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !progress.isShowing());
        clickText(info.getWindow().getDecorView(), "保存");
        waitFor("saved", () -> "保存成功".equals(toastText()));

        String url = BackendServer.str(user, "headimgurl");
        // The stored URL must begin with the file URL for the avart_ prefix, and the URL is the
        // assertion message so a failure shows it.
        assertTrue(url, url.startsWith(server.fileUrl("avart_")));
        // Removing the bare file URL base leaves the stored file's name, and that file's bytes
        // must equal the picked picture's bytes.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), server.storedFile(url.substring(server.fileUrl("").length())));
        // A fresh launch reads the profile back, so these texts come from saved data and not from
        // the views edited above.
        Activity again = launch(MyInfoActivity.class);
        waitFor("the saved profile", () -> texts(again).containsAll(Arrays.asList("小新", "江苏省 南京市 玄武区", "金融", "职员", "每天进步一点")));
        assertTrue(again.findViewById(R.id.maleBtn).isSelected());
        // Only the province was tapped in choose, yet the location text shows a province, a city
        // and a district, and townid is filled too.
        assertEquals("320102", BackendServer.str(user, "townid"));
    }
}
