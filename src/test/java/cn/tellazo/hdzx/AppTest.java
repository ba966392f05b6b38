package cn.tellazo.hdzx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.tellazo.base.http.HttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.hdzx.model.LoginResultBean;

/**
 * What the app's tests share: the backend stand-in (started before the app reads Constant.Host),
 * waiting while the main looper runs, launching screens as the app does, and reading the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer server = BackendServer.start();

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A later start: the user agreed to the privacy terms on an earlier one. */
    protected static void consentGiven() {
        SharedPreferenceHelper.saveSharedPreferences("confirmUserRightsInfo", "yes");
        SharedPreferenceHelper.saveSharedPreferences("userConstractDialogShown", "shown");
        MyApplication.getInstance().initAll();
    }

    /** Logs a mobile in with the code the stand-in issues, through the app's own requests. */
    protected static LoginResultBean login(String mobile) {
        final LoginResultBean[] result = new LoginResultBean[1];
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("mobile", mobile);
        HttpPostHelper.httpPost(app(), Constant.API_GET_PHONE_CHECK_CODE, new HttpCallBack(), params);
        waitFor("sms code", () -> server.smsCode(mobile) != null);
        params.put("type", "2");
        params.put("sms_code", server.smsCode(mobile));
        HttpPostHelper.httpPost(app(), Constant.API_LOGIN, new HttpCallBack() {
            @Override
            public void successCallBack(String data) {
                result[0] = new com.google.gson.Gson().fromJson(data, LoginResultBean.class);
                MyApplication.saveUserInfo(result[0]);
            }
        }, params);
        waitFor("login", () -> result[0] != null);
        return result[0];
    }

    protected static MyApplication app() {
        return (MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the app started last, launched as the system would. */
    protected static Activity followStartedActivity(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the visible text view that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
