/*
 * Searches from the 发现 tab's search box and checks both result tabs, circles in the first fragment
 * and topics in the second. It checks the toast for an empty keyword and paging in the circles
 * tab, reached by calling its load-more listener directly. A fresh search resets to page 1 and
 * clears the no-more-data state. When only topics match, the pager moves to the topics tab, and
 * when nothing matches a message names the keyword.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Search from 发现: circles and topics by keyword, the empty and no-match messages, each search from page 1. */
@Config(qualifiers = "h2000dp")
public class SearchTopicActivityTest extends AppTest {

    @Test
    public void searchFindsCirclesAndTopicsFromPageOne() {
        Activity hub = openCircleHub("13800000001");
        ((View) findText(hub.getWindow().getDecorView(), "发现").getParent()).performClick();
        hub.findViewById(R.id.ed_search_manager).performClick();
        Activity search = followStartedActivity(hub);
        // Fragment order in the manager matches the tabs: index 0 is circles, index 1 is topics.
        View circles = ((FragmentActivity) search).getSupportFragmentManager().getFragments().get(0).getView();
        View topics = ((FragmentActivity) search).getSupportFragmentManager().getFragments().get(1).getView();
        ViewPager pager = search.findViewById(R.id.vp_view);
        View message = search.findViewById(R.id.ll_show_results);

        search(search, "");
        // An empty keyword is refused with a toast and no search request.
        assertEquals("搜索内容不能为空", toastText());

        search(search, "圈");
        waitFor("circles", () -> findText(circles, "管理者成长圈") != null && findText(circles, "销售精英圈") != null);
        // 职场新人圈 matches 圈 but must not appear; per the assertion message it is under review.
        assertNull("under review", findText(circles, "职场新人圈"));
        SmartRefreshLayout more = circles.findViewById(R.id.sm_view);
        ((OnLoadMoreListener) ReflectionHelpers.getField(more, "mLoadMoreListener")).onLoadMore(more);
        waitFor("the last page", () -> ReflectionHelpers.<Boolean>getField(more, "mFooterNoMoreData"));
        // The load-more request asked for page 2.
        assertEquals("2", server.last("circle/search").params.get("page"));

        // A new search asks for page 1 again; both tabs have results, so the tab stays.
        search(search, "销售");
        waitFor("销售", () -> findText(circles, "销售精英圈") != null && findText(topics, "#销售技巧#") != null);
        assertEquals("1", server.last("circle/search").params.get("page"));
        // The no-more-data flag from the previous keyword must be reset, or further pages could
        // not load for this keyword.
        assertFalse("more can load again", ReflectionHelpers.<Boolean>getField(more, "mFooterNoMoreData"));
        assertNull(findText(circles, "管理者成长圈"));
        // With results in both tabs the pager stays on the circles tab.
        assertEquals(0, pager.getCurrentItem());

        search(search, "心得");
        // 心得 matches only topics, so the pager switches to the topics tab and the circles tab
        // shows its empty view.
        waitFor("topics only", () -> pager.getCurrentItem() == 1);
        assertNull(findText(topics, "#销售技巧#"));
        assertEquals(View.VISIBLE, circles.findViewById(R.id.not_data_view).getVisibility());
        clickRow(topics, "#管理心得#");
        // Tapping a topic starts the topic screen with that topic's id as an int extra, here 1.
        assertEquals(1, org.robolectric.Shadows.shadowOf(search).getNextStartedActivity().getIntExtra(TopicInfoActivity.TOPIC_ID_KEY, 0));

        search(search, "无此内容");
        waitFor("no match", () -> message.getVisibility() == View.VISIBLE);
        // The no-match message quotes the keyword the user typed.
        assertEquals("找不到任何与“无此内容”匹配的内容", ((android.widget.TextView) search.findViewById(R.id.tv_search_message)).getText().toString());
    }

    /**
     * Types the keyword and fires the keyboard's search action, the same path as the user pressing
     * search.
     */
    private static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.ed_search_manager);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
