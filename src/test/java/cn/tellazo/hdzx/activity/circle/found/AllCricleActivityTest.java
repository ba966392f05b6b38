/*
 * Robolectric test of the all-circles screen opened from the hub's 发现 tab. It checks the type
 * column and its per-type lists, which contain approved circles only. It checks search through the
 * IME action, including the empty-input toast and the no-match message, and that clearing the box
 * brings back the type column. It checks that tapping a circle starts the detail with its id, and
 * that the 建圈 title button appears only for a user who owns no circle and opens the creation form
 * in create mode.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditCircleActivity;

/** 所有圈子 from 发现: approved circles by type, search, and 建圈 only for users who own no circle. */
@Config(qualifiers = "h2000dp")
public class AllCricleActivityTest extends AppTest {

    @Test
    public void circlesByTypeAndSearchAndCreateForNonOwners() {
        Activity hub = openCircleHub("13800000001");
        ((View) findText(hub.getWindow().getDecorView(), "发现").getParent()).performClick();
        hub.findViewById(R.id.tv_more_circle).performClick();
        Activity all = followStartedActivity(hub);
        View root = all.getWindow().getDecorView();
        waitFor("the circle types", () -> findText(root, "管理者成长圈") != null);
        // The first type, 管理, is selected on load and lists its circles, along with the
        // recommended strip and a course line.
        assertTrue(texts(root).containsAll(Arrays.asList("管理", "销售", "职场", "推荐圈子", "课程:管理者的十堂课")));
        assertNull(findText(root, "销售精英圈"));
        clickRow(root, "销售");
        assertTrue(texts(root).containsAll(Arrays.asList("销售精英圈", "课程:销售实战课")));
        clickRow(root, "职场");
        // The 职场 circle is still under review, so the type list leaves it out.
        assertNull("under review", findText(root, "职场新人圈"));

        EditText box = all.findViewById(R.id.ed_search_manager);
        // An empty box is rejected with a toast and no search is sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", toastText());
        box.setText("精英");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> findText(root, "销售精英圈") != null);
        // While search results show, the type column is hidden; clearing the text below brings it
        // back without another search.
        assertEquals(View.GONE, all.findViewById(R.id.rv_circe_type).getVisibility());
        box.setText("无此圈");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no match", () -> findText(root, "找不到任何与“无此圈”匹配的内容") != null);
        box.setText("");
        assertEquals(View.VISIBLE, all.findViewById(R.id.rv_circe_type).getVisibility());
        clickRow(root, "管理");
        clickRow(root, "管理者成长圈");
        // The detail is started with the circle's id in CRICLE_ID; the default 0 would mean the
        // extra is missing.
        assertEquals(1, shadowOf(all).getNextStartedActivity().getIntExtra(CricleInfoActivity.CRICLE_ID, 0));
        assertFalse("an owner gets no 建圈", all.findViewById(R.id.titleBarRightText).isShown());

        login("13900120005");
        // A new activity is launched after the login because whether 建圈 shows is decided from the
        // user's circles when the screen loads.
        Activity fresh = launch(AllCricleActivity.class);
        waitFor("建圈", () -> findText(fresh.getWindow().getDecorView(), "建圈") != null);
        clickText(fresh.getWindow().getDecorView(), "建圈");
        Intent create = shadowOf(fresh).getNextStartedActivity();
        assertEquals(EditCircleActivity.class.getName(), create.getComponent().getClassName());
        // The default true means a false result proves the screen set is_edit_circle to false,
        // that is, create mode.
        assertFalse(create.getBooleanExtra("is_edit_circle", true));
    }
}
