/*
 * Robolectric test of the owner's member-management screen for circle 2. Two new users first apply
 * through IpiService.addCircle, each under their own login, and then the owner logs in. This order
 * is needed because apply switches the current user. act drives a row's role sheet and waits until
 * both of the row's labels change; after each step the test also reads the member's circle_members
 * row for its status or level. The passed applicant is promoted, demoted and then removed, in that
 * order.
 */
package cn.tellazo.hdzx.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

/** The owner of 销售精英圈 manages its members: pass and reject applicants, make and revoke a sub-admin, remove one. */
@Config(qualifiers = "h2000dp")
public class MembersManagerActivityTest extends AppTest {

    /**
     * Logs in as the given user, sends a join request for circle 2 and waits until the membership
     * row exists. The returned userid is the key for member.
     */
    private static String apply(String mobile) {
        String id = login(mobile).user.userid;
        IpiService.addCircle(app(), "2").subscribe(new EmptyObserver<>());
        waitFor("the application", () -> member(id) != null);
        return id;
    }

    /**
     * Finds the user's row in circle 2, or null once it has been removed.
     */
    private static JsonObject member(String userId) {
        return server.filter("circle_members", m -> m.get("circle_id").getAsInt() == 2
                && m.get("userid").getAsString().equals(userId)).stream().findFirst().orElse(null);
    }

    /** Opens a member's sheet from the role button, picks the action and waits for the list to show the change. */
    private static void act(View root, String name, String action, String job, String state) {
        rowOf(root, name).findViewById(R.id.tv_members_job).performClick();
        ShadowLooper.idleMainLooper();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        // The row is looked up again on each poll, since the list may rebind its rows after the
        // change.
        waitFor(name + " " + action, () -> findText(root, name) != null
                && job.equals(((TextView) rowOf(root, name).findViewById(R.id.tv_members_job)).getText().toString())
                && state.equals(((TextView) rowOf(root, name).findViewById(R.id.tv_members_state)).getText().toString()));
    }

    @Test
    public void passesRejectsPromotesRevokesAndRemovesMembers() {
        consentGiven();
        String passed = apply("13900000161");
        String rejected = apply("13900000162");
        login("13800000002");
        Activity page = EditCircleActivityTest.managerTab();
        waitFor("the managed circles", () -> findText(page.getWindow().getDecorView(), "销售精英圈") != null);
        rowOf(page.getWindow().getDecorView(), "销售精英圈").findViewById(R.id.tv_manager).performClick();
        Activity members = followStartedActivity(page);
        View root = members.getWindow().getDecorView();
        waitFor("the members", () -> findText(root, "用户0162") != null);
        // The owner and the existing sub-admin keep their labels, 圈主 and 子管理员, so the sheet below
        // is used only on applicants' rows.
        assertEquals("圈主", ((TextView) rowOf(root, "李同学").findViewById(R.id.tv_members_job)).getText().toString());
        assertEquals("子管理员", ((TextView) rowOf(root, "张老师").findViewById(R.id.tv_members_job)).getText().toString());

        // Passing an applicant leaves the role button as 管理 and sets the state to 已通过.
        act(root, "用户0161", "通过", "管理", "已通过");
        act(root, "用户0162", "拒绝", "管理", "已拒绝");
        // A rejection is stored as status 2.
        assertEquals(2, member(rejected).get("status").getAsInt());
        act(root, "用户0161", "添加为子管理员", "子管理员", "已通过");
        // Promotion sets level 2 (shown as 子管理员); revoking below sets level 3, and the button
        // reads 管理 again.
        assertEquals(2, member(passed).get("level").getAsInt());
        act(root, "用户0161", "取消管理员身份", "管理", "已通过");
        assertEquals(3, member(passed).get("level").getAsInt());
        rowOf(root, "用户0161").findViewById(R.id.tv_members_job).performClick();
        ShadowLooper.idleMainLooper();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Removal drops the row from the list and deletes the server row, so member returns null.
        waitFor("the removal", () -> findText(root, "用户0161") == null);
        assertNull(member(passed));

        // A member's picture opens that member's circle page.
        rowOf(root, "王经理").findViewById(R.id.iv_user_icon).performClick();
        // The member's own circle page is titled with the member's name followed by 的圈子.
        Activity other = followStartedActivity(members);
        waitFor("王经理's page", () -> "王经理的圈子".equals(((TextView) other.findViewById(R.id.tv_title)).getText().toString()));
    }
}
