/*
 * Collects a written suggestion and one to six local images, uploads the images, then sends the
 * text with the returned image URLs. The grid adapter is backed by upDateImags, which holds local
 * file paths plus at most one empty-string placeholder at the end that draws the "add" tile. The
 * picker result, the clear button and the submit check all subtract that placeholder when counting
 * images, and all keep it last. On submit, the images go to QiNiuFileUploadManager first, and only
 * its success calls submitFeedback. Both steps share one progress dialog, which each success or
 * failure path closes. The refresh and load-more hooks are empty, and refreshing is switched off.
 */
package cn.tellazo.hdzx.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.activity.BaseRefreshActivity;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;

import com.norvelix.android.base.widget.xrecyclerview.SignleItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈
 */
public class FeedBackAddActivity extends BaseRefreshActivity {
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;
    @ViewInject(R.id.tv44)
    TextView tv44;
    @ViewInject(R.id.backBtn)
    ImageView backBtn;
    @ViewInject(R.id.edt_feedback_add)
    EditText edt_feedback_add;
    @ViewInject(R.id.rec_feedback_add)
    RecyclerView rec_feedback_add;
    SignleItemTypeAdapter<String> adapter;
    @ViewInject(R.id.tv_feedback_add_lenth)
    TextView tv_feedback_add_lenth;
    @ViewInject(R.id.navFrameToolbar)
    Toolbar navFrame;
    /**
     * Replaced, not appended to, by each picker result; only the paths copied into upDateImags
     * outlive it.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged; the
     * empty string is the placeholder for the add tile.
     */
    List<String> upDateImags = new ArrayList<>();
    private QiNiuFileUploadManager fileUploadManager;
    private Gson gson;
    private ProgressDialog progressDialog;

