/*
 * Hosts the four-tab home screen and a floating mini player bar for the shared MultiPlayer. The
 * tabs are pages of a BaseViewPager with fixed indexes (0 home, 1 schedule, 2 my class, 3 my),
 * switched by tab clicks, changeTab and EventBus events. Player callbacks and vertical swipes
 * slide the bar in or out, while showFloat and dismissFloat mirror the player state into
 * SharedPreferences keys starting with home_play_. checkForce reads those keys at startup to
 * reopen the last queue and seek to the saved position, and the flags forceDismiss,
 * ignoreShowFloat, isFloatShow and initShowForce decide when the bar may move.
 */
package cn.tellazo.hdzx.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.event.LogoutEvent;
import cn.tellazo.hdzx.event.RefreshUserInfoEvent;
import cn.tellazo.hdzx.event.ShowClassScheduleListPageEvent;
import cn.tellazo.hdzx.event.UserInfoUpdatedEvent;
import cn.tellazo.hdzx.fragment.homePage.ClassScheduleFragment;
import cn.tellazo.hdzx.fragment.homePage.HomePageFragment;
import cn.tellazo.hdzx.fragment.homePage.MyClassFragment;
import cn.tellazo.hdzx.fragment.homePage.MyFragment;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.utils.OnClickUtils;
import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;
import cn.tellazo.musiclibrary.utils.NavigationUtils;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.TextImageBubble;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TellaZoBaseActivity {
    @ViewInject(R.id.home)
    TextImageBubble home;

    @ViewInject(R.id.classTime)
    TextImageBubble classTime;

    @ViewInject(R.id.myClass)
    TextImageBubble myClass;

    @ViewInject(R.id.my)
    TextImageBubble my;

    @ViewInject(R.id.viewPager)
    BaseViewPager viewPager;
    private ArrayList<BaseFragment> mFragments;
    private FragmentManager mFragmentManager;
    private BaseFragmentAdapter mFragmentAdapter;


    @ViewInject(R.id.iv_cover)
    RoundedImageView iv_cover;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_duration)
    TextView tv_duration;
    @ViewInject(R.id.iv_pause)
    ImageView iv_pause;
    @ViewInject(R.id.iv_dismiss)
    ImageView iv_dismiss;
    @ViewInject(R.id.linear_float)
    LinearLayout linearFloat;

    /**
     * True while the bar is slid in; showFloat and dismissFloat check it so each slide runs only
     * from the opposite position, and checkForce sets it after restoring a saved session.
     */
    private boolean isFloatShow = false;

    // The system property hdzx.update points the version check at another server (the backend stand-in).
    private String DEFAULT_UPDATE_URL = System.getProperty("hdzx.update", "https://update-center.example/api.version/update");
    private String FORCED_UPDATE_URL = "https://update-center.example/api.version/update";
    private String CUSTOM_UPDATE_URL = "https://update-center.example/api.version/update";
    private String IGNORE_UPDATE_URL = "https://update-center.example/api.version/update";

    private String XUPDATE_DEMO_DOWNLOAD_URL = "https://downloads.example/apk/xupdate_demo_1.0.2.apk";


    /**
     * Order matters here: views must be injected before setViews and the listeners use them, and
     * netPicUtil must exist before checkForce loads a cover.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        setViews();
        netPicUtil = new NetPicUtil();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        // Closing the bar hides it and sets forceDismiss, which makes onPlayStateChange and swipes
        // leave the bar alone; the id of the current audio is kept so onResume lifts the block
        // only once a different audio becomes current.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFloat();
                forceDismiss = true;
                if (MultiPlayer.getInstance().getCurrentTrack() != null) {
                    currentCourseId = MultiPlayer.getInstance().getAudioId();
                } else {
                    currentCourseId = "";
                }
            }
        });

        // Toggles playback and swaps the icon to match: the play icon while paused, the pause icon
        // while playing.
        iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiPlayer.getInstance().isPlaying()) {
                    MultiPlayer.getInstance().pause();
                    iv_pause.setImageResource(R.mipmap.ic_float_play);
                } else {
                    MultiPlayer.getInstance().play();
                    iv_pause.setImageResource(R.mipmap.ic_float_pause);
                }
            }
        });

        linearFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NavigationUtils.getNowPlayingIntent(MainActivity.this));
            }
        });

        initData();
        checkForce();
    }

    /**
     * Starts an XUpdate version check against DEFAULT_UPDATE_URL as soon as the screen is created.
     */
    private void initData() {
        XUpdate.newBuild(this).updateUrl(DEFAULT_UPDATE_URL).update();
    }

    /**
     * Builds the pages in a fixed order; setClassScheduleTypeId and onShowClassSchedulePageEvent
     * cast index 1 to ClassScheduleFragment, so inserting a page before it breaks those casts.
     */
    private void setViews() {
        viewPager.setCanScroll(false);
        mFragments = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        mFragments.add(HomePageFragment.newInstance());
        mFragments.add(ClassScheduleFragment.newInstance());
        mFragments.add(MyClassFragment.newInstance());
        mFragments.add(MyFragment.newInstance());
        mFragmentAdapter = new BaseFragmentAdapter<BaseFragment>(mFragmentManager, mFragments);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Restores the mini player from the last session when home_play_state_key is true, and
     * otherwise moves the bar off screen at once. initShowForce stops showFloat from animating the
     * bar, and the play icon is shown because nothing is playing yet.
     */
    private void checkForce() {
        boolean sharedPreferencesBoolean = SharedPreferenceHelper.getSharedPreferencesBoolean("home_play_state_key");
        if (sharedPreferencesBoolean) {
            initShowForce = true;
            iv_pause.setImageResource(R.mipmap.ic_float_play);
            tv_title.setText(SharedPreferenceHelper.getSharedPreferences("home_play_media_name_key"));
            tv_duration.setText(SharedPreferenceHelper.getSharedPreferences("home_play_media_duration_key"));
            // The saved progress text is kept in the tag so the delayed task below can put it back
            // after the player has been opened and seeked.
            tv_duration.setTag(tv_duration.getText().toString());
            try {
                Gson gson = new Gson();
                // The saved queue is JSON written by setPlayStateTrue; a malformed string lands in
                // the catch below, and an empty or missing value parses to null so nothing is
                // opened.
                List<MusicPlaybackTrack> musicPlaybackTrackList = gson.fromJson(SharedPreferenceHelper.getSharedPreferences("home_play_media_list_key"), new TypeReference<List<MusicPlaybackTrack>>() {
                }.getType());
                if (musicPlaybackTrackList != null) {
                    for (int i = 0; i < musicPlaybackTrackList.size(); i++) {
                        // The track to resume is found by matching sourceName to the saved title,
                        // so if two tracks share a name the first one wins; the category id saved
                        // with the queue is restored before the queue is opened at that index.
                        if (TextUtils.equals(musicPlaybackTrackList.get(i).sourceName, tv_title.getText().toString())) {
                            netPicUtil.display(iv_cover, musicPlaybackTrackList.get(i).coverPath);
                            BaseAppCompatActivity.CATE_ID = SharedPreferenceHelper.getSharedPreferences("home_play_CATE_ID_key");
                            MultiPlayer.getInstance().open(musicPlaybackTrackList, i, true);
                            break;
                        }
                    }
                }
            } catch (JsonSyntaxException syntaxException) {
                syntaxException.printStackTrace();
            }
            // After 300 ms the player is seeked to the saved position in milliseconds, for example
            // 125000 for two minutes and five seconds; with no saved position the bar is left as
            // it is and isFloatShow stays false.
            iv_cover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String position = SharedPreferenceHelper.getSharedPreferences("home_play_position_key");
                    if (!TextUtils.isEmpty(position)) {
                        int time = Integer.valueOf(position);
                        MultiPlayer.getInstance().seek(time);
                        tv_duration.setText(tv_duration.getTag().toString());
                        isFloatShow = true;
                    }
                }
            }, 300);
        } else {
            forceDismissFloat();
        }
    }

    /**
     * Tab clicks from the bar; the my tab is selected only when isLogin succeeds, which otherwise
     * opens LoginActivity and leaves the current tab unchanged.
     */
    @OnClick({R.id.home, R.id.classTime, R.id.myClass, R.id.my})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.home:
                TextImageBubble.changeTabStatus(this, view.getId());
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.classTime:
                TextImageBubble.changeTabStatus(this, view.getId());
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.myClass:
                TextImageBubble.changeTabStatus(this, view.getId());
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.my:
                if (isLogin()) {
                    TextImageBubble.changeTabStatus(this, view.getId());
                    viewPager.setCurrentItem(3, false);
                }
                break;
        }
    }

    /**
     * Handles the result of jumpToScanPage: a scan starting with http, in any letter case, opens
     * in WebViewActivity, and any other non-empty text is shown as a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ScanActivity.REQUEST_CODE) {
                String scanResult = data.getStringExtra("qr_scan_result");
                if (!TextUtils.isEmpty(scanResult)) {
                    if (scanResult.toLowerCase().startsWith("http")) {
                        WebViewActivity.start(this, scanResult);
                    } else {
                        ToastUtils.show("扫描结果：" + scanResult);
                    }
                }
            }
        }
    }

    /**
     * Lets other code switch tabs without a click; the my tab is not handled here, so ids other
     * than the three listed do nothing.
     */
    public void changeTab(int id) {
        switch (id) {
            case R.id.home:
                TextImageBubble.changeTabStatus(this, id);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.classTime:
                TextImageBubble.changeTabStatus(this, id);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.myClass:
                TextImageBubble.changeTabStatus(this, id);
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * Passes an empty type name with the id to the schedule page at index 1 without switching to
     * it.
     */
    public void setClassScheduleTypeId(String id) {
        ((ClassScheduleFragment) mFragments.get(1)).setType("", id);
    }

    /**
     * performClick routes through click, so a logout lands on the home tab and updates the tab
     * bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        home.performClick();
    }

    /**
     * Fetches the user profile again and saves it, copying token_info from the stored user because
     * the new bean replaces the stored one; UserInfoUpdatedEvent is posted only after a non-null
     * parse, so listeners read the saved data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        HttpPostHelper.httpPost(this, Constant.API_GET_USER_INFO, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String response) {
                super.successCallBack(response);
                LoginResultBean loginResultBean = new Gson().fromJson(response,
                        LoginResultBean.class);
                if (loginResultBean != null) {
                    loginResultBean.token_info = MyApplication.getUserInfo().token_info;
                    MyApplication.saveUserInfo(loginResultBean);
                    EventBus.getDefault().post(new UserInfoUpdatedEvent());
                }
            }
        }, null);
    }

    /**
     * Switches to the schedule tab through its click handler, then filters the page by the type
     * carried in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowClassSchedulePageEvent(ShowClassScheduleListPageEvent event) {
        classTime.performClick();
        ClassScheduleFragment classScheduleFragment = (ClassScheduleFragment) mFragments.get(1);
        classScheduleFragment.setType(event.classBrief.type_name, event.classBrief.type_id);
    }

    /**
     * Unregisters the subscriber registered in onCreate so EventBus stops delivering events to the
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private NetPicUtil netPicUtil;

    /**
     * When the queue changes, the bar shows the current track: playing slides it in, paused with a
     * track refreshes its content but still slides it out, and an empty player sets
     * ignoreShowFloat so swipes cannot bring the bar back.
     */
    @Override
    public void onPlaylistChanged() {
        super.onPlaylistChanged();
        if (MultiPlayer.getInstance().isPlaying()) {
            //显示播放
            MusicPlaybackTrack musicPlaybackTrack = MultiPlayer.getInstance().getCurrentTrack();
            netPicUtil.display(iv_cover, musicPlaybackTrack.coverPath);
            tv_title.setText(musicPlaybackTrack.sourceName);
            tv_duration.setText(formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));
            showFloat();
            ignoreShowFloat = false;
        } else {
            //折叠播放
            dismissFloat();
            if (MultiPlayer.getInstance().getCurrentTrack() == null) {
                ignoreShowFloat = true;
            } else {
                //显示暂停
                MusicPlaybackTrack musicPlaybackTrack = MultiPlayer.getInstance().getCurrentTrack();
                netPicUtil.display(iv_cover, musicPlaybackTrack.coverPath);
                tv_title.setText(musicPlaybackTrack.sourceName);
                tv_duration.setText(formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));
                ignoreShowFloat = false;
            }
        }
    }

    /**
     * Once forceDismiss is set this does nothing until onResume clears it. While playing, the bar
     * is filled in, the progress is saved and the bar slides in; otherwise it slides out. Any
     * position past zero saves the session again, so a paused track is resumed at the next start
     * even though dismissFloat has just cleared the saved state.
     */
    @Override
    public void onPlayStateChange() {
        super.onPlayStateChange();
        if (forceDismiss) {
            return;
        }
        if (MultiPlayer.getInstance().isPlaying()) {
            //显示播放
            MusicPlaybackTrack musicPlaybackTrack = MultiPlayer.getInstance().getCurrentTrack();
            netPicUtil.display(iv_cover, musicPlaybackTrack.coverPath);
            tv_title.setText(musicPlaybackTrack.sourceName);
            tv_duration.setText(formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));

            SharedPreferenceHelper.saveSharedPreferences("home_play_media_duration_key", formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));
            SharedPreferenceHelper.saveSharedPreferences("home_play_position_key", MultiPlayer.getInstance().position() + "");

            iv_pause.setImageResource(R.mipmap.ic_float_pause);
            showFloat();
            ignoreShowFloat = false;
        } else {
            //折叠播放
            iv_pause.setImageResource(R.mipmap.ic_float_play);
            dismissFloat();
            if (MultiPlayer.getInstance().getCurrentTrack() == null) {
                ignoreShowFloat = true;
            }
        }
        if (MultiPlayer.getInstance().position() > 0) {
            setPlayStateTrue();
        }
    }

    /**
     * Advances to the next track only while this screen is between onResume and onStop.
     */
    @Override
    public void onPlayComplete(String courseId) {
        super.onPlayComplete(courseId);
        if (showMainActivity) {
            MultiPlayer.getInstance().gotoNext();
        }
    }

    /**
     * Each position tick updates the progress text and saves it along with the raw position, so
     * checkForce can seek back to it after a restart.
     */
    @Override
    public void onPlayPositionChange(String courseId) {
        super.onPlayPositionChange(courseId);

        tv_duration.setText(formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));

        SharedPreferenceHelper.saveSharedPreferences("home_play_media_duration_key", formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));
        SharedPreferenceHelper.saveSharedPreferences("home_play_position_key", MultiPlayer.getInstance().position() + "");

    }


    /**
     * Turns milliseconds into mm:ss below an hour and hh:mm:ss above, dropping leftover
     * milliseconds; for example 3725000 gives 3725 seconds, shown as 01:02:05, 45000 gives 00:45,
     * and anything under one second gives 00:00.
     */
    private String formatProgress(long totalMillis) {
        long seconds = totalMillis / 1000;
        long minutes = 0;
        long hours = 0;

        if (seconds <= 0) {
            return "00:00";
        }

        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            minutes = seconds / 60;
            seconds %= 60;
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        } else {
            hours = seconds / 3600;
            minutes = seconds % 3600 / 60;
            seconds %= 60;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * True between onResume and onStop; onPlayComplete checks it.
     */
    private boolean showMainActivity;

    @Override
    protected void onStop() {
        super.onStop();
        showMainActivity = false;
    }

    /**
     * Minimum finger travel in pixels, from ViewConfiguration, before a vertical move counts as a
     * swipe.
     */
    private int touchSlop;
    /**
     * Audio id that was current when the bar was closed by hand.
     */
    private String currentCourseId;
    /**
     * Set when the user closes the bar; it blocks onPlayStateChange and swipes from changing the
     * bar.
     */
    private boolean forceDismiss = false;
    /**
     * True while the bar is restored from the saved session; showFloat then skips its animation,
     * and setPlayStateFalse clears it.
     */
    private boolean initShowForce;

    float lastY;
    /**
     * True when the player has no current track, so swipes leave the bar alone; it starts true, so
     * swipes do nothing until a player callback clears it.
     */
    private boolean ignoreShowFloat = true;

    /**
     * Sees every touch before the child views do: the start y is stored on down and compared on
     * up. For example, down at 800 and up at 740 gives 60, which with a slop of 24 is an upward
     * swipe and slides the bar out, while up at 860 gives -60 and slides it in. The event always
     * goes on to super, so taps and scrolls still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float y = lastY - ev.getY();
                if (!forceDismiss && !ignoreShowFloat) {
                    if (y > 0) {
                        if (Math.abs(y) >= touchSlop) {
                            //上滑
                            dismissFloat();
                        }
                    } else if (Math.abs(y) >= touchSlop) {
                        //下滑
                        showFloat();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears forceDismiss when the player now holds a different audio from the one that was
     * current when the bar was closed, letting the next play state show the bar again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showMainActivity = true;
        String audioId = MultiPlayer.getInstance().getAudioId();
        if (!audioId.equals(currentCourseId) && MultiPlayer.getInstance().getCurrentTrack() != null) {
            forceDismiss = false;
        }

    }

    /**
     * Does nothing with an empty queue. Otherwise the session is saved first, and the bar slides
     * up from 200 dp below its place over 500 ms unless it is already shown or initShowForce is
     * set.
     */
    private void showFloat() {
        if (MultiPlayer.getInstance().getQueueSize() <= 0) {
            return;
        }
        setPlayStateTrue();
        if (isFloatShow || initShowForce) {
            return;
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(linearFloat, "translationY", UIUtil.Dp2Px(this, 200), 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(linearFloat, "alpha", 1, 1);
            animatorSet.play(translationY).with(alpha);
            animatorSet.setDuration(500);
            animatorSet.start();
            isFloatShow = true;
        }
    }

    /**
     * Clears the saved session before the queue check, so it is cleared even with an empty queue;
     * the bar slides 200 dp down over 500 ms only if it is shown.
     */
    private void dismissFloat() {
        setPlayStateFalse();
        if (MultiPlayer.getInstance().getQueueSize() <= 0) {
            return;
        }
        if (isFloatShow) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(linearFloat, "translationY", 0, UIUtil.Dp2Px(this, 200));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(linearFloat, "alpha", 1, 1);
            animatorSet.play(translationY).with(alpha);
            animatorSet.setDuration(500);
            animatorSet.start();
            isFloatShow = false;
        }
    }

    /**
     * Saves everything checkForce needs: the state flag, the title shown in the bar as the key for
     * finding the track, the whole queue as JSON, the category id, the progress text and the
     * position in milliseconds.
     */
    private void setPlayStateTrue() {
        SharedPreferenceHelper.saveSharedPreferences("home_play_state_key", true);
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_name_key", tv_title.getText().toString());
        List<MusicPlaybackTrack> trackList = MultiPlayer.getInstance().getQueue();
        String trackListJson = new Gson().toJson(trackList);
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_list_key", trackListJson);
        SharedPreferenceHelper.saveSharedPreferences("home_play_CATE_ID_key", CATE_ID);

        SharedPreferenceHelper.saveSharedPreferences("home_play_media_duration_key",
                formatProgress(MultiPlayer.getInstance().position()) + "/" + formatProgress(MultiPlayer.getInstance().duration()));
        SharedPreferenceHelper.saveSharedPreferences("home_play_position_key", MultiPlayer.getInstance().position() + "");

    }

    /**
     * Clears the flag, title and queue, which makes the next checkForce hide the bar; the saved
     * position and progress text are left in place.
     */
    private void setPlayStateFalse() {
        initShowForce = false;
        SharedPreferenceHelper.saveSharedPreferences("home_play_state_key", false);
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_name_key", "");
        SharedPreferenceHelper.saveSharedPreferences("home_play_media_list_key", "");
    }

    /**
     * Moves the bar off screen in 20 ms whatever isFloatShow was; checkForce uses it at startup
     * when there is no session to restore.
     */
    private void forceDismissFloat() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(linearFloat, "translationY", 0, UIUtil.Dp2Px(this, 200));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(linearFloat, "alpha", 1, 1);
        animatorSet.play(translationY).with(alpha);
        animatorSet.setDuration(20);
        animatorSet.start();
        isFloatShow = false;
    }

    /**
     * The back key never closes this screen: it sends the app to the home screen when
     * OnClickUtils.isBackHome returns true and otherwise shows a toast asking for another press,
     * and the key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            if (OnClickUtils.isBackHome()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                ToastUtils.show("再次点击退出应用");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
