/*
 * Runs an invoice application through three screens. On the order list, the filter and
 * pull-to-load-more paging are exercised and orders are picked. On the detail form, a header is
 * picked from the saved headers, and the more-info form's result is then handed back explicitly.
 * The apply request's JSON body and the order records on the backend server are checked, and the
 * list finally reloads to empty. loadMore waits until a page 2 request is seen and the footer is
 * at rest, so paging has settled before the next step.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Invoices (no entry): orders to invoice, filtered, picked and applied for with a header and more info. */
public class InvoiceActivityTest extends AppTest {

    @Test
    public void appliesForThePickedOrders() {
        consentGiven();
        login("13800000001");
        InvoiceActivity invoices = launch(InvoiceActivity.class);
        RecyclerView rows = invoices.findViewById(R.id.rec_invioce);
        waitFor("the membership orders", () -> texts(rows).contains("1980.00元"));
        invoices.findViewById(R.id.btn_invoice_next).performClick();
        // Next with no order picked is refused with a toast.
        assertEquals("请选择发票", toastText());

        // After a pull for more to the end of the list, the filter still lists from page 1.
        loadMore(invoices);
        invoices.findViewById(R.id.tv_invoice_screen).performClick();
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(filter, "线上课程");
        clickText(filter, "确定");
        // Exactly two rows, one of them the live course, show that the filter replaced the list
        // contents.
        waitFor("the live-course orders", () -> rows.getChildCount() == 2 && texts(rows).contains("课程名:领导力十讲"));
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        // Picking both rows adds their amounts into the total, ¥298.00.
        assertEquals("¥298.00", ((TextView) invoices.findViewById(R.id.tv_invoice_money)).getText().toString());
        // and load-more asks for page 2 again.
        loadMore(invoices);
        invoices.findViewById(R.id.btn_invoice_next).performClick();
        Activity detail = followStartedActivity(invoices);

        detail.findViewById(R.id.btn_invoicedetail_ok).performClick();
        // Confirm is refused first for a missing company name.
        assertEquals("请填写需要开具发票的企业名称", toastText());
        detail.findViewById(R.id.iv_invoicedetail_enterprise).performClick();
        detail.findViewById(R.id.iv_invoicedetail_num).performClick();
        // The number field's icon opens a dialog listing saved headers, which fills in
        // asynchronously, so the wait is for the company row.
        waitFor("the header picker", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "杭州示例科技有限公司") != null);
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "杭州示例科技有限公司");
        // Picking a header fills the tax number field from that header.
        assertEquals("91330100MA2B000001", ((EditText) detail.findViewById(R.id.tv_invoicedetail_num)).getText().toString());
        detail.findViewById(R.id.tv_invoicedetail_more).performClick();
        Activity more = followStartedActivity(detail);
        ((EditText) more.findViewById(R.id.edt_invoice_more_address)).setText("杭州市西湖区文三路1号");
        ((EditText) more.findViewById(R.id.edt_invoice_more_companybank)).setText("招商银行杭州分行");
        more.findViewById(R.id.btn_invoice_more_ok).performClick();
        // The more-info result is delivered to detail explicitly, using the intent that more set
        // as its result.
        shadowOf(detail).receiveResult(new Intent(detail, InvoiceMoreActivity.class), Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // Two of the four more-info fields, address and bank, were filled, and the summary counts
        // them.
        assertEquals("共4项，已填2项", ((TextView) detail.findViewById(R.id.tv_invoicedetail_more)).getText().toString());

        detail.findViewById(R.id.btn_invoicedetail_ok).performClick();
        waitFor("the application", () -> detail.findViewById(R.id.layout_invoice_submitted).getVisibility() == View.VISIBLE);
        JsonObject sent = JsonParser.parseString(server.last("api.Invoice/apply").body).getAsJsonObject();
        // other_id lists the picked orders' ids as strings, 3 then 2, for rows 0 and 1.
        assertEquals("[\"3\",\"2\"]", sent.get("other_id").toString());
        assertEquals("1", sent.get("invoice_id").getAsString());
        assertEquals("招商银行杭州分行", sent.getAsJsonObject("info").get("bank").getAsString());
        // Order 2 is marked as invoiced on the server.
        assertEquals("1", server.find("invoice_orders", "id", "2").get("is_invoice").getAsString());

        // Back on the list, the applied orders are gone (the list reloads from page 1).
        shadowOf(invoices).receiveResult(new Intent(invoices, InvoiceDetailActivity.class), Activity.RESULT_OK, null);
        waitFor("the reloaded list", () -> invoices.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
    }

    /** Pulls up at the end of the list, as a user does, and waits until page 2 is answered and the footer is at rest. */
    private static void loadMore(InvoiceActivity invoices) {
        SmartRefreshLayout refresh = invoices.findViewById(R.id.refresh_invioce_list);
        // autoLoadMore must report that it started a load, or the waits below could never be met.
        assertTrue(refresh.autoLoadMore());
        // The last applyList request must have asked for page 2.
        runUntil("page 2", () -> "2".equals(sent("api.Invoice/applyList", "page")));
        runUntil("the footer at rest", () -> refresh.getState() == RefreshState.None);
    }
}
