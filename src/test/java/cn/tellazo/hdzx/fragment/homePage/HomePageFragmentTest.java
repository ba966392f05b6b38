/*
 * Two tests of the home tab in MainActivity. The first logs in and checks the loaded sections,
 * banner, unread dot and popup. It then edits the server's home data, triggers refresh, and
 * follows each entry point to the activity or tab it opens. The second calls PageJumper.jump
 * directly with hand-built HotPointBean items, mapping each href_type to its destination,
 * including the need_login gate and the types that start nothing. Both tests use next(), which
 * pops the oldest started intent, so every start must be consumed in order.
 */
package cn.tellazo.hdzx.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.PageJumper;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.activity.OpenSoonActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.circle.found.CircleGatherActivity;
import cn.tellazo.hdzx.activity.homePage.OnLineClassListActivity;
import cn.tellazo.hdzx.activity.login.LoginActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;
import cn.tellazo.hdzx.model.HotPointBean;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;

/** The home tab as a logged-in user sees it: its sections, popup, unread dot, refresh and item routing. */
public class HomePageFragmentTest extends AppTest {

    /**
     * Pops the next started intent, asserts its class and returns it for extra checks. If nothing
     * was started, the null intent fails on getComponent rather than on an assertion.
     */
    private static Intent next(MainActivity main, Class<?> type) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsTheIndexAndRoutesItsItems() throws Exception {
        consentGiven();
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        // 管理者成长圈 belongs to the hot circles, so waiting on it covers that list as well as the
        // index.
        waitFor("the home index and hot circles", () -> texts(main).contains("管理者成长圈"));
        List<String> shown = texts(main);
        // Strings drawn from several sections, where each assertion names the missing one.
        for (String s : new String[]{"线上课程", "敬请期待", "高效沟通", "管理者的十堂课", "会员课", "管理沙龙第一期", "王老师", "选导沙盘课"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.banners).getVisibility());
        // The dot depends on the unread data arriving, so it is waited for rather than asserted at
        // once.
        waitFor("the unread dot (user 1 has two unread)", () -> main.findViewById(R.id.redDot).getVisibility() == View.VISIBLE);

        // The popup opens its target; a tap on its picture routes href_type 2 to the column detail.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.getWindow().getDecorView().findViewById(R.id.pic).performClick();
        // The popup dismisses itself on the tap before routing.
        assertFalse(popup.isShowing());
        assertEquals("1", next(main, SpecialColumnAudioAndDetailActivity.class).getStringExtra("id"));

        // Pull to refresh reloads the index from the stand-in's state, hot classes included.
        server.db.getAsJsonObject("home").getAsJsonArray("menu").add(com.google.gson.JsonParser.parseString("{\"href_type\":\"99\",\"title\":\"新栏目\"}"));
        // A menu item with a new href_type and a hot_course with one vip class and no ordinary
        // ones are written into the server data, so the refreshed screen shows them only if
        // refresh reloads.
        server.db.getAsJsonObject("home").add("hot_course", com.google.gson.JsonParser.parseString(
                "{\"vip\": [{\"id\": \"44\", \"type_id\": \"2\", \"type_name\": \"内训\", \"cover_url\": \"\"}], \"ordinary\": []}"));
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout holds its listener in a private field, which reflection reads so
        // onRefresh can be called like a real pull.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the refreshed menu", () -> texts(main).contains("新栏目") && !swipe.isRefreshing());
        // Hot classes are collected by asking each page's grid adapter for every item view, not
        // only the laid-out children.
        List<View> hotClasses = new java.util.ArrayList<>();
        ViewGroup pages = main.findViewById(R.id.hotClassViewPager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.widget.AdapterView<?> grid = pages.getChildAt(i).findViewById(R.id.listView);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) hotClasses.add(grid.getAdapter().getView(j, null, grid));
        }
        // One vip entry and an empty ordinary list give exactly one class.
        assertEquals(1, hotClasses.size());
        // The tap leaves home and sets the type filter text to the class's type_name, 内训.
        hotClasses.get(0).findViewById(R.id.roundFrame).performClick();
        assertEquals("内训", ((TextView) main.findViewById(R.id.typeText)).getText().toString());
        // Returning to home brings the nav buttons and circles back for the routing checks.
        main.findViewById(R.id.home).performClick();

        View nav = main.findViewById(R.id.navButtons);
        ((View) findText(nav, "敬请期待").getParent()).performClick();
        next(main, OpenSoonActivity.class);
        main.findViewById(R.id.adPic).performClick();
        // The ad picture routes to the column detail with id 2, while the popup routed to id 1.
        assertEquals("2", next(main, SpecialColumnAudioAndDetailActivity.class).getStringExtra("id"));
        ((View) findText(nav, "选导").getParent()).performClick();
        assertEquals(server.base + "page/guide", next(main, WebViewActivity.class).getStringExtra("url"));
        ((View) findText(main.findViewById(R.id.circleFrame), "管理者成长圈").getParent()).performClick();
        // Only the presence of cricle_id is checked, not its value.
        assertTrue(next(main, CricleInfoActivity.class).hasExtra("cricle_id"));
        ((View) findText(nav, "课程表").getParent()).performClick();
        // 课程表 starts no activity; it moves the main pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Builds a routing item with just the four fields the jumps below vary.
     */
    private static HotPointBean item(String hrefType, String target, String title, String needLogin) {
        HotPointBean b = new HotPointBean();
        b.href_type = hrefType;
        b.target = target;
        b.title = title;
        b.need_login = needLogin;
        return b;
    }

    @Test
    public void pageJumperRoutesByHrefType() {
        consentGiven();
        MainActivity main = launch(MainActivity.class);
        // need_login 1 while logged out opens login instead of the target, and the null pop shows
        // that nothing else was started.
        PageJumper.jump(main, item("13", "", "", "1"));
        next(main, LoginActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        login("13800000001");

        PageJumper.jump(main, item("12", "7", "", null));
        assertEquals("7", next(main, SpecialColumnVideoActivity.class).getStringExtra("course_id"));
        PageJumper.jump(main, item("8", "", "", null));
        next(main, OnLineClassListActivity.class);
        // The same item reaches its real target once a user is logged in.
        PageJumper.jump(main, item("13", "", "", "1"));
        next(main, CircleGatherActivity.class);
        // Type 100 with a target opens the web view flagged as live.
        PageJumper.jump(main, item("100", "http://x/live", "直播活动", null));
        assertTrue(next(main, WebViewActivity.class).getBooleanExtra("isLive", false));
        // Type 17 supplies the 沙龙活动 title even though the item's title is empty.
        PageJumper.jump(main, item("17", "http://x/salon", "", null));
        assertEquals("沙龙活动", next(main, WebViewActivity.class).getStringExtra("title"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // Type 0, type 100 without a target, and an empty type with a URL all start nothing, as
        // the null pop below confirms.
        PageJumper.jump(main, item("0", "", "", null));
        PageJumper.jump(main, item("100", "", "", null));
        PageJumper.jump(main, item("", "http://x", "", null));
        assertNull(shadowOf(main).getNextStartedActivity());
        // An unknown type such as 42 falls back to the open-soon screen.
        PageJumper.jump(main, item("42", "", "", null));
        next(main, OpenSoonActivity.class);
    }
}
