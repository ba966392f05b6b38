/*
 * Shows either a course column or a single audio course, chosen by the "isAudio" intent extra and
 * loaded by the "id" extra. For an audio course it also drives the shared MultiPlayer singleton.
 * initData calls requestAudioDetail, which sets requestType before posting; onSuccess then
 * branches on requestType to fill the header, the pay or evaluate buttons and three tabs, and on
 * audio pages it opens the play queue. Player callbacks such as onPrepared, onPlayComplete and
 * onPlayPositionChange act only when checkShowView reports that the playing track belongs to this
 * page. A self-rescheduling one-second handler uploads study progress and pauses trial listening
 * at the cap. Most actions return early while detailBean is null: before the first response, and
 * while playNext or playPrevious waits for the next course.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.dialog.PosterDialog;
import cn.tellazo.base.http.HttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.event.UpdatePageStateEvent;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnCatalogFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnCommentFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnDetailFragment;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;
import cn.tellazo.hdzx.utils.DateUtil;
import cn.tellazo.hdzx.view.HdSeekBar;
import cn.tellazo.hdzx.view.JudgeNestedScrollView;
import cn.tellazo.hdzx.view.PopupDialogUtil;
import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;
import cn.tellazo.musiclibrary.utils.PlaySrotState;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * requestType, sendRequestPost, sendRequestNoDialogPost, mNetPicUtil, CATE_ID and the player
 * callbacks overridden below are not declared in this class; they come from BaseRefreshActivity.
 */
public class SpecialColumnAudioAndDetailActivity extends BaseRefreshActivity {

