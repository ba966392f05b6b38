/*
 * Opens the logged-in user's circle page and the comment sheet of one article there. The tests
 * check the listed comments and replies, liking a comment, replying and adding a comment. Expected
 * entries are matched by their displayed text, which joins content and date with fixed spacing.
 * Likes are verified against the server's agree table through liked. The send helper opens the
 * comment input from a given view, types and sends, and returns the input dialog so callers can
 * check its hint or whether it closed.
 */
package cn.tellazo.hdzx.fragment.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.CircelActivity;

/** The comments sheet of an article on one's circle page: comments and replies, liking a comment, adding both. */
@Config(qualifiers = "h2000dp")
public class CommentSheetTest extends AppTest {

    /**
     * The article's full text, tag included, is what locates its row on the page.
     */
    private static final String POST = "#管理心得#带团队第一年，最重要的是建立信任。";

    private static boolean liked(String comment) {
        // A comment counts as liked when the agree table has a row for it with userid 1. An empty
        // filter result means not liked.
        return !server.filter("circle_comment_agrees", g -> g.get("comment_id").getAsString().equals(comment)
                && g.get("userid").getAsString().equals("1")).isEmpty();
    }

    /** Taps the view that opens the comment input, types the text and sends it; returns the input. */
    public static Dialog send(View from, String text) {
        from.performClick();
        // The input dialog opens through the main looper, so it is idled before the latest dialog
        // is read.
        ShadowLooper.idleMainLooper();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_input_comment)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        return input;
    }

    @Test
    public void listsLikesRepliesAndComments() {
        consentGiven();
        login("13800000001");
        Activity page = launch(CircelActivity.class);
        View root = page.getWindow().getDecorView();
        waitFor("the article", () -> findText(root, POST) != null);
        TextView count = rowOf(root, POST).findViewById(R.id.tv_comments_number);
        // The count is read from the page first, so the later checks are relative to the seed
        // data.
        int before = Integer.parseInt(count.getText().toString());
        rowOf(root, POST).findViewById(R.id.iv_comments).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View list = sheet.getWindow().getDecorView();
        // A comment shows as its text, four spaces and its MM-dd date; a reply shows as the reply
        // prefix, the name, its text, two spaces and its date.
        waitFor("the comments", () -> findText(list, "说得很对。    05-01") != null);
        assertEquals("评论 " + before, ((TextView) sheet.findViewById(R.id.tv_comment_number)).getText().toString());
        assertTrue(texts(list).contains("回复 李同学：谢谢支持。  05-01"));

        // Liking a comment toggles it on the server and moves its count.
        View comment = (View) findText(list, "说得很对。    05-01").getParent();
        CheckBox like = comment.findViewById(R.id.cb_isLike);
        TextView likes = comment.findViewById(R.id.tv_like_number);
        // Both the checkbox state and the count are recorded first, so the check holds either way.
        // If it starts unliked at 3, the click must make it 4; if liked, 2.
        boolean was = like.isChecked();
        int n = Integer.parseInt(likes.getText().toString());
        like.performClick();
        waitFor("the comment like", () -> liked("1") != was);
        assertEquals(String.valueOf(was ? n - 1 : n + 1), likes.getText().toString());

        // A reply to the comment (an empty one is refused), then a new comment at the top.
        String today = LocalDate.now(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MM-dd"));
        // An empty reply is refused with a toast and the input stays open. That lets the same
        // dialog be filled and sent again, and its hint names the user being replied to.
        Dialog reply = send(findText(list, "说得很对。    05-01"), "");
        assertEquals("评论内容不能为空", toastText());
        assertEquals("回复:李同学", ((EditText) reply.findViewById(R.id.ed_input_comment)).getHint().toString());
        ((EditText) reply.findViewById(R.id.ed_input_comment)).setText("同意，信任最重要");
        reply.findViewById(R.id.tv_send).performClick();
        waitFor("the reply", () -> findText(list, "回复 李同学：同意，信任最重要  " + today) != null);
        // The reply is sent against comment 1 on the circle comment endpoint.
        assertEquals("1", server.last("circleArticle/comment").params.get("id"));
        // The reply and the new comment together raise both the sheet's count and the article
        // row's count by 2.
        Dialog top = send(sheet.findViewById(R.id.tv_say), "写得好");
        waitFor("the comment", () -> !top.isShowing());
        assertNotNull(findText(list, "写得好    " + today));
        assertEquals("评论 " + (before + 2), ((TextView) sheet.findViewById(R.id.tv_comment_number)).getText().toString());
        assertEquals(String.valueOf(before + 2), count.getText().toString());
    }

    @Test
    public void likeAfterNewCommentCountsOnItsOwnRow() {
        // A seed comment, id 90, is added before the page loads so it appears with zero likes and
        // a 05-03 date.
        server.table("circle_comments").add(BackendServer.obj("id", 90, "article_id", 1, "userid", "3", "content", "受教了。",
                "pid", 0, "reply_userid", "", "create_time", "2024-05-03 10:00:00"));
        consentGiven();
        login("13800000001");
        Activity page = launch(CircelActivity.class);
        View root = page.getWindow().getDecorView();
        waitFor("the article", () -> findText(root, POST) != null);
        rowOf(root, POST).findViewById(R.id.iv_comments).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View list = sheet.getWindow().getDecorView();
        waitFor("the comments", () -> findText(list, "受教了。    05-03") != null);

        // A new top-level comment goes above the older one; then the older one is liked.
        String today = LocalDate.now(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MM-dd"));
        // The new comment goes in above the older one and shifts the rows, so each row is found
        // again by its text before and after the like.
        Dialog top = send(sheet.findViewById(R.id.tv_say), "新评论");
        waitFor("the comment", () -> !top.isShowing() && findText(list, "新评论    " + today) != null);
        View older = rowOf(list, "受教了。    05-03");
        assertEquals("0", text(older, R.id.tv_like_number));
        older.findViewById(R.id.cb_isLike).performClick();
        waitFor("the comment like", () -> liked("90"));
        // Only the liked comment's count moves; the new comment's row must still read 0.
        assertEquals("the liked comment's count", "1", text(rowOf(list, "受教了。    05-03"), R.id.tv_like_number));
        assertEquals("the new comment's count", "0", text(rowOf(list, "新评论    " + today), R.id.tv_like_number));
    }
}
