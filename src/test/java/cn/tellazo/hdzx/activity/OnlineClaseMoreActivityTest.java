package cn.tellazo.hdzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** "More" columns: keyword, sort and type filters; a filter change restarts the list at page 1 after paging on. */
public class OnlineClaseMoreActivityTest extends AppTest {

    @Test
    public void filtersRestartThePagingAtPageOne() {
        consentGiven();
        login("13800000001");
        Activity home = openOnlineCourses();
        waitFor("the online courses", () -> texts(home).contains("星级专栏"));
        home.findViewById(R.id.tv_onlineclass_item_morestart).performClick();
        Activity more = followStartedActivity(home);
        waitFor("星级专栏", () -> texts(more).contains("销售实战课") && texts(more).contains("财务思维"));
        assertEquals("2", sent().get("type"));

        // Paging on past the end keeps the rows.
        loadMore(more, "2");
        assertTrue(texts(more).contains("销售实战课"));

        // A type asks for page 1 again, and pages on from there; as do a sort and a keyword.
        pick(more, R.id.tv_onlineclass_detail_allcalss, "视频课程");
        waitFor("video columns", () -> !texts(more).contains("销售实战课") && texts(more).contains("财务思维"));
        assertEquals("1", sent().get("page"));
        assertEquals("1", sent().get("course_type"));
        loadMore(more, "2");
        assertEquals("1", sent().get("course_type"));
        pick(more, R.id.tv_onlineclass_detail_compranking, "价格升序");
        waitFor("sorted", () -> "price_asc".equals(sent().get("order_type")) && texts(more).contains("财务思维"));
        assertEquals("1", sent().get("page"));
        ((EditText) more.findViewById(R.id.edt_onlineclass_search)).setText("销售");
        waitFor("nothing found", () -> more.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("销售", sent().get("keyword"));
        pick(more, R.id.tv_onlineclass_detail_allcalss, "所有课程");
        waitFor("销售实战课", () -> texts(more).contains("销售实战课") && !texts(more).contains("财务思维"));
        assertEquals("1", sent().get("page"));

        // Quick keystrokes whose replies arrive together show each column once.
        EditText search = more.findViewById(R.id.edt_onlineclass_search);
        search.setText("");
        waitFor("all columns", () -> texts(more).contains("财务思维"));
        synchronized (server) {
            search.setText("销");
            search.setText("销售");
        }
        waitFor("销售实战课", () -> !texts(more).contains("财务思维"));
        assertEquals(1, Collections.frequency(texts(more), "销售实战课"));
    }

    private static Map<String, String> sent() {
        return server.last("api.OnlineCourse/more_cate").params;
    }

    /** Pulls up for the next page and waits until its reply is shown. */
    private static void loadMore(Activity screen, String page) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_online_calss_more);
        layout.autoLoadMore();
        waitFor("page " + page, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.equals(sent().get("page")) && layout.getState() == RefreshState.None;
        });
    }

    /** Opens a drop-down and picks an entry. */
    private static void pick(Activity screen, int header, String entry) {
        screen.findViewById(header).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        clickRow(shadowOf(app()).getLatestPopupWindow().getContentView(), entry);
    }
}
