/*
 * Checks the message centre's two tabs against the test server. In the notifications tab, opening
 * a row marks it read and shows its detail, a long press deletes it after a confirmation, and 全部已读
 * clears the red dots. The test checks that only the logged-in user's rows change on the server.
 * In the messages tab, replies are sent from a message row and the list is filtered by message
 * type through a radio group. Lists are laid out lazily, so text checks go through shows(), which
 * runs the main looper between tries.
 */
package cn.tellazo.hdzx.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.fragment.homePage.MessageListFragment;
import cn.tellazo.hdzx.fragment.homePage.NotificationListFragment;

/** The message centre from the home tab: notifications (read, all read, delete, detail) and messages with replies. */
public class MessageCenterActivityTest extends AppTest {

    /** Waits for the list to show the text, laying it out between tries. */
    private static void shows(View root, String text) {
        // Each try idles the main looper 50 ms so that pending layout and data binding are done
        // before the view tree is searched.
        waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return findText(root, text) != null;
        });
    }

    private static boolean unread(String id) {
        // A notification counts as unread while its is_read field is the string "0".
        return "0".equals(server.find("notifications", "id", id).get("is_read").getAsString());
    }

    private static long replies() {
        // Counts every received request to the comment endpoint since the server started, which is
        // how replies are counted.
        return server.received.stream().filter(r -> r.path.endsWith("api.Course/comment")).count();
    }

    @Test
    public void notificationsAreMarkedReadOpenedAndDeleted() {
        consentGiven();
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.msgBtn).performClick();
        MessageCenterActivity center = (MessageCenterActivity) followStartedActivity(main);
        // Gets the root view of the notification list fragment's tab.
        View notes = tab(center, NotificationListFragment.class);
        shows(notes, "课程开课提醒");
        // Only the unread row shows a red dot.
        assertEquals(View.VISIBLE, rowOf(notes, "报名成功").findViewById(R.id.redDot).getVisibility());
        assertEquals(View.GONE, rowOf(notes, "课程开课提醒").findViewById(R.id.redDot).getVisibility());

        clickRow(notes, "报名成功");
        // Opening the row marks it read on the server as well as hiding its dot, and starts the
        // detail screen.
        waitFor("marked read", () -> !unread("2"));
        assertEquals(View.GONE, rowOf(notes, "报名成功").findViewById(R.id.redDot).getVisibility());
        NotificationDetailActivity detail = (NotificationDetailActivity) followStartedActivity(center);
        assertTrue(texts(detail).contains("您已成功报名《销售团队打造》。"));

        rowOf(notes, "会员权益更新").performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否删除改信息？"));
        clickText(confirm.getWindow().getDecorView(), "取消");
        // Cancelling the confirmation leaves notification 3 on the server.
        assertNotNull(server.find("notifications", "id", "3"));
        rowOf(notes, "会员权益更新").performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("deleted", () -> server.find("notifications", "id", "3") == null && findText(notes, "会员权益更新") == null);

        // Marks notification 1 unread again so the all-read button has something to clear.
        server.find("notifications", "id", "1").addProperty("is_read", "0");
        notes.findViewById(R.id.allReadBtn).performClick();
        waitFor("all read", () -> !unread("1") && rowOf(notes, "课程开课提醒").findViewById(R.id.redDot).getVisibility() == View.GONE);
        // All-read touches only the logged-in user's notifications; notification 4, another
        // user's, stays unread.
        assertTrue("another user's stays unread", unread("4"));
    }

    @Test
    public void messagesByTypeTakeReplies() {
        consentGiven();
        login("13800000001");
        MessageCenterActivity center = launch(MessageCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1);
        View msgs = tab(center, MessageListFragment.class);
        shows(msgs, "回复了你：带上笔记本就好");
        assertNotNull(findText(msgs, "赞了你的评论"));
        rowOf(msgs, "回复了你：带上笔记本就好").findViewById(R.id.replyBtn).performClick();
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.inputFrame).getVisibility());
        // Waits 400 ms of main-looper time so that delayed work started by the reply button has
        // run before the hint is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        EditText input = msgs.findViewById(R.id.input);
        assertEquals("回复：李同学", input.getHint().toString());
        // Sending with an empty input must send no request, as the count of two replies later
        // confirms.
        msgs.findViewById(R.id.sendBtn).performClick();

        // Two replies: the later one is the row's own reply, the earlier one is listed in its nested list.
        for (String reply : new String[]{"谢谢老师", "已准备好"}) {
            rowOf(msgs, "回复了你：带上笔记本就好").findViewById(R.id.replyBtn).performClick();
            input.setText(reply);
            msgs.findViewById(R.id.sendBtn).performClick();
            shows(msgs, "我：" + reply);
            assertEquals("回复成功！", toastText());
        }
        assertEquals("the empty reply sent nothing", 2, replies());
        // The last reply names course 31, dpid 1 and replyid 2.
        assertEquals(Arrays.asList("31", "1", "2"), Arrays.asList(server.last("api.Course/comment").params.get("course_id"),
                server.last("api.Course/comment").params.get("dpid"), server.last("api.Course/comment").params.get("replyid")));
        ViewGroup earlier = rowOf(msgs, "回复了你：带上笔记本就好").findViewById(R.id.replyListView);
        // The earlier reply, 谢谢老师, is the first child of the row's nested reply list.
        assertEquals("我：谢谢老师", ((TextView) earlier.getChildAt(0)).getText().toString());

        RadioGroup types = msgs.findViewById(R.id.rg_message);
        // Switching the message type reloads the list; the salon type shows 下午两点.
        types.check(R.id.rv_salong_message);
        shows(msgs, "回复了你：下午两点");
        // Checks the group's fourth button by its view id, which shows 作品很有创意.
        types.check(types.getChildAt(3).getId());
        shows(msgs, "回复了你：作品很有创意");
    }
}
