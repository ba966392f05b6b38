/*
 * Covers the pay-password screen. Opened from account security, it shows the user's mobile locked,
 * requests an SMS code and submits that code with a matching password, which the backend then
 * stores. A second test walks the form's checks in order and proves none of them lets a request
 * reach the server.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import backend.BackendServer;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;

public class PayPasswordSettingActivityTest extends AppTest {

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() {
        String mobile = "13910100008";
        Activity account = AccountSecurityActivityTest.openAccountSecurity(mobile);
        TextView state = account.findViewById(R.id.payPassword);
        // An empty state text means no pay password is set yet for this user.
        assertEquals("", state.getText().toString());
        state.performClick();
        Activity pay = followStartedActivity(account);
        assertEquals(mobile, ((EditText) pay.findViewById(R.id.inputPhone)).getText().toString());
        assertFalse(pay.findViewById(R.id.inputPhone).isEnabled());

        TextView getCode = pay.findViewById(R.id.getCodeBtn);
        getCode.performClick();
        // The countdown label shows the code request has gone out, so the code can then be read
        // from the server.
        waitFor("the countdown", () -> getCode.getText().toString().startsWith("重新发送（"));
        type(pay, R.id.inputCode, server.smsCode(mobile));
        type(pay, R.id.inputPwd, "246810");
        type(pay, R.id.inputRePwd, "246810");
        pay.findViewById(R.id.submitBtn).performClick();
        waitFor("saved", pay::isFinishing);
        String userid = BackendServer.str(server.find("users", "mobile", mobile), "userid");
        // The stored password is looked up in pay_passwords by the user's id, not by mobile.
        assertEquals("246810", BackendServer.str(server.find("pay_passwords", "userid", userid), "pwd"));
        // The account security screen refreshes its state text after the pay screen finishes.
        waitFor("account security", () -> "已设置".contentEquals(state.getText()));
    }

    @Test
    public void eachFieldIsCheckedInOrderBeforeAnythingIsSent() {
        consentGiven();
        login("13800000002");
        Activity pay = launch(PayPasswordSettingActivity.class);
        BackendServer.Received before = server.last("api.user/updatePaypwd");
        pay.findViewById(R.id.getCodeBtn).performClick();
        assertEquals("请输入手机号码", toastText());
        // Step i types steps[i][1] into fields[i] and submits, and the toast names the next empty
        // field. For example, step 2 types 123456 into the code field and expects the password
        // prompt. Step 4 types 4321 as the confirmation against 1234 and expects the mismatch
        // toast. Step 0 types nothing, so fields[0] is never read.
        String[][] steps = {{"请输入手机号码", null}, {"请输入验证码", "13800000002"}, {"请输入密码", "123456"},
                {"请输入确认密码", "1234"}, {"两次输入的密码不一致", "4321"}};
        int[] fields = {0, R.id.inputPhone, R.id.inputCode, R.id.inputPwd, R.id.inputRePwd};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) type(pay, fields[i], steps[i][1]);
            pay.findViewById(R.id.submitBtn).performClick();
            assertEquals(steps[i][0], toastText());
        }
        // assertSame proves the last updatePaypwd record is still the one taken before the clicks,
        // so no submit reached the server.
        assertSame(before, server.last("api.user/updatePaypwd"));
    }
}
