/*
 * Exercises the help centre from the my tab: the four questions, a keyword search that finds one,
 * the answer dialog, a search that finds nothing, and the contact link. search types the keyword
 * and taps search, then advances the main looper 100 ms at a time until the SmartRefreshLayout is
 * back in RefreshState.None.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;

public class HelpActivityTest extends AppTest {

    private static void search(Activity help, String keyword) {
        ((EditText) help.findViewById(R.id.edt_help_search)).setText(keyword);
        help.findViewById(R.id.tv_help_search).performClick();
        // Until the refresh has its reply and is back at rest: a search during one is not taken.
        SmartRefreshLayout refresh = help.findViewById(R.id.refresh_help);
        waitFor("the search for " + keyword, () -> {
            // Each poll advances the looper so that the refresh's animation and reply can move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void helpListsSearchesAndAnswersQuestions() {
        View tab = myTab("13800000001");
        tab.findViewById(R.id.helpCenter).performClick();
        Activity help = followStartedActivity((Activity) tab.getContext());
        View list = help.findViewById(R.id.rec_help);
        // The exact list in this order, the full set before any search.
        waitFor("the questions", () -> texts(list).equals(Arrays.asList("如何购买会员？", "如何开具发票？", "忘记支付密码怎么办？", "如何修改手机号？")));

        search(help, "发票");
        waitFor("the found question", () -> texts(list).equals(Arrays.asList("如何开具发票？")));
        clickRow(list, "如何开具发票？");
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("问题详情"));
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("问题详情", "如何开具发票？", "在“我的”页面点击开票申请，勾选订单后提交。"), texts(answer.getWindow().getDecorView()));
        // Dismissed so the answer dialog is closed before the next search.
        answer.dismiss();

        search(help, "退款");
        waitFor("nothing found", () -> "没有搜索到相关的问题噢~".equals(toastText()));
        // A search with no result leaves the list empty.
        assertEquals(Arrays.asList(), texts(list));

        help.findViewById(R.id.tv_help_call).performClick();
        // The contact link opens the rich-text page with the key contact_service.
        assertEquals(Constant.URL_RICH_TEXT + "contact_service", shadowOf(help).getNextStartedActivity().getStringExtra("url"));
    }
}
