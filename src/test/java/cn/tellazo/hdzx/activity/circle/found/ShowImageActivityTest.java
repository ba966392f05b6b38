/*
 * Opens the pictures of an article in the followed feed in the image viewer and checks its "i/N"
 * counter. The test taps the article's second thumbnail and checks the viewer's title and first
 * counter value. It then moves the pager and checks that the counter follows the page.
 */
package cn.tellazo.hdzx.activity.circle.found;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** The pictures of an article in the followed feed, paged in the image viewer with "i/N". */
@Config(qualifiers = "h2000dp")
public class ShowImageActivityTest extends AppTest {

    /**
     * The article's text as the feed shows it, used to find its row.
     */
    private static final String POST = "#管理心得#十堂课的第三讲很受启发。";

    @Test
    public void pagesThroughAnArticlesPictures() {
        Activity hub = openCircleHub("13800000001");
        View feed = hub.getWindow().getDecorView();
        waitFor("the article", () -> findText(feed, POST) != null);
        RecyclerView pictures = rowOf(feed, POST).findViewById(R.id.rv_view);
        // The article carries two pictures, so its picture list lays out two children.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Activity viewer = followStartedActivity(hub);
        TextView number = viewer.findViewById(R.id.tv_number);
        assertEquals("李同学", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        // Right after opening, the counter reads 1/2 and the pager has one page per picture.
        assertEquals("1/2", number.getText().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_view);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Page changes reach the counter through the main looper, so it must run before the text
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", number.getText().toString());
    }
}
