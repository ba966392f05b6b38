/*
 * Covers the draft cycle of the post screen against the test server. It saves a draft from the
 * form, lists and deletes drafts in the draft box, and reopens one into the form, which is then
 * posted. The draft box is started for a result: the test launches it with the intent the post
 * screen asked for, then hands its result back to the post screen. The second test seeds an extra
 * draft straight into the server's table to check that a ticked row survives leaving and
 * re-entering edit mode.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Drafts: saved from the post screen, listed, deleted in the draft box, and reopened into the form. */
@Config(qualifiers = "h2000dp")
public class DraftActivityTest extends AppTest {

    /**
     * Each call opens a new post screen from circle 1's detail, so the form always starts empty
     * and the circle is preset by the page it came from.
     */
    private static PushArticleActivity postScreen() {
        Activity info = CricleInfoActivityTest.open(1);
        info.findViewById(R.id.iv_create_article).performClick();
        return (PushArticleActivity) followStartedActivity(info);
    }

    /**
     * A draft only counts if it belongs to user "1", has exactly this content and carries exactly
     * one picture URL, so a draft saved without its upload fails the check.
     */
    private static boolean draftOf(String content) {
        return !server.filter("circle_drafts", d -> d.get("userid").getAsString().equals("1")
                && d.get("content").getAsString().equals(content) && d.getAsJsonArray("img").size() == 1).isEmpty();
    }

    /**
     * Counts every request the server received whose path ends in save_draft, over the whole run,
     * so callers compare against a count taken earlier.
     */
    private static long saves() {
        return server.received.stream().filter(r -> r.path.endsWith("save_draft")).count();
    }

    @Test
    public void savesListsDeletesAndReopensDrafts() throws Exception {
        consentGiven();
        login("13800000001");
        // An empty form saves nothing; one with a text and a picture is saved with the uploaded picture.
        PushArticleActivity push = postScreen();
        // Baseline count, so the assertion after saving can show that exactly one save request was
        // made in the whole flow, including the empty form.
        long saves = saves();
        push.findViewById(R.id.tv_save_draft).performClick();
        // Saving an empty form just closes the screen; the later count of saves + 1 proves no
        // request went out for it.
        assertTrue(push.isFinishing());
        push = postScreen();
        PushArticleActivity first = push;
        // The test waits for the upload token before adding a picture, so the picture can be
        // uploaded when the draft is saved.
        waitFor("the upload token", () -> uploadTokenArrived(first));
        ((EditText) push.findViewById(R.id.ed_dynamic_content)).setText("草稿：下周的分享提纲");
        ((RecyclerView) push.findViewById(R.id.rv_upload_image_view)).getChildAt(0).findViewById(R.id.iv_image).performClick();
        // Runs the pending main-thread work so that the picture picker the tap started is in place
        // before pickPictures answers it.
        ShadowLooper.idleMainLooper();
        pickPictures(push, "outline");
        push.findViewById(R.id.tv_save_draft).performClick();
        waitFor("the draft", () -> draftOf("草稿：下周的分享提纲"));
        assertEquals(saves + 1, saves());

        // The draft box: none selected, then the new draft deleted; the older one reopens into the form and is posted.
        push = postScreen();
        // The title bar's right text opens the draft box as an activity for result.
        push.findViewById(R.id.titleBarRightText).performClick();
        ShadowActivity.IntentForResult request = shadowOf(push).getNextStartedActivityForResult();
        // The box is launched by hand with the intent the post screen asked for, so any extras it
        // needs arrive as in the app.
        Activity box = launch(DraftActivity.class, request.intent);
        View root = box.getWindow().getDecorView();
        waitFor("the drafts", () -> findText(root, "草稿：团队周会的三个问题") != null && findText(root, "草稿：下周的分享提纲") != null);
        clickText(root, "编辑");
        box.findViewById(R.id.tv_delect).performClick();
        // With edit mode on and nothing ticked, delete only shows this toast and sends nothing.
        assertEquals("请选择草稿", toastText());
        clickRow(root, "草稿：下周的分享提纲");
        box.findViewById(R.id.tv_delect).performClick();
        waitFor("the deletion", () -> findText(root, "草稿：下周的分享提纲") == null);
        assertFalse(draftOf("草稿：下周的分享提纲"));
        clickText(root, "完成");
        clickRow(root, "草稿：团队周会的三个问题");
        // Feeds the box's result intent back to the post screen, as the system would when the box
        // finishes with RESULT_OK.
        shadowOf(push).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        PushArticleActivity form = push;
        // The reopened draft must restore every field: circle, topic, city, visibility and text,
        // not just the content.
        waitFor("the draft in the form", () -> texts(form).containsAll(Arrays.asList("管理者成长圈", "管理心得", "浙江省-杭州市", "所有人可见"))
                && "草稿：团队周会的三个问题".equals(((TextView) form.findViewById(R.id.ed_dynamic_content)).getText().toString()));
        // The image list holds two items after the stored draft is loaded into the form.
        assertEquals(2, ((RecyclerView) push.findViewById(R.id.rv_upload_image_view)).getAdapter().getItemCount());
        push.findViewById(R.id.tv_push).performClick();
        waitFor("the post", form::isFinishing);
        assertNotNull(server.find("circle_articles", "content", "草稿：团队周会的三个问题"));
        // Posting a draft also removes it from the server's draft table.
        assertNull("the posted draft leaves the box", server.find("circle_drafts", "draft_id", "1"));
    }

    @Test
    public void aTickedDraftStaysTickedAcrossEditModeAndIsTheOneDeleted() {
        consentGiven();
        login("13800000001");
        // Seeds a second draft by copying draft 1 and changing its id, content and update_time, so
        // both rows belong to the same user and differ only in these fields.
        JsonObject second = server.find("circle_drafts", "draft_id", "1").deepCopy();
        second.addProperty("draft_id", 2);
        second.addProperty("content", "草稿：季度复盘要点");
        second.addProperty("update_time", "2024-05-07 20:00:00");
        server.table("circle_drafts").add(second);
        Activity box = launch(DraftActivity.class);
        View root = box.getWindow().getDecorView();
        waitFor("the drafts", () -> findText(root, "草稿：团队周会的三个问题") != null && findText(root, "草稿：季度复盘要点") != null);
        clickText(root, "编辑");
        clickRow(root, "草稿：季度复盘要点");
        // 完成 and 编辑 again rebind the rows; the tick is kept.
        clickText(root, "完成");
        clickText(root, "编辑");
        box.findViewById(R.id.tv_delect).performClick();
        // If the tick were lost when 完成 and 编辑 rebind the rows, delete would show 请选择草稿 instead of
        // removing the row.
        assertNotEquals("the tick survives the rebind", "请选择草稿", toastText());
        waitFor("the deletion", () -> findText(root, "草稿：季度复盘要点") == null);
        assertNull(server.find("circle_drafts", "draft_id", "2"));
        // Only the ticked draft is removed; draft 1 stays both on the server and in the list.
        assertNotNull(server.find("circle_drafts", "draft_id", "1"));
        assertNotNull(findText(root, "草稿：团队周会的三个问题"));
    }
}
