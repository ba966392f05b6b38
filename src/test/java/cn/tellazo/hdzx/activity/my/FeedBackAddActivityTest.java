/*
 * Adds feedback from the feedback list and follows it back to that list. The test checks the text
 * and picture checks, picks two pictures, and waits for the Qiniu upload token, which it reads
 * through reflection. It then submits and compares the request body and the stored files with what
 * was picked. Finally it delivers RESULT_OK to the list by hand, and the list then shows the new
 * entry.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Submitting feedback: its checks, pictures uploaded through Qiniu, the new entry in the list. */
public class FeedBackAddActivityTest extends AppTest {

    @Test
    public void submitsTextWithPicturesUploadedThroughQiniu() throws Exception {
        // A new mobile, so the list is empty before the new entry is added.
        Activity list = FeedBackActivityTest.openFeedBack("13900000111");
        list.findViewById(R.id.tv_feedback_add).performClick();
        Activity add = followStartedActivity(list);

        add.findViewById(R.id.btn_feedback_add).performClick();
        assertEquals("请填写您的建议", toastText());
        ((EditText) add.findViewById(R.id.edt_feedback_add)).setText("希望支持倍速播放");
        add.findViewById(R.id.btn_feedback_add).performClick();
        assertEquals("请上传反馈图片", toastText());

        RecyclerView pictures = add.findViewById(R.id.rec_feedback_add);
        // With no pictures yet, the first tile is the add tile.
        pictures.getChildAt(0).findViewById(R.id.iv_item_feedback_add_img).performClick();
        List<File> files = pickPictures(add, "front", "back");
        // The counter shows 2 picked out of at most 6.
        assertEquals("上传图片  (2/6)", ((TextView) add.findViewById(R.id.tv44)).getText().toString());
        // Two pictures plus the add tile make 3 children.
        waitFor("two pictures and the add tile", () -> pictures.getChildCount() == 3);

        // The private field is read by name, so renaming it in the activity breaks this test.
        Field uploader = FeedBackAddActivity.class.getDeclaredField("fileUploadManager");
        uploader.setAccessible(true);
        QiNiuFileUploadManager manager = (QiNiuFileUploadManager) uploader.get(add);
        // The submit waits for the token, because the pictures are uploaded with it.
        waitFor("the upload token", () -> manager.getQiNiuTokenBean() != null);
        add.findViewById(R.id.btn_feedback_add).performClick();
        waitFor("the submit", add::isFinishing);
        assertEquals("提交成功", toastText());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The body of the last feedback_add request, parsed as JSON.
        JsonObject sent = JsonParser.parseString(server.last("api.User/feedback_add").body).getAsJsonObject();
        assertEquals("希望支持倍速播放", sent.get("content").getAsString());
        JsonArray urls = sent.getAsJsonArray("img");
        assertEquals(2, urls.size());
        for (int i = 0; i < 2; i++) {
            // Removing the file URL prefix leaves the storage key; the URLs are in the same order
            // as the picked files.
            String key = urls.get(i).getAsString().substring(server.fileUrl("").length());
            assertArrayEquals(Files.readAllBytes(files.get(i).toPath()), server.storedFile(key));
        }

        // Robolectric does not return results by itself; receiveResult hands RESULT_OK to the list
        // as if the add screen had returned.
        shadowOf(list).receiveResult(new Intent(list, FeedBackAddActivity.class), Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rec_feedback_list);
        // One row, because this user had no feedback before.
        waitFor("the new feedback in the list", () -> rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("希望支持倍速播放"));
    }
}
