/*
 * Buys the card from the in-app purchase screen with three payment methods and checks it counts as
 * bought only after payment. Paying with points sends the typed pay password and opens a status
 * page that reports the refusal. UnionPay creates an order with pay_type 3; after a pause and
 * resume the screen queries the order and stays open. WeChat opens a pay page whose last path
 * segment is the order number; the test marks that order paid before resuming, so the screen
 * finishes and the card screen then shows an expiry.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.CourseApi;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;

/** Buying the card in-app (no entry): points with the pay password, UnionPay, cash on the pay page. */
public class MyHdCardBuyActivityTest extends AppTest {

    @Test
    public void buysTheCardOnlyWhenThePaymentWentThrough() {
        consentGiven();
        login("13900000131");
        MyHdCardBuyActivity buy = launch(MyHdCardBuyActivity.class);
        // The controller is kept to drive pause and resume, after which the screen queries the
        // order.
        ActivityController<?> controller = controllerOf(buy);
        TextView price = buy.findViewById(R.id.tv_card_price);
        waitFor("the card", () -> "¥365.00".contentEquals(price.getText()));

        // Points: the pay password dialog; the stand-in refuses the password, the status page says why.
        buy.findViewById(R.id.tv_integral).performClick();
        // In points the same card reads 3650, ten times the 365.00 yuan price.
        assertEquals("3650积分", price.getText().toString());
        buy.findViewById(R.id.tv_pay).performClick();
        View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The six keypad digits are pressed by their text.
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) clickText(keys, digit);
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        waitFor("the pay status", () -> (next[0] = shadowOf(buy).getNextStartedActivity()) != null);
        // The typed digits reach the server as paypwd.
        assertEquals("123456", server.last("buy_card_new").params.get("paypwd"));
        // Robolectric does not start the activity, so the test launches the status screen with the
        // captured intent.
        PayStatusActivity status = launch(PayStatusActivity.class, next[0]);
        assertTrue(texts(status).containsAll(java.util.Arrays.asList("支付失败", "支付密码错误")));

        // UnionPay: the plugin is not here, so nothing starts and the order stays unpaid.
        buy.findViewById(R.id.tv_money).performClick();
        buy.findViewById(R.id.iv_bank_pay).performClick();
        buy.findViewById(R.id.tv_pay).performClick();
        // pay_type 3 marks the UnionPay order.
        waitFor("the UnionPay order", () -> server.last("buy_card_new").params.get("pay_type").equals("3"));
        controller.pause().resume();
        waitFor("the order status and its unpaid answer", () -> server.last("queryByOutTradeNo") != null);
        // The order is unpaid, so nothing is started and the screen stays open.
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());

        // WeChat: the pay page of the order; the card is bought once the order is paid.
        buy.findViewById(R.id.iv_wechat_pay).performClick();
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor("the pay page", () -> (next[0] = shadowOf(buy).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        String url = next[0].getStringExtra("url");
        assertTrue(url, url.startsWith(server.base + "page/pay/"));
        // The order number is the last path segment of the pay URL: ".../page/pay/ABC" gives
        // "ABC".
        CourseApi.markPaid(server, url.substring(url.lastIndexOf('/') + 1));
        controller.pause().resume();
        // After resuming, the screen finds the order paid and finishes.
        waitFor("the paid order", buy::isFinishing);
        assertEquals("支付成功", toastText());

        MyHdCardActivity card = launch(MyHdCardActivity.class);
        TextView end = card.findViewById(R.id.tv_onlineclass_hdcard_time);
        waitFor("the card's end", () -> end.getText().toString().endsWith("到期"));
        // Once the card is bought, the price label is hidden and the expiry is shown instead.
        assertEquals(View.GONE, card.findViewById(R.id.tv_onlinecalss_time_label).getVisibility());
    }
}
