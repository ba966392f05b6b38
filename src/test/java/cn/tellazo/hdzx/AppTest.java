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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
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

    /**
     * Runs the main looper until the condition holds and then until none of the app's requests is
     * under way, so that no late reply changes the screen after the wait; fails after twenty seconds.
     * The condition is not asked again once it held (it may take what it finds).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        boolean held = false;
        while (System.currentTimeMillis() < end) {
            boolean answered = requestsUnderWay() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            held = held || condition.getAsBoolean();
            if (held && answered && requestsUnderWay() == 0) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what + (held ? " (it held; replies were still under way)" : ""));
    }

    /**
     * Lets the replies of the app's requests still under way arrive in the test that made them:
     * left over, they would run in the next test (its main looper) against screens it never opened.
     */
    @org.junit.After
    public void letRequestsFinish() {
        try {
            waitFor("the requests under way", () -> true);
        } finally {
            endScreens();
        }
    }

    /** The app's requests (HttpPostHelper's, xUtils' and the update check's) sent or queued whose replies are not yet posted to the main looper. */
    private static int requestsUnderWay() {
        int n = 0;
        Object update = org.robolectric.util.ReflectionHelpers.getField(com.xuexiang.xupdate.XUpdate.get(), "httpService");
        for (Object client : new Object[]{org.robolectric.util.ReflectionHelpers.getStaticField(HttpPostHelper.class, "client"),
                org.robolectric.util.ReflectionHelpers.getStaticField(com.lidroid.xutils.HttpUtils.class, "CLIENT"),
                update == null ? null : org.robolectric.util.ReflectionHelpers.getField(update, "client")}) {
            if (client == null) continue;
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client).dispatcher();
            n += calls.runningCallsCount() + calls.queuedCallsCount();
        }
        return n;
    }

    /** The device on Wi-Fi (Robolectric's network is not), where the app checks for an update. */
    protected static void wifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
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
        final boolean[] sent = new boolean[1];
        // Waits for this request's reply: a code issued to the mobile earlier is no longer valid then.
        HttpPostHelper.httpPost(app(), Constant.API_GET_PHONE_CHECK_CODE, new HttpCallBack() {
            @Override
            public void successCallBack(String data) {
                sent[0] = true;
            }
        }, params);
        waitFor("sms code", () -> sent[0]);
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

    /**
     * Lets the clock run (screens tick each second, the player follows the clock) until the condition
     * holds, then waits as waitFor does.
     */
    protected static void runUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        waitFor(what, condition);
    }

    protected static MyApplication app() {
        return (MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Each test starts from the seeded state of the stand-in, with nobody logged in there. */
    @org.junit.Before
    public void resetBackend() {
        server.reset();
    }

    /**
     * Ends the screens the test launched, newest first, so that their EventBus subscriptions (one
     * EventBus per JVM) and loading dialogs do not reach into the next test.
     */
    private static void endScreens() {
        List<ActivityController<?>> screens = new ArrayList<>(launched);
        launched.clear();
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
    }

    /** The controller of a screen this test launched, to take it through its lifecycle as the system would. */
    protected static ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> controller : launched) {
            if (controller.get() == screen) return controller;
        }
        throw new AssertionError("not launched in this test: " + screen);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        controller.setup();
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

    /** The text a text view shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the intent of the screen it started. */
    protected static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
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

    private static org.robolectric.android.controller.ServiceController<cn.tellazo.musiclibrary.MusicService> playerService;

    /**
     * Plays the system's part for the app's player service, which Robolectric does not create: a
     * MusicService with nothing playing, whose binder the app's bindService receives. It ends with
     * the test.
     */
    protected static android.os.IBinder playerService() {
        playerService = Robolectric.buildService(cn.tellazo.musiclibrary.MusicService.class).create();
        cn.tellazo.musiclibrary.MultiPlayer.getInstance().stop();
        android.os.IBinder binder = playerService.get().onBind(null);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app(), cn.tellazo.musiclibrary.MusicService.class), binder);
        return binder;
    }

    @org.junit.After
    public void endPlayerService() {
        if (playerService == null) return;
        cn.tellazo.musiclibrary.MultiPlayer.getInstance().stop();
        playerService.destroy();
        playerService = null;
        // Unbinding does not tell the screens' connections, which set this static.
        cn.tellazo.musiclibrary.MusicPlayer.mService = null;
    }

    /**
     * A column's screen as a user opens it: logged in, the home tab's online course item of that
     * name. The main screen is stopped behind it.
     */
    protected static Activity openColumn(String mobile, String name) {
        consentGiven();
        login(mobile);
        Activity main = launch(cn.tellazo.hdzx.activity.MainActivity.class);
        waitFor("the home tab's online courses", () -> findText(main.getWindow().getDecorView(), name) != null);
        ((View) findText(main.getWindow().getDecorView(), name).getParent()).performClick();
        controllerOf(main).pause().stop();
        Activity column = followStartedActivity(main);
        waitFor("the column " + name, () -> texts(column).contains(name));
        return column;
    }

    /** A column's screen launched with its id, once it shows the column's name. */
    protected static Activity column(String id) {
        Activity screen = launch(cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity.class,
                new Intent(app(), cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity.class).putExtra("id", id));
        waitFor("column " + id, () -> texts(screen).contains(server.find("columns", "id", id).get("name").getAsString()));
        return screen;
    }

    /** Whether the player plays this course. */
    protected static boolean playing(String courseId) {
        return cn.tellazo.musiclibrary.MultiPlayer.getInstance().isPlaying()
                && courseId.equals(cn.tellazo.musiclibrary.MultiPlayer.getInstance().getAudioId());
    }

    /** A parameter of the last request the stand-in received on this path, or null. */
    protected static String sent(String path, String key) {
        return server.last(path) == null ? null : server.last(path).params.get(key);
    }

    /** The online-course home from the home tab's "more" button, for the user logged in. */
    protected static Activity openOnlineCourses() {
        Activity main = launch(cn.tellazo.hdzx.activity.MainActivity.class);
        waitFor("the home tab", () -> main.findViewById(R.id.moreOnLineClassBtn).isShown());
        main.findViewById(R.id.moreOnLineClassBtn).performClick();
        return followStartedActivity(main);
    }

    /** The circle hub as a user opens it: logged in, the home tab's "圈子" button (href_type "13"). */
    protected static Activity openCircleHub(String mobile) {
        consentGiven();
        login(mobile);
        Activity main = launch(cn.tellazo.hdzx.activity.MainActivity.class);
        waitFor("the home tab's 圈子 button", () -> findText(main.getWindow().getDecorView(), "圈子") != null);
        ((View) findText(main.getWindow().getDecorView(), "圈子").getParent()).performClick();
        return followStartedActivity(main);
    }

    /**
     * The "my" tab as a user opens it: logged in, the main screen, the tab tapped. Returns the tab's
     * view (its context is the MainActivity; other tabs reuse ids such as headPic and userName).
     */
    protected static View myTab(String mobile) {
        consentGiven();
        login(mobile);
        Activity main = launch(cn.tellazo.hdzx.activity.MainActivity.class);
        main.findViewById(R.id.my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab((FragmentActivity) main, cn.tellazo.hdzx.fragment.homePage.MyFragment.class);
    }

    /** The first fragment of this type the manager holds. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the screen's fragment of this type (a tab or page). */
    protected static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        return fragment(a.getSupportFragmentManager(), type).getView();
    }

    /** Clicks the list row (the RecyclerView item) that holds the visible text. */
    protected static void clickRow(View root, String text) {
        rowOf(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (the RecyclerView item) that holds the visible text. */
    protected static View rowOf(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text of the latest toast (ToastUtils shows its text in a custom view), or null. */
    protected static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView msg = toast.getView() == null ? null : toast.getView().findViewById(R.id.msg);
        return msg == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : msg.getText().toString();
    }

    /** Whether the screen's Qiniu uploader (its field qiNiuFileUploadManager) holds its upload token yet. */
    protected static boolean uploadTokenArrived(Activity screen) {
        return ((cn.tellazo.base.utils.QiNiuFileUploadManager) org.robolectric.util.ReflectionHelpers
                .getField(screen, "qiNiuFileUploadManager")).getQiNiuTokenBean() != null;
    }

    /** Answers the picture picker (PictureSelector) the screen started last with new files of these names. */
    protected static List<java.io.File> pickPictures(Activity screen, String... names) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picture picker was started", picker);
        List<java.io.File> files = new ArrayList<>();
        List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            java.io.File f = java.io.File.createTempFile(name, ".jpg");
            java.nio.file.Files.write(f.toPath(), ("picture " + name).getBytes());
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(f.getPath());
            picked.add(media);
            files.add(f);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        shadowOf(Looper.getMainLooper()).idle();
        return files;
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
