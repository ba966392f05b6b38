/*
 * Robolectric test of the circle hub opened from the home tab. It checks each of the three pager
 * tabs in turn: 关注 shows a followed user's post, 同城 shows only posts from the user's city (own
 * posts included), and 发现 loads its topic strip. Finally, the back button closes the hub.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.fragment.circle.focus.LocalFragment;

/** The circle hub from the home tab: 关注 (followed), 同城 (the user's city) and 发现 (discover). */
@Config(qualifiers = "h4000dp")
public class CircleGatherActivityTest extends AppTest {

    /**
     * A followed user's post from 南京 appears under 关注 but must stay out of 同城, whose city is 杭州.
     */
    private static final String NANJING = "#职场成长#南京的销售同行周末一起交流。";

    @Test
    public void hubOpensFromHomeWithFollowedLocalAndDiscoverTabs() {
        Activity hub = openCircleHub("13800000001");
        assertEquals(CircleGatherActivity.class, hub.getClass());
        View root = hub.getWindow().getDecorView();
        ViewPager pager = hub.findViewById(R.id.vp_view);
        // The hub opens on 关注, pager page 0.
        waitFor("关注: a followed user's post", () -> findText(root, NANJING) != null);

        // 同城: posts of the user's city (杭州), own ones too; the 南京 post stays out.
        ((View) findText(root, "同城").getParent()).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Searching inside the 同城 fragment's view keeps neighbouring pages, which the pager keeps
        // in the hierarchy, out of the result.
        View local = tab((FragmentActivity) hub, LocalFragment.class);
        waitFor("同城", () -> findText(local, "#管理心得#带团队第一年，最重要的是建立信任。") != null);
        // The user's own post without a topic is part of 同城 too.
        assertTrue(texts(local).contains("只给自己看的复盘笔记。"));
        assertNull(findText(local, NANJING));

        ((View) findText(root, "发现").getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        waitFor("发现", () -> findText(root, "更多话题") != null);

        hub.findViewById(R.id.backBtn).performClick();
        assertTrue(hub.isFinishing());
    }
}
