/*
 * Robolectric test of the all-topics screen. It reaches the list from the hub's 发现 tab, filters it
 * as the search text changes, and opens a topic's detail, whose counts line must match the
 * server's read total. It then launches the screen in pick mode with both selection extras set and
 * checks that an unknown name is offered as a new topic and returned as the activity result.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;

/** 所有话题 from 发现's 更多话题, a topic's detail, and the pick mode with its new-topic row. */
@Config(qualifiers = "h4000dp")
public class AllTopicActivityTest extends AppTest {

    @Test
    public void topicsSearchDetailAndPickMode() {
        Activity hub = openCircleHub("13800000001");
        ((View) findText(hub.getWindow().getDecorView(), "发现").getParent()).performClick();
        waitFor("更多话题", () -> findText(hub.getWindow().getDecorView(), "更多话题") != null);
        clickRow(hub.getWindow().getDecorView(), "更多话题");
        Activity topics = followStartedActivity(hub);
        View root = topics.getWindow().getDecorView();
        waitFor("the topics", () -> findText(root, "#职场成长#") != null);
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("所有话题", "1", "#管理心得#", "#销售技巧#")));

        ((EditText) topics.findViewById(R.id.ed_search_manager)).setText("无此话题");
        waitFor("no match", () -> findText(root, "找不到任何与“无此话题”匹配的内容") != null);
        ((EditText) topics.findViewById(R.id.ed_search_manager)).setText("管理");
        waitFor("管理", () -> findText(root, "#职场成长#") == null && findText(root, "#管理心得#") != null);

        // The detail counts one more read and lists the topic's posts.
        clickRow(root, "#管理心得#");
        Activity detail = followStartedActivity(topics);
        View page = detail.getWindow().getDecorView();
        waitFor("the topic's posts", () -> findText(page, "#管理心得#十堂课的第三讲很受启发。") != null);
        assertTrue(texts(page).contains("#管理心得#带团队第一年，最重要的是建立信任。"));
        // A post without a topic does not appear on the topic's page.
        assertNull("no topic", findText(page, "只给自己看的复盘笔记。"));
        JsonObject topic = server.find("circle_topics", "topic_id", "1");
        String counts = ((TextView) detail.findViewById(R.id.tv_number)).getText().toString();
        // The server row is read after the detail has opened, so the shown read count must already
        // include this visit.
        assertTrue(counts, counts.endsWith("人讨论 | " + topic.get("total_read").getAsInt() + "阅读"));

        // Pick mode (the post screen's topic picker): an unknown name is offered as a new topic.
        Intent pick = new Intent(app(), AllTopicActivity.class)
                .putExtra(AllTopicActivity.NEED_SELECT_TOPIC, true).putExtra(AllTopicActivity.CAN_CREATE_NEW_TOPIC, true);
        // Pick mode needs both extras: NEED_SELECT_TOPIC makes a tap return a result, and
        // CAN_CREATE_NEW_TOPIC allows the new-topic row.
        Activity picker = launch(AllTopicActivity.class, pick);
        waitFor("the picker's topics", () -> findText(picker.getWindow().getDecorView(), "#职场成长#") != null);
        ((EditText) picker.findViewById(R.id.ed_search_manager)).setText("团队建设");
        waitFor("the new-topic row", () -> findText(picker.getWindow().getDecorView(), "新话题") != null
                && findText(picker.getWindow().getDecorView(), "#团队建设#") != null);
        // Tapping the offered row finishes the picker with RESULT_OK and the chosen topic in
        // RESULTS_BACK.
        clickRow(picker.getWindow().getDecorView(), "#团队建设#");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CircleTopicBean.TopicItemBean chosen = (CircleTopicBean.TopicItemBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra(AllTopicActivity.RESULTS_BACK);
        assertEquals("团队建设", chosen.name);
        // A new topic comes back with the typed name without the # marks and topic_id 0, since it
        // does not exist on the server yet.
        assertEquals(0, chosen.topic_id);
    }
}
