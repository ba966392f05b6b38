/*
 * Covers the column screen when it is opened with isAudio false. One test checks the detail
 * content and tab titles for a column the user has not bought, with the evaluate button and the
 * audio bar hidden. Another checks which pay control each sale type and access level shows. The
 * last checks that a collection and a free claim survive reopening the screen. The background
 * helper is package-private and static because the audio playing test reuses it for its play icon.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** The column screen (isAudio false): its detail, collecting and claiming. */
public class SpecialColumnAudioAndDetailActivityTest extends AppTest {

    static int background(Activity screen, int id) {
        // Returns the resource id the view's background was created from, so callers compare
        // against mipmap ids.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theColumnShowsItsCoverPriceTabsAndContent() {
        Activity screen = openColumn("13800000001", "管理者的十堂课");
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("专栏详情", "128次学习",
                "订阅专栏：¥ 199.00", "赠送朋友", "详情", "目录", "评论（1）")));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_evaluate).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_audio_play).getVisibility());
        waitFor("the cover", () -> ((ImageView) screen.findViewById(R.id.iv_specicalcolu_titleimg)).getDrawable() != null);
        ViewGroup pager = screen.findViewById(R.id.vp_specicalcolu);
        // The detail tab's first page is a WebView filled through loadDataWithBaseURL, so the
        // check reads that call's data, not a url.
        waitFor("the detail page", () -> pager.getChildCount() > 0 && pager.getChildAt(0) instanceof WebView);
        assertTrue(shadowOf((WebView) pager.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("十堂课讲清管理者的基本功"));
    }

    @Test
    public void thePayButtonFollowsSaleTypeAndAccess() {
        // This test logs in directly and opens each column by id instead of going through
        // openColumn.
        consentGiven();
        login("13800000001");
        assertTrue(texts(column("2")).contains("免费领取"));
        // For a column the user owns, the pay button is hidden, the evaluate button shows, and the
        // pager starts on tab 1, the catalog, instead of the detail tab.
        Activity owned = column("3");
        assertEquals(View.GONE, owned.findViewById(R.id.btn_specialcolumn_collection_pay).getVisibility());
        assertEquals(View.VISIBLE, owned.findViewById(R.id.btn_evaluate).getVisibility());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) owned.findViewById(R.id.vp_specicalcolu)).getCurrentItem());
        assertTrue(texts(column("4")).contains("补差价(¥100.00)"));
    }

    @Test
    public void aCollectionAndAClaimShowAndSurviveAReload() {
        // A fresh account, so the column starts neither collected nor claimed.
        Activity screen = openColumn("13900110002", "免费入门课");
        assertEquals(R.mipmap.ic_favorites_not_clicked, background(screen, R.id.iv_specicalcolum_collection));
        screen.findViewById(R.id.layout_specialcolumn_collection).performClick();
        waitFor("collected", () -> background(screen, R.id.iv_specicalcolum_collection) == R.mipmap.ic_favorites);
        clickText(screen.getWindow().getDecorView(), "免费领取");
        waitFor("claimed", () -> screen.findViewById(R.id.btn_evaluate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_specialcolumn_collection_pay).getVisibility());

        // Reopening the same column reads its state back from the server, so the collection and
        // the claim must have been stored, not just drawn.
        Activity again = column("2");
        assertEquals(R.mipmap.ic_favorites, background(again, R.id.iv_specicalcolum_collection));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_evaluate).getVisibility());
        assertEquals("立即评价", ((TextView) again.findViewById(R.id.btn_evaluate)).getText().toString());
    }
}
