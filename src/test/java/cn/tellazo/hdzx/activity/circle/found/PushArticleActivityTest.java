/*
 * Posts an article from circle 1's detail screen against the test server and checks the request it
 * sends. The test first trips the form's checks one by one, in the order they fire: content,
 * address, circle and picture. Each fix moves on to the next toast. It then adds a picture, a
 * topic picked on the topic screen (started for result) and a visibility range, posts, and
 * compares the request body and the stored file with the picked picture. It ends by reopening the
 * circle to see the article listed.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Posting an article from a circle's page: the form's checks, a picture through Qiniu, the post. */
@Config(qualifiers = "h2000dp")
public class PushArticleActivityTest extends AppTest {

    @Test
    public void postsAnArticleWithAPictureToTheCircle() throws Exception {
        consentGiven();
        login("13800000001");
        Activity info = CricleInfoActivityTest.open(1);
        info.findViewById(R.id.iv_create_article).performClick();
        PushArticleActivity push = (PushArticleActivity) followStartedActivity(info);
        // The address picker and the upload need data that arrives asynchronously, so the test
        // reads the private provinces field and waits for the token before touching the form.
        waitFor("the circles, addresses and upload token", () -> ReflectionHelpers.getField(push, "provinces") != null
                && uploadTokenArrived(push));

        // The checks, in the form's order.
        push.findViewById(R.id.tv_push).performClick();
        assertEquals("请填写你遇到的问题", toastText());
        ((EditText) push.findViewById(R.id.ed_dynamic_content)).setText("周会上试了新的复盘方法");
        push.findViewById(R.id.tv_push).performClick();
        // The content is now filled, so the next missing field, the address, is reported.
        assertEquals("请选择地址", toastText());
        push.findViewById(R.id.tv_push_address).performClick();
        // Submitting the picker without scrolling it takes its initial selection; the request
        // later carries city_id 330100 from it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        push.findViewById(R.id.tv_push).performClick();
        assertEquals("请选择圈子", toastText());
        push.findViewById(R.id.tv_circel_name).performClick();
        // Runs pending main-thread work so the circle dialog has its rows before one is clicked.
        ShadowLooper.idleMainLooper();
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理者成长圈");
        push.findViewById(R.id.tv_push).performClick();
        // The last check before posting: at least one picture is required.
        assertEquals("请添加对应图片", toastText());

        RecyclerView pictures = push.findViewById(R.id.rv_upload_image_view);
        pictures.getChildAt(0).findViewById(R.id.iv_image).performClick();
        ShadowLooper.idleMainLooper();
        List<File> picked = pickPictures(push, "meeting");
        // The counter shows pictures chosen against the limit, here one of nine.
        assertEquals("1/9", ((TextView) push.findViewById(R.id.tv_upload_number)).getText().toString());

        // A topic picked from the topic list, and 仅圈子可见.
        push.findViewById(R.id.tv_topic_name).performClick();
        // The topic list is started for result; the test runs it separately and returns its result
        // intent by hand.
        ShadowActivity.IntentForResult request = shadowOf(push).getNextStartedActivityForResult();
        Activity topics = launch(AllTopicActivity.class, request.intent);
        waitFor("the topics", () -> findText(topics.getWindow().getDecorView(), "#管理心得#") != null);
        clickRow(topics.getWindow().getDecorView(), "#管理心得#");
        shadowOf(push).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        push.findViewById(R.id.tv_visible_range).performClick();
        ShadowLooper.idleMainLooper();
        View range = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅圈子可见");
        ((ListView) range.getParent()).performItemClick(range, 1, 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        push.findViewById(R.id.tv_push).performClick();
        waitFor("the post", push::isFinishing);
        // The request body is JSON, so it is parsed to check the individual fields sent.
        JsonObject sent = JsonParser.parseString(server.last("circleArticle/add").body).getAsJsonObject();
        assertEquals("1", sent.get("circle_id").getAsString());
        assertEquals("330100", sent.get("city_id").getAsString());
        assertEquals("2", sent.get("range_user").getAsString());
        assertEquals("1", sent.get("topic_id").getAsString());
        String url = sent.getAsJsonArray("img").get(0).getAsString();
        assertTrue(url, url.startsWith(server.fileUrl("")));
        // The URL must point into the server's file store, and the bytes stored under the path
        // after that prefix must equal the picked file's bytes, so the picture really went through
        // the upload.
        assertArrayEquals(Files.readAllBytes(picked.get(0).toPath()), server.storedFile(url.substring(server.fileUrl("").length())));

        Activity again = CricleInfoActivityTest.open(1);
        // A newly opened detail screen lists the article as the topic name followed by its
        // content.
        waitFor("the new article in the newest list", () -> texts(again).contains("#管理心得#周会上试了新的复盘方法"));
    }
}
