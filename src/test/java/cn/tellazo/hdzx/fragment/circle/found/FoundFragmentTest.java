/*
 * Opens the circle hub as 13800000001, switches to the 发现 tab and checks the discover screen. The
 * checks cover which topics and circles are recommended, where each link leads, the hot circles
 * sub-tab and pull to refresh. Navigation is verified from the intents the hub records. Refresh is
 * verified from the requests the server received after a saved mark in its log.
 */
package cn.tellazo.hdzx.fragment.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.AllCricleActivity;
import cn.tellazo.hdzx.activity.circle.found.AllTopicActivity;
import cn.tellazo.hdzx.activity.circle.found.CricleInfoActivity;

/** 发现: recommended topics and circles, hot posts and hot circles, and pull to refresh. */
@Config(qualifiers = "h4000dp")
public class FoundFragmentTest extends AppTest {

    @Test
    public void discoverShowsTopicsCirclesHotPostsAndHotCircles() {
        Activity hub = openCircleHub("13800000001");
        ((View) findText(hub.getWindow().getDecorView(), "发现").getParent()).performClick();
        // The fragment is found by class in the hub's manager, and its view roots every lookup
        // below.
        Fragment found = fragment(((FragmentActivity) hub).getSupportFragmentManager(), FoundFragment.class);
        View root = found.getView();
        // Both a recommended circle and a hot post must arrive before checking, as they fill
        // different lists.
        waitFor("the recommended lists", () -> findText(root, "销售精英圈") != null && findText(root, "#管理心得#十堂课的第三讲很受启发。") != null);
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("管理心得", "销售技巧", "更多话题", "管理者成长圈")));
        // 职场成长 exists but is not recommended, so its absence shows the list is filtered.
        assertFalse("not recommended", texts(root).contains("职场成长"));

        clickRow(root, "更多话题");
        // Each click is followed by popping its intent, which leaves the queue empty for the next
        // check.
        assertEquals(AllTopicActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        clickRow(root, "销售精英圈");
        Intent circle = shadowOf(hub).getNextStartedActivity();
        assertEquals(CricleInfoActivity.class.getName(), circle.getComponent().getClassName());
        // The circle id travels under CRICLE_ID, and 销售精英圈 has id 2.
        assertEquals(2, circle.getIntExtra(CricleInfoActivity.CRICLE_ID, 0));
        root.findViewById(R.id.tv_more_circle).performClick();
        assertEquals(AllCricleActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // 热门圈子: each circle with its update count; a row opens the circle.
        ((View) findText(root, "热门圈子").getParent()).performClick();
        // Hot circles live in a child fragment of the found fragment, so they are looked up
        // through its child manager.
        View hot = fragment(found.getChildFragmentManager(), HotCircleFragment.class).getView();
        waitFor("the hot circles", () -> findText(hot, "管理者成长圈") != null);
        clickRow(hot, "管理者成长圈");
        assertEquals(1, shadowOf(hub).getNextStartedActivity().getIntExtra(CricleInfoActivity.CRICLE_ID, 0));

        // Pull to refresh asks again for every list and stops the spinner.
        int before = server.received.size();
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_view);
        // setRefreshing alone does not fire the listener, so the private mListener is read and
        // onRefresh is called as a swipe would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Matches a path only among requests received since the mark, by suffix.
        java.util.function.Predicate<String> asked = path -> server.received.subList(before, server.received.size()).stream()
                .anyMatch(q -> q.path.endsWith(path));
        // The wait ends only when the spinner has stopped and all four list endpoints were asked
        // again.
        waitFor("the refresh", () -> !swipe.isRefreshing() && asked.test("circle/recomment_lists")
                && asked.test("circle/recomment_hot_lists") && asked.test("circleArticle/hot_lists") && asked.test("circle/hot_lists"));
    }
}
