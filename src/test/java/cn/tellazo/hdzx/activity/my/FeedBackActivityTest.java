/*
 * Opens the feedback list the way the user does and checks its rows, the unread dot and the reply
 * dialog. openFeedBack is also used by FeedBackAddActivityTest: it logs in through myTab, follows
 * the help centre to the feedback screen and returns that list activity.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** The user's feedback, reached from my tab → help centre → feedback. */
public class FeedBackActivityTest extends AppTest {

    /** Opens the feedback list as the user does, logged in as the given mobile. */
    static Activity openFeedBack(String mobile) {
        View my = myTab(mobile);
        my.findViewById(R.id.helpCenter).performClick();
        // The my tab view's context is the activity that hosts it, which started the help centre.
        Activity help = followStartedActivity((Activity) my.getContext());
        help.findViewById(R.id.tv_help_feedback).performClick();
        return followStartedActivity(help);
    }

    @Test
    public void listsFeedbackWithUnreadDotsAndShowsTheReply() {
        Activity list = openFeedBack("13800000001");
        RecyclerView rows = list.findViewById(R.id.rec_feedback_list);
        waitFor("the feedback list", () -> rows.getChildCount() == 2);
        // Newest first; only the replied, unread one has a dot.
        assertEquals("希望增加夜间模式", texts(rows.getChildAt(0)).get(0));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_feedback_list_point).getVisibility());
        assertEquals("视频播放偶尔卡顿", texts(rows.getChildAt(1)).get(0));
        View dot = rows.getChildAt(1).findViewById(R.id.iv_feedback_list_point);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Opening the replied row shows its reply and marks it as read, both on screen and on the
        // server.
        rows.getChildAt(1).performClick();
        waitFor("the reply", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已优化，请更新到最新版本"));
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(detail).contains("2024-05-02 10:30"));
        // The dot disappears as soon as the row has been opened.
        assertEquals(View.GONE, dot.getVisibility());
        // Feedback id 1 on the server is the row that was opened.
        assertEquals(1, server.find("feedbacks", "id", "1").get("is_read").getAsInt());
    }
}