    @Override
    protected void initData() {


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    protected void initView() {
        titleBarTitle.setText("填写反馈");
        titleBarTitle.setTextColor(getResources().getColor(R.color.color333333));
        navFrame.setBackgroundColor(getResources().getColor(R.color.white));
        initAdatper();
        edt_feedback_add.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, for example 12 characters shows "12/200".
                tv_feedback_add_lenth.setText(s.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The upload manager and the spinner dialog are built here because the submit path in
        // clicked uses them.
        fileUploadManager = new QiNiuFileUploadManager();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        gson = new Gson();
    }

    private void initAdatper() {
        // Seeds the placeholder so that an empty form shows a single add tile.
        upDateImags.add("");
        adapter = new SignleItemTypeAdapter<String>(this, R.layout.item_feedback_add, upDateImags) {
            @Override
            public void onSingleViewHolderCreated(ViewHolder holder, View view) {

            }

            @Override
            protected boolean isEnabled(int viewType) {
                return true;
            }

            @Override
            protected void convert(ViewHolder holder, String imag, int position) {
                ImageView view = (ImageView) holder.getView(R.id.iv_item_feedback_add_img);
                ImageView clearView = (ImageView) holder.getView(R.id.iv_clear);
                // An empty entry is the placeholder: tapping it opens the picker, and it has no
                // clear button.
                if (TextUtils.isEmpty(imag)) {
                    view.setImageResource(R.mipmap.ic_feedback_add);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pictureSelector();
                        }
                    });
                    clearView.setVisibility(View.GONE);

                } else {
                    mNetPicUtil.displayLocalPath(view, imag);
                    // Views are recycled, so a view that once showed the add tile must lose that
                    // picker listener.
                    view.setOnClickListener(null);
                    clearView.setVisibility(View.VISIBLE);
                    clearView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops the tapped path, then recounts the images without the
                            // placeholder. For example, with six images and no placeholder,
                            // removing one leaves five, so size equals the list size and "" is
                            // added at index 5 to bring back the add tile.
                            adapter.removeData(imag);
                            int size = upDateImags.size();
                            if (upDateImags.contains("")) {
                                size--;
                            }
                            if (size >= 6) {
                                upDateImags.remove("");
                            } else {
                                if (size == upDateImags.size()) {
                                    upDateImags.add(size, "");
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The label counts images only, never the placeholder.
                            tv44.setText("上传图片  (" + size + "/6)");
                        }
                    });
                }
            }
        };
        // Three columns, so six images fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rec_feedback_add.setLayoutManager(manager);
        rec_feedback_add.setAdapter(adapter);
        int dividerHeight = UIUtil.Dp2Px(this, 10);
        rec_feedback_add.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a bottom offset is set, which spaces the rows and leaves the columns
                // touching.
                outRect.bottom = dividerHeight;

            }
        });
    }

    private void pictureSelector() {
        // Allows only the free slots. ["a","b",""] gives 6-3+1 = 4, and six images without a
        // placeholder give 0.
        int maxSelect = 0;
        if (upDateImags.contains("")) {
            maxSelect = 6 - upDateImags.size() + 1;
        } else {
            maxSelect = 6 - upDateImags.size();
        }
        // Cropping and compression are on, so getLocalMediaPath chooses among the crop, compress
        // and original paths. The result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelect)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)

                .enableCrop(true)

                .compress(true).synOrAsy(true)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent, such as a cancelled picker, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            mSelectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // New paths land after the placeholder, so it is removed and then put back at
                    // the end. ["a",""] plus b and c becomes ["a","","b","c"]; size 4 drops to 3,
                    // and "" is inserted at index 3, giving ["a","b","c",""].
                    for (LocalMedia media : mSelectList) {
                        upDateImags.add(getLocalMediaPath(media));
                    }
                    int size = upDateImags.size();
                    if (upDateImags.contains("")) {
                        upDateImags.remove("");
                        size--;
                    }
                    // Once six images are held, no placeholder is added, so the add tile
                    // disappears.
                    if (size < 6) {
                        upDateImags.add(size, "");
                    }
                    tv44.setText("上传图片  (" + size + "/6)");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private String getLocalMediaPath(LocalMedia media) {
        String path;
        // The compressed path wins whenever the media was compressed, the crop path is used only
        // for cropped media that was not compressed, and otherwise the original path is used.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        return path;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back_add;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @OnClick({R.id.backBtn, R.id.btn_feedback_add})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.btn_feedback_add:
                final String feedbackMsg = edt_feedback_add.getText().toString();
                // The text is checked first, then at least one real image is required.
                if (TextUtils.isEmpty(feedbackMsg)) {
                    show("请填写您的建议");
                    return;
                }
                int size = upDateImags.size();
                if (upDateImags.contains("")) {
                    size--;
                }
                if (size <= 0) {
                    show("请上传反馈图片");
                    return;
                }
                // Uploads a copy without the placeholder, so the grid and upDateImags stay
                // unchanged while the upload runs.
                List<String> list = new ArrayList<>();
                list.addAll(upDateImags);
                list.remove("");
                progressDialog.setTitle("上传图片");
                progressDialog.show();
                fileUploadManager.uploadFileList(list, new QiNiuFileUploadManager.OnQiNiuFileUploadListener<List<String>>() {
                    @Override
                    public void onProgress(double aDouble) {

                    }

                    @Override
                    public void onSuccess(List<String> imgUrls) {
                        // The dialog stays open and only changes its title; the callbacks in
                        // submitFeedback close it.
                        progressDialog.setTitle("正在提交反馈");
                        submitFeedback(feedbackMsg, imgUrls);


                    }

                    @Override
                    public void onFailure() {
                        // The images failed to upload, so nothing is submitted; the form keeps its
                        // text and images for another try.
                        show("图片上传失败，请稍后再试");
                        progressDialog.dismiss();

                    }
                });
                break;
        }
    }

    private void submitFeedback(String msg, List<String> imgUrls) {
        FeedBack feedBack = new FeedBack();
        feedBack.setContent(msg);
        feedBack.setImg(imgUrls);
        // Sent as a JSON body built by fastjson from FeedBack's getters, which gives the keys
        // content and img.
        HttpPostHelper.httpPutJson(this, Constant.API_SpecialColumn_FeedBack_Add, new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                progressDialog.dismiss();
                show("提交成功");
                // The caller gets RESULT_OK back on a successful submit.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(String errorNo, String strMsg) {
                // On failure only the dialog is closed; the screen stays open with its input.
                super.requestFailure(errorNo, strMsg);
                progressDialog.dismiss();
            }
        }, JSON.toJSONString(feedBack));

    }

    /**
     * Request body: content holds the typed text, and img holds the URLs returned by the upload
     * rather than the local paths.
     */
    public class FeedBack {
        private String content;
        private List<String> img;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
