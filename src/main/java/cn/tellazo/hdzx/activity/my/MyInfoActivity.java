/*
 * Lets the user view and edit their profile. onCreate calls loadData, which fetches the user,
 * caches it in MyApplication, fills the form and only then calls getOtherData. That call loads the
 * two option lists and turns the area tree into Province/City/County objects for the location
 * picker. Taps and pickers record choices in fields, and saveAllInfo posts only the non-empty
 * ones. A new avatar goes through initQiNiu (token), takePhoto (gallery), onActivityResult
 * (preview), then initPicUpload and uploadPics, which sets avartUrl on success.
 */
package cn.tellazo.hdzx.activity.my;

import com.luck.picture.lib.config.PictureConfig;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.http.NOToastHttpCallBack;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.model.AreaTreeBean;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.ProvinceCityAreaBean;
import cn.tellazo.hdzx.model.QiNiuTokenBean;
import cn.tellazo.hdzx.model.UserInfoBean;
import cn.tellazo.hdzx.model.UserOtherInfoBean;

import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MyInfoActivity extends TellaZoBaseActivity {
    @ViewInject(R.id.roundFrame)
    RoundLayout roundFrame;
    @ViewInject(R.id.roundFrame1)
    RoundLayout roundFrame1;
    @ViewInject(R.id.titleBarTitle)
    TextView title;
    @ViewInject(R.id.titleBarRightText)
    TextView titleBarRightTxt;
    @ViewInject(R.id.headPic)
    CircleImageView headPic;
    @ViewInject(R.id.inputName)
    TextView inputName;
    @ViewInject(R.id.inputNickName)
    EditText inputNickName;
    @ViewInject(R.id.inputIDNum)
    EditText inputIDNum;
    @ViewInject(R.id.inputSign)
    EditText inputSign;
    @ViewInject(R.id.maleBtn)
    LinearLayout maleBtn;
    @ViewInject(R.id.femaleBtn)
    LinearLayout femaleBtn;
    @ViewInject(R.id.location)
    TextView location;
    @ViewInject(R.id.job)
    TextView job;
    @ViewInject(R.id.position)
    TextView position;

    /**
     * Holds "1" for male and "0" for female, as set by the two buttons and read back in setViews;
     * when empty it is left out of the save.
     */
    private String gender;
    private NetPicUtil netPicUtil;


    /**
     * These lists and the area tree stay null until getOtherData succeeds; the click handlers
     * check for null, so the pickers do nothing before the data arrives.
     */
    private ArrayList<UserOtherInfoBean.IdTitleBean> industryData;
    private ArrayList<UserOtherInfoBean.IdTitleBean> jobPositionData;
    private ProvinceCityAreaBean provinceCityAreaBean;
    private ArrayList<Province> provinces;
    private UserOtherInfoBean.IdTitleBean selectedIndustry;
    private UserOtherInfoBean.IdTitleBean selectedJobPosition;


    /**
     * Passed back to the gallery as selectionMedia so the last pick shows as selected, and
     * replaced by each new result.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Fetched on the first avatar tap and reused for every later upload.
     */
    private QiNiuTokenBean qiNiuTokenBean;
    private ProgressDialog progressDialog;
    private UploadManager uploadManager;
    /**
     * Set only when an upload succeeds; onActivityResult resets it to null, so a save made while
     * an upload is running sends no headimgurl.
     */
    private String avartUrl = null;
    /**
     * Kept so getOtherData can match hangyeid and zhiwuid against the option lists.
     */
    private LoginResultBean userBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ViewUtils.inject(this);

        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        title.setText("个人信息");
        titleBarRightTxt.setVisibility(View.VISIBLE);
        titleBarRightTxt.setText("保存");
        roundFrame.setRoundLayoutRadius(20);
        roundFrame1.setRoundLayoutRadius(20);
        netPicUtil = new NetPicUtil();

        loadData();
    }


    @OnClick({R.id.backBtn, R.id.titleBarRightText,  R.id.headPic, R.id.maleBtn, R.id.femaleBtn, R.id.location, R.id.job, R.id.position})
    public void clicked(View v){
        switch (v.getId()){
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.titleBarRightText:
                //保存修改
                saveAllInfo();
                break;
            case R.id.headPic:
                // On the first tap the token is fetched, and initQiNiu opens the gallery once it
                // arrives; later taps go straight to the gallery.
                if(qiNiuTokenBean == null){
                    initQiNiu();
                }else {
                    takePhoto();
                }

                break;
            case R.id.maleBtn:
                maleBtn.setSelected(true);
                femaleBtn.setSelected(false);
                gender = "1";
                break;

            case R.id.femaleBtn:
                maleBtn.setSelected(false);
                femaleBtn.setSelected(true);
                gender = "0";
                break;

            case R.id.location:
                if(provinces != null){
                    showCitySelectDialog();
                }
                break;

            case R.id.job:
                if(industryData != null){
                    // The chosen item is kept for saveAllInfo and its title is shown right away.
                    DialogUtils.showTextSelectDialog(this, industryData, value -> {
                        selectedIndustry = value;
                        job.setText(selectedIndustry.title);
                    });

                }
                break;

            case R.id.position:
                if(jobPositionData != null){
                    DialogUtils.showTextSelectDialog(this, jobPositionData, value -> {
                        selectedJobPosition = value;
                        position.setText(selectedJobPosition.title);
                    });

                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no Intent comes back, so the result code is never examined.
        if(data == null){
            return;
        }
        // PictureConfig.CHOOSE_REQUEST is the request code passed to forResult in takePhoto; the two must match.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            mSelectList = PictureSelector.obtainMultipleResult(data);
            // Selection is single, so only the first item is used.
            if(mSelectList != null && mSelectList.size() > 0){
                LocalMedia localMedia = mSelectList.get(0);
                // Clears the previous upload's URL before the new upload starts.
                avartUrl = null;
                // Shows a local preview decoded from the same file that is about to be uploaded.
                headPic.setImageBitmap(BitmapFactory.decodeFile(getLocalMediaPath(localMedia)));
                // Must run before uploadPics, which needs the uploadManager and progress dialog it
                // creates.
                initPicUpload();
                uploadPics(getLocalMediaPath(localMedia));
            }
        }
    }

    private void takePhoto(){
        // Opens a single-image gallery with the camera allowed, compression on and cropping off;
        // the pick returns through onActivityResult under the same request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160,160)
                .freeStyleCropEnabled(true)
                .selectionMedia(mSelectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private String getLocalMediaPath(LocalMedia localMedia){
        String path;
        // The compressed file wins whenever one exists: cut but not compressed gives the cut path,
        // compressed (cut or not) gives the compress path, and neither gives the original path.
        if(localMedia.isCut() && !localMedia.isCompressed()){
            //裁剪过
            path = localMedia.getCutPath();
        }else if(localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            //压缩过,或者说裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        }else {
            //原图
            path = localMedia.getPath();
        }
        return path;
    }

    private void loadData(){
        HttpPostHelper.httpPost(this, Constant.API_GET_USER_INFO, new DialogHttpCallBack(this){
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                // The fresh copy goes to MyApplication.saveUserInfo before the form is filled.
                userBean = new Gson().fromJson(result, LoginResultBean.class);
                if(userBean != null){
                    MyApplication.saveUserInfo(userBean);
                    if(userBean.user != null){
                        setViews(userBean.user);
                        // Runs only once userBean.user exists, because the matching in
                        // getOtherData reads its ids.
                        getOtherData();
                    }else {
                        show("获取数据失败");
                    }
                }
            }
        }, null);
    }

    private void getOtherData(){
        HttpPostHelper.httpPost(this, Constant.API_USER_INFO_OTHER_INFO, new DialogHttpCallBack(this){
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                UserOtherInfoBean bean = new Gson().fromJson(result, UserOtherInfoBean.class);
                if(bean != null){
                    industryData = bean.hangye;
                    jobPositionData = bean.zhiwu;
                    // Picks the entry whose id equals the user's hangyeid; the loop does not
                    // break, so with duplicate ids the last match wins.
                    for(UserOtherInfoBean.IdTitleBean bean1:industryData){
                        if(userBean.user.hangyeid.equals(bean1.id)){
                            selectedIndustry = bean1;
                            job.setText(selectedIndustry.title);
                        }
                    }
                    for(UserOtherInfoBean.IdTitleBean bean1:jobPositionData){
                        if(userBean.user.zhiwuid.equals(bean1.id)){
                            selectedJobPosition = bean1;
                            position.setText(selectedJobPosition.title);
                        }
                    }

                    // Builds a three-level tree in which each city keeps its province id and each
                    // county its city id. A node without children gets an empty list rather than
                    // null.
                    if(bean.area != null){
                        provinces = new ArrayList<>();
                        for(AreaTreeBean bean1: bean.area){
                            Province province = new Province();
                            province.setAreaId(bean1.id);
                            province.setAreaName(bean1.name);
                            ArrayList<City> cities = new ArrayList<>();
                            province.setCities(cities);
                            if(bean1.child != null){
                                for(AreaTreeBean bean2:bean1.child){
                                    City city = new City();
                                    city.setProvinceId(bean1.id);
                                    city.setAreaId(bean2.id);
                                    city.setAreaName(bean2.name);
                                    cities.add(city);
                                    ArrayList<County> counties = new ArrayList<>();
                                    city.setCounties(counties);
                                    if(bean2.child != null){
                                        for(AreaTreeBean bean3:bean2.child){
                                            County county = new County();
                                            county.setCityId(bean2.id);
                                            county.setAreaId(bean3.id);
                                            county.setAreaName(bean3.name);
                                            counties.add(county);
                                        }
                                    }
                                }
                            }

                            provinces.add(province);
                        }
                    }
                }
            }
        }, null);
    }


    /**
     * 选择城市
     */
    private void showCitySelectDialog(){

        DialogUtils.showCityAreaChoseDialog(this, provinces, value -> {
            provinceCityAreaBean = value;
            LogUtils.e("aa","selected location info = "+provinceCityAreaBean.province+"["+provinceCityAreaBean.pid+"] "+provinceCityAreaBean.city+"["+provinceCityAreaBean.cid+"] "+provinceCityAreaBean.area+"["+provinceCityAreaBean.aid+"]");
            // The label joins the picked names with spaces, for example "A B C" for province A,
            // city B and area C.
            location.setText(provinceCityAreaBean.province+" "+provinceCityAreaBean.city+" "+provinceCityAreaBean.area);

        });
    }


    private void setViews(UserInfoBean bean){
        gender = bean.gender;

        // Seeds the location ids from the stored profile, so saving without reopening the picker
        // sends the current location again.
        provinceCityAreaBean = new ProvinceCityAreaBean();

        provinceCityAreaBean.pid = bean.provinceid;

        provinceCityAreaBean.cid = bean.cityid;

        provinceCityAreaBean.aid = bean.townid;

        // The label is shown only when all three names are present; otherwise the view keeps its
        // layout text.
        if(!TextUtils.isEmpty(bean.province) && !TextUtils.isEmpty(bean.city) && !TextUtils.isEmpty(bean.town)){
            location.setText(bean.province+" "+bean.city+" "+bean.town);
        }

        netPicUtil.display(headPic, bean.headimgurl);
        inputName.setText(bean.username);
        inputNickName.setText(bean.wxname);
        inputSign.setText(bean.intro);
        maleBtn.setSelected(bean.gender.equals("1"));
        femaleBtn.setSelected(bean.gender.equals("0"));
        inputIDNum.setText(bean.idnum);
    }

    public void saveAllInfo(){
        // Each field goes in only when non-empty or selected; anything left blank is omitted
        // rather than sent as an empty value.
        HashMap<String, String> map = new HashMap<>();

        if(!TextUtils.isEmpty(avartUrl)){
            map.put("headimgurl", avartUrl);
        }
        if(!TextUtils.isEmpty(inputNickName.getText().toString().trim())){
            map.put("wxname", inputNickName.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(inputSign.getText().toString().trim())){
            map.put("intro", inputSign.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(inputIDNum.getText().toString().trim())){
            map.put("idnum", inputIDNum.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(gender)){
            map.put("gender",gender);
        }
        if(selectedIndustry != null){
            map.put("hangyeid", selectedIndustry.id);
        }
        if(selectedJobPosition != null){
            map.put("zhiwuid", selectedJobPosition.id);
        }
        // Location is all-or-nothing: the three ids are sent only when every one of them is
        // present.
        if(provinceCityAreaBean != null
                && !TextUtils.isEmpty(provinceCityAreaBean.pid)
                && !TextUtils.isEmpty(provinceCityAreaBean.cid)
                && !TextUtils.isEmpty(provinceCityAreaBean.aid)){
            map.put("provinceid", provinceCityAreaBean.pid);
            map.put("cityid", provinceCityAreaBean.cid);
            map.put("townid",provinceCityAreaBean.aid);
        }



        HttpPostHelper.httpPost(this, Constant.API_UPDATE_USER_INFO, new DialogHttpCallBack(this) {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                ToastUtils.show("保存成功");
            }
        }, map);
    }




    //初始化七牛上传参数
    private void initQiNiu(){
        // On success takePhoto is chained, so the tap that needed the token still opens the
        // gallery.
        HttpPostHelper.httpPost(this,Constant.API_QINIU_TOKEN,new NOToastHttpCallBack() {
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LogUtils.e("aaaa", "json == ==== received");
                qiNiuTokenBean = new Gson().fromJson(result, QiNiuTokenBean.class);
                if(qiNiuTokenBean != null){
                    takePhoto();
                } else {
                    show("获取七牛token失败");
                }

            }
        }, null);


    }


    private void initPicUpload(){
        //修改图片上传时超时时间
        Configuration config = QiNiuFileUploadManager.builder()
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
        // A horizontal 0–100 progress dialog is shown before the upload starts and is dismissed by
        // uploadPics whatever the outcome.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传图片");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
    }


    private void uploadPics(String mPath){
        if(uploadManager != null){
            LogUtils.e("qiniu","uploadPic");

            // Builds the key as avart_<current millis>_<n> with n from 0 to 99998, which makes two
            // avatars sharing a key unlikely.
            String fileName = "avart_"+String.valueOf(System.currentTimeMillis());
            fileName = fileName+"_"+String.valueOf(new Random().nextInt(99999));
            uploadManager.put(new File(mPath), fileName, qiNiuTokenBean.token, (key, info, res) -> {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if(info.isOK())
                {
                    LogUtils.e("qiniu", "Upload Success");
                    // Domain and key are joined with no separator added, so the stored URL is
                    // exactly qiniu_domain followed by the key.
                    avartUrl = qiNiuTokenBean.qiniu_domain+key;
                }
                else
                {
                    LogUtils.e("qiniu", "Upload Fail"+"info="+String.valueOf(info)+" res = "+String.valueOf(res));
                }

                LogUtils.e("qiniu", key + ",\r\n " + String.valueOf(info) + ",\r\n " + String.valueOf(res));
                // Dismissed after success and failure alike, so the dialog never stays open once
                // the upload ends.
                progressDialog.dismiss();

            }, new UploadOptions(null, null, false,
                    (key, percent) -> {
                        progressDialog.setMax(100);
                        progressDialog.setProgress((int) (percent * 100));
                        progressDialog.setMessage("上传图片");
                        LogUtils.e("qiniu", "key = "+key+",percent = "+percent);
                    }, null));
        }else {
            // Without an upload manager nothing is sent, and the dialog opened by initPicUpload is
            // closed here.
            progressDialog.dismiss();
        }

    }
}
