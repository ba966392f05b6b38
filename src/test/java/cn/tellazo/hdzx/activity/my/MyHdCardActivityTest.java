/*
 * Opens the card screen from the online-course home's buy-now button, as a user without a card,
 * and checks what it shows: the card price and no expiry row, only the type 1 columns, and the
 * rules dialog whose WebView loads the hdkgz rich-text page.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;

/** The Hande card screen, from the online-course home's "buy now". */
public class MyHdCardActivityTest extends AppTest {

    @Test
    public void showsThePriceTheColumnsAndTheRules() {
        consentGiven();
        login("13800000002");
        Activity online = openOnlineCourses();
        online.findViewById(R.id.layout_onlineclass_buynow).performClick();
        Activity card = followStartedActivity(online);

        // Without a card: the cash card's price, no expiry row; the 涵德专栏 (type 1) columns.
        TextView price = card.findViewById(R.id.tv_onlinecalss_time_label);
        // getText returns a CharSequence, so contentEquals compares it with the string.
        waitFor("the card price", () -> "¥365.00".contentEquals(price.getText()));
        assertEquals(View.GONE, card.findViewById(R.id.layout_myhd_card_paytime).getVisibility());
        waitFor("the columns", () -> texts(card).contains("管理者的十堂课"));
        assertTrue(texts(card).contains("免费入门课"));
        // This course is shown on the home, but it does not belong to the type 1 columns listed
        // here.
        assertFalse(texts(card).contains("销售实战课"));

        card.findViewById(R.id.tv_myhd_card_rule).performClick();
        View rules = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(rules).contains("使用规则"));
        WebView page = rules.findViewById(R.id.webView_vip_rules);
        // The rules dialog loads the rich-text page with the key hdkgz.
        assertEquals(Constant.URL_RICH_TEXT + "hdkgz", shadowOf(page).getLastLoadedUrl());
    }
}
