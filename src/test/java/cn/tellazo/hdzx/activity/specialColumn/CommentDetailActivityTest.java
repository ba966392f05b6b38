/*
 * Checks a column's comment list on the detail screen's third tab. Liking a comment twice must
 * move its count up by one and back, swap the icon, and post to the like endpoint. Opening the
 * comment's own screen must refuse an empty reply and then send one carrying the parent and reply
 * ids. The row helpers look the comment's row up afresh on every call, since the list is redrawn
 * after each like.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.Map;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** A column's comments: the list, liking, and replying on the comment's own screen. */
public class CommentDetailActivityTest extends AppTest {

    private static final String COMMENT = "讲得很实用，推荐！";

    /**
     * The row is found by the comment's text rather than held as a reference, so each call sees
     * the row as currently drawn.
     */
    private static View row(Activity detail) {
        return rowOf(detail.getWindow().getDecorView(), COMMENT);
    }

    private static String likes(Activity detail) {
        return ((TextView) row(detail).findViewById(R.id.tv_item_specialcolumn_comm_like)).getText().toString();
    }

    /**
     * Reads the resource id the icon's background was created from, so the check compares mipmap
     * ids rather than drawables.
     */
    private static int likeIcon(Activity detail) {
        return shadowOf(row(detail).findViewById(R.id.iv_item_specialcolumn_comm_like).getBackground()).getCreatedFromResId();
    }

    @Test
    public void likesToggleAndAReplyShowsOnTheCommentsScreen() {
        Activity detail = openColumn("13900001001", "管理者的十堂课");
        ((ViewPager) detail.findViewById(R.id.vp_specicalcolu)).setCurrentItem(2); // the 评论 tab
        waitFor("the comments", () -> texts(detail).contains(COMMENT));
        // The count is read first, so the checks hold whatever like count the seed data starts
        // with.
        int before = Integer.parseInt(likes(detail));
        assertEquals(R.mipmap.ic_specialcolum_comm_unlike, likeIcon(detail));

        row(detail).findViewById(R.id.iv_item_specialcolumn_comm_like).performClick();
        waitFor("the like", () -> likes(detail).equals(String.valueOf(before + 1)));
        assertEquals(R.mipmap.ic_specialcolum_comm_likeclicked, likeIcon(detail));
        assertEquals("1", server.last("api.OnlineCourse/cate_agree").params.get("comment_id"));
        // A second click on the same icon undoes the like, so the count returns to its starting
        // value and the icon to unliked.
        row(detail).findViewById(R.id.iv_item_specialcolumn_comm_like).performClick();
        waitFor("the unlike", () -> likes(detail).equals(String.valueOf(before)));
        assertEquals(R.mipmap.ic_specialcolum_comm_unlike, likeIcon(detail));

        row(detail).findViewById(R.id.tv_specialcolumn_comm_callback_all).performClick();
        Activity comment = followStartedActivity(detail);
        assertTrue(texts(comment).contains(COMMENT));
        // With the input empty, send only shows a toast and makes no request.
        comment.findViewById(R.id.btn_ect_comment_send).performClick();
        assertEquals("请输入评论内容", toastText());
        ((EditText) comment.findViewById(R.id.edt_comment)).setText("我也觉得");
        comment.findViewById(R.id.btn_ect_comment_send).performClick();
        View replies = comment.findViewById(R.id.rec_comment_detail);
        waitFor("the reply", () -> texts(replies).stream().anyMatch(t -> t.contains("我也觉得")));
        assertEquals("评论成功", toastText());
        Map<String, String> sent = server.last("api.OnlineCourse/comment_cate").params;
        // The reply names comment 1 as its parent and 2 as the id it replies to.
        assertEquals("1", sent.get("pid"));
        assertEquals("2", sent.get("replyid"));
    }
}
