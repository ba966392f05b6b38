/*
 * Plays one course of a paid column, either as audio through the shared MultiPlayer or as video
 * through GSYVideoPlayer, and shows its detail, catalog and comment tabs below. initView reads the
 * intent and lays out the pagers, initData may stop other audio, then requests the course detail;
 * onSuccess dispatches on the single requestType field, so whichever request was sent last decides
 * how a response is read. A detail response fills the header, opens the audio playlist
 * (initAudioPlayer), builds the audio/video pager once and rebuilds the detail pager each time.
 * The video player arrives later through getVideoPlay from the video fragment. A one-second
 * handler tick enforces the five-minute trial cap, uploads video progress and reports a read once.
 * Switching tabs copies the position between the two players.
 */
package cn.tellazo.hdzx.activity.specialColumn;

import android.content.Intent;
import android.content.res.Configuration;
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
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumViedo;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnAudioFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnCatalogFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnCommentFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnDetailFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.SpecialColumnViedoFragment;
import cn.tellazo.hdzx.model.SpecialColumnDetailBean;
import cn.tellazo.hdzx.view.HdSeekBar;
import cn.tellazo.hdzx.view.HdViedo;
import cn.tellazo.hdzx.view.JudgeNestedScrollView;
import cn.tellazo.hdzx.view.NoScrollViewPager;
import cn.tellazo.hdzx.view.PopupDialogUtil;
import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;
import cn.tellazo.musiclibrary.utils.PlaySrotState;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Description:专栏视频详情页
 */

public class SpecialColumnVideoActivity extends BaseRefreshActivity implements SpecialColumViedo {


    private static final String TAG = "SpecialColumnVideoActiv";
    @ViewInject(R.id.cl_bottom)
    RelativeLayout clBottom;
    /**
     * Top pager: page 0 holds the audio fragment and page 1 the video fragment, in the order of
     * titleList.
     */
    @ViewInject(R.id.vp_video)
    NoScrollViewPager vp_video;
    @ViewInject(R.id.tab_specicalcolu_video)
    SlidingTabLayout tab_specicalcolu_video;
    @ViewInject(R.id.tv_specicalcolu_video_title)
    TextView tv_specicalcolu_video_title;
    @ViewInject(R.id.tv_video_studynum)
    TextView tv_video_studynum;
    @ViewInject(R.id.layout_audio_play)
    ConstraintLayout layout_audio_play;


    /**
     * Lower pager for detail, catalog and comments; its height is set in code, because it sits
     * inside scrollView.
     */
    @ViewInject(R.id.vp_video_dateil)
    ViewPager vp_video_dateil;
    @ViewInject(R.id.tab_specicalcolu_dateil)
    SlidingTabLayout tab_specicalcolu_dateil;

    @ViewInject(R.id.layout_specialcolumn_collection)
    View collectionView;
    @ViewInject(R.id.iv_specicalcolum_collection)
    ImageView iv_specicalcolum_collection;
    @ViewInject(R.id.btn_specialcolumn_collection_pay)
    Button btn_specialcolumn_collection_pay;
    @ViewInject(R.id.layout_specialcolumn_gift)
    LinearLayout layout_specialcolumn_gift;
    @ViewInject(R.id.btn_evaluate)
    Button btnEvaluate;

    @ViewInject(R.id.iv_audio_lastsection)
    ImageView iv_audio_lastsection;
    @ViewInject(R.id.iv_audio_play)
    ImageView iv_audio_play;
    @ViewInject(R.id.iv_audio_nextsection)
    ImageView iv_audio_nextsection;
    @ViewInject(R.id.seekbar_audio_hd)
    HdSeekBar seekbar_audio_hd;

