/*
 * Opens a user's circle page from the followed feed. It checks the name, follow state, counts,
 * tabs and more buttons against the server's user_follows and circle_articles tables, which the
 * helpers filter directly. Follow clicks change those rows, so the counts are compared before any
 * toggling. The h2000dp qualifier gives a tall screen, so rows further down the list get laid out
 * and can be found. Launching CircelActivity without a USER_ID opens the logged-in user's own
 * page.
 */
package cn.tellazo.hdzx.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;

import java.util.Arrays;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** A user's circle page opened from the followed feed: counts, follow, 动态 and 圈子; one's own page adds 管理圈子. */
@Config(qualifiers = "h2000dp")
public class CircelActivityTest extends AppTest {

    /**
     * The post as shown in a row: the topic in # marks, then the content.
     */
    private static final String POST = "#职场成长#南京的销售同行周末一起交流。";

    /**
     * True when any user_follows row has fan as userid and user as follow_userid; ids are compared
     * as strings.
     */
    private static boolean follows(String fan, String user) {
        return !server.filter("user_follows", f -> f.get("userid").getAsString().equals(fan)
                && f.get("follow_userid").getAsString().equals(user)).isEmpty();
    }

    /** How many follows name 王经理 (user 3) in the given field: as the follower, or as the one followed. */
    private static String count(String field) {
        // Returned as a string to compare with TextView text; for example, two matching rows give
        // "2".
        return String.valueOf(server.filter("user_follows", f -> f.get(field).getAsString().equals("3")).size());
    }

    @Test
    public void showsAUsersPageFollowsAndOwnPageManages() {
        Activity hub = openCircleHub("13800000001");
        View feed = hub.getWindow().getDecorView();
        waitFor("王经理's article", () -> findText(feed, POST) != null);
        // Tapping the avatar in the post's row opens the author's page.
        rowOf(feed, POST).findViewById(R.id.iv_user_icon).performClick();
        Activity page = followStartedActivity(hub);
        View root = page.getWindow().getDecorView();
        waitFor("the page", () -> "王经理的圈子".equals(text(page, R.id.tv_title)) && findText(root, POST) != null);
        assertEquals("王经理", text(page, R.id.tv_user_name));
        assertEquals("已关注", text(page, R.id.tv_focus));
        // Following counts the rows where user 3 is userid; fans counts the rows where user 3 is
        // follow_userid.
        assertEquals(count("userid"), text(page, R.id.tv_fouces_number));
        assertEquals(count("follow_userid"), text(page, R.id.tv_fans_number));
        assertFalse(texts(root).contains("管理圈子"));
        // Another user's posts have no more button.
        assertEquals(View.GONE, rowOf(root, POST).findViewById(R.id.iv_more).getVisibility());

        // Unfollow and follow again.
        page.findViewById(R.id.tv_focus).performClick();
        waitFor("the unfollow", () -> "关注".equals(text(page, R.id.tv_focus)));
        // User 1 is the logged-in user whose follow row the click removed.
        assertFalse(follows("1", "3"));
        page.findViewById(R.id.tv_focus).performClick();
        waitFor("the follow", () -> "已关注".equals(text(page, R.id.tv_focus)));
        assertTrue(follows("1", "3"));

        // 圈子: the circles the user joined.
        ((View) findText(root, "圈子").getParent()).performClick();
        // The circle list replaces the posts in the same page.
        waitFor("王经理's circles", () -> findText(root, "销售精英圈") != null);

        // One's own page: no follow button, 管理圈子, and the more button on one's own articles.
        Activity own = launch(CircelActivity.class);
        View mine = own.getWindow().getDecorView();
        waitFor("the own page", () -> "张老师".equals(text(own, R.id.tv_user_name)) && findText(mine, "#管理心得#带团队第一年，最重要的是建立信任。") != null);
        // One's own page has no follow button at all.
        assertEquals(View.GONE, own.findViewById(R.id.tv_focus).getVisibility());
        assertTrue(texts(mine).containsAll(Arrays.asList("动态", "圈子", "管理圈子")));
        assertEquals(View.VISIBLE, rowOf(mine, "#管理心得#带团队第一年，最重要的是建立信任。").findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void theThirdPictureShowsOnlyForAPostWithThreePictures() {
        consentGiven();
        login("13800000001");
        // Copies article 2's row, including its img list, so that adding a third picture and a new
        // id leaves the original row unchanged.
        JsonObject three = server.find("circle_articles", "article_id", "2").deepCopy();
        three.addProperty("article_id", 6);
        three.addProperty("content", "三张图的课堂笔记。");
        three.getAsJsonArray("img").add("{host}img/a6c.png");
        server.table("circle_articles").add(three);
        // USER_ID "2" opens that user's page rather than one's own.
        Activity page = launch(CircelActivity.class, new Intent(app(), CircelActivity.class).putExtra(CircelActivity.USER_ID, "2"));
        View root = page.getWindow().getDecorView();
        waitFor("李同学's posts", () -> findText(root, "#管理心得#十堂课的第三讲很受启发。") != null && findText(root, "#管理心得#三张图的课堂笔记。") != null);
        // Not VISIBLE allows either GONE or INVISIBLE for the missing third picture.
        assertNotEquals("a two-picture post shows no third picture", View.VISIBLE, rowOf(root, "#管理心得#十堂课的第三讲很受启发。").findViewById(R.id.iv_image3).getVisibility());
        assertEquals(View.VISIBLE, rowOf(root, "#管理心得#三张图的课堂笔记。").findViewById(R.id.iv_image3).getVisibility());
    }
}
