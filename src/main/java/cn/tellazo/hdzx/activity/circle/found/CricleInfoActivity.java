/*
 * Shows one circle's detail screen and handles joining, leaving, sharing and changing the circle
 * background. initView reads the circle id from the intent, wires three horizontal lists, two post
 * tabs and the click handlers, and initData starts the detail request. setCricleInfo stores the
 * response in circleDetailsBean, and most handlers do nothing until that field is set. A
 * background change runs from showChangeBcakground through startGam and the picker result in
 * onActivityResult to getLocalMediaPath and uploadImageBackground. addCircle and exitCricle change
 * the cached bean's membership fields and redraw the join button through changeAddStateView.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.adapter.circle.found.CircleTopicAdapter;
import cn.tellazo.hdzx.adapter.circle.found.CriclePersonnelListAdapter;
import cn.tellazo.hdzx.adapter.circle.found.RelatedCouseAdapter;
import cn.tellazo.hdzx.databinding.ActivityCricleInfoBinding;
import cn.tellazo.hdzx.fragment.circle.found.HotPostFragment;
import cn.tellazo.hdzx.model.circle.CircleDetailsBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.utils.LocalMediaUtils;
import cn.tellazo.hdzx.view.PopupDialogUtil;
import cn.tellazo.hdzx.view.circe.CirclePosterDialog;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class CricleInfoActivity extends NewBaseActivity<ActivityCricleInfoBinding> {

    private CriclePersonnelListAdapter criclePersonnelListAdapter;

    private RelatedCouseAdapter relatedCouseAdapter;
    /**
     * True when the loaded circle has a non-empty background image or after a successful upload;
     * it picks the upload or replace label in the background dialog.
     */
    private boolean isHaveBackground;
    private CircleTopicAdapter circleTopicAdapter;
    private List<Fragment> fragmentList;
    /**
     * Circle id from the launching intent. It is sent as a decimal string to every service call
     * and passed on under CRICLE_ID to each child screen opened here.
     */
    private int circleId;
    /**
     * Null until the first detail response arrives, so the click handlers test it before reading
     * info. addCircle, exitCricle and the upload write into its info object.
     */
    private CircleDetailsBean circleDetailsBean;

    /**
     * Shows the picked local image on the background view at once, before the upload finishes.
     */
    NetPicUtil mNetPicUtil;

    /**
     * Intent key read in initView and also put on the intents for the member, course, topic and
     * post screens.
     */
    public static final String CRICLE_ID = "cricle_id";
    /**
     * Created in initData and handed to LocalMediaUtils.uploadImage when a new background is
     * uploaded.
     */
    private QiNiuFileUploadManager qiNiuFileUploadManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cricle_info;
    }

    @Override
    protected void initView() {

        mNetPicUtil = new NetPicUtil();

        // A missing extra gives 0, and that value is still used in every request.
        circleId = getIntent().getIntExtra(CRICLE_ID, 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvPersonnelList.setLayoutManager(manager);
        criclePersonnelListAdapter = new CriclePersonnelListAdapter();
        binding.rvPersonnelList.setAdapter(criclePersonnelListAdapter);

        LinearLayoutManager relatedCouseManager = new LinearLayoutManager(this);
        relatedCouseManager.setOrientation(RecyclerView.HORIZONTAL);

        binding.rvCircleCouse.setLayoutManager(relatedCouseManager);
        relatedCouseAdapter = new RelatedCouseAdapter();
        binding.rvCircleCouse.setAdapter(relatedCouseAdapter);

        // The adapter reports a string plus a flag. When the flag is true the string is an id for
        // the audio and detail screen; otherwise it is passed as the "url" extra to the web view.
        relatedCouseAdapter.setCourseInterface(new RelatedCouseAdapter.CourseInterface() {
            @Override
            public void onItemClick(String id, boolean isType) {
                if (isType) {
                    queryOnLineCourse(id);
                } else {

                    Intent intent = new Intent(CricleInfoActivity.this, WebViewActivity.class);
                    intent.putExtra("url", id);
                    startActivity(intent);
                }
            }
        });

        LinearLayoutManager circleTopicManager = new LinearLayoutManager(this);
        circleTopicManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvCircleTopic.setLayoutManager(circleTopicManager);
        circleTopicAdapter = new CircleTopicAdapter();
        binding.rvCircleTopic.setAdapter(circleTopicAdapter);

        // Tab titles pair by index with fragmentList: the first title goes with
        // HotPostFragment(true, ...) and the second with HotPostFragment(false, ...), so both
        // lists must keep the same order.
        String[] tags = new String[]{"最新", "热门"};

        fragmentList = new ArrayList<>();
        fragmentList.add(HotPostFragment.newInstance(true, circleId));
        fragmentList.add(HotPostFragment.newInstance(false, circleId));


        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, tags);
        binding.vpView.setAdapter(adapter);
        binding.xTablayout.setupWithViewPager(binding.vpView);

        // A member (is_member 1) or a rejected applicant (member_status 2) gets the exit or
        // reapply dialog; anyone else sends a join request. For example, is_member 0 with
        // member_status 4 joins directly. The else-if test is always true once the first test
        // fails. Taps before the details load are ignored.
        binding.llAddCricle.setOnClickListener(v -> {
            if (circleDetailsBean != null && circleDetailsBean.info != null) {
                if (circleDetailsBean.info.is_member == 1 ||
                        circleDetailsBean.info.member_status == 2) {

                    showExitCricle();
                } else if (circleDetailsBean.info.is_member != 1) {
                    addCircle();
                }
            }
        });

        binding.ivShare.setOnClickListener(v -> showShareView());

        binding.ivBack.setOnClickListener(v -> finish());

        binding.tvIntroduce.setOnClickListener(v -> {

            showIntroduceDialog();
        });

        binding.tvCriclePersonnelNumber.setOnClickListener(v -> {

            Intent intent = new Intent(CricleInfoActivity.this, CriclePersonnelActivity.class);
            intent.putExtra(CRICLE_ID, circleId);
            startActivity(intent);

        });

        binding.tvExitWho.setOnClickListener(v -> {

            Intent intent = new Intent(CricleInfoActivity.this, CriclePersonnelActivity.class);
            intent.putExtra(CRICLE_ID, circleId);
            startActivity(intent);
        });

        // Only a user whose member_level is 1, the value that also hides the join button, can open
        // the background dialog.
        binding.ivCricleBg.setOnClickListener(v -> {

            if (circleDetailsBean != null && circleDetailsBean.info != null && circleDetailsBean.info.member_level == 1) {
                showChangeBcakground(isHaveBackground);
            }
        });

        // Gives the top view the same background-change behavior as the background image.
        binding.viewTopView.setOnClickListener(v -> {

            if (circleDetailsBean != null && circleDetailsBean.info != null && circleDetailsBean.info.member_level == 1) {
                showChangeBcakground(isHaveBackground);
            }

        });

        binding.tvCricleCouseNumber.setOnClickListener(v -> {
            Intent intent = new Intent(CricleInfoActivity.this, RelevantCourseActivity.class);
            intent.putExtra(CRICLE_ID, circleId);
            startActivity(intent);
        });
        binding.tvAboutCouse.setOnClickListener(v -> {

            Intent intent = new Intent(CricleInfoActivity.this, RelevantCourseActivity.class);
            intent.putExtra(CRICLE_ID, circleId);
            startActivity(intent);
        });

        binding.tvCricleTopicNumber.setOnClickListener(v -> {

            Intent intent = new Intent(CricleInfoActivity.this, AllTopicActivity.class);
            intent.putExtra("cricle_topic", true);
            intent.putExtra(CRICLE_ID, circleId);
            startActivity(intent);
        });

        binding.tvCricleTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CricleInfoActivity.this, AllTopicActivity.class);
                intent.putExtra("cricle_topic", true);
                intent.putExtra(CRICLE_ID, circleId);
                startActivity(intent);
            }
        });

        // Posting is allowed for member_status 1 or member_level 1; any other loaded state shows a
        // toast, and a tap before loading does nothing.
        binding.ivCreateArticle.setOnClickListener(v -> {

            if (circleDetailsBean == null || circleDetailsBean.info == null) {
                return;
            }
            if (circleDetailsBean.info.member_status == 1 || circleDetailsBean.info.member_level == 1) {

                Intent intent = new Intent(CricleInfoActivity.this, PushArticleActivity.class);
                intent.putExtra(CRICLE_ID, circleId);
                startActivity(intent);
            } else {

                ToastUtils.show("你尚未加入该圈子，无法发布帖子");
            }

        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The request is asynchronous, so the upload manager below is created before any response
        // or picker result can use it.
        getCircleDetails();
        qiNiuFileUploadManager = new QiNiuFileUploadManager();
    }


    private void getCircleDetails() {

        showLoadingDialog();
        // The doOnNext steps run in order on each response. setCricleInfo comes first so
        // circleDetailsBean is stored before the lists fill. An exception thrown in any step
        // reaches the doOnError below, so the loading dialog closes on both success and failure.
        IpiService.circleInfo(this, circleId + "").doOnNext(circleDetailsBeanRxBaseModel ->

                setCricleInfo(circleDetailsBeanRxBaseModel.data))
                .doOnNext(circleDetailsBeanRxBaseModel -> goneCouse(circleDetailsBeanRxBaseModel.data.course_list))
                .doOnNext(circleDetailsBeanRxBaseModel -> goneTopicView(circleDetailsBeanRxBaseModel.data.topic_list))
                .doOnNext(circleDetailsBeanRxBaseModel -> criclePersonnelListAdapter.updateList(circleDetailsBeanRxBaseModel.data.member_list))
                .doOnNext(circleDetailsBeanRxBaseModel -> relatedCouseAdapter.updateCouseList(circleDetailsBeanRxBaseModel.data.course_list))
                .doOnNext(circleDetailsBeanRxBaseModel -> circleTopicAdapter.updateTopicList(circleDetailsBeanRxBaseModel.data.topic_list))
                .doOnNext(circleDetailsBeanRxBaseModel -> dismmisLoadingDialog())
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver());
    }

    private void setCricleInfo(CircleDetailsBean circleDetailsBean) {

        // Stored before the views are filled so that handlers fired during or after the fill see
        // the new data.
        this.circleDetailsBean = circleDetailsBean;

        ImageLoader.getInstance().displayImage(circleDetailsBean.info.app_img, binding.ivCircleIcon);
        binding.tvCricleName.setText(circleDetailsBean.info.name);
        //在内容前面加入过个空格
        binding.tvIntroduce.setText("             " + circleDetailsBean.info.content);

        if (TextUtils.isEmpty(circleDetailsBean.info.app_background_img)) {

            binding.ivCricleBg.setImageResource(R.mipmap.ic_cricle_background);

        } else {
            ImageLoader.getInstance().displayImage(circleDetailsBean.info.app_background_img, binding.ivCricleBg);
        }

        binding.tvCriclePersonnelNumber.setText(circleDetailsBean.info.total_member + "");

        binding.tvCricleCouseNumber.setText(circleDetailsBean.info.total_course + "");
        binding.tvCricleTopicNumber.setText(circleDetailsBean.info.total_topic + "");
        isHaveBackground = !TextUtils.isEmpty(circleDetailsBean.info.app_background_img);

        //是否加入状态
        int member_status = circleDetailsBean.info.member_status;
        //是否创建人 0-否 1-是
        if (circleDetailsBean.info.member_level == 1) {
            // With member_level 1 the join button is removed, so changeAddStateView is never
            // applied.
            binding.llAddCricle.setVisibility(View.GONE);
        } else {
            changeAddStateView(member_status);
        }

    }


    /**
     * Only hides the topic section. Nothing here shows it again, so the section stays hidden for
     * the rest of the screen's life.
     */
    private void goneTopicView(List<CircleDetailsBean.CircleDetailTopicListBean> listBeans) {

        if (listBeans == null || listBeans.isEmpty()) {

            binding.viewLine3.setVisibility(View.GONE);
            binding.tvCricleTopic.setVisibility(View.GONE);
            binding.tvCricleTopicNumber.setVisibility(View.GONE);
            binding.rvCircleTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the related-course divider, title, count and list when the response has no courses. It
     * never makes them visible again.
     */
    private void goneCouse(List<CircleDetailsBean.CircleDetailCourseList> circleDetailCourseLists) {

        if (circleDetailCourseLists == null || circleDetailCourseLists.isEmpty()) {

            binding.viewLine2.setVisibility(View.GONE);
            binding.tvAboutCouse.setVisibility(View.GONE);
            binding.tvCricleCouseNumber.setVisibility(View.GONE);
            binding.rvCircleCouse.setVisibility(View.GONE);

        }
    }


    /**
     * Maps member_status to the join button's look. 1 and 2 keep it enabled, so a tap opens
     * showExitCricle. 0 disables it, so taps are ignored while an application is pending. Any
     * other value, such as the 4 set by exitCricle, shows the join style with the plus icon.
     */
    private void changeAddStateView(int state) {

        if (state == 1) {
            binding.llAddCricle.setBackgroundResource(R.drawable.shape_cricle_info_add_bg);
            binding.ivAddIcon.setVisibility(View.GONE);
            binding.tvAddState.setText("已加入");
            binding.llAddCricle.setEnabled(true);
        } else if (state == 0) {

            binding.llAddCricle.setBackgroundResource(R.drawable.drawable_wait_check_bg);
            binding.ivAddIcon.setVisibility(View.GONE);
            binding.tvAddState.setText("待审核");
            binding.llAddCricle.setEnabled(false);

        } else if (state == 2) {

            binding.llAddCricle.setBackgroundResource(R.drawable.shape_refused_bg);
            binding.ivAddIcon.setVisibility(View.GONE);
            binding.tvAddState.setText("申请被拒");
            binding.llAddCricle.setEnabled(true);
        } else {

            binding.llAddCricle.setBackgroundResource(R.drawable.shape_cricle_info_not_add_bg);
            binding.ivAddIcon.setVisibility(View.VISIBLE);
            binding.tvAddState.setText("加入");
            binding.llAddCricle.setEnabled(true);
        }
    }


    //分享
    private void showShareView() {

        // The poster text and image come from the loaded details, so nothing is shown before they
        // arrive.
        if (circleDetailsBean == null) {

            return;
        }

        // Only the photo option acts. It builds a poster from total_member, total_article and the
        // current background URL, which includes a freshly uploaded one.
        PopupDialogUtil.showShareDialog(CricleInfoActivity.this,
                new PopupDialogUtil.OnSharePopClick() {
                    @Override
                    public void OnWephoto() {

                        CirclePosterDialog dialog = new CirclePosterDialog(CricleInfoActivity.this);
                        dialog.setShowContent("分享美好生活",
                                circleDetailsBean.info.total_member + "人已加入｜" + circleDetailsBean.info.total_article + "篇",
                                circleDetailsBean.info.app_background_img);
                        dialog.show();
                    }

                    @Override
                    public void OnWeChat() {

                    }

                    @Override
                    public void OnComment() {

                    }
                },
                "", "", null, null, true, true, true);
    }

    private void showIntroduceDialog() {

        // The dialog shows info.content as-is, without the leading spaces added to the summary
        // text in setCricleInfo.
        if (circleDetailsBean == null || circleDetailsBean.info == null) {

            return;
        }

        Dialog dialog = new Dialog(CricleInfoActivity.this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_introduce);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // The sheet is 60% of the display height, truncated to an int; a 2000-pixel-high display
        // gives 1200 pixels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getActivityHeight() * 0.6));
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> {

            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        TextView textView = dialog.findViewById(R.id.tv_introduce_content);
        textView.setText(circleDetailsBean.info.content);
        dialog.show();

    }

    /**
     * Reuses the bottom-sheet layout with its delete row hidden; the remaining action's label
     * depends on isHaveBg. Tapping it closes the sheet before the picker opens.
     */
    private void showChangeBcakground(boolean isHaveBg) {

        final Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_delect = dialog.findViewById(R.id.tv_delect);
        TextView tv_edit = dialog.findViewById(R.id.tv_edit);
        tv_cancle.setOnClickListener(v -> dialog.dismiss());


        if (isHaveBg) {

            tv_edit.setText("更换背景");
        } else {

            tv_edit.setText("上传背景");
        }
        tv_delect.setVisibility(View.GONE);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                startGam();
            }
        });
        dialog.show();
    }

    /**
     * Reads circleDetailsBean.info without a check; its only caller checks both for null first.
     * The action label is set only for member_status 1 or 2.
     */
    private void showExitCricle() {

        final Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_delect = dialog.findViewById(R.id.tv_delect);
        TextView tv_edit = dialog.findViewById(R.id.tv_edit);
        tv_cancle.setOnClickListener(v -> dialog.dismiss());
        if (circleDetailsBean.info.member_status == 1) {

            tv_edit.setText("退出圈子");
        } else if (circleDetailsBean.info.member_status == 2) {

            tv_edit.setText("重新申请加入");
        }
        tv_delect.setVisibility(View.GONE);

        // member_status is read again at tap time, so the chosen action follows the cached state
        // when the tap happens.
        tv_edit.setOnClickListener(v -> {

            dialog.dismiss();
            if (circleDetailsBean.info.member_status == 1) {

                exitCricle();
            } else if (circleDetailsBean.info.member_status == 2) {

                addCircle();
            }
        });
        dialog.show();

    }


    /**
     * On a successful response the cached bean becomes is_member 1 with member_status 0, and the
     * button shows the disabled pending state. Nothing changes if the request fails.
     */
    private void addCircle() {

        IpiService.addCircle(this, circleId + "")
                .doOnNext(rxBaseModel -> circleDetailsBean.info.is_member = 1)
                .doOnNext(rxBaseModel -> circleDetailsBean.info.member_status = 0)
                .doOnNext(rxBaseModel -> changeAddStateView(0))
                .subscribe(new EmptyObserver());
    }

    /**
     * On a successful response the bean becomes is_member 0 with member_status 4. Because 4 is
     * neither 1 nor 2, the button falls back to the join style and the next tap calls addCircle.
     */
    private void exitCricle() {

        IpiService.exitCircle(this, circleId + "")
                .doOnNext(rxBaseModel -> circleDetailsBean.info.is_member = 0)
                .doOnNext(rxBaseModel -> circleDetailsBean.info.member_status = 4)
                .doOnNext(rxBaseModel -> changeAddStateView(4))
                .subscribe(new EmptyObserver());
    }


    private void startGam() {

        // Single-image pick with crop and compression. Request code PictureConfig.CHOOSE_REQUEST must match the case in
        // onActivityResult.
        PictureSelector.create(CricleInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code

    }

    //在Activity中得到新打开Activity 关闭后返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, as when the picker is cancelled, returns before any request code
        // is handled.
        if (data == null) {
            return;
        }
        switch (requestCode) {

            case PictureConfig.CHOOSE_REQUEST:

                // The loop breaks after its first item, so only one picked image is previewed and
                // uploaded even if more come back.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                if (!result.isEmpty()) {

                    for (LocalMedia localMedia : result) {

                        String localPath = getLocalMediaPath(localMedia);

                        mNetPicUtil.displayLocalPath(binding.ivCricleBg, localPath);
                        uploadImageBackground(localPath);

                        break;
                    }

                }
                break;
        }
    }

    /**
     * Picks the file produced last by the picker. Cropped but not compressed returns the crop
     * path. Neither cropped nor compressed returns the original path. Any compressed image returns
     * the compressed path. The second test reduces to !isCompressed(), because the
     * cropped-and-uncompressed case has already returned.
     */
    private String getLocalMediaPath(LocalMedia localMedia) {

        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            return localMedia.getCutPath();
        }

        if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
            //没压缩或者没裁剪
            return localMedia.getPath();
        }
        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
        return localMedia.getCompressPath();
    }

    /**
     * LocalMediaUtils.uploadImage drives the emitter. Each emitted string is sent to
     * changeCircleBackGround, and on success that same string becomes the cached background URL
     * and isHaveBackground turns true. The loading dialog closes on success or on an error from
     * either step. The preview shown before this call is not reverted on failure.
     */
    private void uploadImageBackground(String localPath) {

        showLoadingDialog();
        Observable.create((ObservableOnSubscribe<String>) emitter ->
                LocalMediaUtils.uploadImage(localPath, emitter, qiNiuFileUploadManager))
                .flatMap(s -> IpiService.changeCircleBackGround(this, "" + circleId, s)
                        .doOnNext(rxBaseModel -> {
                            isHaveBackground = true;
                            circleDetailsBean.info.app_background_img = s;
                        }))
                .doOnNext(rxBaseModel -> dismmisLoadingDialog())
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver());
    }

    /**
     * Returns the default display height in pixels from its DisplayMetrics, which is used to size
     * the introduction sheet.
     */
    private int getActivityHeight() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;

    }

    /**
     * Opens the audio and detail screen with the course id as the "id" extra.
     */
    private void queryOnLineCourse(String id) {

        Intent intent = new Intent(this, SpecialColumnAudioAndDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
