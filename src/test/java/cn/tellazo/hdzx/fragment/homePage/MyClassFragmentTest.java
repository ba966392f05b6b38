package cn.tellazo.hdzx.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.MainApi;
import cn.tellazo.hdzx.AppTest;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.MainActivity;
import cn.tellazo.hdzx.activity.my.MyOnlineClassActivity;

/** The my classes tab: recent classes with pay, check-in and cancel; study records; the online classes entry. */
@Config(qualifiers = "w400dp-h3000dp")
public class MyClassFragmentTest extends AppTest {

    @Test
    public void recentClassesArePaidCheckedInAndCancelled() {
        consentGiven();
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.myClass).performClick();
        View tab = tab(main, MyClassFragment.class);
        waitFor("my classes", () -> texts(tab).contains("团队领导力") && texts(tab).contains("销售实战课"));
        assertTrue(texts(rowOf(tab, "家属课程(张小明)")).contains("状态：已签到"));

        // Study records: columns, then single courses.
        clickText(tab, "课程");
        assertTrue(texts(tab).contains("销售开场白"));

        // Unpaid: the pay button opens the signup's payment page; a paid one has none.
        assertNull(findText(rowOf(tab, "高效沟通"), "去支付"));
        rowOf(tab, "团队领导力").findViewById(R.id.goPayBtn).performClick();
        assertEquals(server.base + "page/pay/signup/2", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The check-in code: polled until the staff scan it, then "签到成功" and the new state.
        rowOf(tab, "高效沟通").findViewById(R.id.checkInCodeBtn).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) code.findViewById(R.id.pic)).getDrawable());
        MainApi.checkIn(server, "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("签到成功", () -> !code.isShowing() && ShadowDialog.getLatestDialog() != code);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(findText(done.getWindow().getDecorView(), "签到成功"));
        done.dismiss();
        waitFor("checked in", () -> texts(rowOf(tab, "高效沟通")).contains("状态：已签到"));

        // Cancel with a reason: "取消" keeps the class, "确定" sends the reason and the class leaves.
        rowOf(tab, "团队领导力").findViewById(R.id.cancelBtn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        rowOf(tab, "团队领导力").findViewById(R.id.cancelBtn).performClick();
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        clickRow(reasons, "临时有事");
        clickText(reasons, "确定");
        waitFor("cancelled", () -> findText(tab, "团队领导力") == null);
        assertEquals("2", server.last("api/mySignup/cancel").params.get("signupid"));
        assertEquals("临时有事", server.last("api/mySignup/cancel").params.get("remark"));

        tab.findViewById(R.id.onlineClassBtn).performClick();
        Intent online = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOnlineClassActivity.class.getName(), online.getComponent().getClassName());
    }
}