    private static final String TAG = "SpecialColumnAudioAndDe";
    /**
     * Trial cap in milliseconds, the same unit as MultiPlayer.position() and the seek bar
     * progress: 300000 ms is the five minutes named in the trial toast.
     */
    public static final int MAX_ATTEMPT_PLAY_DURATION = 300000;
    public static final int MAX_ATTEMPT_PLAY_DURATION_VIDEO = 300000;
    /**
     * Comes from the launching intent. On a column page it is the column id, and the collection
     * click also sends it as cate_id. On an audio page it is the course id, and the catalog
     * fragment also receives it.
     */
    String id;

    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.titleBarRightIcon)
    ImageView titleBarRightIcon;
    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrameToolbar;

    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.headerLayout)
    LinearLayout headerLayout;
    @ViewInject(R.id.iv_specicalcolu_titleimg)
    ImageView iv_specicalcolu_titleimg;
    @ViewInject(R.id.tv_specicalcolu_studynum)
    TextView tv_specicalcolu_studynum;
    @ViewInject(R.id.tv_specicalcolu_title)
    TextView tv_specicalcolu_title;
    @ViewInject(R.id.layout_audio_play)
    ConstraintLayout layout_audio_play;
    @ViewInject(R.id.tv_audio_speed)
    TextView tv_audio_speed;
    @ViewInject(R.id.iv_audio_lastsection)
    ImageView iv_audio_lastsection;
    @ViewInject(R.id.iv_audio_play)
    ImageView iv_audio_play;
    @ViewInject(R.id.iv_audio_nextsection)
    ImageView iv_audio_nextsection;
    @ViewInject(R.id.seekbar_audio_hd)
    HdSeekBar seekbar_audio_hd;
    @ViewInject(R.id.linear_small_btn)
    LinearLayout linear_small_btn;
    @ViewInject(R.id.tab_specicalcolu)
    SlidingTabLayout tab_specicalcolu;
    @ViewInject(R.id.vp_specicalcolu)
    ViewPager vp_specicalcolu;
    @ViewInject(R.id.btn_evaluate)
    Button btnEvaluate;
    @ViewInject(R.id.layout_specialcolumn_gift)
    LinearLayout layout_specialcolumn_gift;
    @ViewInject(R.id.btn_specialcolumn_collection_pay)
    Button btn_specialcolumn_collection_pay;

    @ViewInject(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    @ViewInject(R.id.iv_specicalcolum_collection)
    ImageView iv_specicalcolum_collection;

    @ViewInject(R.id.view01)
    View view01;
    @ViewInject(R.id.cl_bottom)
    RelativeLayout clBottom;

    /**
     * Read once in initView. It selects the detail endpoint, the title, whether the player
     * controls show, which fragments initViewPager builds and whether checkShowView can ever
     * return true.
     */
    boolean isAudio = false;
    private BaseFragmentAdapter viewPageAdapter;
    /**
     * Rebuilt on every detail response. Both branches of initViewPager add detail, catalog and
     * comment in that order, so index 1 is always the catalog fragment, which onPlayStateChange
     * casts to SpecialColumnCatalogFragment.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * The third entry is replaced with a title that includes the comment count each time the pager
     * is rebuilt.
     */
    private String[] titleList = new String[]{"详情", "目录", "评论"};
    /**
     * Holds the latest detail response. It is null before the first response and is set to null by
     * playNext and playPrevious until the next course arrives, which is why the click handlers and
     * the timer check it.
     */
    SpecialColumnDetailBean detailBean;


    private enum CollapsingToolbarLayoutState {
        EXPANDED,       //展开状态
        COLLAPSED,      //折叠状态
        INTERNEDIATE    //中间状态
    }

    private CollapsingToolbarLayoutState state;

    private int progres;

    @Override
    protected void initStatusBar(boolean isDark) {
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_special_column_detail;
    }

    @Override
    protected void initView() {
        // Must stay paired with the unregister call in onDestroy; registering twice or not
        // unregistering would break EventBus delivery for this activity.
        EventBus.getDefault().register(this);
        titleBarTitle.setTextSize(18.0f);
        navFrameToolbar.setBackground(getResources().getDrawable(R.color.white));
        titleBarRightIcon.setBackground(getResources().getDrawable(R.mipmap.ic_specialcolumn_share));
        titleBarRightIcon.setVisibility(View.VISIBLE);
        // Both extras are read before the visibility choice below and before any request, because
        // requestAudioDetail and setTitle depend on them.
        isAudio = getIntent().getBooleanExtra("isAudio", false);
        id = getIntent().getStringExtra("id");

        // Column pages have no player, so the audio controls are removed and the small button row
        // is shown instead.
        if (!isAudio) {
            layout_audio_play.setVisibility(View.GONE);
            linear_small_btn.setVisibility(View.VISIBLE);
        } else {
            linear_small_btn.setVisibility(View.GONE);
        }


        posterDialog = new PosterDialog(this);

        // Default pager height is the screen height minus 160dp. For example, if 160dp converts to
        // 480px on a screen 2340px tall, the pager gets 1860px.
        normalHeight = UIUtil.getScreenPhysicalSize(this).heightPixels - UIUtil.Dp2Px(this, 160);
        Log.e("initView", normalHeight + "\tnormalHeight");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, normalHeight);
        // The pager sits inside the scroll view and gets an explicit height. Tab changes and the
        // detail web view height report replace this height later.
        vp_specicalcolu.setLayoutParams(params);

        setTitle();

        vp_specicalcolu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves back to the top so the new tab starts below the header rather than at the
                // old scroll offset.
                scrollView.scrollTo(0, 0);
                if (position == 0) {
                    scrollView.setNeedScroll(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Math.max(webViewHeight, normalHeight));
                    vp_specicalcolu.setLayoutParams(params);
                } else {
                    scrollView.setNeedScroll(false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, normalHeight);
                    vp_specicalcolu.setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTitle() {
        if (isAudio) {
            titleBarTitle.setText("音频详情");
        } else {
            titleBarTitle.setText("专栏详情");
        }

    }


    @Override
    protected void initData() {
        // Defaults to true. A false value makes initAudioPlayer resume from the saved home play
        // position once.
        isStopCurrentPlay = getIntent().getBooleanExtra("isStop", true);
        requestAudioDetail();
        // Starts the one-second loop handled by handler.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void requestAudioDetail() {
        // requestType is set before posting because onSuccess decides how to read the response
        // from requestType alone. The same method is reused after free receiving, buying,
        // evaluating and commenting, to refresh isPay and isComment.
        if (isAudio) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            requestType = Constant.API_SpecialColumnDetail_LIST;
            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumnDetail_LIST, map);
        }
    }

    /**
     * Mirrors the server favorite flag. It is set from each detail response and flipped after each
     * successful collection request.
     */
    boolean isCollection = false;

    @Override
    public void onError(String code, String result) {

    }

    @Override
    public void onSuccess(Object data) {
        // The shown icon follows the new value of isCollection after the flip. For example, false
        // becomes true and ic_favorites is shown; the first if/else only sets a background that is
        // replaced right away.
        if (Constant.API_SpecialColumnDetail_Cate_Collection.equals(requestType)) {
            if (isCollection != true) {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
            } else {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
            }
            isCollection = !isCollection;
            if (!isCollection){
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
            }else{
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
            }
        } else if (Constant.API_OnlineClass_Collection.equals(requestType)) {
            // Same toggle, for the online class collection type.
            isCollection = !isCollection;
            if (isCollection == true) {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
            } else {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
            }
        } else if (Constant.API_SpecialColumnDetail_LIST.equals(requestType)) {
            detailBean = (SpecialColumnDetailBean) data;
            // Kept as a string for the inherited CATE_ID field.
            CATE_ID = "" + detailBean.getCateId();
            posterDialog.setPosterData(detailBean.getApp_share_poster(), detailBean.getShare_describe());
            mNetPicUtil.display(iv_specicalcolu_titleimg, detailBean.getAppThumbnail());
            tv_specicalcolu_studynum.setText(detailBean.getMemberCount() + "次学习");
            tv_specicalcolu_title.setText(detailBean.getName());
            // A saleType of 1 marks a free column. The divider and gift entry are hidden and the
            // button offers free receiving; otherwise it shows the subscription price.
            if (detailBean.getSaleType() == 1) {
                view01.setVisibility(View.GONE);
                layout_specialcolumn_gift.setVisibility(View.GONE);
                btn_specialcolumn_collection_pay.setText("免费领取");
            } else {
                view01.setVisibility(View.VISIBLE);
                layout_specialcolumn_gift.setVisibility(View.VISIBLE);
                btn_specialcolumn_collection_pay.setText("订阅专栏：¥ " + detailBean.getPrice());
            }
            // An isCollection value of 0 means not favorited; any other value counts as favorited.
            if (detailBean.getIsCollection() == 0) {
                isCollection = false;
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
            } else {
                isCollection = true;
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
            }

            /**
             * 0:未购买或支付完成
             * 1:已购买或者支付
             */
            if (detailBean.getIsPay() == 0 && (TextUtils.isEmpty(detailBean.getSignup_expire_time()) ||
                    TextUtils.equals("0", detailBean.getSignup_expire_time()))) {
                // Reached when unpaid and no signup expiry is recorded, meaning the value is empty
                // or "0". Only the pay button shows, and the detail tab is selected.
                btnEvaluate.setVisibility(View.GONE);
                btn_specialcolumn_collection_pay.setVisibility(View.VISIBLE);

                vp_specicalcolu.setCurrentItem(0);
            } else if ((detailBean.getIs_forever() == 0) && (DateUtil.checkTimeExpire(detailBean.getSignup_expire_time())) && (!TextUtils.isEmpty(detailBean.getDiff_money())) && (Double.valueOf(detailBean.getDiff_money()) > 0)) {
                //补差价
                btn_specialcolumn_collection_pay.setVisibility(View.VISIBLE);
                // Make-up branch: the purchase is not forever, DateUtil.checkTimeExpire is true
                // for the signup expiry, and diff_money parses above zero. For example, "12.5"
                // labels the button with that amount.
                btnEvaluate.setVisibility(View.GONE);
                btn_specialcolumn_collection_pay.setText("补差价(¥" + (detailBean.getDiff_money()) + ")");
            } else {
                // Every other case counts as owned. Evaluation replaces the pay button, is
                // disabled when isComment is 1, and the catalog tab is selected.
                btnEvaluate.setVisibility(View.VISIBLE);
                btn_specialcolumn_collection_pay.setVisibility(View.GONE);
                if (detailBean.getIsComment() == 1) {
                    btnEvaluate.setEnabled(false);
                    btnEvaluate.setText("已评价");
                } else {
                    btnEvaluate.setEnabled(true);
                    btnEvaluate.setText("立即评价");
                }
                vp_specicalcolu.setCurrentItem(1);
            }

            // On column pages gift_type 2 decides the gift entry, overriding the saleType choice
            // made above.
            if (!isAudio) {
                if (detailBean.getGift_type() == 2) {
                    layout_specialcolumn_gift.setVisibility(View.VISIBLE);
                } else {
                    layout_specialcolumn_gift.setVisibility(View.GONE);
                }
            }

            // The tabs are rebuilt from the new bean on every detail response, so the fragments
            // always see the current isPay and comment count.
            initViewPager();

        } else if (Constant.API_SpecialColumn_FreeReceive.equals(requestType)) {
            // After a free receive succeeds, reloading the details picks up the new isPay, which
            // swaps the pay button for evaluation.
            requestAudioDetail();
        } else if (Constant.API_SpecialColumn_Audio_VideoInfo_LIST.equals(requestType)) {
            // Audio course branch. It uses read_count for the study count and has no expiry or
            // make-up check; only isPay chooses between paying and evaluating.
            detailBean = (SpecialColumnDetailBean) data;
            CATE_ID = "" + detailBean.getCateId();

            posterDialog.setPosterData(detailBean.getApp_share_poster(), detailBean.getShare_describe());
            mNetPicUtil.display(iv_specicalcolu_titleimg, detailBean.getAppThumbnail());
            tv_specicalcolu_studynum.setText(detailBean.getRead_count() + "次学习");
            tv_specicalcolu_title.setText(detailBean.getName());
            if (detailBean.getSaleType() == 1) {
                view01.setVisibility(View.GONE);
                layout_specialcolumn_gift.setVisibility(View.GONE);
                btn_specialcolumn_collection_pay.setText("免费领取");
            } else {
                view01.setVisibility(View.VISIBLE);
                layout_specialcolumn_gift.setVisibility(View.VISIBLE);
                btn_specialcolumn_collection_pay.setText("订阅专栏：¥ " + detailBean.getPrice());
            }
            if (detailBean.getIsCollection() == 0) {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
                isCollection = false;
            } else {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
                isCollection = true;
            }

            /**
             *     0:未购买或支付完成
             *     1:已购买(可以评价)
             */
            if (detailBean.getIsPay() == 0) {
                btnEvaluate.setVisibility(View.GONE);
                btn_specialcolumn_collection_pay.setVisibility(View.VISIBLE);
            } else {
                btnEvaluate.setVisibility(View.VISIBLE);
                btn_specialcolumn_collection_pay.setVisibility(View.GONE);
                if (detailBean.getIsComment() == 1) {
                    btnEvaluate.setEnabled(false);
                    btnEvaluate.setText("已评价");
                } else {
                    btnEvaluate.setEnabled(true);
                    btnEvaluate.setText("立即评价");
                }
            }
            // The player is prepared before the pager is rebuilt. initAudioPlayer reads
            // detailBean, including its catalog, to build the queue.
            initAudioPlayer();
            initViewPager();
        }
    }

    /**
     * Consumed once per initAudioPlayer call and then reset to true, so only one load can resume
     * the home position.
     */
    private boolean isStopCurrentPlay;

    /**
     * Once true, later initSeekBar calls only dismiss the loading dialog. The maximum taken from
     * metadata is therefore read for the first course only; onPlayPositionChange later sets the
     * maximum from the player duration.
     */
    private boolean isInitSeekBar = false;

    private void initSeekBar() {
        // This early path still has to dismiss the dialog that initAudioPlayer showed.
        if (isInitSeekBar) {
            dismmisLoadingDialog();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The duration metadata is a millisecond string, so "1834000" sets a maximum of
            // 1834000. If reading or parsing fails, the exception is swallowed and the previous
            // maximum stays.
            retriever.setDataSource(detailBean.getApp_audio_url());

            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            seekbar_audio_hd.setMaxProgress(Integer.parseInt(duration));
        } catch (Exception e) {
        } finally {
            try {
                // Release runs in finally even after a failure, and its own exceptions are ignored
                // as well.
                retriever.release();
            } catch (Exception e) {
            }
        }


        seekbar_audio_hd.setProgressBarHeight(3);
        seekbar_audio_hd.setCacheProgressBarHeight(3);
        // Colors are passed as resource ids, not resolved color values.
        seekbar_audio_hd.setProgressBarColor(R.color.colorB9B9B9);
        seekbar_audio_hd.setCacheProgressBarColor(R.color.audioseekbar);
        seekbar_audio_hd.setTextBgColor(R.color.audioseekbar);
        seekbar_audio_hd.setTextColor(R.color.white);
        seekbar_audio_hd.setTextSize(10);
        seekbar_audio_hd.setOnTouchHdSeekBar(new HdSeekBar.onTouchHdSeekBar() {
            @Override
            public void onStartTracking() {
            }

            @Override
            public void onStopTracking() {
            }
        });
        seekbar_audio_hd.setProgressListener(new HdSeekBar.IProgressListener() {
            // Called with the millisecond position the user moved to. For this page's course while
            // on an unpaid trial, any target at or past the cap is clamped. For example, 420000
            // seeks to 300000, pauses and shows the toast. A track from another course is only
            // sought, with no upload.
            @Override
            public void progress(int progress) {
                if (detailBean != null && MultiPlayer.getInstance().getAudioId().equals(String.valueOf(detailBean.getCourse_id()))) {
                    /**
                     * 0:未购买或支付完成
                     * 1:已购买(可以评价)
                     */
                    if (detailBean != null && detailBean.getIs_attempt() == 1 && detailBean.getIsPay() != 1) {
                        if (progress >= MAX_ATTEMPT_PLAY_DURATION) {
                            show("试听课程最多试听5分钟");
                            MultiPlayer.getInstance().seek(MAX_ATTEMPT_PLAY_DURATION);
                            seekbar_audio_hd.cacheProgress(MAX_ATTEMPT_PLAY_DURATION);
                            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
                            MultiPlayer.getInstance().pause();
                            return;
                        }
                    }

                    MultiPlayer.getInstance().seek(progress);
                    // Posts the new percentage right away instead of waiting for the next timer
                    // tick.
                    uploadClassProgress();
                } else {
                    MultiPlayer.getInstance().seek(progress);
                }
                // Keeps the drawn cache progress at the chosen target.
                seekbar_audio_hd.cacheProgress(progress);
            }
        });
        seekbar_audio_hd.invalidate();

        // changeProgress needs detailBean and the player state, so the seek bar can only be set up
        // after a detail response.
        changeProgress();
        dismmisLoadingDialog();
        // Set last, so a failure earlier in setup leaves the next call free to try again.
        isInitSeekBar = true;
    }


    /**
     * Written by checkShowView on every call and set true by a play tap and a catalog pick.
     * Callbacks combine it with checkShowView so that only this page's tracks update the views.
     */
    private boolean mCurrentPlayisT = true;

    private void showListenEndToast() {
        // Only unpaid trial listening gets a message. A free course (saleType 1) asks the user to
        // receive it, and any other course asks them to buy the column.
        if (detailBean.getIs_attempt() == 1 && detailBean.getIsPay() != 1) {
            if (detailBean.getSaleType() == 1)
                show("试听结束，请领取课程继续观看");
            else
                show("试听结束，如果想继续听课需购买专栏");
        }
    }

    private void initAudioPlayer() {
        // Dismissed by initSeekBar.
        showLoadingDialog();
        // Runs before the queue changes, so the seek bar listener and initial progress are in
        // place.
        initSeekBar();
        // The home position applies only to the first course this page loads.
        boolean resumeHomePosition = !isStopCurrentPlay;
        isStopCurrentPlay = true;
        // The player already holds this course, for example when returning from another page.
        // Playback is left alone: only the buttons and the position are refreshed, and the
        // autoplay step below is skipped.
        if (TextUtils.equals("" + detailBean.getCourse_id(), MultiPlayer.getInstance().getAudioId())) {
            setNextTagIcon();
            onPlayPositionChange(MultiPlayer.getInstance().getAudioId());
            return;
        } else {
            List<MusicPlaybackTrack> list = new ArrayList<MusicPlaybackTrack>();
            if (MultiPlayer.getInstance().isPlaying() && MultiPlayer.getInstance().getAudioId().equals(String.valueOf(detailBean.getCourse_id()))) {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_playing));
                initSeekBar();
                onPlayPositionChange(MultiPlayer.getInstance().getAudioId());
            } else {
                // Stops the old track before replacing the queue, so two sources never play.
                MultiPlayer.getInstance().stop();
                if (detailBean.getCatalog() != null) {
                    int position = 0;
                    List<SpecialColumnDetailBean.CatalogBean> catalog = detailBean.getCatalog();
                    MusicPlaybackTrack track;
                    // Every catalog entry becomes a track keyed by its course id, and position
                    // records the index of the page's own course, defaulting to 0. For example,
                    // ids [11, 12, 13] with course 12 give position 1. playNext and playPrevious
                    // rely on this queue order matching the catalog order.
                    for (SpecialColumnDetailBean.CatalogBean catalogBean : catalog) {
                        track = new MusicPlaybackTrack("" + catalogBean.getCourseId(),
                                catalogBean.getApp_audio_url(),
                                1, catalogBean.getIs_attempt()
                                , catalogBean.getIs_pay(), catalogBean.getSale_type(),
                                catalogBean.getName(),
                                catalogBean.getContent(),
                                catalogBean.getApp_thumbnail(), catalogBean.getStudyProcess());
                        list.add(track);
                        if (catalogBean.getCourseId() == detailBean.getCourse_id()) {
                            position = catalog.indexOf(catalogBean);
                        }
                    }
                    ingPosition = position;
                    // mIsAutoPlay decides whether the newly opened queue starts playing.
                    MultiPlayer.getInstance().open(list, position, mIsAutoPlay);
                } else {
                    // Without a catalog, the queue holds only the page's own course.
                    MusicPlaybackTrack track = new MusicPlaybackTrack("" + detailBean.getCourse_id(), detailBean.getApp_audio_url(),
                            1, detailBean.getIs_attempt()
                            , detailBean.getIsPay(), detailBean.getSaleType(),
                            detailBean.getName(),
                            detailBean.getContent(),
                            detailBean.getAppThumbnail(), detailBean.getStudy_process());
                    MultiPlayer.getInstance().openFile(track);
                }
            }
        }
        if (mIsAutoPlay) {
            if (resumeHomePosition) {
                // After a short delay the saved millisecond position is applied. For example,
                // "65000" seeks to 65 seconds and plays. An empty value leaves the track opened
                // but not started.
                view01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String position = SharedPreferenceHelper.getSharedPreferences("home_play_position_key");
                        if (!TextUtils.isEmpty(position)) {
                            int p = Integer.valueOf(position);
                            MultiPlayer.getInstance().seek(p);
                            MultiPlayer.getInstance().play();
                        }
                    }
                }, 300);
            } else {
                // startPlay toggles between play and pause. Stopping first makes sure the toggle
                // plays rather than pauses a track that is already running.
                MultiPlayer.getInstance().stop();
                startPlay();
            }
        }
        // The queue just changed, so the enabled state of previous and next must be worked out
        // again.
        setNextTagIcon();
    }

    private void setNextTagIcon() {
        // In sort state 0 the previous button uses the previous id and next uses the next id.
        // State 1 swaps them for reverse order. An empty id disables the button and shows the
        // "none" icon.
        String id = PlaySrotState.getInstance().getState() == 0 ? MultiPlayer.getInstance().getPreviousAudioId() :
                MultiPlayer.getInstance().getNextAudioId();
        if (TextUtils.isEmpty(id)) {
            iv_audio_lastsection.setBackground(getResources().getDrawable(R.mipmap.ic_last_section_none));
            iv_audio_lastsection.setEnabled(false);
        } else {
            iv_audio_lastsection.setBackground(getResources().getDrawable(R.mipmap.ic_last_section_normal));
            iv_audio_lastsection.setEnabled(true);
        }

        id = PlaySrotState.getInstance().getState() == 1 ? MultiPlayer.getInstance().getPreviousAudioId() :
                MultiPlayer.getInstance().getNextAudioId();
        if (TextUtils.isEmpty(id)) {
            iv_audio_nextsection.setBackground(getResources().getDrawable(R.mipmap.ic_next_section_none));
            iv_audio_nextsection.setEnabled(false);
        } else {
            iv_audio_nextsection.setBackground(getResources().getDrawable(R.mipmap.ic_next_section_normal));
            iv_audio_nextsection.setEnabled(true);
        }
        // The play icon shows "playing" only when the player's current track belongs to this page
        // and is actually playing.
        if (checkShowView(MultiPlayer.getInstance().getAudioId())) {
            if (MultiPlayer.getInstance().isPlaying()) {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_playing));
            } else {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
            }
        } else {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
        }
    }

    /**
     * 判断是否显示视图,playId:当前播放的音频的id
     *
     * @param playId
     * @return
     */
    private boolean checkShowView(String playId) {
        // A column screen (isAudio false) has no player: left in the back stack, it must not take
        // the track name as its title or play the next course when a track ends.
        if (detailBean == null || !isAudio) {
            mCurrentPlayisT = false;
            return false;
        }
        // A missing catalog is treated as empty. The result is true when playId matches the page
        // course or any catalog course. For example, catalog [11, 12], page course 12 and playId
        // "11" give true. mCurrentPlayisT is also updated, so callers that test both see the same
        // value.
        List<SpecialColumnDetailBean.CatalogBean> catalog = detailBean.getCatalog() != null ? detailBean.getCatalog() : new ArrayList<SpecialColumnDetailBean.CatalogBean>();
        boolean isContained = false;
        for (SpecialColumnDetailBean.CatalogBean catalogBean : catalog) {
            if (TextUtils.equals("" + catalogBean.getCourseId(), playId)) {
                isContained = true;
                break;
            }
        }
        if ((detailBean == null || (!playId.equals(String.valueOf(detailBean.getCourse_id())) && !isContained))) {
            mCurrentPlayisT = false;
            return false;
        } else {
            mCurrentPlayisT = true;
            return true;
        }
    }

    @Override
    public void onPrepared(String tag) {
        super.onPrepared(tag);
        if (checkShowView(tag) && mCurrentPlayisT) {
            initSeekBar();
            if (!TextUtils.equals(tv_specicalcolu_title.getText().toString(), MultiPlayer.getInstance().getTrackName())) {
                tv_specicalcolu_title.setText(MultiPlayer.getInstance().getTrackName());
            }
        }
    }

    @Override
    public void onPlayComplete(String tag) {
        super.onPlayComplete(tag);
        if (checkShowView(tag) && mCurrentPlayisT) {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
            playNext(true);
        }
    }

    @Override
    public void onPlayStateChange() {
        super.onPlayStateChange();
        if (fragmentList.size() > 2) {
            SpecialColumnCatalogFragment fragment = (SpecialColumnCatalogFragment) fragmentList.get(1);
            fragment.updatePlayState();
        }
        if (MultiPlayer.getInstance().isPlaying()) {
            boolean isInList = false;
            if (detailBean == null) {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
            } else {
                List<SpecialColumnDetailBean.CatalogBean> catalog = detailBean.getCatalog() != null ? detailBean.getCatalog() : new ArrayList<SpecialColumnDetailBean.CatalogBean>();
                for (SpecialColumnDetailBean.CatalogBean catalogBean : catalog) {
                    if (TextUtils.equals("" + catalogBean.getCourseId(), MultiPlayer.getInstance().getAudioId())) {
                        isInList = true;
                        break;
                    }
                }
                iv_audio_play.setBackground(getResources().getDrawable(isInList ? R.mipmap.ic_audio_playing : R.mipmap.ic_audio_play));
            }
        } else {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
        }
    }

    @Override
    public void onPlayPositionChange(String tag) {
        super.onPlayPositionChange(tag);

        if (checkShowView(tag) && mCurrentPlayisT) {
            LogUtils.e("onPlayPositionChange", MultiPlayer.getInstance().position() + "\t" + MultiPlayer.getInstance().duration());
            LogUtils.e("onPlayPositionChange", detailBean.getCourse_id() + "\t" + MultiPlayer.getInstance().getAudioId());
            seekbar_audio_hd.progress((int) MultiPlayer.getInstance().position());
            seekbar_audio_hd.cacheProgress((int) MultiPlayer.getInstance().position());
            seekbar_audio_hd.setMaxProgress((int) MultiPlayer.getInstance().duration());
            if (!TextUtils.equals(tv_specicalcolu_title.getText().toString(), MultiPlayer.getInstance().getCurrentTrack().sourceName)) {
                tv_specicalcolu_title.setText(MultiPlayer.getInstance().getCurrentTrack().sourceName);
            }
        }
    }

    /**
     * Set by a play error on this page's track. Nothing in this activity clears it, so later play
     * taps only show the "cannot play" toast.
     */
    private boolean isFailure = false;

    @Override
    public void onPlayError(String tag) {
        super.onPlayError(tag);
        if (checkShowView(tag)) {
            isFailure = true;
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
        }
    }

    private void changeProgress() {
        // Sets the starting bar position from study_process as a percentage of duration. For
        // example, "40" with a duration of 600000 gives 240000. When the player already holds this
        // course, its real position wins, is sought again and uploaded. A result of 0 or less
        // resets the bar to a maximum of 100 and progress 0.
        float precent = detailBean != null && !TextUtils.isEmpty(detailBean.getStudy_process())
                ? Float.parseFloat(detailBean.getStudy_process()) : 0;
        Log.i("yyk", "precent: " + precent + "\t" + detailBean.getStudy_process());
        int progress = (int) (MultiPlayer.getInstance().duration() * (precent / 100));
        if (MultiPlayer.getInstance().getAudioId().equals(String.valueOf(detailBean.getCourse_id()))) {
            progress = (int) MultiPlayer.getInstance().position();
            if (progress > 0) {
                MultiPlayer.getInstance().seek(progress);
            }
            uploadClassProgress();
        }
        if (progress > 0) {
            seekbar_audio_hd.progress(progress);
            seekbar_audio_hd.cacheProgress(progress);
        } else {
            seekbar_audio_hd.setMaxProgress(100);
            seekbar_audio_hd.progress(0);

        }
    }


    private void initViewPager() {
        // Remembers a non-zero tab so it can be restored after the rebuild. Any
        // NullPointerException from the tab layout while resetting to 0 is ignored.
        if (tab_specicalcolu.getCurrentTab() != 0) {
            lastCurrentTab = tab_specicalcolu.getCurrentTab();
            try {
                tab_specicalcolu.setCurrentTab(0);
            } catch (NullPointerException npe) {
            }
        }

        if (fragmentList != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : fragmentList) {
                ft.remove(f);
            }
            // The old fragments are removed synchronously so they are gone before the new adapter
            // adds fresh instances to the same manager.
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        fragmentList.clear();

        fragmentList = new ArrayList<>();

        // The detail fragment reports the real web content height, and the pager is resized to the
        // larger of that height and normalHeight.
        SpecialColumnDetailFragment detailFragment = SpecialColumnDetailFragment.newInstance(detailBean.getContent());
        detailFragment.setOnWebViewRealHeightListener(new SpecialColumnDetailFragment.OnWebViewRealHeightListener() {
            @Override
            public void onWebViewRealHeight(int height) {
                webViewHeight = height;
                Log.e("onWebViewRealHeight", "onWebViewRealHeight\t" + webViewHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(webViewHeight, normalHeight));
                vp_specicalcolu.setLayoutParams(params);
            }
        });
        fragmentList.add(detailFragment);
        // Audio pages pass the page course id with type 1 to the catalog. The comment tab is keyed
        // by column and course. A new comment reloads the details, which updates the count and
        // isComment, and scrolls back to the top.
        if (isAudio) {
            fragmentList.add(SpecialColumnCatalogFragment.newInstance(id, 1, detailBean.getIsPay()));
            SpecialColumnCommentFragment fragment = SpecialColumnCommentFragment.newInstance("" + detailBean.getCateId(),
                    "" + detailBean.getCourse_id(), 1, detailBean.getCommentCount());
            fragment.setOnCommentSizeChangeListener(new SpecialColumnCommentFragment.OnCommentSizeChangeListener() {
                @Override
                public void onCommentSuccess() {
                    requestAudioDetail();
                    scrollView.scrollTo(0, 0);
                }

                @Override
                public void onCommentTotal(int size) {

                }
            });
            // The comment fragment's layout listener is attached to the window's decor view on
            // every rebuild.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(fragment.getOnGlobalLayoutListener());
            fragmentList.add(fragment);
        } else {
            // Column pages key both the catalog and the comments by column id with type 0 and
            // leave the course id empty.
            SpecialColumnCatalogFragment fragment = SpecialColumnCatalogFragment.newInstance("" + detailBean.getCateId(),
                    0, detailBean.getIsPay());
            fragmentList.add(fragment);
            SpecialColumnCommentFragment commentFragment = SpecialColumnCommentFragment.newInstance("" +
                    detailBean.getCateId(), "", 0, detailBean.getCommentCount());
            commentFragment.setOnCommentSizeChangeListener(new SpecialColumnCommentFragment.OnCommentSizeChangeListener() {
                @Override
                public void onCommentSuccess() {

                }

                @Override
                public void onCommentTotal(int size) {

                }
            });
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(commentFragment.getOnGlobalLayoutListener());
            fragmentList.add(commentFragment);
        }
        viewPageAdapter = new BaseFragmentAdapter<Fragment>(getSupportFragmentManager(), fragmentList, titleList);
        vp_specicalcolu.setAdapter(viewPageAdapter);
        // The comment count is written into the third title after the adapter exists but before
        // the tab layout is bound. For example, 7 comments gives "评论（7）".
        titleList[2] = "评论（" + detailBean.getCommentCount() + "）";


        tab_specicalcolu.setViewPager(vp_specicalcolu, titleList, this, fragmentList);

        vp_specicalcolu.setCurrentItem(lastCurrentTab);
        // A paid column always opens on the catalog tab, overriding the remembered tab.
        if (!isAudio && (detailBean.getIsPay() == 1)) {
            vp_specicalcolu.setCurrentItem(1);
            lastCurrentTab = 1;
        }
        tab_specicalcolu.setCurrentTab(lastCurrentTab);

        if (isAudio) {
            // Audio pages listen for catalog picks. Picking a different course turns autoplay on
            // and loads that course; onSuccess then rebuilds the queue through initAudioPlayer.
            // Picking the current course does nothing.
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof SpecialColumnCatalogFragment) {
                    final SpecialColumnCatalogFragment catalogFragment = (SpecialColumnCatalogFragment) fragment;
                    catalogFragment.reversePlayList(sort);
                    catalogFragment.setSpecialCatalogPosition(new SpecialColumnCatalogFragment.SpecialCatalogPosition() {

                        @Override
                        public void getCatalogPosition(SpecialColumnDetailBean.CatalogBean catalogBean) {
                            String courseId = String.valueOf(catalogBean.getCourseId());
                            if (!courseId.equals(String.valueOf(detailBean.getCourse_id()))) {
                                mIsAutoPlay = true;
                                mCurrentPlayisT = true;
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", courseId);
                                requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
                                sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
                            }
                        }
                    });
                }
            }
        }
    }


    @OnClick({R.id.backBtn, R.id.titleBarRightIcon, R.id.iv_audio_lastsection, R.id.iv_audio_play,
            R.id.iv_audio_nextsection, R.id.btn_evaluate, R.id.layout_specialcolumn_collection,
            R.id.layout_audio_fast15, R.id.btn_specialcolumn_collection_pay,
            R.id.layout_specialcolumn_gift, R.id.layout_audio_back15, R.id.layout_audio_speed})
    public void clicked(View view) {
        // Handles every bound click id in one place. Most branches return early while detailBean
        // is null, so taps during loading or during a next or previous switch are dropped.
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.titleBarRightIcon:
                // The first share tap loads the share image on an io thread and caches it in
                // shareBitmap. The dialog opens either way, without the image if loading failed,
                // and later taps reuse the cached bitmap.
                if (shareBitmap == null && detailBean != null && !TextUtils.isEmpty(detailBean.getShare_img())) {
                    showLoadingDialog();
                    Observable.just(detailBean.getShare_img())
                            .map(new Function<String, Bitmap>() {
                                @Override
                                public Bitmap apply(String s) throws Exception {
                                    return ImageLoader.getInstance().loadImageSync(s);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Bitmap>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Bitmap bitmap) {
                                    shareBitmap = bitmap;
                                    dismmisLoadingDialog();
                                    showShareDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismmisLoadingDialog();
                                    showShareDialog();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    showShareDialog();
                }
                break;
            case R.id.iv_audio_lastsection: {
                if (detailBean == null) return;

                // Allowed when paid (isPay not 0) or when the course is a trial. Otherwise a free
                // course asks the user to receive it and a paid one asks them to buy it. The next
                // button and the play button use the same rule.
                if (detailBean.getIsPay() != 0) {
                    playPrevious(true);
                } else if (detailBean.getIs_attempt() == 1) {
                    playPrevious(true);
                } else {
                    if (detailBean.getSaleType() == 1) {
                        show("请先领取");
                    } else {
                        show("请先购买");
                    }
                }
            }
            break;
            case R.id.iv_audio_nextsection: {
                if (detailBean == null) return;
                if (detailBean.getIsPay() != 0) {
                    playNext(true);
                } else if (detailBean.getIs_attempt() == 1) {
                    playNext(true);
                } else {
                    if (detailBean.getSaleType() == 1) {
                        show("请先领取");
                    } else {
                        show("请先购买");
                    }
                }

            }

            break;
            case R.id.iv_audio_play: {
                if (detailBean == null) return;
                // Marks the page's track as current before startPlay, so the callbacks that follow
                // accept it.
                mCurrentPlayisT = true;

                if (detailBean.getIsPay() != 0) {
                    startPlay();
                } else if (detailBean.getIs_attempt() == 1) {
                    startPlay();
                } else {
                    if (detailBean.getSaleType() == 1) {
                        show("请先领取");
                    } else {
                        show("请先购买");
                    }
                }
                setNextTagIcon();
            }
            break;
            case R.id.btn_specialcolumn_collection_pay: {
                if (detailBean == null) return;
                // A free course sends the free receive request, and its success reloads the
                // details. A paid course opens the buy page with isDifference using the make-up
                // expiry test; result code 100 reloads the details in onActivityResult.
                if (detailBean.getSaleType() == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cate_id", detailBean.getCateId() + "");
                    requestType = Constant.API_SpecialColumn_FreeReceive;
                    sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_FreeReceive, map);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", detailBean);
                    bundle.putBoolean("isDifference", (detailBean.getIs_forever() == 0) && (DateUtil.checkTimeExpire(detailBean.getSignup_expire_time())));
                    jumpActivityForResult(BuyOnlineClassActivity.class, bundle, 100, false);
                }
            }
            break;
            case R.id.layout_specialcolumn_gift: {
                // Opens the buy page in gift mode. No result is awaited, so the page is not
                // reloaded afterwards.
                if (detailBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", detailBean);
                bundle.putBoolean("presentation", true);
                jumpActivity(BuyOnlineClassActivity.class, bundle, false);
            }

            break;
            case R.id.btn_evaluate:
                if (detailBean == null) return;
                if (detailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", String.valueOf(detailBean.getCateId()));
                    // A course id of -1 is sent as an empty string. Result code 101 reloads the
                    // details so the button becomes "已评价".
                    if (detailBean.getCourse_id() == -1)
                        bundle.putString("course_id", "");
                    else
                        bundle.putString("course_id", String.valueOf(detailBean.getCourse_id()));
                    bundle.putString("cate_image", detailBean.getAppThumbnail());
                    bundle.putString("cate_title", detailBean.getName());
                    bundle.putString("cate_student_count", String.valueOf(detailBean.getMemberCount()));
                    jumpActivityForResult(ClassEvaluateActivity.class, bundle, 101, false);
                }

                break;
            case R.id.layout_audio_speed: {
                if (detailBean == null) return;

                // Speed is allowed when paid, when free (saleType 1) or when a trial. This is
                // wider than the previous, next and play buttons, which do not accept saleType
                // alone.
                if (detailBean.getIsPay() != 0) {
                    toggleSpeed();
                } else if (detailBean.getSaleType() == 1 || detailBean.getIs_attempt() == 1) {
                    toggleSpeed();
                } else {
                    show("请先购买");
                }
            }
            break;

            case R.id.layout_audio_fast15: {
                if (detailBean == null) return;
                // Clamps the target into the range 0 to duration. For example, position 590000
                // with duration 600000 becomes 600000. The bar is updated before the seek.
                long tempPosition = MultiPlayer.getInstance().position() + 15000;
                tempPosition = Math.max(tempPosition, 0);
                tempPosition = Math.min(tempPosition, MultiPlayer.getInstance().duration());
                seekbar_audio_hd.cacheProgress((int) tempPosition);
                seekbar_audio_hd.progress((int) tempPosition);
                MultiPlayer.getInstance().seek(tempPosition);
            }
            break;
            case R.id.layout_audio_back15: {
                if (detailBean == null) return;

                // Clamps at zero. For example, position 9000 becomes 0.
                long tempPosition = MultiPlayer.getInstance().position() - 15000;
                tempPosition = Math.max(tempPosition, 0);
                seekbar_audio_hd.cacheProgress((int) tempPosition);
                MultiPlayer.getInstance().seek(tempPosition);
                seekbar_audio_hd.progress((int) tempPosition);
            }
            break;
            case R.id.layout_specialcolumn_collection:

        {
            // Both page kinds call the same collection endpoint, and its success flips
            // isCollection in onSuccess. Audio pages send the bean's column id; column pages send
            // their own id.
            if (isAudio) {
                if (detailBean == null) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("cate_id", detailBean.getCateId() + "");
                requestType = Constant.API_SpecialColumnDetail_Cate_Collection;
                sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumnDetail_Cate_Collection, map);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("cate_id", id);
                requestType = Constant.API_SpecialColumnDetail_Cate_Collection;
                sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumnDetail_Cate_Collection, map);
            }
        }

        break;
    }

}

    /**
     * Cycles 1.0, 1.25, 1.5, 2.0, 0.5 and back to 1.0. These values are exact in binary floating
     * point, so the equality checks match.
     */
    float speedLevel = 1.0f;

    private void toggleSpeed() {
        if (speedLevel == 1.0f) {
            speedLevel = 1.25f;
        } else if (speedLevel == 1.25) {
            speedLevel = 1.5f;
        } else if (speedLevel == 1.5) {
            speedLevel = 2.0f;
        } else if (speedLevel == 2.0f) {
            speedLevel = 0.5f;
        } else if (speedLevel == 0.5) {
            speedLevel = 1.0f;
        }
        // Applies the new speed to the shared player and shows it as, for example, "1.25X".
        MultiPlayer.getInstance().setSpeed(speedLevel);
        tv_audio_speed.setText(speedLevel + "X");
    }

    private void showShareDialog() {
        // Needs a non-null detailBean. The photo option opens the poster dialog only when the
        // poster list is non-empty; otherwise it shows a message that depends on the page kind.
        // shareBitmap may still be null here.
        PopupDialogUtil.showShareDialog(this, new PopupDialogUtil.OnSharePopClick() {
            @Override
            public void OnWephoto() {
                if (detailBean.getApp_share_poster() != null && detailBean.getApp_share_poster().size() > 0)
                    posterDialog.show();
                else {
                    if (isAudio) {
                        show("课程暂无海报");
                    } else {
                        show("专栏暂无海报");
                    }

                }
            }

            @Override
            public void OnComment() {

            }

            @Override
            public void OnWeChat() {

            }
        }, detailBean.getShare_title(), detailBean.getShare_describe(), detailBean.getApp_share_url(), shareBitmap, true, true, true);
    }

    private void startPlay() {
        /**
         * 0:未购买或支付完成
         * 1:已购买或者支付
         */
        if (detailBean.getIs_attempt() == 1 && detailBean.getIsPay() != 1 &&
                String.valueOf(detailBean.getCourse_id()).equals(MultiPlayer.getInstance().getAudioId()) &&
                MultiPlayer.getInstance().position() >= MAX_ATTEMPT_PLAY_DURATION) {
            MultiPlayer.getInstance().pause();
            showListenEndToast();
            return;
        }
        // After an error on this page's track, playing is refused.
        if (isFailure) {
            ToastUtils.show("该音频无法播放");
            return;
        }
        if (!MultiPlayer.getInstance().isPlaying()) {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_playing));
            MultiPlayer.getInstance().play();
        } else {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
            MultiPlayer.getInstance().pause();
        }
    }

    private void playNext(boolean isPlay) {
        // Sort state 1 reverses the order, so "next" takes the previous queue index. The index is
        // used on detailBean's catalog, so detailBean and its catalog must be non-null. A negative
        // index means there is no neighbor. Clearing detailBean keeps the timer and the controls
        // idle until the new course arrives.
        mIsAutoPlay = isPlay;
        int position = PlaySrotState.getInstance().getState() == 1 ? MultiPlayer.getInstance().getPreviousPlayPosition() :
                MultiPlayer.getInstance().getNextPosition();
        if (position < 0) return;
        String id = String.valueOf(detailBean.getCatalog().get(position).getCourseId());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
        detailBean = null;
        sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
    }

    /**
     * Index of the page's course in the catalog when the queue was built.
     */
    int ingPosition = 0;

    private void playPrevious(boolean isPlay) {
        // Mirror of playNext: sort state 0 moves to the previous index and state 1 to the next.
        mIsAutoPlay = isPlay;
        int position = PlaySrotState.getInstance().getState() == 0 ? MultiPlayer.getInstance().getPreviousPlayPosition() :
                MultiPlayer.getInstance().getNextPosition();
        if (position < 0) return;
        String id = String.valueOf(detailBean.getCatalog().get(position).getCourseId());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
        detailBean = null;
        sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
    }


    private void uploadClassProgress() {
        // The percentage comes from the seek bar, and 100 marks the course complete. This goes
        // through HttpPostHelper with a plain HttpCallBack and leaves requestType untouched, so it
        // does not change how onSuccess reads responses.
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", detailBean.getCateId() + "");
        map.put("course_id", detailBean.getCourse_id() + "");
        int progress = seekbar_audio_hd.getProgressPercent();
        if (progress == 100) {
            map.put("is_complete", String.valueOf(1));
        } else {
            map.put("is_complete", String.valueOf(0));
        }
        map.put("read_process", String.valueOf(progress));
        HttpPostHelper.httpPost(SpecialColumnAudioAndDetailActivity.this, Constant.API_SpecialColumn_Comment_Class_Study_Progress, new HttpCallBack(), map);
    }

    private void uploadClassReadCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", detailBean.getCateId() + "");
        map.put("course_id", detailBean.getCourse_id() + "");
        // Overwrites requestType. onSuccess has no branch for this type, so the response is
        // ignored.
        requestType = Constant.API_OnlineClass_StudyCount;
        sendRequestNoDialogPost(SpecialColumnDetailBean.class, Constant.API_OnlineClass_StudyCount, map);
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    private int normalHeight;
    /**
     * Stays 0 until the detail fragment reports its content height.
     */
    private int webViewHeight;
    /**
     * Created in initView; its poster data is refreshed by each detail response.
     */
    private PosterDialog posterDialog;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler.sendEmptyMessageDelayed(0, 1000);
            if (MultiPlayer.getInstance().isPlaying()) {
                if (detailBean != null && MultiPlayer.getInstance().getAudioId().equals(String.valueOf(detailBean.getCourse_id()))) {
                    LogUtils.e(TAG, "audioPlayer ING");
                    MultiPlayer.getInstance().position();
                    MultiPlayer.getInstance().duration();
                    uploadClassProgress();
                    if (!isAddReadCount) {
                        uploadClassReadCount();
                        isAddReadCount = true;
                    }
                    /**
                     * 0:未购买或支付完成
                     * 1:已购买或者支付
                     */
                    if (detailBean.getIs_attempt() == 1 && detailBean.getIsPay() != 1) {
                        LogUtils.e(TAG, "" + MultiPlayer.getInstance().position());
                        if (MultiPlayer.getInstance().position() >= MAX_ATTEMPT_PLAY_DURATION) {
                            if (!MultiPlayer.getInstance().isPlaying())
                                showListenEndToast();
                            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
                            MultiPlayer.getInstance().pause();
                        }
                    }
                }
            }
        }
    };
    /**
     * Whether an opened queue starts playing. It starts true and is set by playNext, playPrevious
     * and catalog picks.
     */
    private boolean mIsAutoPlay = true;
    /**
     * Tab restored after each pager rebuild.
     */
    private int lastCurrentTab = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(UpdatePageStateEvent event) {
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick, which would otherwise keep rescheduling itself after the
        // activity is gone. It also undoes the registration made in initView.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 (buy) and code 101 (evaluate) both reload the details so that isPay and
        // isComment are current.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestAudioDetail();
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            requestAudioDetail();
        }
    }

    private int sort;

    @OnClick(R.id.ll_play_sort)
    public void changePlaySort(View v) {
        if (detailBean == null || detailBean.getCatalog() == null) return;

        PlaySrotState.getInstance().setState(PlaySrotState.getInstance().getState() == 0 ? 1 : 0);
        mIvPlaySort.setImageResource(PlaySrotState.getInstance().getState() == 1 ? R.mipmap.ic_audio_order_reverse : R.mipmap.ic_audio_order);
        mTvPlaySort.setText(PlaySrotState.getInstance().getState() == 1 ? "逆序播放" : "顺序播放");
        setNextTagIcon();
    }


    /**
     * Cached share image; it stays null until the first share tap loads it.
     */
    private Bitmap shareBitmap;
    /**
     * Makes sure the read count is sent at most once per activity.
     */
    private boolean isAddReadCount = false;
    @ViewInject(R.id.iv_play_sort)
    ImageView mIvPlaySort;
    @ViewInject(R.id.tv_play_sort)
    TextView mTvPlaySort;
}
