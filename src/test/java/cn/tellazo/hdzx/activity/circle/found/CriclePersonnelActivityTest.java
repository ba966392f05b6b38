/*
 * Drives one scripted run from circle 2's detail screen against the test server. It opens the
 * members page, follows and then unfollows one member, and finally opens the courses page to check
 * which screen each kind of course row starts. The follow state is checked twice, once in the
 * row's widgets and once in the server's table through follows(), so a UI change alone cannot
 * pass.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;

/** From a circle's detail: 圈里有谁 (members, follow and unfollow) and its related online and offline courses. */
@Config(qualifiers = "h2000dp")
public class CriclePersonnelActivityTest extends AppTest {

    @Test
    public void membersWithFollowAndRelatedCourses() {
        // Consent and login come first because opening the circle's detail needs a logged-in user.
        consentGiven();
        login("13900120008");
        Activity info = CricleInfoActivityTest.open(2);

        info.findViewById(R.id.tv_cricle_personnel_number).performClick();
        // The members screen is not launched directly; it is the activity that the click on the
        // member count started.
        Activity members = followStartedActivity(info);
        View root = members.getWindow().getDecorView();
        waitFor("the members", () -> findText(root, "李同学") != null);
        assertTrue(texts(root).containsAll(Arrays.asList("圈里有谁", "圈主")));
        // The list's row count must equal the number of circle 2 members with status 1 in the
        // server's table, so rows with any other status must not be listed.
        assertEquals(server.filter("circle_members", m -> m.get("circle_id").getAsInt() == 2 && m.get("status").getAsInt() == 1).size(),
                ((androidx.recyclerview.widget.RecyclerView) members.findViewById(R.id.rv_personnel)).getAdapter().getItemCount());
        // Following swaps the row's text button for an icon. The wait below needs both the icon
        // and the server record before it counts as done.
        rowOf(root, "李同学").findViewById(R.id.tv_focus_state).performClick();
        waitFor("followed", () -> rowOf(root, "李同学").findViewById(R.id.iv_focus_state).isShown() && follows());
        rowOf(root, "李同学").findViewById(R.id.iv_focus_state).performClick();
        // Unfollowing goes through a confirmation dialog, so tapping the icon alone changes
        // nothing until 取消关注 is chosen there.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注");
        waitFor("unfollowed", () -> rowOf(root, "李同学").findViewById(R.id.tv_focus_state).isShown() && !follows());

        info.findViewById(R.id.tv_cricle_couse_number).performClick();
        Activity courses = followStartedActivity(info);
        View page = courses.getWindow().getDecorView();
        waitFor("the online courses", () -> findText(page, "销售实战课") != null);
        assertTrue(texts(page).contains("¥ 99.00"));
        clickRow(page, "销售实战课");
        Intent column = shadowOf(courses).getNextStartedActivity();
        assertEquals(SpecialColumnAudioAndDetailActivity.class.getName(), column.getComponent().getClassName());
        // An online course opens the column screen with the course id passed as a string extra
        // ("3" for 销售实战课).
        assertEquals("3", column.getStringExtra("id"));
        ((View) findText(page, "线下课程").getParent()).performClick();
        // Switching to the 线下课程 tab loads a second list, so the wait is for one of its rows, not
        // for the tab itself.
        waitFor("the offline courses", () -> findText(page, "团队领导力") != null);
        assertTrue(texts(page).containsAll(Arrays.asList("主讲: 赵老师", "课程地址：上海市黄浦区南京东路2号")));
        clickRow(page, "团队领导力");
        Intent web = shadowOf(courses).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // An offline course opens a web page whose URL is the server base plus page/course/ and
        // the course id, here 32.
        assertEquals(server.base + "page/course/32", web.getStringExtra("url"));
    }

    /**
     * Looks up the logged-in user's id by mobile number, then checks whether any user_follows row
     * links that user to user "2". The test treats user "2" as the member in 李同学's row.
     */
    private static boolean follows() {
        String me = server.find("users", "mobile", "13900120008").get("userid").getAsString();
        return !server.filter("user_follows", f -> f.get("userid").getAsString().equals(me)
                && f.get("follow_userid").getAsString().equals("2")).isEmpty();
    }
}
