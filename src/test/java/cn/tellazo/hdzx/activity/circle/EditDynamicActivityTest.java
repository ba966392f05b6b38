/*
 * Robolectric test for editing and deleting one's own post. The post is created through
 * IpiService.postArticle and looked up in the server's circle_articles table. The test opens it
 * from the more sheet on the user's circle page, checks the 发布 guard while the screen's data is
 * still loading, and changes the address, text and pictures. It then compares the saved row, and
 * finally deletes the post from the same sheet and checks that both the row on the page and the
 * server row are gone.
 */
package cn.tellazo.hdzx.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.bo.EditDynamicBO;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

/** Editing one's own article from the more sheet on one's circle page, then deleting it. */
@Config(qualifiers = "h2000dp")
public class EditDynamicActivityTest extends AppTest {

    /**
     * Returns null until a post with this exact content exists, so callers can poll it in waitFor.
     */
    private static JsonObject article(String content) {
        return server.find("circle_articles", "content", content);
    }

    @Test
    public void editsOwnArticleWithANewAddressThenDeletesIt() throws Exception {
        consentGiven();
        login("13800000001");
        // The post starts with one picture; adding one in the edit is why the saved row later
        // holds 2.
        IpiService.postArticle(app(), EditDynamicBO.builder().content("要编辑的帖子").circle_id("1").province_id("330000")
                .province("浙江省").city_id("330100").city("杭州市").range_user("1").topic_id("1")
                .img(Collections.singletonList(server.base + "img/e1.png")).build()).subscribe(new EmptyObserver<>());
        waitFor("the article", () -> article("要编辑的帖子") != null);
        // The id is captured now because the content, the lookup key, changes during the edit.
        String id = article("要编辑的帖子").get("article_id").getAsString();

        Activity page = launch(CircelActivity.class);
        View root = page.getWindow().getDecorView();
        waitFor("the own articles", () -> findText(root, "#管理心得#要编辑的帖子") != null);
        rowOf(root, "#管理心得#要编辑的帖子").findViewById(R.id.iv_more).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        // 发布 while the article is still on its way only asks to wait.
        EditDynamicActivity edit;
        // The activity is built and 发布 is tapped inside the block synchronized on server, so the
        // tap lands before the requested data is in, as the toast below checks.
        synchronized (server) {
            edit = (EditDynamicActivity) followStartedActivity(page);
            edit.findViewById(R.id.tv_push).performClick();
        }
        assertEquals("动态信息加载中，请稍后", toastText());
        View form = edit.getWindow().getDecorView();
        // The form is ready only when the content is filled, the provinces list for the address
        // picker is loaded and the upload token has arrived.
        waitFor("the form", () -> "要编辑的帖子".equals(((EditText) edit.findViewById(R.id.ed_dynamic_content)).getText().toString())
                && ReflectionHelpers.getField(edit, "provinces") != null && uploadTokenArrived(edit));
        // The screen shows the circle, the topic from topic_id 1, the saved address and range_user
        // 1 as 所有人可见.
        assertTrue(texts(form).containsAll(java.util.Arrays.asList("管理者成长圈", "管理心得", "浙江省-杭州市", "所有人可见")));

        // A new address (江苏省-南京市) sends its ids; the text and a new picture go with it.
        edit.findViewById(R.id.tv_push_address).performClick();
        // Idling lets the address dialog appear before it is looked up.
        ShadowLooper.idleMainLooper();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View jiangsu = findText(picker, "江苏省");
        ((ListView) jiangsu.getParent()).performItemClick(jiangsu, 1, 1);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("江苏省-南京市", ((TextView) edit.findViewById(R.id.tv_push_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_dynamic_content)).setText("");
        clickText(form, "发布");
        // Empty content is rejected by a toast before anything is sent.
        assertEquals("帖子内容不能为空", toastText());
        ((EditText) edit.findViewById(R.id.ed_dynamic_content)).setText("编辑后的帖子");
        ((RecyclerView) edit.findViewById(R.id.rv_upload_image_view)).getChildAt(1).findViewById(R.id.iv_image).performClick();
        ShadowLooper.idleMainLooper();
        pickPictures(edit, "edited");
        clickText(form, "发布");
        waitFor("the edit", edit::isFinishing);
        JsonObject saved = server.find("circle_articles", "article_id", id);
        assertEquals("编辑后的帖子", saved.get("content").getAsString());
        assertEquals("320100", saved.get("city_id").getAsString());
        assertEquals("南京市", saved.get("city").getAsString());
        // Two pictures: the original one plus the one just picked.
        assertEquals(2, saved.getAsJsonArray("img").size());

        // 删除 from the same sheet removes it.
        rowOf(root, "#管理心得#要编辑的帖子").findViewById(R.id.iv_more).performClick();
        // The circle page was not reloaded after the edit, so the row is still found by its
        // original text until the deletion removes it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitFor("the deletion", () -> findText(root, "#管理心得#要编辑的帖子") == null);
        assertNull(server.find("circle_articles", "article_id", id));
    }
}
