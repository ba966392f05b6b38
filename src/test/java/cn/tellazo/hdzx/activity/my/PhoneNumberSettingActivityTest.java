/*
 * Tests the phone screen. A user with WeChat unbinds the old mobile with an SMS code and binds a
 * new one on the same screen. Settings refuses the phone entry to a user without WeChat, and sends
 * a user with no mobile straight to binding. enterCode requests a code, waits for the countdown
 * label and types the code the server holds for that mobile, so the mobile must already be in the
 * input field.
 */
package cn.tellazo.hdzx.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import backend.BackendServer;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.LoginResultBean;

public class PhoneNumberSettingActivityTest extends AppTest {

    /** Asks for a code for the number in the field and types in the one the stand-in sent. */
    private static void enterCode(Activity phone, String mobile) {
        TextView getCode = phone.findViewById(R.id.getCodeBtn);
        getCode.performClick();
        waitFor("the countdown", () -> getCode.getText().toString().startsWith("重新发送（"));
        ((EditText) phone.findViewById(R.id.inputCode)).setText(server.smsCode(mobile));
    }

    @Test
    public void phoneIsUnboundThenANewOneBound() {
        String old = "13910100006", fresh = "13910100016";
        // userWithWeChat gives the old mobile's user a WeChat unionid, which the phone entry
        // requires, as the second test shows.
        AccountSecurityActivityTest.userWithWeChat(old);
        Activity account = AccountSecurityActivityTest.openAccountSecurity(old);
        account.findViewById(R.id.phone).performClick();
        Activity phone = followStartedActivity(account);
        EditText input = phone.findViewById(R.id.inputPhone);
        TextView submit = phone.findViewById(R.id.submitBtn);
        assertEquals(old, input.getText().toString());
        assertFalse(input.isEnabled());

        enterCode(phone, old);
        // Running 60 seconds of main-looper time lets the countdown finish, so the button shows
        // its first label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", ((TextView) phone.findViewById(R.id.getCodeBtn)).getText().toString());
        submit.performClick();
        // After unbinding, the submit button switches to the bind label while the screen stays
        // open for the new number.
        waitFor("unbound", () -> "绑定".contentEquals(submit.getText()));
        // The user is found by unionid because its mobile is now empty.
        JsonObject user = server.find("users", "unionid", "wx-union-" + old);
        assertEquals("", BackendServer.str(user, "mobile"));

        input.setText(fresh);
        enterCode(phone, fresh);
        submit.performClick();
        waitFor("bound", phone::isFinishing);
        assertEquals(fresh, BackendServer.str(user, "mobile"));
        // The locally stored login info must get the new mobile as well as the server record.
        waitFor("the stored mobile", () -> fresh.equals(MyApplication.getUserInfo().user.mobile));
        waitFor("account security", () -> texts(account).contains(fresh));
    }

    @Test
    public void changingAPhoneNeedsWeChatAndWithoutOneItIsBound() {
        Activity setting = SettingActivityTest.openSettings(myTab("13800000002"));
        setting.findViewById(R.id.phone).performClick();
        assertEquals("解绑或修改手机号前请先绑定微信", toastText());
        // The refusal starts no activity.
        assertNull(shadowOf(setting).getNextStartedActivity());

        // A user without a mobile binds one at once.
        LoginResultBean stored = login("13910100007");
        // Both the server record and the stored login info lose the mobile, so settings sees a
        // user without one.
        server.find("users", "mobile", "13910100007").addProperty("mobile", "");
        stored.user.mobile = "";
        MyApplication.saveUserInfo(stored);
        Intent bind = tap(launch(SettingActivity.class), R.id.phone);
        // No phone extra is passed when the mobile is empty, and the screen then shows the bind
        // title.
        assertNull(bind.getStringExtra("phone"));
        Activity phone = launch(PhoneNumberSettingActivity.class, bind);
        assertEquals("绑定手机号", ((TextView) phone.findViewById(R.id.titleBarTitle)).getText().toString());
        ((EditText) phone.findViewById(R.id.inputPhone)).setText("13910100017");
        enterCode(phone, "13910100017");
        phone.findViewById(R.id.submitBtn).performClick();
        waitFor("bound", phone::isFinishing);
        // The new mobile is saved on the same user id.
        assertEquals("13910100017", BackendServer.str(server.find("users", "userid", stored.user.userid), "mobile"));
    }
}
