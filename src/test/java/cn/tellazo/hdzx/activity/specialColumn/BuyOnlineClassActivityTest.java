/*
 * Drives the column purchase screen under Robolectric against the test server, covering a normal
 * purchase, a price-difference order and a gift order. Each test opens a column's detail screen
 * and taps one of its buy controls. It then launches BuyOnlineClassActivity with the intent that
 * tap started, submits, and checks both the pay page opened and the parameters the server
 * recorded. The first test then pauses and resumes the screen so it asks the server for the order
 * status, once while unpaid and once after the server marks the order paid.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import backend.CourseApi;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;

/** Buying a column, paying its price difference and buying it as a gift; the pay page is opened, never paid. */
public class BuyOnlineClassActivityTest extends AppTest {

    /** Submits the order; returns the pay page it opened. */
    private static Intent submit(Activity buy) {
        // The order request is asynchronous, so the wait only peeks at the started intent.
        // getNextStartedActivity then consumes it, so a later check on this activity sees only
        // newer intents.
        buy.findViewById(R.id.btn_invoice_next).performClick();
        waitFor("the pay page", () -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The order id is taken later from the last path segment of this url.
        assertTrue(pay.getStringExtra("url").startsWith(server.base + "page/pay/CO"));
        return pay;
    }

    /**
     * Validation must answer on the click itself, because toastText is read with no wait in
     * between.
     */
    private static void checkSays(Activity buy, String message) {
        buy.findViewById(R.id.btn_invoice_next).performClick();
        assertEquals(message, toastText());
    }

    @Test
    public void buyingOpensThePayPageAndUnlocksTheColumnOnlyOncePaid() {
        Activity detail = openColumn("13900000801", "管理者的十堂课");
        assertTrue(texts(detail).contains("订阅专栏：¥ 199.00"));
        Intent toBuy = tap(detail, R.id.btn_specialcolumn_collection_pay);
        BuyOnlineClassActivity buy = launch(BuyOnlineClassActivity.class, toBuy);
        ActivityController<?> controller = controllerOf(buy);
        assertTrue(texts(buy).containsAll(Arrays.asList("购买课程", "管理者的十堂课", "¥199.00")));

        EditText name = buy.findViewById(R.id.edt_buy_onlineclass_name), mobile = buy.findViewById(R.id.edt_buy_onlineclass_phone);
        // The checks run in a fixed order: name, then mobile, then address. Once name and mobile
        // are filled, the third click can only report the missing address.
        name.setText("");
        checkSays(buy, "请输入真实姓名");
        name.setText("王小明");
        mobile.setText("");
        checkSays(buy, "请输入手机号");
        mobile.setText("13900000801");
        checkSays(buy, "请输入地址");
        // Confirming the city dialog with its default choice is what fills the province field that
        // is checked below as non-empty.
        buy.findViewById(R.id.tv_buy_onlineclass_position).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        cities.findViewById(R.id.tv_deter).performClick();

        Intent pay = submit(buy);
        // The order is the text after the last slash; a url ending in /CO42 gives CO42.
        String payUrl = pay.getStringExtra("url"), order = payUrl.substring(payUrl.lastIndexOf('/') + 1);
        assertEquals(payUrl, shadowOf((WebView) launch(WebViewActivity.class, pay).findViewById(R.id.webView)).getLastLoadedUrl());
        Map<String, String> sent = server.last("api.OnlineCourse/buy").params;
        assertEquals("王小明", sent.get("name"));
        assertEquals("1", sent.get("pay_type"));
        assertFalse(sent.get("province").isEmpty());

        // Back from the pay page: the order is unpaid, the screen stays.
        controller.pause().resume();
        // Resuming makes the screen query the order by trade number. The screen counts as settled
        // once that request has reached the server and the latest dialog is closed.
        waitFor("the unpaid status", () -> server.last("queryByOutTradeNo") != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(buy.isFinishing());

        CourseApi.markPaid(server, order);
        controller.pause().resume();
        waitFor("the paid status", buy::isFinishing);
        assertEquals("支付成功", toastText());
        // Robolectric does not hand the buy screen's result back by itself. Delivering RESULT_OK
        // for the original intent makes the detail screen reload, which shows the evaluate button
        // and hides the pay button.
        shadowOf(detail).receiveResult(toBuy, Activity.RESULT_OK, null);
        waitFor("the unlocked column", () -> detail.findViewById(R.id.btn_evaluate).isShown());
        assertFalse(detail.findViewById(R.id.btn_specialcolumn_collection_pay).isShown());
    }

    @Test
    public void theDifferenceAndTheGiftAreOrderedOnTheirOwnEndpoints() {
        Activity expired = openColumn("13800000001", "财务思维");
        // For this account the column shows a difference price instead of the full price.
        assertTrue(texts(expired).contains("补差价(¥100.00)"));
        Activity diff = launch(BuyOnlineClassActivity.class, tap(expired, R.id.btn_specialcolumn_collection_pay));
        // The difference order hides layout07 and charges only the difference shown on the detail
        // screen.
        assertEquals(View.GONE, diff.findViewById(R.id.layout07).getVisibility());
        assertTrue(texts(diff).contains("¥100.00"));
        submit(diff);
        assertEquals("2", server.last("api.OnlineCourse/repair_money").params.get("signup_id"));

        Activity gift = launch(BuyOnlineClassActivity.class, tap(column("1"), R.id.layout_specialcolumn_gift));
        assertTrue(texts(gift).contains("赠送朋友"));
        // Adding one more copy raises the count from 1 to 2, so the price doubles from 199.00 to
        // 398.00.
        gift.findViewById(R.id.iv_add).performClick();
        assertTrue(texts(gift).contains("¥398.00"));
        submit(gift);
        Map<String, String> sent = server.last("api.OnlineCourse/give").params;
        assertEquals("2", sent.get("count"));
        assertEquals("1", sent.get("cate_id"));
    }
}
