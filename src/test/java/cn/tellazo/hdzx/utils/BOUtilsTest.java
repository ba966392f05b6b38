/*
 * Tests how BOUtils builds request bodies and converts comments. BO2Map trims every field and
 * drops those left empty, nvl turns null into an empty string, and BO2Json writes a list field as
 * a JSON array. One posted comment is then converted three ways: into a top-level row, a reply row
 * and a circle-article comment. The test checks which fields each result copies, including the
 * Unix-seconds time shown as month and day.
 */
package cn.tellazo.hdzx.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.bo.CreateCircleBO;
import cn.tellazo.hdzx.bo.EditDynamicBO;
import cn.tellazo.hdzx.model.circle.CommentItemBean;
import cn.tellazo.hdzx.model.circle.CommentSucessResultsBean;

/** How BOUtils builds request bodies and turns a posted comment into list rows. */
public class BOUtilsTest extends AppTest {

    @Test
    public void requestFieldsAreTrimmedAndEmptyOnesLeftOut() {
        // " 销售圈 " trims to 销售圈, and "  " trims to empty and is dropped. Fields never set are
        // absent as well, so the expected map holds only name and classify_id.
        HashMap<String, String> map = BOUtils.BO2Map(CreateCircleBO.builder().name(" 销售圈 ").content("  ").classify_id("2").build());
        HashMap<String, String> expected = new HashMap<>();
        expected.put("name", "销售圈");
        expected.put("classify_id", "2");
        assertEquals(expected, map);
        assertEquals("", BOUtils.nvl(null));

        // Both sides are parsed into Gson trees, so key order and whitespace in the produced
        // string do not affect the comparison.
        JsonObject json = JsonParser.parseString(BOUtils.BO2Json(EditDynamicBO.builder().circle_id("1").content("内容")
                .img(Arrays.asList("http://a/1.png")).build())).getAsJsonObject();
        assertEquals(JsonParser.parseString("{\"circle_id\":\"1\",\"content\":\"内容\",\"img\":[\"http://a/1.png\"]}"), json);
    }

    @Test
    public void postedCommentBecomesATopLevelRowOrAReply() {
        CommentSucessResultsBean.CommentResultsBean posted = new CommentSucessResultsBean.CommentResultsBean();
        posted.id = 7;
        posted.userid = "1";
        posted.username = "张老师";
        posted.content = "好";
        posted.create_time = "1714528800";
        posted.app_thumbnail_url = "http://a/u1.png";
        posted.pid = 3;
        posted.reply_username = "李同学";
        // create_time is in seconds, so the expected text comes from 1714528800 × 1000 ms,
        // formatted as MM-dd in the default time zone. It is computed here rather than written out
        // because the day depends on that zone.
        String day = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(1714528800000L));

        CommentItemBean top = BOUtils.commentResults2CommentItem(posted, "2");
        // article_id comes out as the integer 2 from the string "2", headimgurl is taken from
        // app_thumbnail_url, and a new top-level row has no replies.
        assertEquals(Arrays.asList(7, 2, "1", "好", day, "http://a/u1.png", 0),
                Arrays.asList(top.id, top.article_id, top.userid, top.content, top.create_time, top.headimgurl, top.items.size()));
        CommentItemBean.CommentItemTwoBean reply = BOUtils.commentResults2CommentItemTwoBean(posted, "2");
        // A reply row keeps the parent id pid 3 and the name of the user replied to.
        assertEquals(Arrays.asList(3, "李同学", day), Arrays.asList(reply.pid, reply.reply_username, reply.create_time));
        // The circle-article comment carries the poster's userid under the name user_id.
        assertEquals("1", BOUtils.commentResults2FollowCircleArticleItemCommentBean(posted, "2").user_id);
    }
}
