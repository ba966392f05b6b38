/*
 * Tests the online-course screen reached through the main screen's my-classes tab. Its three pager
 * pages are reached through the pager's FragmentPagerAdapter, and each page is searched inside its
 * fragment's view. One test opens rows from the bought and collected pages and checks the intents
 * they start. The other gives a bought course as a gift with a remark, then checks the WeChat
 * share attempt and the request the backend server received.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;

/** My online courses (my classes → 线上课程): bought, collected (courses and lives) and the gift records. */
public class MyOnlineClassActivityTest extends AppTest {

    private static Activity openMyOnlineClasses() {
        consentGiven();
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.myClass).performClick();
        // The online-class button appears only after switching to the my-classes tab, so the click
        // waits until it is shown.
        waitFor("the my-classes tab", () -> main.findViewById(R.id.onlineClassBtn).isShown());
        main.findViewById(R.id.onlineClassBtn).performClick();
        return followStartedActivity(main);
    }

    /** The view of the tab page at this index (已购课程, 我的收藏, 赠送记录). */
    private static View page(Activity classes, int index) {
        // The adapter's getItem gives the fragment for the index, and that fragment's view is what
        // gets searched.
        return ((FragmentPagerAdapter) ((ViewPager) classes.findViewById(R.id.viewPager)).getAdapter()).getItem(index).getView();
    }

    @Test
    public void boughtCollectedAndLiveRowsOpenTheirPages() {
        Activity classes = openMyOnlineClasses();
        waitFor("the bought courses", () -> texts(classes).contains("销售实战课"));
        // A row tapped while the list reloads still opens its column.
        synchronized (server) {
            ((SmartRefreshLayout) page(classes, 0).findViewById(R.id.refreshLayout)).autoRefresh();
            // Main-looper time is advanced by 500 ms so the auto refresh has started before the
            // row is tapped, and all of it runs while the server's lock is held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            clickRow(classes.getWindow().getDecorView(), "销售实战课");
        }
        waitFor("the column", () -> shadowOf(classes).peekNextStartedActivity() != null);
        Intent column = shadowOf(classes).getNextStartedActivity();
        assertEquals(SpecialColumnAudioAndDetailActivity.class.getName(), column.getComponent().getClassName());
        // The column intent must carry the bought course's id, 3, as a string extra.
        assertEquals("3", column.getStringExtra("id"));

        // The tab is matched by its text including the padding spaces it shows.
        clickText(classes.getWindow().getDecorView(), "    我的收藏    ");
        View collected = page(classes, 1);
        waitFor("the collected courses", () -> texts(collected).contains("管理者的十堂课"));
        assertTrue(texts(collected).contains("¥199.00"));
        // A course that is only bought must not appear among the collected ones.
        assertFalse(texts(collected).contains("销售实战课"));

        // The live-collect icon switches the collected page from courses to lives.
        collected.findViewById(R.id.iv_live_collect).performClick();
        waitFor("the collected lives", () -> texts(collected).contains("管理者直播课"));
        clickRow(collected, "管理者直播课");
        Intent live = shadowOf(classes).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), live.getComponent().getClassName());
        // A live opens in the web view, with a URL built from the server base plus the live page
        // path and id 1.
        assertEquals(server.base + "page/live/1", live.getStringExtra("url"));
    }

    @Test
    public void aBoughtGiftIsGivenWithARemarkAndSharedToWeChat() {
        Activity classes = openMyOnlineClasses();
        clickText(classes.getWindow().getDecorView(), "    赠送记录    ");
        View records = page(classes, 2);
        waitFor("the gift records", () -> texts(records).contains("赠送朋友"));
        rowOf(records, "赠送朋友").findViewById(R.id.tv_give_away).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.tv_deter).performClick();
        // An empty remark is refused with a toast, and the dialog stays open.
        assertEquals("请输入赠送留言", toastText());
        assertTrue(remark.isShowing());

        ((EditText) remark.findViewById(R.id.et_msg)).setText("送你一门好课");
        remark.findViewById(R.id.tv_deter).performClick();
        assertFalse(remark.isShowing());
        // Logs are cleared so that only the share's own log line can match below.
        ShadowLog.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_video_wechat).performClick();
        // The WeChat send logs a line starting with "sendReq failed" here, and that line is taken
        // as proof that the share was attempted.
        waitFor("the share", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The gift request must carry signup_id 3, the same id the bought course row opened with.
        assertEquals("3", server.last("api.User/give_course").params.get("signup_id"));
    }
}
