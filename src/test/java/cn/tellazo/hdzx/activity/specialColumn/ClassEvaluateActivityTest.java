/*
 * Claims a free column, then opens its evaluation screen from the detail screen's evaluate button.
 * It checks that an empty comment is refused and that a filled one is sent with its stars and
 * trimmed text. It then checks that the detail screen, once given the result, shows the column as
 * evaluated and lists the comment.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;

import java.util.Map;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Evaluating a column the user owns: stars and text, then the column shows it. */
public class ClassEvaluateActivityTest extends AppTest {

    @Test
    public void anEvaluationIsSentAndTheColumnShowsIt() {
        Activity detail = openColumn("13900000901", "免费入门课");
        // Claiming the free column changes the detail button's text to the evaluate label, which
        // is what the wait looks for.
        clickText(detail.getWindow().getDecorView(), "免费领取");
        waitFor("the claimed column", () -> texts(detail).contains("立即评价"));
        detail.findViewById(R.id.btn_evaluate).performClick();
        Intent toEvaluate = shadowOf(detail).getNextStartedActivity();
        Activity evaluate = launch(ClassEvaluateActivity.class, toEvaluate);
        assertTrue(texts(evaluate).contains("免费入门课"));

        // With no text the screen refuses with a toast and stays open.
        evaluate.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入评论内容", toastText());
        assertFalse(evaluate.isFinishing());

        ((EditText) evaluate.findViewById(R.id.edt_evaluate)).setText("  入门很清楚  ");
        ((SimpleRatingBar) evaluate.findViewById(R.id.startbar_evaluate)).setRating(4);
        evaluate.findViewById(R.id.btn_commit).performClick();
        waitFor("the evaluation", evaluate::isFinishing);
        assertEquals("评论成功", toastText());
        Map<String, String> sent = server.last("api.OnlineCourse/comment_cate").params;
        assertEquals("2", sent.get("cate_id"));
        assertEquals("入门很清楚", sent.get("comment_content"));
        assertEquals("4", sent.get("star"));

        // The result is delivered by hand, because Robolectric does not return it to the detail
        // screen on its own.
        shadowOf(detail).receiveResult(toEvaluate, Activity.RESULT_OK, null);
        waitFor("the reloaded column", () -> texts(detail).contains("已评价"));
        assertFalse(detail.findViewById(R.id.btn_evaluate).isEnabled());
        // The screen reloads for the app's event and for the result; each reload reopens the 目录 tab.
        ViewPager tabs = detail.findViewById(R.id.vp_specicalcolu);
        // The tab is set inside the polled check because every reload switches back to the catalog
        // tab, which would hide the comment again.
        waitFor("the reloaded comments", () -> {
            tabs.setCurrentItem(2); // the 评论 tab
            return texts(detail).contains("入门很清楚");
        });
    }
}
