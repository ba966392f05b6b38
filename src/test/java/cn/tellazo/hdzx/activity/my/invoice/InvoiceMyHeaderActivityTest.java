/*
 * Tests invoice headers. From the header list, a form is opened and its checks are walked field by
 * field. A personal header is saved, then edited from the list, and each save is checked through
 * the parameters the backend server received. The list's ActivityController is kept so that
 * pausing and resuming it makes the list reload after each form closes.
 */
package cn.tellazo.hdzx.activity.my.invoice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer.Received;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

/** Invoice headers (no entry): the list, adding one with the form's checks, editing it. */
public class InvoiceMyHeaderActivityTest extends AppTest {

    @Test
    public void addsAndEditsAHeader() {
        consentGiven();
        login("13900000151");
        InvoiceHeaderListActivity list = launch(InvoiceHeaderListActivity.class);
        ActivityController<?> controller = controllerOf(list);
        RecyclerView rows = list.findViewById(R.id.rec_invoice_header);

        list.findViewById(R.id.btn_invoice_header_add).performClick();
        Activity add = followStartedActivity(list);
        add.findViewById(R.id.btn_invoice_myheader_ok).performClick();
        // The company name is checked first.
        assertEquals("请输入公司名", toastText());
        ((EditText) add.findViewById(R.id.edt_invoice_myheader_name)).setText("示例公司");
        add.findViewById(R.id.btn_invoice_myheader_ok).performClick();
        assertEquals("请填写纳税人识别号", toastText());
        // Switching to the non-enterprise option drops the tax number check and asks for a header
        // name instead.
        add.findViewById(R.id.iv_invoice_myheader_unenterprise).performClick();
        add.findViewById(R.id.btn_invoice_myheader_ok).performClick();
        assertEquals("请输入抬头名称", toastText());
        ((EditText) add.findViewById(R.id.edt_invoice_myheader_headername)).setText("王五");
        add.findViewById(R.id.btn_invoice_myheader_ok).performClick();
        waitFor("the saved header", add::isFinishing);
        // A new header starts as the default, as the form shows.
        Received saved = server.last("api.Invoice/user_save");
        // type 2 is sent for the non-enterprise header chosen above.
        assertEquals("2", saved.params.get("type"));
        assertEquals("1", saved.params.get("is_default"));

        controller.pause().resume();
        waitFor("the header in the list", () -> texts(rows).contains("王五"));
        clickRow(rows, "王五");
        Activity edit = followStartedActivity(list);
        EditText name = edit.findViewById(R.id.edt_invoice_myheader_headername);
        // The edit form loads the header before filling its fields, so the name is awaited before
        // it is changed.
        waitFor("the header's fields", () -> "王五".contentEquals(name.getText()));
        name.setText("王五（个人）");
        // Tapping the default icon turns the default off, which is sent as is_default 0.
        edit.findViewById(R.id.iv_invoice_myheader_default).performClick();
        edit.findViewById(R.id.btn_invoice_myheader_ok).performClick();
        waitFor("the updated header", edit::isFinishing);
        assertEquals("0", server.last("api.Invoice/user_update").params.get("is_default"));

        controller.pause().resume();
        waitFor("the new name", () -> texts(rows).contains("王五（个人）"));
        // Editing replaced the header instead of adding one, so the list keeps a single row.
        assertEquals(1, rows.getChildCount());
    }
}
