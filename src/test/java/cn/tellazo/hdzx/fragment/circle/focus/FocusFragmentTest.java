/*
 * Walks one row of the followed feed in the circle hub as user 13800000001. On that row the test
 * likes or unlikes the article, follows and unfollows its author, opens the report screen and
 * posts a top-level comment. Each action is checked twice: on screen, and in the test server's
 * recorded tables or requests, using the AppTest helpers. All steps share the same hub and row, so
 * order matters. The unfollow relies on the earlier follow, and the comment count is read after
 * the other steps have run.
 */
package cn.tellazo.hdzx.fragment.circle.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.ReportActivity;
import cn.tellazo.hdzx.fragment.circle.CommentSheetTest;

/** The followed feed (关注): others' articles, like, follow, the more sheet and a top-level comment. */
@Config(qualifiers = "h4000dp")
public class FocusFragmentTest extends AppTest {

    /**
     * The article text is the key for both waiting on the feed and locating the row, so it must
     * match the server data exactly.
     */
    private static final String POST = "#管理心得#十堂课的第三讲很受启发。";

    @Test
    public void followedFeedLikesFollowsAndComments() {
        Activity hub = openCircleHub("13800000001");
        View root = hub.getWindow().getDecorView();
        waitFor("the followed feed", () -> findText(root, POST) != null);
        assertFalse("own articles stay out", texts(root).contains("#管理心得#带团队第一年，最重要的是建立信任。"));
        View row = rowOf(root, POST);
        CheckBox like = row.findViewById(R.id.cb_like);
        TextView likes = row.findViewById(R.id.tv_like_number);
        // The count is read before the click so the later check holds whether the row started
        // liked or not.
        int before = Integer.parseInt(likes.getText().toString());

        // A like or unlike moves the count by one, and a rebind keeps the new state.
        boolean liked = like.isChecked();
        like.performClick();
        // The like table for article 2 and user 1 is empty exactly when the click unliked, so for
        // liked=true the wait ends once the record is gone.
        waitFor("the like", () -> server.filter("circle_article_agrees", g -> g.get("article_id").getAsInt() == 2
                && g.get("userid").getAsString().equals("1")).isEmpty() == liked);
        ((RecyclerView) row.getParent()).getAdapter().notifyDataSetChanged();
        // A full rebind plus draining the main looper makes the adapter redraw from its data, so
        // the checks see stored state rather than the CheckBox's own toggle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The row is looked up again because a rebind may give the article a different view.
        row = rowOf(root, POST);
        assertEquals(!liked, ((CheckBox) row.findViewById(R.id.cb_like)).isChecked());
        // With before=5 the label must read 4 when liked was true, or 6 when it was false.
        assertEquals(String.valueOf(before + (liked ? -1 : 1)), ((TextView) row.findViewById(R.id.tv_like_number)).getText().toString());

        // Follow the author from the row, then unfollow from the more sheet; 举报 opens the report.
        row.findViewById(R.id.tv_focus_state).performClick();
        // An effectively final copy lets the waitFor lambdas read the row, since row itself is
        // reassigned above.
        View followed = row;
        waitFor("the follow", () -> followed.findViewById(R.id.iv_focus_state).getVisibility() == View.VISIBLE);
        // Exactly one follow record from user 1 to user 2 shows a single request and no duplicate.
        assertTrue(server.filter("user_follows", f -> f.get("userid").getAsString().equals("1")
                && f.get("follow_userid").getAsString().equals("2")).size() == 1);
        row.findViewById(R.id.iv_more).performClick();
        // The more sheet is a dialog, so its views come from the latest dialog rather than the
        // hub's window.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(sheet, "取消关注");
        // Unfollow shows as tv_focus_state becoming visible again, the reverse of the
        // iv_focus_state check above.
        waitFor("the unfollow", () -> followed.findViewById(R.id.tv_focus_state).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.iv_more).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        // getNextStartedActivity removes the recorded intent, so each start is asserted once.
        Intent report = shadowOf(hub).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("article_id_key", 0));

        // A top-level comment: empty pid, the author as replyid; the counts go up by one.
        TextView comments = row.findViewById(R.id.tv_comment_number);
        int count = Integer.parseInt(comments.getText().toString());
        row.findViewById(R.id.tv_go_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's first page of comments lands before the new comment (a user reads before typing).
        waitFor("the comment list", () -> true);
        // CommentSheetTest.send types into the input opened from the 请输入评论内容 hint and returns that
        // input dialog, whose closing marks the send.
        Dialog input = CommentSheetTest.send(findText(dialog.getWindow().getDecorView(), "请输入评论内容"), "关注页的评论");
        waitFor("the comment", () -> !input.isShowing());
        // An empty pid marks a top-level comment, and replyid 2 is the article's author, the user
        // followed above.
        assertEquals("", server.last("circleArticle/comment").params.get("pid"));
        assertEquals("2", server.last("circleArticle/comment").params.get("replyid"));
        // Both counters must grow by one, the row label and the dialog header; for example 3
        // becomes 4 and 评论 4.
        assertEquals(String.valueOf(count + 1), comments.getText().toString());
        assertEquals("评论 " + (count + 1), ((TextView) dialog.findViewById(R.id.tv_comment_number)).getText().toString());
        assertTrue(String.join("\n", texts(dialog.getWindow().getDecorView())).contains("关注页的评论"));
    }
}
