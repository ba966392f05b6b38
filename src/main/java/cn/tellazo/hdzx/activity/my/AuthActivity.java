/*
 * Collects a real name, ID number and photos of both sides of an ID card for real-name
 * verification. On create it asks the server for a Qiniu upload token, and the photo taps do
 * nothing until that token has arrived. Each photo tap records which side is being taken, opens
 * the camera through PictureSelector, and onActivityResult shows the result, builds a fresh
 * UploadManager and progress dialog, and uploads the file. The upload callback stores the public
 * URL in pic1Url or pic2Url, or an empty string on failure. submit checks the four inputs in order
 * and, when all are present, only logs the two URLs.
 */
package cn.tellazo.hdzx.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.model.QiNiuTokenBean;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AuthActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.titleBarTitle)
    TextView title;
    @ViewInject(R.id.realName)
    EditText realName;
    @ViewInject(R.id.idCardNum)
    EditText idCardNum;
    @ViewInject(R.id.pic1)
    ImageView pic1;
    @ViewInject(R.id.camera1)
    ImageView camera1;
    @ViewInject(R.id.pic2)
    ImageView pic2;
    @ViewInject(R.id.camera2)
    ImageView camera2;

    /**
     * Set by takePhoto and read in onActivityResult to pick which preview, camera icon and URL
     * field the result belongs to.
     */
    private boolean         isTakeFrontPic = true;
    /**
     * Replaced by each picker result and passed back into the next picker call through
     * selectionMedia.
     */
    private List<LocalMedia> mSelectList    = new ArrayList<>();
    /*七牛*/
    private QiNiuTokenBean  qiNiuTokenBean;
    private UploadManager   uploadManager;
    private ProgressDialog  progressDialog;
    /**
     * Null until an upload finishes and empty after a failed one; submit treats both as missing.
     */
    private String          pic1Url         = null;
    private String          pic2Url         = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ViewUtils.inject(this);
        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this,true);
        title.setText("实名认证");

        // The token is requested at once; if it never arrives, qiNiuTokenBean stays null and the
        // photo taps below stay inert.
        initQiNiu();
    }

    @OnClick({R.id.backBtn,R.id.pic1,R.id.camera1,R.id.pic2,R.id.camera2,R.id.submitBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.pic1:
            case R.id.camera1:
                // Without a token no upload could be authorised, so the camera is not opened.
                if (qiNiuTokenBean != null){
                    takePhoto(true);
                }
                break;
            case R.id.pic2:
            case R.id.camera2:
                if (qiNiuTokenBean != null){
                    takePhoto(false);
                }
                break;
            case R.id.submitBtn:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means there is no selection to read, so nothing changes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 图片选择
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                mSelectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                if (mSelectList != null && mSelectList.size() > 0){
                    // Only the first item is used; the picker is limited to a single image.
                    LocalMedia media = mSelectList.get(0);
                    if (isTakeFrontPic){
                        pic1.setImageBitmap(BitmapFactory.decodeFile(getLocalMediaPath(media)));
                        camera1.setVisibility(View.GONE);
                        // initPicUpload must come first, because uploadPic needs the UploadManager
                        // and dialog it creates.
                        initPicUpload();
                        uploadPic(getLocalMediaPath(media),isTakeFrontPic);
                    }else{
                        pic2.setImageBitmap(BitmapFactory.decodeFile(getLocalMediaPath(media)));
                        camera2.setVisibility(View.GONE);
                        initPicUpload();
                        uploadPic(getLocalMediaPath(media),isTakeFrontPic);
                    }
                }
                break;
        }
    }


    // 提供几个常用的参数示例,详情请看 PictureConfig.java 类里面提供的参数，
    private void takePhoto(boolean isFront){
        // Stored before launching because the photo comes back later in onActivityResult, which
        // has no other way to know the side.
        isTakeFrontPic = isFront;
        PictureSelector.create(AuthActivity.this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .selectionMedia(mSelectList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Picks the last processed version: cut only gives the cut path, any compressed image gives
     * the compressed path, and otherwise the original path is used. For example, an image that was
     * both cut and compressed fails the first test and returns getCompressPath().
     */
    private String getLocalMediaPath(LocalMedia media){
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        return path;
    }

    /*上传图片七牛 Begin*/

    private void initQiNiu(){
        HttpPostHelper.httpPost(this, Constant.API_QINIU_TOKEN, new NOToastHttpCallBack(){
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LogUtils.e("aaaa","qiniu token received");
                qiNiuTokenBean = new Gson().fromJson(result,QiNiuTokenBean.class);
            }
        },null);
    }

    private void initPicUpload() {
        // Each upload gets a new manager and a new dialog, so an earlier dialog object is simply
        // replaced.
        Configuration config = QiNiuFileUploadManager.builder().responseTimeout(60).build();
        uploadManager = new UploadManager(config);
        progressDialog = new ProgressDialog(AuthActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传图片");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    private void uploadPic(String filePath,boolean isFrontPic) {
        if (uploadManager != null) {
            LogUtils.e("qiniu", "uploadPic");
            // The key is "idCardPic_", the current millis, "_" and a random number from 0 to
            // 99998, for example idCardPic_<millis>_4821.
            StringBuilder fileName = new StringBuilder("idCardPic_");
            fileName.append(String.valueOf(System.currentTimeMillis()))
                    .append("_")
                    .append(String.valueOf(new Random().nextInt(99999)));

            uploadManager.put(new File(filePath), fileName.toString(), qiNiuTokenBean.token,
                    (key, info, response) -> {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            LogUtils.e("qiniu", "Upload Success");
                            if (isFrontPic){
                                // The stored URL is qiniu_domain followed directly by the key,
                                // with no separator added here.
                                pic1Url = qiNiuTokenBean.qiniu_domain + key;
                            }else{
                                pic2Url = qiNiuTokenBean.qiniu_domain + key;
                            }
                        } else {
                            LogUtils.e("qiniu", "Upload Fail info=" + info + " res = " + response);
                            if (isFrontPic){
                                // The empty string marks this side as failed, so submit asks for
                                // the photo again.
                                pic1Url = "";
                            }else{
                               pic2Url = "";
                            }
                        }
                        LogUtils.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                        // The dialog is dismissed after both success and failure.
                        progressDialog.dismiss();
                    }, new UploadOptions(null, null, false,
                            (key, percent) -> {
                                progressDialog.setMax(100);
                                // percent runs from 0 to 1 and is scaled to the 0–100 range; 0.37
                                // becomes 37.
                                progressDialog.setProgress((int) (percent * 100));
                                progressDialog.setMessage("上传图片");
                                LogUtils.e("qiniu", "key = " + key + ",percent = " + percent);
                            }, null));
        }else{
            // With no manager there is no upload, so only the dialog is closed.
            progressDialog.dismiss();
        }
    }

    private void submit(){
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String realNameStr = realName.getText().toString().trim();
        String id = idCardNum.getText().toString().trim();
        // Checks run in order and stop at the first missing item: name, ID number, front URL, then
        // back URL.
        if (TextUtils.isEmpty(realNameStr)){
            ToastUtils.show("请输入真实姓名");
        }else if(TextUtils.isEmpty(id)){
            ToastUtils.show("请输入本人身份证号码");
        }else if (TextUtils.isEmpty(pic1Url)){
            ToastUtils.show("请选择证件正面照片");
        }else if (TextUtils.isEmpty(pic2Url)){
            ToastUtils.show("请选择证件反面照片");
        }else{
            // Reached only when all four values are present; here the two URLs are only logged.
            LogUtils.e("AAAA","pic1URL = " + pic1Url);
            LogUtils.e("AAAA","pic2URL = " + pic2Url);
        }

    }

    /*上传图片七牛 End*/
}