    @ViewInject(R.id.tv_audio_speed)
    TextView tv_audio_speed;
    @ViewInject(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    @ViewInject(R.id.view01)
    View view01;
    /**
     * Detail of the course on screen. playNext and playPrevious null it until the next response
     * arrives, so most click handlers return early while a course is loading.
     */
    SpecialColumnDetailBean classVideoBean;

    /**
     * 课程id
     */
    String mCourseId;
    /**
     * Starts from the intent extra, if one is given, and is replaced by the category id of every
     * loaded detail; progress and read-count uploads send it.
     */
    String mCateId;

    /**
     * Type of the last request sent. onSuccess compares against this field, not against the
     * response, so a later request overwrites how an earlier pending response is handled.
     */
    String requestType;

    BaseFragmentAdapter viewPageAdapter;
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index 0 is audio and 1 is video; the tab listener in initView treats position 0 as audio.
     */
    final String[] titleList = {"音频", "视频"};

    BaseFragmentAdapter viewPageAdapterDetail;
    ArrayList<Fragment> fragmentListDetail = new ArrayList<>();

    /**
     * Element 2 is rewritten with the comment count on every rebuild of the detail pager, for
     * example to "评论（12）".
     */
    final String[] titleListDetail = {"详情", "目录", "评论"};

    /**
     * Main-thread tick that runs once a second while the page is resumed. initData and onResume
     * start it, and onPause and onDestroy remove it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reposted before any checks run, so every message schedules the next one.
            handler.sendEmptyMessageDelayed(0, 1000);
            if (MultiPlayer.getInstance().isPlaying()) {
                // Only acts when the audio playing belongs to the course on screen, not to some
                // other course left running in the shared player.
                if (classVideoBean != null && MultiPlayer.getInstance().getAudioId().equals(classVideoBean.getCourse_id() + "")) {
                    LogUtils.e(TAG, "audioPlayer ING");
                    MultiPlayer.getInstance().position();
                    MultiPlayer.getInstance().duration();
                    // isAddReadCount is never reset, so one read is reported per activity, even
                    // after next or previous loads another course.
                    if(!isAddReadCount){
                        uploadClassReadCount();
                        isAddReadCount = true;
                    }
                    // Trial limit is 5 * 60 * 1000 = 300000 ms of audio for an unpaid trial
                    // course.
                    if (classVideoBean.getIs_attempt() == 1 && classVideoBean.getIsPay() != 1) {//试听课程 && 未购买
                        LogUtils.e(TAG, "" + MultiPlayer.getInstance().position());
                        if (MultiPlayer.getInstance().position() >= 5 * 60 * 1000) {
                            if (MultiPlayer.getInstance().isPlaying()) {

                            }else {
                                showListenEndToast();
                            }
                            // Past the cap the play icon is reset and the audio paused, so the
                            // next tick no longer enters this branch.
                            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
                            MultiPlayer.getInstance().pause();

                        }
                        if (GSYVideoManager.instance().getCurrentPosition() >= 5 * 60 * 1000&&!GSYVideoManager.instance().isPlaying()) {
                            showListenEndToast();
                        }
                    }
                }
            }

            // While the video plays, progress is posted once a second, and the first playing tick
            // also reports a read.
            if (videoPlayer != null && GSYVideoManager.instance().isPlaying()) {
                uploadClassProgress();
                if(!isAddReadCount){
                    uploadClassReadCount();
                    isAddReadCount = true;
                }
                // The check above only runs while the audio plays; the video of an unpaid trial
                // stops at the same 5-minute cap.
                if (classVideoBean != null && classVideoBean.getIs_attempt() == 1 && classVideoBean.getIsPay() != 1
                        && GSYVideoManager.instance().getCurrentPosition() >= 5 * 60 * 1000) {
                    GSYVideoManager.instance().pause();
                    showListenEndToast();
                }
            }
        }
    };

    /**
     * Null until the video fragment hands its view over through getVideoPlay; the tick, onPause,
     * onResume and onDestroy check for null.
     */
    HdViedo videoPlayer;
    OrientationUtils orientationUtils;
    /**
     * Audio speed; the speed button cycles it through 1, 1.25, 1.5, 2 and 0.5.
     */
    float speedLevel = 1;
    /**
     * True while the audio tab is selected. onSuccess only fully refreshes the page when it is
     * true; on the video tab it only swaps the video source.
     */
    boolean isAudioPlay = true;
    /**
     * Starts false whatever the server reports and is flipped on every collection response.
     */
    boolean isCollection = false;
    /**
     * Set by onPlayError and cleared by each detail response; while set, the play button only
     * shows an error toast.
     */
    private boolean isFailure = false;

    /**
     * Minimum height of the lower pager: screen height minus 160 dp, for example 1920 px - 480 px
     * = 1440 px at density 3.
     */
    int normalHeight;
    /**
     * Makes initSeekBar configure the seek bar once per activity; later calls only dismiss the
     * loading dialog.
     */
    private boolean isInitSeekBar = false;
    private boolean isAddReadCount = false;
    private Bitmap shareBitmap;
    /**
     * Passed to MultiPlayer.open and checked after opening; catalog taps and next/previous set it
     * to true before loading another course.
     */
    private boolean mIsAutoPlay = true;  //是否自动播放
    @Override
    protected void initView() {
        // Course id used by the first detail request; onSuccess later replaces it with the id of
        // the course loaded.
        mCourseId = getIntent().getStringExtra("course_id");
        if (getIntent().hasExtra("cate_id")) {
            mCateId = getIntent().getStringExtra("cate_id");
        }

        // Sets GSYVideoPlayer to use its ExoPlayer-based manager for video created after this.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        normalHeight = UIUtil.getScreenPhysicalSize(this).heightPixels - UIUtil.Dp2Px(this, 160);

        tab_specicalcolu_video.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tab 0 is audio, any other tab counts as video.
                isAudioPlay = position == 0;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Starting height before the detail web view reports its real height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, normalHeight);
        vp_video_dateil.setLayoutParams(params);

        vp_video_dateil.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change returns the outer scroll view to the top, so a new tab is never
                // opened mid-scroll.
                scrollView.scrollTo(0, 0);
                // The detail page scrolls with the outer view and is at least as tall as its web
                // content; the catalog and comment pages get the fixed height and the outer scroll
                // flag turned off.
                if (position == 0) {
                    scrollView.setNeedScroll(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Math.max(webViewHeight, normalHeight));
                    vp_video_dateil.setLayoutParams(params);
                } else {
                    scrollView.setNeedScroll(false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, normalHeight);
                    vp_video_dateil.setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Neither collection nor gift views are made visible anywhere in this class.
        collectionView.setVisibility(View.GONE);
        layout_specialcolumn_gift.setVisibility(View.GONE);

        // One dialog per activity; onSuccess replaces its posters for each loaded course.
        posterDialog = new PosterDialog(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_special_column_viedo;
    }

    /**
     * Pull-to-refresh and load-more of the base activity are off, so there is no layout and both
     * callbacks do nothing.
     */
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
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    protected void initData() {
        // The "isStop" extra defaults to true. Then any other course playing in the shared player
        // is stopped. When false, the audio keeps running and initAudioPlayer later resumes from
        // the saved home position.
        isStopCurrentPlay = getIntent().getBooleanExtra(FROM_HOME, true);
        if (isStopCurrentPlay){
            if (MultiPlayer.getInstance().isPlaying()&&!TextUtils.equals(MultiPlayer.getInstance().getAudioId(),mCourseId)){
                MultiPlayer.getInstance().stop();
            }
        }
        // The tick starts now, but its checks do nothing until classVideoBean is set by the
        // response.
        requestVideoDetail();
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * Always asks for mCourseId. Since onSuccess updates that to the loaded course, reloads after
     * a purchase, evaluation, free claim or new comment refresh the course now shown, not the one
     * that opened the page.
     */
    private void requestVideoDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mCourseId);

        requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
        sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
    }


    @Override
    public void onSuccess(Object object) {
        if (Constant.API_SpecialColumn_Audio_VideoInfo_LIST.equals(requestType)) {
            // Cleared so the next video onPrepared applies this course's saved study progress
            // once.
            isVideoPrepared = false;
            isFailure = false;
            classVideoBean = (SpecialColumnDetailBean) object;
            // CATE_ID is inherited; both it and mCateId now hold the category of the loaded
            // course.
            CATE_ID = classVideoBean.getCateId() + "";
            mCateId = CATE_ID;
            // The progress and read-count reports name the course shown, also after next/previous.
            mCourseId = classVideoBean.getCourse_id() + "";
            posterDialog.setPosterData(classVideoBean.getApp_share_poster(),classVideoBean.getShare_describe());
            if (isAudioPlay) {
                tv_specicalcolu_video_title.setText(classVideoBean.getName());
                tv_video_studynum.setText(classVideoBean.getRead_count() + "次学习");
                // Sale type 1 is a free column, so the button offers to claim it; otherwise it
                // shows the price.
                if (classVideoBean.getSaleType() == 1) {
                    view01.setVisibility(View.GONE);
                    layout_specialcolumn_gift.setVisibility(View.GONE);
                    btn_specialcolumn_collection_pay.setText("免费领取");
                }else {
                    view01.setVisibility(View.GONE);
                    layout_specialcolumn_gift.setVisibility(View.GONE);
                    btn_specialcolumn_collection_pay.setText("订阅专栏：¥ "+classVideoBean.getPrice());
                }

                if (classVideoBean.getIsCollection() == 0) {
                    iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
                } else {
                    iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
                }

                // isPay 0 means not bought: the buy/claim button shows. Any other value shows the
                // evaluate button, which is disabled once the user has commented.
                if (classVideoBean.getIsPay()==0){
                    btnEvaluate.setVisibility(View.GONE);
                    btn_specialcolumn_collection_pay.setVisibility(View.VISIBLE);
                }else {
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btn_specialcolumn_collection_pay.setVisibility(View.GONE);
                    if (classVideoBean.getIsComment() == 1) {//已评价
                        btnEvaluate.setEnabled(false);
                        btnEvaluate.setText("已评价");
                    } else {
                        btnEvaluate.setEnabled(true);
                        btnEvaluate.setText("立即评价");
                    }
                }


                // Order matters: initAudioPlayer needs classVideoBean for the seek bar and
                // playlist; initViewPage runs only on the first load; initViewPageDetail rebuilds
                // the tabs for the new course.
                initAudioPlayer();
                initViewPage();
                initViewPageDetail();
            } else {
                // With the video page current the new source is only set up; otherwise playback
                // starts at once.
                if (vp_video.getCurrentItem() == 0) {
                    tv_specicalcolu_video_title.setText(classVideoBean.getName());
                    tv_specicalcolu_video_title.setText(classVideoBean.getName());
                    // Second argument true asks GSYVideoPlayer to cache the stream; the course
                    // name becomes the player title.
                    videoPlayer.setUp(classVideoBean.getApp_video_url(), true, null,
                            null, classVideoBean.getName());
                    //增加title
                } else {
                    tv_specicalcolu_video_title.setText(classVideoBean.getName());
                    tv_specicalcolu_video_title.setText(classVideoBean.getName());
                    videoPlayer.setUp(classVideoBean.getApp_video_url(), true, null,
                            null, classVideoBean.getName());
                    //增加title
                    videoPlayer.startPlayLogic();
                }

            }
        } else if (Constant.API_SpecialColumnDetail_Cate_Collection.equals(requestType)) {
            // The icon follows the local flag, not getIsCollection, so each successful response
            // switches it to the other state.
            isCollection = !isCollection;
            if (isCollection) {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites));
            } else {
                iv_specicalcolum_collection.setBackground(getResources().getDrawable(R.mipmap.ic_favorites_not_clicked));
            }
        } else if (Constant.API_SpecialColumn_Comment_Class_Study_Progress.equals(requestType)) {

        } else if (Constant.API_SpecialColumn_FreeReceive.equals(requestType)) {
            // After a free claim the detail is reloaded, so isPay and the buttons show the new
            // state.
            requestVideoDetail();
        }

    }

    /**
     * Intent extra key read in initData; false means the page was opened while the home player
     * should keep its position.
     */
    public static final String FROM_HOME = "isStop";
    private boolean isStopCurrentPlay;


    /**
     * Configures the audio seek bar once. Its maximum is the audio duration in milliseconds, read
     * from the audio URL with MediaMetadataRetriever; if reading or parsing fails, the maximum
     * keeps its earlier value.
     */
    private void initSeekBar() {
        if (isInitSeekBar) {
            dismmisLoadingDialog();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 设置数据源
            retriever.setDataSource(classVideoBean.getApp_audio_url());
            // 获取该音频文件总时长
            String duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            seekbar_audio_hd.setMaxProgress(Integer.parseInt(duration));
        } catch (Exception e) {
        } finally {
            try {
                // The retriever is released in finally, also when reading failed; errors from
                // release are ignored.
                retriever.release();
            } catch (Exception e) {
            }
        }

        seekbar_audio_hd.setProgressBarHeight(3);
        seekbar_audio_hd.setCacheProgressBarHeight(3);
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
            @Override
            public void progress(int precent) {
                // For an unpaid trial, a drag past 300000 ms shows a toast, jumps to exactly
                // 300000 ms, pauses and returns, so the drag target is never reached.
                if (classVideoBean!=null&&classVideoBean.getIs_attempt() == 1 && classVideoBean.getIsPay() != 1) {//试听课程 && 未购买
                    if (precent>=5*60*1000){
                        show("试听课程最多试听5分钟");
                        MultiPlayer.getInstance().seek(5*60 * 1000);
                        seekbar_audio_hd.cacheProgress(5 * 60 * 1000);
                        iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
                        MultiPlayer.getInstance().pause();
                        return;
                    }
                }

                // Seeks the player and moves the bar's cached progress to the same millisecond
                // position.
                MultiPlayer.getInstance().seek(precent);
                seekbar_audio_hd.cacheProgress(precent);
            }
        });

        seekbar_audio_hd.invalidate();
        // Closes the loading dialog opened by initAudioPlayer; the early return above does the
        // same, so the dialog is always closed.
        dismmisLoadingDialog();
        // Placed after the bar is configured, because initAudioProgress may reset its maximum.
        initAudioProgress();
        isInitSeekBar = true;
    }

    /**
     * Picks the starting position of the bar. Study_process is a percentage string: duration
     * 600000 ms and "25" give 150000 ms. If the player already holds this course, its current
     * position is used instead and the player is sought there.
     */
    private void initAudioProgress() {

        float precent = 0;

        if (classVideoBean !=null){
            if (!TextUtils.isEmpty(classVideoBean.getStudy_process())){
                precent = Float.parseFloat(classVideoBean.getStudy_process());
            }
        }
        Log.i("yyk", "precent: "+precent+"\t"+classVideoBean.getStudy_process());
        // precent / 100 is a float, so fractional percentages survive, such as 12.5 % of 600000 =
        // 75000 ms.
        int seek = (int) (MultiPlayer.getInstance().duration() * (float) (precent / 100));
        // 设置播放进度
        if (MultiPlayer.getInstance().getAudioId().equals(classVideoBean.getCourse_id() + "")) {// 同一首音频
            seek = (int) MultiPlayer.getInstance().position();
            if (seek > 0) {
                MultiPlayer.getInstance().seek(seek);
            }
        }


        if (seek > 0) {
            seekbar_audio_hd.progress(seek);
            seekbar_audio_hd.cacheProgress(seek);
        } else {
            // With no position yet the bar shows 0 of 100; onPlayPositionChange later sets the
            // real maximum.
            seekbar_audio_hd.setMaxProgress(100);
            seekbar_audio_hd.progress(0);
        }
    }


    /**
     * 同步视频进度到音频播放器
     */
    private void changeAudioProgress() {
        // Copies the video position into the audio player, capped at the audio duration; a video
        // at 200000 ms with 180000 ms of audio seeks the audio to 180000.
        double seek = Math.min(GSYVideoManager.instance().getCurrentPosition(), MultiPlayer.getInstance().duration());
        MultiPlayer.getInstance().seek((long) seek);
        seekbar_audio_hd.progress((int) seek);
        seekbar_audio_hd.cacheProgress((int) seek);
    }

    /**
     * Set when the audio position could not yet be applied to the video; the video's onPrepared
     * applies it and clears the flag.
     */
    private boolean waitSeekProgress = false;

    /**
     * 同步音频进度到视频播放器
     */
    private void changeVideoProgress() {
        if (videoPlayer != null) {
            Log.e(TAG, "changeVideoProgress" + "\t" + MultiPlayer.getInstance().position() + "\t"
                    + GSYVideoManager.instance().getDuration() + "\t" + videoPlayer.getDuration());
            // A duration of 0 or less means the video is not prepared, so the seek is postponed.
            if (GSYVideoManager.instance().getDuration() <=0) {
                waitSeekProgress = true;
                return;
            }
            // Audio position capped at the video length, for example 400000 ms of audio into a
            // 300000 ms video seeks to 300000.
            long seek = Math.min(MultiPlayer.getInstance().position(), videoPlayer.getDuration());
            videoPlayer.seekTo(seek);
            waitSeekProgress = false;
        }else{
            waitSeekProgress = true;
        }

    }

    /**
     * Real height of the detail web view, reported by SpecialColumnDetailFragment; page 0 of the
     * lower pager uses the larger of this and normalHeight.
     */
    private int webViewHeight;
    /**
     * Remembers which detail tab was open so the rebuild can return to it; 0 on the first build.
     */
    private int lastCurrentTab = 0;
    /**
     * Guards initViewPage so the top pager and its listener are set up only once.
     */
    private boolean isFirst = true;

    /**
     * Rebuilds the three lower tabs for the current course. The old fragments are removed and the
     * removal executed at once, so it is finished before the new adapter attaches its fragments.
     */
    private void initViewPageDetail() {

        if (fragmentListDetail != null) {
            // The current tab is saved before returning to tab 0; a NullPointerException from the
            // tab layout is ignored.
            if (tab_specicalcolu_dateil.getCurrentTab() != 0) {
                try {
                    lastCurrentTab = tab_specicalcolu_dateil.getCurrentTab();
                    tab_specicalcolu_dateil.setCurrentTab(0);
                } catch (NullPointerException e) {

                }
            }
            vp_video_dateil.setCurrentItem(0);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentListDetail) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        // A new list is created, so the new adapter and the tab layout share it while the old list
        // is dropped.
        fragmentListDetail.clear();
        fragmentListDetail = new ArrayList<>();
        viewPageAdapterDetail = new BaseFragmentAdapter<>(getSupportFragmentManager(), fragmentListDetail, titleListDetail);
        vp_video_dateil.setAdapter(viewPageAdapterDetail);

        SpecialColumnDetailFragment specialColumnDetailFragment = SpecialColumnDetailFragment.newInstance(classVideoBean.getContent());
        specialColumnDetailFragment.setOnWebViewRealHeightListener(new SpecialColumnDetailFragment.OnWebViewRealHeightListener() {
            @Override
            public void onWebViewRealHeight(int realHeight) {
                webViewHeight = realHeight;
                Log.e("onWebViewRealHeight", "onWebViewRealHeight" + "\t" + webViewHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(webViewHeight, normalHeight));
                vp_video_dateil.setLayoutParams(params);
            }
        });

        fragmentListDetail.add(specialColumnDetailFragment);
        // The catalog gets flag 1 when the course is bought or is a trial, otherwise 0.
        boolean isCanPlay = classVideoBean.getIsPay()==1||classVideoBean.getIs_attempt() == 1;
        fragmentListDetail.add(SpecialColumnCatalogFragment.newInstance(classVideoBean.getCourse_id() + "", 2, isCanPlay ? 1 : 0));

        SpecialColumnCommentFragment specialColumnCommentFragment = SpecialColumnCommentFragment.newInstance(classVideoBean.getCateId() + "",
                classVideoBean.getCourse_id() + "", 2,classVideoBean.getCommentCount());
        fragmentListDetail.add(specialColumnCommentFragment);
        // Full-width brackets around the count, as in "评论（3）".
        titleListDetail[2] = "评论" + "（" + classVideoBean.getCommentCount() + "）";

        specialColumnCommentFragment.setOnCommentSizeChangeListener(new SpecialColumnCommentFragment.OnCommentSizeChangeListener() {
            @Override
            public void onCommentTotal(int commentTotal) {

            }

            // After a comment is posted the page scrolls to the top and the detail is reloaded,
            // which also rebuilds these tabs with the new count.
            @Override
            public void onCommentSuccess() {
                scrollView.scrollTo(0, 0);
                requestVideoDetail();
            }
        });
        tab_specicalcolu_dateil.setViewPager(vp_video_dateil, titleListDetail, this, fragmentListDetail);
        // Returns to the tab saved above once the new fragments are attached.
        vp_video_dateil.setCurrentItem(lastCurrentTab);
        for (Fragment fragment : fragmentListDetail) {
            if (fragment instanceof SpecialColumnCatalogFragment) {
                ((SpecialColumnCatalogFragment) fragment).setSpecialCatalogPosition(new SpecialColumnCatalogFragment.SpecialCatalogPosition() {
                    @Override
                    public void getCatalogPosition(SpecialColumnDetailBean.CatalogBean catalogBean) {
                        // A tap on another catalog entry loads that course with autoplay; a tap on
                        // the current course does nothing.
                        String course_id = String.valueOf(catalogBean.getCourseId());
                        if (!course_id.equals(String.valueOf(classVideoBean.getCourse_id()))) {
                            mIsAutoPlay = true;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", course_id);
                            requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
                            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
                        }
                    }
                });
            }
        }

    }

    /**
     * Stays false until the video tab is first opened, so returning to audio before that does not
     * overwrite the audio position with an unstarted video.
     */
    private boolean isFirstChange = false;
    /**
     * Runs once (see isFirst); a second call would add another page listener to vp_video.
     */
    private void initViewPage() {
        if(!isFirst){
            return;
        }
        vp_video.setCurrentItem(0);
        fragmentList.clear();
        fragmentList = new ArrayList<>();
        viewPageAdapter = new BaseFragmentAdapter<>(getSupportFragmentManager(), fragmentList, titleList);
        vp_video.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Audio page: pause the video, show the audio controls and, once the video tab has
                // been visited, copy the video position into the audio.
                if (position == 0) {
                    onlyOnePaly(true);
                    layout_audio_play.setVisibility(View.VISIBLE);
                    if (!isFirstChange) {
                        return;
                    }else{
                        changeAudioProgress();
                    }

                } else {
                    // Video page: copy the audio position into the video first, then pause the
                    // audio and hide its controls.
                    isFirstChange = true;
                    changeVideoProgress();
                    onlyOnePaly(false);
                    layout_audio_play.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_video.setAdapter(viewPageAdapter);


        // Audio fragment gets the thumbnail and the read count; this is set once, so later courses
        // do not update it.
        fragmentList.add(SpecialColumnAudioFragment.newInstance(classVideoBean.getAppThumbnail(), classVideoBean.getRead_count() + ""));
        fragmentList.add(SpecialColumnViedoFragment.newInstance());


        tab_specicalcolu_video.setViewPager(vp_video, titleList, this, fragmentList);
        vp_video.setCurrentItem(0);
        for (Fragment fragment : fragmentList) {
            // The video fragment calls back getVideoPlay with its player view, which is where
            // videoPlayer comes from.
            if (fragment instanceof SpecialColumnViedoFragment) {
                ((SpecialColumnViedoFragment) fragment).setSpecialColumViedo(this);
            }
        }
        isFirst = false;
    }

    /**
     * 只播放一个
     */
    private void onlyOnePaly(boolean isAudioPlay) {
        if (isAudioPlay) {
            if (GSYVideoManager.instance().isPlaying()) {
                videoPlayer.getCurrentPlayer().onVideoPause();
            }
        } else {
            if (MultiPlayer.getInstance().isPlaying()) {
                MultiPlayer.getInstance().pause();
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
            }
        }
    }


    /**
     * True once the saved study progress has been applied to the video of the loaded course;
     * onSuccess resets it.
     */
    private boolean isVideoPrepared = false;

    /**
     * Called from getVideoPlay. It wires the player's callbacks, thumbnail and fast seek, then
     * sets up the current course's video without playing it.
     */
    private void initVideo() {
        videoPlayer.setEnlargeImageRes(R.mipmap.ic_video_enlarge_open);
        videoPlayer.setShrinkImageRes(R.mipmap.ic_video_enlarge);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        videoPlayer.getBackButton().setVisibility(View.GONE);

        //增加旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置旋转
        orientationUtils.setEnable(false);

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                LogUtils.e(TAG, "videoPlayer onPrepared");
                // Seeks to the saved percentage of the video length, capped by the audio position:
                // 600000 ms at "50" gives 300000, and audio at 120000 ms lowers it to 120000.
                if(!isVideoPrepared&& !TextUtils.isEmpty(classVideoBean.getStudy_process())){
                    float precent = Float.parseFloat(classVideoBean.getStudy_process());
                    long seek = (long) (videoPlayer.getCurrentPlayer().getDuration() * (precent / 100));
                    long se = Math.min(MultiPlayer.getInstance().position(), seek);
                    videoPlayer.seekTo(se);
                    isVideoPrepared = true;
                }

                // Applies a seek postponed by changeVideoProgress, now that the video duration is
                // known.
                if (waitSeekProgress ){
                    double seek = Math.min(MultiPlayer.getInstance().position(), GSYVideoManager.instance().getDuration());
                    videoPlayer.seekTo((long) seek);
                    waitSeekProgress = false;
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Leaving full screen returns the screen to portrait.
                    orientationUtils.backToProtVideo();
                }
            }

        });

        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // While the screen lock is on, rotation is off.
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(v.getContext(), false, true);
            }
        });
        // A new ImageView is used as the thumbnail, loaded from the course's video thumbnail URL
        // by the inherited mNetPicUtil.
        ImageView imageView = new ImageView(this);
        videoPlayer.setThumbImageView(imageView);
        mNetPicUtil.display(imageView, classVideoBean.getApp_video_thumbnail());
        videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        videoPlayer.setOnClickVideo(new HdViedo.OnClickVideo() {
            @Override
            public void OnClickVideoBottomFullscreen(View view) {
                orientationUtils.resolveByClick();
                GSYVideoManager.backFromWindowFull(view.getContext());
            }

            @Override
            public void OnClickVideoNextSection() {//播放器下一集
            }

            /**
             * 快进
             */
            @Override
            public void onFastForward(int millseconds) {
                // Moves forward 15 s, capped at the length. For an unpaid trial it is also capped
                // at 300000 ms: from 290000, 305000 becomes 300000, which pauses and shows the
                // trial-end toast.
                int seek = Math.min(videoPlayer.getCurrentPositionWhenPlaying() + 15 * 1000, videoPlayer.getDuration());
                if (classVideoBean.getIs_attempt() == 1 && classVideoBean.getIsPay() != 1) {//试听课程 && 未购买
                    seek = Math.min(seek, 5 * 60 * 1000);
                    if (seek==5*60*1000){
                        showListenEndToast();
                        if (videoPlayer != null) {
                            GSYVideoManager.instance().pause();
                        }
                    }
                }
                videoPlayer.seekTo(seek);
            }

            /**
             * 快退
             */
            @Override
            public void onFastBackward(int millseconds) {
                // Moves back 15 s, never below 0.
                int seek = Math.max(videoPlayer.getCurrentPositionWhenPlaying() - 15 * 1000, 0);
                videoPlayer.seekTo(seek);
            }
        });

        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setUp(classVideoBean.getApp_video_url(), true, null,
                null, classVideoBean.getName());
    }


    /**
     * Shows the loading dialog, prepares the seek bar and opens the course in MultiPlayer. If the
     * player already holds this course, only the icons are refreshed, so its playback is not
     * restarted.
     */
    private void initAudioPlayer() {
        // Dismissed by initSeekBar.
        showLoadingDialog();
        initSeekBar();
        // The home position applies only to the first course this page loads.
        boolean resumeHomePosition = !isStopCurrentPlay;
        isStopCurrentPlay = true;
        if (TextUtils.equals("" + classVideoBean.getCourse_id(), MultiPlayer.getInstance().getAudioId())) {
            setNextTagIcon();
            return;
        }

        // The playlist follows the catalog order, so list indexes match catalog indexes; playNext
        // and playPrevious rely on this.
        List<MusicPlaybackTrack> list = new ArrayList<>();
        int defPosition = 0;
        if (classVideoBean.getCatalog() != null) {
            List<SpecialColumnDetailBean.CatalogBean> catalogList = classVideoBean.getCatalog();
            for (SpecialColumnDetailBean.CatalogBean catalogBean : catalogList) {
                MusicPlaybackTrack musicPlaybackTrack = new MusicPlaybackTrack(
                        "" + catalogBean.getCourseId(),
                        catalogBean.getApp_audio_url(),
                        0,
                        catalogBean.getIs_attempt(),
                        catalogBean.getIs_pay(),
                        catalogBean.getSale_type(),
                        catalogBean.getName(),
                        catalogBean.getContent(),
                        catalogBean.getApp_thumbnail(),
                        catalogBean.getStudyProcess());
                list.add(musicPlaybackTrack);
                if (catalogBean.getCourseId() == classVideoBean.getCourse_id()) {
                    // defPosition becomes the catalog index of the current course and stays 0 if
                    // the course is not listed.
                    defPosition = catalogList.indexOf(catalogBean);
                }
            }
            MultiPlayer.getInstance().open(list, defPosition,mIsAutoPlay);
        } else {
            MusicPlaybackTrack musicPlaybackTrack = new MusicPlaybackTrack("" + classVideoBean.getCourse_id(),
                    classVideoBean.getApp_audio_url(), 0,  classVideoBean.getIs_attempt(),
                    classVideoBean.getIsPay(),
                    classVideoBean.getSaleType(),
                    classVideoBean.getName(), classVideoBean.getContent(), classVideoBean.getAppThumbnail()
            , classVideoBean.getStudy_process());
            // With no catalog, only the current course is opened as a single track.
            MultiPlayer.getInstance().openFile(musicPlaybackTrack);
        }
        if (mIsAutoPlay){
            if (resumeHomePosition){
                // Coming from home, after 300 ms the player is sought to the millisecond position
                // saved under "home_play_position_key" and played; with nothing saved it does
                // nothing.
                view01.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String playPositionStr = SharedPreferenceHelper.getSharedPreferences("home_play_position_key");
                    if (!TextUtils.isEmpty(playPositionStr)){
                        int playPosition = Integer.valueOf(playPositionStr);
                        MultiPlayer.getInstance().seek(playPosition);
                        MultiPlayer.getInstance().play();
                    }
                }
            },300);

            }else{
                // Stopping first makes startPlayAudio see a stopped player and take its play
                // branch instead of pausing.
                MultiPlayer.getInstance().stop();
                startPlayAudio();
            }
        }

        setNextTagIcon();
    }

    /**
     * Enables or greys out previous and next. In order state 0 previous uses the previous id and
     * next the next id; state 1 swaps them. An empty id disables the button. The play icon shows
     * playing only when the current audio belongs to this page.
     */
    private void setNextTagIcon() {
        String lastPlayPosition = PlaySrotState.getInstance().getState() ==0?MultiPlayer.getInstance().getPreviousAudioId():MultiPlayer.getInstance().getNextAudioId();
        if (TextUtils.isEmpty(lastPlayPosition)) {//无上一首
            iv_audio_lastsection.setBackground(getResources().getDrawable(R.mipmap.ic_last_section_none));
            iv_audio_lastsection.setEnabled(false);
        } else {
            iv_audio_lastsection.setBackground(getResources().getDrawable(R.mipmap.ic_last_section_normal));
            iv_audio_lastsection.setEnabled(true);
        }
        String nextPlayPosition = PlaySrotState.getInstance().getState() ==1?MultiPlayer.getInstance().getPreviousAudioId():MultiPlayer.getInstance().getNextAudioId();

        if (TextUtils.isEmpty(nextPlayPosition)) {//无下一首
            iv_audio_nextsection.setBackground(getResources().getDrawable(R.mipmap.ic_next_section_none));
            iv_audio_nextsection.setEnabled(false);
        } else {
            iv_audio_nextsection.setBackground(getResources().getDrawable(R.mipmap.ic_next_section_normal));
            iv_audio_nextsection.setEnabled(true);
        }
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


    @Override
    public void onPrepared(String courseId) {
        super.onPrepared(courseId);
        Log.e(TAG, "onPrepared" + "\t" + courseId);
        if (checkShowView(courseId)) {
            initSeekBar();
        }

    }

    /**
     * 音频播放完毕
     *
     * @param courseId
     */
    @Override
    public void onPlayComplete(String courseId) {
        super.onPlayComplete(courseId);
        if (checkShowView(courseId)) {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
            playNext(true);
        }
    }


    @Override
    public void onPlayStateChange() {
        super.onPlayStateChange();

        if(fragmentListDetail.size()>2) {
            SpecialColumnCatalogFragment catalogFragment = (SpecialColumnCatalogFragment) fragmentListDetail.get(1);
            catalogFragment.updatePlayState();
        }
        if (MultiPlayer.getInstance().isPlaying()) {
            boolean isHasClass = false;
            if (classVideoBean == null) {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
                return;
            }
            // A null catalog is treated as empty, so the icon then shows play even while the
            // course itself plays.
            for (SpecialColumnDetailBean.CatalogBean catalogBean : classVideoBean.getCatalog() == null
                    ? new ArrayList<SpecialColumnDetailBean.CatalogBean>() : classVideoBean.getCatalog()) {
                String course = catalogBean.getCourseId() + "";
                if (TextUtils.equals(course, MultiPlayer.getInstance().getAudioId())) {
                    isHasClass = true;
                    break;
                }
            }

            iv_audio_play.setBackground(getResources().getDrawable(isHasClass ? R.mipmap.ic_audio_playing : R.mipmap.ic_audio_play));
        } else {
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
        }
    }


    /**
     * 随着音频进度的变化
     *
     * @param courseId
     */
    @Override
    public void onPlayPositionChange(String courseId) {
        super.onPlayPositionChange(courseId);

        if (checkShowView(courseId)) {
            seekbar_audio_hd.progress(((int) (MultiPlayer.getInstance().position())));
            seekbar_audio_hd.cacheProgress((int) (MultiPlayer.getInstance().position()));
            seekbar_audio_hd.setMaxProgress((int) (MultiPlayer.getInstance().duration()));
            tv_specicalcolu_video_title.setText(MultiPlayer.getInstance().getCurrentTrack().sourceName);
            if (!TextUtils.equals(tv_specicalcolu_video_title.getText().toString(), MultiPlayer.getInstance().getCurrentTrack().sourceName)) {
                tv_specicalcolu_video_title.setText(MultiPlayer.getInstance().getCurrentTrack().sourceName);
            }
        }
    }


    @Override
    public void onPlayError(String courseId) {
        super.onPlayError(courseId);
        if (checkShowView(courseId)) {
            isFailure = true;
            iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
        }

    }

    private PosterDialog posterDialog;

    /**
     * 提示分享弹窗
     */
    private void showShareDialog() {
        if (classVideoBean == null) {
            return;
        }
        PopupDialogUtil.showShareDialog(SpecialColumnVideoActivity.this, new PopupDialogUtil.OnSharePopClick() {
            @Override
            public void OnWephoto() {//海报
                if(classVideoBean.getApp_share_poster()==null||classVideoBean.getApp_share_poster().size()<=0){
                    show("课程暂无海报");
                }else{
                    posterDialog.show();
                }
            }

            @Override
            public void OnWeChat() {
            }

            @Override
            public void OnComment() {
            }

        },classVideoBean.getShare_title(),classVideoBean.getShare_describe(),classVideoBean.getApp_share_url(),shareBitmap,true,true,true);
    }

    @ViewInject(R.id.tv_play_sort)
    TextView mTvPlaySort;
    @ViewInject(R.id.iv_play_sort)
    ImageView mIvPlaySort;
    /**
     * Switches between in-order (0) and reverse (1) play, updates the icon and label, then
     * re-evaluates previous and next; it needs a catalog.
     */
    @OnClick(2131362552)
    public void changePlaySort(View view){
        if (classVideoBean == null || classVideoBean.getCatalog() == null) {
            return;
        }else{
            PlaySrotState.getInstance().setState(PlaySrotState.getInstance().getState() == 0 ? 1 : 0);
            mIvPlaySort.setImageResource(PlaySrotState.getInstance().getState() == 1 ?R.mipmap.ic_audio_order_reverse: R.mipmap.ic_audio_order);
            mTvPlaySort.setText(PlaySrotState.getInstance().getState() == 1 ?"逆序播放" :"顺序播放");
            setNextTagIcon();
        }

    }
    /**
     * One handler for the listed views; each course action first returns if no detail is loaded.
     */
    @OnClick({R.id.backBtn, R.id.btn_evaluate, R.id.layout_specialcolumn_collection, R.id.btn_specialcolumn_collection_pay,
            R.id.layout_specialcolumn_gift, R.id.iv_audio_lastsection, R.id.iv_audio_play, R.id.iv_audio_nextsection, R.id.layout_audio_back15, R.id.layout_audio_fast15, R.id.layout_audio_speed, R.id.titleBarRightIcon})
    public void clicked(View view) {

        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.btn_evaluate://评价
                if (classVideoBean==null){
                    return;
                }
                if (classVideoBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", String.valueOf(classVideoBean.getCateId()));
                    // A course id of -1 is sent as an empty string.
                    if(classVideoBean.getCourse_id()==-1){
                        bundle.putString("course_id","");
                    }else{
                        bundle.putString("course_id", String.valueOf(classVideoBean.getCourse_id()));
                    }
                    bundle.putString("cate_image", classVideoBean.getAppThumbnail());
                    bundle.putString("cate_title", classVideoBean.getName());
                    bundle.putString("cate_student_count", String.valueOf(classVideoBean.getMemberCount()));
                    // Request code 101 makes onActivityResult reload the detail after a successful
                    // evaluation.
                    jumpActivityForResult(ClassEvaluateActivity.class, bundle, 101, false);
                }
                break;
            case R.id.layout_specialcolumn_collection:
                if(classVideoBean==null){
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("cate_id", "" + classVideoBean.getCateId());

                requestType = Constant.API_SpecialColumnDetail_Cate_Collection;
                sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumnDetail_Cate_Collection, map);

                break;
            case R.id.btn_specialcolumn_collection_pay:
                if(classVideoBean==null){
                    return;
                }else if (classVideoBean.getSaleType() == 1) {
                    HashMap<String, String> specialMap = new HashMap<>();
                    specialMap.put("cate_id", "" + classVideoBean.getCateId());

                    requestType = Constant.API_SpecialColumn_FreeReceive;
                    sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_FreeReceive, specialMap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", classVideoBean);
                    jumpActivityForResult(BuyOnlineClassActivity.class, bundle, 100, false);
                }
                break;
            case R.id.layout_specialcolumn_gift:
                if (classVideoBean == null) {
                    return;
                }
                Bundle bundleGift = new Bundle();
                bundleGift.putSerializable("data", classVideoBean);
                // The same purchase screen opened with "presentation" true, and without waiting
                // for a result.
                bundleGift.putBoolean("presentation",true);
                jumpActivity(BuyOnlineClassActivity.class, bundleGift, false);
                break;
            case R.id.iv_audio_lastsection:
                if(classVideoBean==null){
                    return;
                }
                // Previous, play and next share one rule: allowed if bought (isPay other than 0)
                // or a trial; otherwise the toast asks to claim (sale type 1) or buy.
                if (classVideoBean.getIsPay() != 0) {
                    playPrevious(true);
                } else {
                    if (classVideoBean.getIs_attempt() == 1) {
                        playPrevious(true);
                    } else {
                        if (classVideoBean.getSaleType() == 1) {
                            show("请先领取");
                        }else {
                            show("请先购买");
                        }
                    }
                }
                break;
            case R.id.iv_audio_play:
                if (classVideoBean==null){
                    return;
                }
                if (classVideoBean.getIsPay() != 0) {
                    startPlayAudio();
                } else {
                    if (classVideoBean.getIs_attempt() == 1) {
                        startPlayAudio();
                    } else {
                        if (classVideoBean.getSaleType() == 1) {
                            show("请先领取");
                        }else {
                            show("请先购买");
                        }
                    }
                }
                // Refreshes the previous and next state and the play icon after the toggle.
                setNextTagIcon();
                break;
            case R.id.iv_audio_nextsection:
                if(classVideoBean==null){
                    return;
                }
                if (classVideoBean.getIsPay() != 0) {
                    playNext(true);
                } else {
                    if (classVideoBean.getIs_attempt() == 1) {
                        playNext(true);
                    } else {
                        if (classVideoBean.getSaleType() == 1) {
                            show("请先领取");
                        }else {
                            show("请先购买");
                        }
                    }
                }

                break;
            case R.id.layout_audio_back15:
                if(classVideoBean==null){
                    return;
                }
                // 15 s back, never below 0; the bar moves before the player seeks.
                long seek = Math.max(MultiPlayer.getInstance().position() - 15 * 1000,0);
                seekbar_audio_hd.cacheProgress((int) seek);
                seekbar_audio_hd.progress((int) seek);
                MultiPlayer.getInstance().seek(seek);
                break;
            case R.id.layout_audio_fast15:
                if(classVideoBean==null){
                    return;
                }
                // 15 s forward, capped at the duration: at 590000 ms of a 600000 ms track it seeks
                // to 600000.
                seek = Math.min(Math.max(MultiPlayer.getInstance().position() + 15 * 1000,0), MultiPlayer.getInstance().duration());
                seekbar_audio_hd.cacheProgress((int) seek);
                seekbar_audio_hd.progress((int) seek);
                MultiPlayer.getInstance().seek(seek);
                break;
            case R.id.layout_audio_speed:
                if(classVideoBean==null){
                    return;
                }
                // Cycle 1 → 1.25 → 1.5 → 2 → 0.5 → 1. The exact float comparisons match, because
                // these values are exact in binary.
                if (speedLevel == 1) {
                    speedLevel = 1.25f;
                } else if (speedLevel == 1.25) {
                    speedLevel = 1.5f;
                } else if (speedLevel == 1.5) {
                    speedLevel = 2f;
                } else if (speedLevel == 2) {
                    speedLevel = 0.5f;
                } else if (speedLevel == 0.5) {
                    speedLevel = 1f;
                }
                // The new speed is shown as for example "1.25X", and paused audio starts playing.
                MultiPlayer.getInstance().setSpeed(speedLevel);
                tv_audio_speed.setText(speedLevel + "X");
                if (!MultiPlayer.getInstance().isPlaying()) {
                    MultiPlayer.getInstance().play();
                }
                break;
            case R.id.titleBarRightIcon:
                // The share image is loaded once on an RxJava io thread with Universal Image
                // Loader and delivered on the main thread. The dialog opens whether or not loading
                // worked; after a failure shareBitmap stays null, so the next tap tries again.
                if (shareBitmap==null&&classVideoBean!=null&&!TextUtils.isEmpty(classVideoBean.getShare_img())){
                    showLoadingDialog();
                    Observable.just(classVideoBean.getShare_img())
                            .map(new Function<String, Bitmap>() {
                                @Override
                                public Bitmap apply(String s) throws Exception {
                                    return ImageLoader.getInstance().loadImageSync(s);
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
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
                }else{
                    showShareDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 播放音频
     */
    private void startPlayAudio() {
        // An unpaid trial whose own audio is already at or beyond 300000 ms is paused and shows
        // the trial-end toast instead of playing.
        if (classVideoBean.getIs_attempt()==1&&classVideoBean.getIsPay()!=1&&
                String.valueOf(classVideoBean.getCourse_id()).equals(MultiPlayer.getInstance().getAudioId())
        &&MultiPlayer.getInstance().position()>=5*60*1000){
            MultiPlayer.getInstance().pause();
            showListenEndToast();
            return;
        }
        // isFailure is set by onPlayError and cleared when a course detail loads, so after an error,
        // playback is refused until the next detail load.
        if (isFailure) {
            ToastUtils.show("该音频无法播放");
        } else {
            // Toggles: pauses when playing, otherwise plays, and sets the icon to match.
            if (MultiPlayer.getInstance().isPlaying()) {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_play));
                MultiPlayer.getInstance().pause();
            } else {
                iv_audio_play.setBackground(getResources().getDrawable(R.mipmap.ic_audio_playing));
                MultiPlayer.getInstance().play();
            }
        }

    }


    /**
     * 播放下一首
     */
    private void playNext(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        int position ;
        if (PlaySrotState.getInstance().getState() == 1) {
            position = MultiPlayer.getInstance().getPreviousPlayPosition();
        } else {
            position = MultiPlayer.getInstance().getNextPosition();
        }
        if (position < 0) {

        } else {
            SpecialColumnDetailBean.CatalogBean classBean = classVideoBean.getCatalog().get(position);
            String nextAudioId = String.valueOf(classBean.getCourseId());
            HashMap<String, String> map = new HashMap<>();
            map.put("id", nextAudioId);
            requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
            // Cleared until the response arrives, so the tick and the guarded buttons do nothing
            // meanwhile.
            classVideoBean = null;
            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
        }
    }

    /**
     * 播放上一首
     */
    private void playPrevious(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        int position ;
        if (PlaySrotState.getInstance().getState() == 0) {
            position = MultiPlayer.getInstance().getPreviousPlayPosition();
        } else {
            position = MultiPlayer.getInstance().getNextPosition();
        }
        if (position < 0) {

        } else {
            SpecialColumnDetailBean.CatalogBean classBean = classVideoBean.getCatalog().get(position);
            String previousAudioId = String.valueOf(classBean.getCourseId());
            HashMap<String, String> map = new HashMap<>();
            map.put("id", previousAudioId);
            requestType = Constant.API_SpecialColumn_Audio_VideoInfo_LIST;
            classVideoBean = null;
            sendRequestPost(SpecialColumnDetailBean.class, Constant.API_SpecialColumn_Audio_VideoInfo_LIST, map);
        }
    }

    boolean isPause = false;

    /**
     * Posts study progress directly with HttpPostHelper, leaving requestType alone. The percentage
     * is the larger of the seek bar's and the video's, in integer arithmetic: 299999 * 100 /
     * 600000 = 49. Only 100 marks the course complete. course_time is the audio duration in whole
     * seconds, for example 600000 ms → 600.
     */
    private void uploadClassProgress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id" ,mCateId);
        map.put("course_id",mCourseId);
        int precent = seekbar_audio_hd.getProgressPercent();
        if(videoPlayer!=null&&videoPlayer.getCurrentPlayer()!=null&&videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying()>0
        &&videoPlayer.getCurrentPlayer().getDuration()>0){
            precent = Math.max(videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying()*100/videoPlayer.getCurrentPlayer().getDuration(),precent);
        }
        if (precent==100) {
            map.put("is_complete", 1 + "");
        } else {
            map.put("is_complete", 0 + "");
        }
        map.put("read_process", precent + "");//播放进度（百分比）
        map.put("course_time", MultiPlayer.getInstance().duration() / 1000 + "");//总时长（秒）
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_Comment_Class_Study_Progress, new HttpCallBack(), map);

    }
    /**
     * 阅读量上传
     */
    private void uploadClassReadCount() {

        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id" ,mCateId);
        map.put("course_id",mCourseId);
        requestType = Constant.API_OnlineClass_StudyCount;
        sendRequestNoDialogPost(SpecialColumnDetailBean.class, Constant.API_OnlineClass_StudyCount, map);


    }
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().onVideoPause();
        }
        super.onPause();
        isPause = true;
        uploadClassProgress();
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();
        isPause = false;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        PlaySrotState.getInstance().setState(0);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (videoPlayer != null) {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.instance().stop();
            }
            videoPlayer.getCurrentPlayer().release();

            if (orientationUtils != null)
                orientationUtils.releaseListener();

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void getVideoPlay(HdViedo videoPlayer) {
        this.videoPlayer = videoPlayer;
        initVideo();
    }

    /**
     * True when the id is the current course or any course in its catalog; false while no detail
     * is loaded.
     */
    private boolean checkShowView(String course_id) {
        if (classVideoBean == null) {
            return false;
        }
        boolean isInClass = false;
        for (SpecialColumnDetailBean.CatalogBean catalogBean : classVideoBean.getCatalog() == null
                ? new ArrayList<SpecialColumnDetailBean.CatalogBean>() : classVideoBean.getCatalog()) {
            String course = catalogBean.getCourseId() + "";
            if (TextUtils.equals(course, course_id)) {
                isInClass = true;
                break;
            }
        }

        return classVideoBean != null &&
                (course_id.equals(String.valueOf(classVideoBean.getCourse_id())) || isInClass);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestVideoDetail();
        }
        if(requestCode==101&&resultCode==RESULT_OK){
            requestVideoDetail();
        }
    }


    /**
     * Shows a message only for an unpaid trial: claim wording for sale type 1, purchase wording
     * otherwise. It needs classVideoBean to be set.
     */
    private void showListenEndToast() {
        if (classVideoBean.getIs_attempt() == 1 && classVideoBean.getIsPay() != 1) {//试听课程 && 未购买
            if (classVideoBean.getSaleType() == 1) {
                show("试听结束，请领取课程继续观看");
            } else {
                show("试听结束，如果想继续听课需购买专栏");
            }
        }
    }


}
