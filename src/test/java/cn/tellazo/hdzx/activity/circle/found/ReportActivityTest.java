/*
 * Reports another user's article from the followed feed. The report screen is reached through the
 * article's more sheet. The test first sends with no reason to get the toast, then ticks one
 * reason and sends. It checks that exactly one row was added to the server's circle_reports table,
 * with the article id and reason text.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Reporting another user's article from the followed feed's more sheet. */
@Config(qualifiers = "h2000dp")
public class ReportActivityTest extends AppTest {

    /**
     * The article's text as the feed shows it, with the topic name before the content; it is used
     * to find the article's row.
     */
    private static final String POST = "#管理心得#十堂课的第三讲很受启发。";

    @Test
    public void reportsAnArticleWithAReason() {
        Activity hub = openCircleHub("13800000001");
        View feed = hub.getWindow().getDecorView();
        waitFor("the article", () -> findText(feed, POST) != null);
        rowOf(feed, POST).findViewById(R.id.iv_more).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Activity report = followStartedActivity(hub);
        View root = report.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("举报", "存在违反国家法律法规的内容", "存在侵权、抄袭内容", "其他")));

        // Sending with no reason ticked only shows a toast and adds nothing to the table.
        report.findViewById(R.id.tv_report).performClick();
        assertEquals("请选择举报理由", toastText());
        clickRow(root, "存在广告、音效内容");
        assertTrue(((CompoundButton) rowOf(root, "存在广告、音效内容").findViewById(R.id.iv_select_state)).isChecked());
        // Size before sending; the new report is expected at exactly this index once it is added.
        int reports = server.table("circle_reports").size();
        report.findViewById(R.id.tv_report).performClick();
        waitFor("the report", report::isFinishing);
        assertEquals("举报成功", toastText());
        assertEquals(reports + 1, server.table("circle_reports").size());
        JsonObject last = server.table("circle_reports").get(reports).getAsJsonObject();
        // The report names article "2", the article whose row was used.
        assertEquals("2", last.get("article_id").getAsString());
        assertEquals("存在广告、音效内容", last.get("reason").getAsString());
    }
}
