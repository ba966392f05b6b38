/*
 * Robolectric UI tests for applying for a circle and choosing its sub-admins. The first test fills
 * the application form one field at a time and submits after each step, so every expected toast
 * pins which check fires next. It then checks the saved circle and membership rows on the server,
 * approves the circle through CircleApi.review, and edits it from a freshly loaded 管理圈子 tab. The
 * second test adds ten matching users and checks that a keyword search whose second page comes
 * back empty keeps the first page and ends load-more. managerTab is package-visible and also
 * drives the member-management test.
 */
package cn.tellazo.hdzx.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.CircleApi;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Applying for a circle from 管理圈子 with every check of the form, then editing it once approved; searching its sub-admins. */
@Config(qualifiers = "h2000dp")
public class EditCircleActivityTest extends AppTest {

    /**
     * Each call only checks the newest toast, so calling it between field fills checks the form's
     * validation order: sub-admin, header image, name, description, reason, review choice, type,
     * address.
     */
    private static void submitShows(Activity form, String toast) {
        clickText(form.getWindow().getDecorView(), "提交");
        assertEquals(toast, toastText());
    }

    /** Clicks a view and lets the screen show what it opened. */
    private static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the posted main-looper tasks makes the dialog or started activity exist before
        // the caller looks it up.
        ShadowLooper.idleMainLooper();
    }

    /** One's circle page on its 管理圈子 tab. */
    static Activity managerTab() {
        // The tab is switched by clicking the parent of the 管理圈子 label, the tab container, rather
        // than the text itself.
        Activity page = launch(CircelActivity.class);
        ((View) findText(page.getWindow().getDecorView(), "管理圈子").getParent()).performClick();
        return page;
    }

    /** Taps 管理圈子's apply button once it shows and returns the application form. */
    private static Activity applicationForm(Activity page) {
        View manage = page.getWindow().getDecorView();
        // The apply button's visibility depends on the loaded circle list: once the user has a
        // circle it stays GONE, as the first test checks after applying. That is why the helper
        // polls before clicking.
        waitFor("the apply button", () -> manage.findViewById(R.id.ll_add_view).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.ll_add_view).performClick();
        // Robolectric does not run the started activity on its own, so it is built from the intent
        // the click recorded.
        return followStartedActivity(page);
    }

    @Test
    public void appliesForACircleThenEditsItAfterReview() throws Exception {
        consentGiven();
        login("13900000015");
        Activity page = managerTab();
        View manage = page.getWindow().getDecorView();
        Activity form = applicationForm(page);
        // The type dialog lists circleArr, read here by reflection, and the header picture needs
        // the upload token. Both must arrive before the steps below can use them.
        waitFor("types, addresses and upload token", () -> !((java.util.List<?>) ReflectionHelpers.getField(form, "circleArr")).isEmpty()
                && uploadTokenArrived(form));

        submitShows(form, "请添加子管理员");
        press(form, R.id.ll_circle_add_manager);
        // The request is kept so that the picker can be launched with its exact intent and its
        // result delivered back to the form.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity select = launch(SelectManagerActivity.class, request.intent);
        waitFor("the users", () -> findText(select.getWindow().getDecorView(), "王经理") != null);
        clickRow(select.getWindow().getDecorView(), "王经理");
        press(select, R.id.tv_comp);
        // Feeds the picker's result intent back into the form, as the framework would when the
        // picker finishes.
        shadowOf(form).receiveResult(request.intent, 22000, shadowOf(select).getResultIntent());
        waitFor("the sub-admin", () -> "王经理".equals(((TextView) form.findViewById(R.id.tv_circle_add_manager)).getText().toString()));
        submitShows(form, "请选择圈子头图");
        press(form, R.id.iv_add_image);
        pickPictures(form, "icon");
        submitShows(form, "请输入圈子名称");
        ((EditText) form.findViewById(R.id.ed_input_circle_name)).setText("读书分享圈");
        submitShows(form, "请输入圈子描述");
        ((EditText) form.findViewById(R.id.ed_input_circle_introduce)).setText("每月共读一本书。");
        submitShows(form, "请输入创建理由");
        ((EditText) form.findViewById(R.id.ed_input_change_reason)).setText("学员想一起读书");
        submitShows(form, "请选择是否需要审核");
        press(form, R.id.ll_circle_check);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要");
        submitShows(form, "请选择圈子类型");
        press(form, R.id.ll_circle_type);
        View type = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "职场");
        ((ListView) type.getParent()).performItemClick(type, 2, 2);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        submitShows(form, "请选择地址");
        press(form, R.id.ll_circle_from_address);
        // Confirming the address picker without scrolling accepts its default selection, shown as
        // 浙江省-杭州市-上城区 and saved as county_id 330102.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("浙江省-杭州市-上城区", ((TextView) form.findViewById(R.id.tv_circle_from_address)).getText().toString());

        clickText(form.getWindow().getDecorView(), "提交");
        // The form finishes only after the upload and the submission have succeeded, so this is
        // the signal to read the server.
        waitFor("the application", form::isFinishing);
        JsonObject circle = server.find("circles", "name", "读书分享圈");
        // One string checks four fields. Status 0 is what the list then shows as 待审核, 3 is the 职场
        // type, is_verify 1 comes from choosing 需要, and 330102 is the default district.
        assertEquals("0 3 1 330102", circle.get("status").getAsString() + " " + circle.get("classify_id").getAsString()
                + " " + circle.get("is_verify").getAsString() + " " + circle.get("county_id").getAsString());
        // The header image URL points into the server's file store, which proves the picture was
        // uploaded before the circle was saved.
        assertTrue(circle.get("app_img").getAsString().startsWith(server.fileUrl("")));
        int id = circle.get("id").getAsInt();
        // The picked user (userid 3) must hold exactly one membership row in the new circle, at
        // level 2, the sub-admin level.
        assertEquals(1, server.filter("circle_members", m -> m.get("circle_id").getAsInt() == id
                && m.get("userid").getAsString().equals("3") && m.get("level").getAsInt() == 2).size());
        waitFor("the pending circle", () -> findText(manage, "读书分享圈") != null && findText(manage, "待审核") != null);
        assertEquals(View.GONE, manage.findViewById(R.id.ll_add_view).getVisibility());

        // Approved, it can be edited; the edit goes back to review.
        CircleApi.review(server, id, true);
        // A newly launched tab reloads the list, so it shows the reviewed status instead of the
        // old 待审核.
        Activity page2 = managerTab();
        View again = page2.getWindow().getDecorView();
        waitFor("the approved circle", () -> findText(again, "已通过") != null);
        rowOf(again, "读书分享圈").findViewById(R.id.tv_edit).performClick();
        Activity edit = followStartedActivity(page2);
        // The edit form fills asynchronously from the server, so this waits for the saved reason
        // to appear before reading any field.
        waitFor("the circle's form", () -> "学员想一起读书".equals(((EditText) edit.findViewById(R.id.ed_input_change_reason)).getText().toString()));
        assertTrue(texts(edit).containsAll(java.util.Arrays.asList("编辑", "读书分享圈", "职场", "需要", "浙江省-杭州市-上城区")));
        ((EditText) edit.findViewById(R.id.ed_input_change_reason)).setText("");
        // In edit mode the empty-reason message reads 修改理由 instead of the creation form's 创建理由.
        submitShows(edit, "请输入修改理由");
        ((EditText) edit.findViewById(R.id.ed_input_change_reason)).setText("改名");
        ((EditText) edit.findViewById(R.id.ed_input_circle_name)).setText("读书会");
        clickText(edit.getWindow().getDecorView(), "提交");
        waitFor("the edit", edit::isFinishing);
        // The edit updates the same row by id rather than creating a new circle.
        assertEquals("读书会", server.find("circles", "id", String.valueOf(id)).get("name").getAsString());
        // After the edit, the earlier tab shows the circle under its new name and back in 待审核.
        waitFor("the edited circle pending again", () -> findText(again, "读书会") != null && findText(again, "待审核") != null);
    }

    @Test
    public void emptyLaterPageOfASearchEndsLoadMore() {
        // Ten copies of user 3, with userids 500 to 509, names 候选人0 to 候选人9 and distinct mobiles,
        // all match the keyword. The test expects all ten on the first page and an empty page 2.
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps the seeded row untouched while the copy gets new fields.
            JsonObject user = server.find("users", "userid", "3").deepCopy();
            user.addProperty("userid", String.valueOf(500 + i));
            user.addProperty("username", "候选人" + i);
            user.addProperty("mobile", "1370000000" + i);
            server.table("users").add(user);
        }
        consentGiven();
        login("13900000015");
        Activity form = applicationForm(managerTab());
        press(form, R.id.ll_circle_add_manager);
        Activity select = launch(SelectManagerActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        View root = select.getWindow().getDecorView();
        waitFor("the users", () -> findText(root, "王经理") != null);

        EditText box = select.findViewById(R.id.ed_search_manager);
        // The user taps into the box; Robolectric's activity reports as focused only the view set here.
        box.requestFocus();
        shadowOf(select).setCurrentFocus(box);
        box.setText("候选人");
        // The IME search action is what starts the search here; typing alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list has switched to results only once the non-matching seeded user is gone and the
        // last candidate is shown.
        waitFor("the matches", () -> findText(root, "王经理") == null && findText(root, "候选人9") != null);
        SmartRefreshLayout refresh = select.findViewById(R.id.sr_view);
        // autoLoadMore returns true only when it actually starts a load, which means load-more was
        // still open after page 1.
        assertTrue(refresh.autoLoadMore());
        runUntil("page 2", () -> "2".equals(sent("api.circle/all_user", "page")));
        // The page-2 request must repeat the keyword, or it would page through all users instead
        // of the matches.
        assertEquals("候选人", sent("api.circle/all_user", "keyword"));
        // The footer returns to rest once the empty page has been handled.
        runUntil("the footer at rest", () -> refresh.getState() == RefreshState.None);

        // An empty later page must neither show the no-match message nor clear the ten rows
        // already listed.
        assertEquals("the no-match message", View.GONE, select.findViewById(R.id.ll_show_results).getVisibility());
        RecyclerView list = select.findViewById(R.id.rv_manager);
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) assertTrue("候选人" + i, findText(list, "候选人" + i) != null);
        // A second autoLoadMore refusing to start shows that the empty page marked the list as
        // having no more data.
        assertFalse("load-more is not over", refresh.autoLoadMore());
    }
}
