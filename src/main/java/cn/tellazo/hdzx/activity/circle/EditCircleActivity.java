/*
 * A screen that either applies for a new circle or edits an existing one, chosen by the
 * IS_EDIT_CIRCLE intent extra. On load it fetches the region tree and the circle type list. In
 * edit mode it also pulls the circle's current data into the form. The user picks a head image,
 * sub-managers, address, type and review setting into fields that checkPostData validates and
 * copies into a CreateCircleBO builder. startPost then uploads the image, sends the apply or edit
 * request, posts a CircleCreateEvent and closes the screen.
 */
package cn.tellazo.hdzx.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.bo.CreateCircleBO;
import cn.tellazo.hdzx.databinding.ActivityEditCircleBinding;
import cn.tellazo.hdzx.event.CircleCreateEvent;
import cn.tellazo.hdzx.model.AreaTreeBean;
import cn.tellazo.hdzx.model.VipUserBean;
import cn.tellazo.hdzx.model.circle.CircleTypeBean;
import cn.tellazo.hdzx.model.circle.EditCircleInfoBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.utils.LocalMediaUtils;
import cn.tellazo.hdzx.view.circe.BottomDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请圈子 编辑圈子
 */
public class EditCircleActivity extends NewBaseActivity<ActivityEditCircleBinding> {
    //圈子id
    public static final String CIRCLE_ID_KEY = "circle_id_key";
    /**
     * Read from CIRCLE_ID_KEY only in edit mode and defaults to 0 when the extra is absent. In
     * edit mode it is sent as the circle_id string.
     */
    private int circleId;

    /**
     * Besides returning the title, this is the one place isEditCircle is read from the intent, so
     * it must run before initView and initData, which branch on it.
     */
    @Override
    protected String getActivityTitle() {
        isEditCircle = getIntent().getBooleanExtra(IS_EDIT_CIRCLE, false);
        return isEditCircle? "编辑":"申请圈子";
    }

    //是否编辑圈子
    public static final String IS_EDIT_CIRCLE = "is_edit_circle";
    private boolean isEditCircle = false;
    //省市县
    private ArrayList<Province> provinces;
    private String province;
    private String province_id;
    private String city;
    private String city_id;
    private String county_id;
    private String county;
    private NetPicUtil netPicUtil;
    private QiNiuFileUploadManager qiNiuFileUploadManager;
    private String mCurrentImageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_circle;
    }

    @Override
    protected void initView() {
        // Edit mode starts with the icon and remove button shown because an existing image is
        // loaded later. Apply mode shows the add placeholder, reveals the sub-manager row and
        // relabels the reason field.
        if (isEditCircle){
            changeImageUi(false);
            circleId = getIntent().getIntExtra(CIRCLE_ID_KEY, 0);
            titleBarRightText.setText("提交");
            titleBarRightText.setTextColor(getResources().getColor(R.color.white));
            titleBarRightText.setWidth(getResources().getDimensionPixelOffset(R.dimen.text_size_49dp));
            titleBarRightText.setHeight(getResources().getDimensionPixelOffset(R.dimen.text_size_25dp));
            titleBarRightText.setBackgroundResource(R.drawable.shape_post_circle_bg);
            binding.tvPostEdit.setVisibility(View.GONE);
            titleBarRightText.setOnClickListener(v -> startPost());
            titleBarRightText.setVisibility(View.VISIBLE);
        }else {
            changeImageUi(true);
            titleBarRightText.setText("提交");
            titleBarRightText.setTextColor(getResources().getColor(R.color.white));
            titleBarRightText.setWidth(getResources().getDimensionPixelOffset(R.dimen.text_size_49dp));
            titleBarRightText.setHeight(getResources().getDimensionPixelOffset(R.dimen.text_size_25dp));
            titleBarRightText.setBackgroundResource(R.drawable.shape_post_circle_bg);

            binding.tvPostEdit.setVisibility(View.GONE);
            binding.llCircleAddManager.setVisibility(View.VISIBLE);
            binding.tvChangeTitle.setText("申请原因");
            titleBarRightText.setOnClickListener(v -> startPost());
            titleBarRightText.setVisibility(View.VISIBLE);
        }
        binding.ivRemoveCircleIcon.setOnClickListener(v -> delectCircleIcon());
        binding.ivAddImage.setOnClickListener(v -> startGallery());
        binding.ivCircleIcon.setOnClickListener(v -> startGallery());
        binding.llCircleAddManager.setOnClickListener(v -> toSelectManager());
        binding.llCircleFromAddress.setOnClickListener(v -> toSelectCity());
        binding.llCircleCheck.setOnClickListener(v -> showCheckDialgo());
        binding.llCircleType.setOnClickListener(v -> selectCircleType());
        // The counter shows the current character count over a fixed 100. It does not cut the text
        // itself.
        binding.edInputCircleIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvNumber.setText(s.toString().length() + "/100");
            }
        });

        binding.edInputChangeReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvReasonNumber.setText(s.toString().length() + "/100");
            }
        });
    }

    /**
     * true shows only the add placeholder, for when no image is chosen. false shows the chosen
     * icon with its remove button. The two states are exclusive.
     */
    private void changeImageUi(boolean isShowAddUi){
        if (isShowAddUi){
            binding.ivAddImage.setVisibility(View.VISIBLE);
            binding.ivRemoveCircleIcon.setVisibility(View.GONE);
            binding.ivCircleIcon.setVisibility(View.GONE);
        }else{
            binding.ivAddImage.setVisibility(View.GONE);
            binding.ivRemoveCircleIcon.setVisibility(View.VISIBLE);
            binding.ivCircleIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // netPicUtil must exist before getCircleInfo, because initEditCircleView uses it to show
        // the loaded image.
        netPicUtil = new NetPicUtil();
        getCricleAddressAndCircleType();
        qiNiuFileUploadManager = new QiNiuFileUploadManager();
        if (isEditCircle){
            getCircleInfo();
        }
    }

    /**
     * A null builder means a check failed and a toast was already shown, so nothing is sent. The
     * chain runs in order: the image upload emits a value that becomes img, the request is built
     * and sent, then the event is posted, the dialog dismissed and the activity finished. An error
     * only dismisses the loading dialog, so the form stays open with its input.
     */
    private void startPost() {
        CreateCircleBO.CreateCircleBOBuilder builder = checkPostData();
        if (builder != null){
            showLoadingDialog();
            Observable.<String>create(e -> LocalMediaUtils.uploadImage(mCurrentImageUrl, e, qiNiuFileUploadManager))
                    .doOnNext(s -> builder.img(s))
                    .map(s -> builder.build())
                    .flatMap(createCircleBO -> isEditCircle? IpiService.postEditCircle(this,createCircleBO):IpiService.postApplyCircle(this, createCircleBO))
                    .doOnNext(rxBaseModel -> EventBus.getDefault().post(new CircleCreateEvent()))
                    .doOnNext(s -> dismmisLoadingDialog())
                    .doOnError(throwable -> dismmisLoadingDialog())
                    .doOnNext(s -> finish())
                    .subscribe(new EmptyObserver());
        }
    }

    /**
     *  拉取编辑圈子信息
     */
    private void getCircleInfo() {
        showLoadingDialog();
        // The id is sent as a string. The response's data.info fills the form, and the loading
        // dialog is dismissed on both success and error.
        IpiService.editCircleInfo(this, circleId + "").doOnNext(editCircleInfoBeanRxBaseModel -> {
            EditCircleInfoBean.EditCircleInfoBeanItem item = editCircleInfoBeanRxBaseModel.data.info;
            initEditCircleView(item);
        }).doOnNext(s -> dismmisLoadingDialog())
        .doOnError(throwable -> dismmisLoadingDialog())
        .subscribe(new EmptyObserver());
    }

    /**
     * 设置编辑view
     * @param item
     */
    private void initEditCircleView(EditCircleInfoBean.EditCircleInfoBeanItem item) {
        // Copies the server values into both the views and the fields that checkPostData reads, so
        // an unchanged form passes validation. Without setting classify_id, is_verify and the six
        // address fields here, submitting would ask the user to pick them again.
        changeImageUi(false);
        mCurrentImageUrl = item.app_img;
        netPicUtil.display(binding.ivCircleIcon, mCurrentImageUrl);
        binding.edInputCircleName.setText(item.circle_name);
        binding.edInputCircleIntroduce.setText(item.content);

        classify_id = item.classify_id + "";
        binding.tvCircleType.setText(item.classify_name);

        is_verify = item.is_verify + "";
        // The server's is_verify number becomes a string. "1" shows 需要, and any other value shows
        // 不需要, matching the 1/0 that showCheckDialgo writes.
        if (TextUtils.equals(is_verify, "1")){
            binding.tvCircleCheck.setText("需要");
        }else{
            binding.tvCircleCheck.setText("不需要");
        }
        province = item.province_name;
        province_id = item.province_id;
        city = item.city_name;
        city_id = item.city_id;
        county = item.county_name;
        county_id = item.county_id;
        binding.tvCircleFromAddress.setText(province + "-" + city + "-" + county);
        binding.edInputChangeReason.setText(item.reason);
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns null.
     * That order is managers (apply only), image, name, description, reason, review setting, type,
     * and finally province and city. County is not checked and may be empty.
     */
    private CreateCircleBO.CreateCircleBOBuilder checkPostData() {
        CreateCircleBO.CreateCircleBOBuilder builder = CreateCircleBO.builder();
        if (!isEditCircle){
            // Sub-managers are required only when applying. In edit mode the circle id is sent in
            // their place.
            if (member_user_ids == null || member_user_ids.isEmpty()){
                ToastUtils.show("请添加子管理员");
                return null;
            }
            builder.member_user_ids(member_user_ids);
        }else {
            builder.circle_id(circleId+"");
        }

        if (TextUtils.isEmpty(mCurrentImageUrl)){
            ToastUtils.show("请选择圈子头图");
            return null;
        }

        if (TextUtils.isEmpty(binding.edInputCircleName.getText().toString())){
            ToastUtils.show("请输入圈子名称");
            return null;
        }

        if (TextUtils.isEmpty(binding.edInputCircleIntroduce.getText().toString())){
            ToastUtils.show("请输入圈子描述");
            return null;
        }
        if (TextUtils.isEmpty(binding.edInputChangeReason.getText().toString())){
            if (isEditCircle){
                ToastUtils.show("请输入修改理由");
            }else {
                ToastUtils.show("请输入创建理由");
            }
            return null;
        }
        if (TextUtils.isEmpty(is_verify)){
            ToastUtils.show("请选择是否需要审核");
            return null;
        }
        if (TextUtils.isEmpty(classify_id)){
            ToastUtils.show("请选择圈子类型");
            return null;
        }else {
            builder.classify_id(classify_id);
        }
        // Province and city need both a name and an id, as set by the picker submit or by
        // initEditCircleView.
        if (TextUtils.isEmpty(province)
                || TextUtils.isEmpty(province_id)
                || TextUtils.isEmpty(city)
                ||TextUtils.isEmpty(city_id)
                ){
            ToastUtils.show("请选择地址");
            return null;
        }

        builder.name(binding.edInputCircleName.getText().toString())
                .content(binding.edInputCircleIntroduce.getText().toString())
                .reason(binding.edInputChangeReason.getText().toString())
                .is_verify(is_verify)
                .classify_id(classify_id)
                .province(province)
                .province_id(province_id)
                .city(city)
                .city_id(city_id)
                .county(county)
                .county_id(county_id)
                ;


        return builder;
    }

    /**
     * Clearing the path makes checkPostData reject the form until a new image is chosen.
     */
    private void delectCircleIcon() {
        mCurrentImageUrl = "";
        changeImageUi(true);
    }

    private void startGallery() {
        // Request code PictureConfig.CHOOSE_REQUEST must match the check in onActivityResult. Single selection with crop
        // and compression is used for the circle head image.
        PictureSelector.create(EditCircleActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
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
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Reuses an existing bottom-sheet layout, relabeling its two action buttons. tv_delect becomes
     * 不需要 and stores is_verify "0", and tv_edit becomes 需要 and stores "1". The window is pinned to
     * the bottom at full width with wrapped height.
     */
    private void showCheckDialgo() {

        final Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_dynamic_item_more);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);

        TextView tvCancle = dialog.findViewById(R.id.tv_cancle);
        TextView tvDelect = dialog.findViewById(R.id.tv_delect);
        tvDelect.setText("不需要");
        TextView tvEdit = dialog.findViewById(R.id.tv_edit);
        tvEdit.setText("需要");

        tvCancle.setOnClickListener(v -> dialog.dismiss());
        tvDelect.setOnClickListener(v -> {
            binding.tvCircleCheck.setText("不需要");
            is_verify = "0";
            dialog.dismiss();
        });
        tvEdit.setOnClickListener(v -> {
            binding.tvCircleCheck.setText("需要");
            is_verify = "1";
            dialog.dismiss();
        });
        dialog.show();
    }

    private void selectCircleType() {
        // The type names arrive asynchronously from getCricleAddressAndCircleType, so a tap before
        // they load does nothing.
        if (circleArr == null || circleArr.isEmpty()){
            return;
        }
        // A new dialog is built on every tap, always starting at the first type rather than the
        // current one.
        bottomDialog = new BottomDialog<>(this);
        bottomDialog.setOnDialogSureListener(onDialogSureListener);
        bottomDialog.setData(circleArr);
        bottomDialog.setSelectIndex(0);
        bottomDialog.show();
    }

    private OptionsPickerView optionsPickerBuilder;
    /**
     * Three parallel lists indexed by province, then city, then county, in the same order as
     * provinces. The picker's wheel positions therefore index both these strings and the Province
     * objects used for ids.
     */
    private List<String> provincesList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<List<String>>> regionList = new ArrayList<>();
    public void toSelectCity() {
        // The string lists are built once from provinces and reused on later taps. If the region
        // data has not arrived yet, provinces is null and the tap is ignored.
        if (provincesList.isEmpty()){
            if (provinces == null){
                return;
            }
            for (Province province : provinces) {
                provincesList.add(province.getAreaName());
                List<City> citiesItem = province.getCities();
                List<String> citiesStringList = new ArrayList<>();
                // Each city contributes one county list, possibly empty, so
                // regionList.get(p).get(c) exists for every city.
                List<List<String>> counties = new ArrayList<>();
                for (City city : citiesItem) {
                    citiesStringList.add(city.getAreaName());
                    List<String> countiesStringList = new ArrayList<>();
                    List<County> countiesItem = city.getCounties();
                    for (County county : countiesItem) {
                        countiesStringList.add(county.getAreaName());
                    }
                    counties.add(countiesStringList);
                }
                cityList.add(citiesStringList);
                regionList.add(counties);
            }
        }

        // Both this selection callback and the custom submit button below write the address label.
        // Only the submit button also stores the names and ids that checkPostData validates.
        optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            binding.tvCircleFromAddress.setText(provincesList.get(options1) + "-"
                    + cityList.get(options1).get(option2) + "-"
                    + regionList.get(options1).get(option2).get(options3));
        }).setItemVisibleCount(6).setSubCalSize(15).setLayoutRes(R.layout.layout_pickerview_options, v -> {
            v.findViewById(R.id.btnCancel).setOnClickListener(v1 -> optionsPickerBuilder.dismiss());

            v.findViewById(R.id.btnSubmit).setOnClickListener(v12 -> {
                // The wheels are read directly from the custom layout, so options1, option2 and
                // options3 are positions in provincesList, cityList and regionList.
                int options1 = ((WheelView) v.findViewById(R.id.options1)).getCurrentItem();
                int option2 = ((WheelView) v.findViewById(R.id.options2)).getCurrentItem();
                int options3 = ((WheelView) v.findViewById(R.id.options3)).getCurrentItem();

                province_id = provinces.get(options1).getAreaId();
                province = provinces.get(options1).getAreaName();

                city_id = provinces.get(options1).getCities().get(option2).getAreaId();
                city = provinces.get(options1).getCities().get(option2).getAreaName();

                List<County> countyItems = provinces.get(options1).getCities().get(option2).getCounties();
                // A city with no counties stores "" for both county fields, so the label reads
                // like "P-C-".
                county_id = countyItems.isEmpty() ? "" : countyItems.get(options3).getAreaId();
                county = countyItems.isEmpty() ? "" : countyItems.get(options3).getAreaName();

                binding.tvCircleFromAddress.setText(provincesList.get(options1) + "-"
                        + cityList.get(options1).get(option2) + "-"
                        + county);

                optionsPickerBuilder.dismiss();
            });

        }).build();
        optionsPickerBuilder.setPicker(provincesList, cityList, regionList);
        // Each opening rebuilds the picker and resets all three wheels to the first entry, not to
        // the current address.
        optionsPickerBuilder.setSelectOptions(0, 0 ,0);
        optionsPickerBuilder.show();
    }

    BottomDialog<String> bottomDialog;
    /**
     * The position is an index into circleArr. Because circleArr was filled from
     * circleTypeItemBeanList in the same order, the same position gives that type's id.
     */
    BottomDialog.OnDialogSureListener onDialogSureListener = new BottomDialog.OnDialogSureListener<String>() {
        @Override
        public void onSure(String data, int position) {
            binding.tvCircleType.setText(data);
            classify_id = circleTypeItemBeanList.get(position).id + "";
            bottomDialog.dismiss();
        }
    };

    private void delectCircle() {
    }

    /**
     * Request code for the sub-manager screen, told apart from PictureConfig.CHOOSE_REQUEST in
     * onActivityResult.
     */
    public static final int TO_SELECT_MANAGER = 22000;
    private String memberName;
    private void toSelectManager() {
        Intent intent = new Intent(this, SelectManagerActivity.class);
        // The current ids go out under select_user_id, and the chosen users come back under
        // select_key.
        intent.putStringArrayListExtra("select_user_id", member_user_ids);
        startActivityForResult(intent, TO_SELECT_MANAGER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need the result intent, so a null one is ignored for either.
        if (data == null){
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (!localMedias.isEmpty()){
                // Single selection is used, so normally one item arrives. If several did, the last
                // path would win. Each one also switches the UI to the icon state.
                for (LocalMedia localMedia : localMedias) {
                    mCurrentImageUrl= LocalMediaUtils.getLocalMediaPath(localMedia);
                    netPicUtil.displayLocalPath(binding.ivCircleIcon, mCurrentImageUrl);
                    changeImageUi(false);
                }
            }
        }else if (requestCode == TO_SELECT_MANAGER){
            ArrayList<VipUserBean.VipUserItemBean> selects = data.getParcelableArrayListExtra("select_key");
            if (selects != null){
                // The name string and id list are reset before rebuilding, so the result replaces
                // the earlier selection instead of adding to it.
                memberName = "";
                member_user_ids.clear();
                Observable.fromIterable(selects)
                        .doOnNext(vipUserItemBean -> {
                            // Every name is followed by 、, and the last one is trimmed off when
                            // shown. Picking users A and B builds "A、B、", which displays as "A、B".
                            memberName = memberName + vipUserItemBean.username + "、";
                        })
                        .doOnNext(vipUserItemBean -> {
                            member_user_ids.add(vipUserItemBean.user_id);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(vipUserItemBean -> {
                            // This runs once per selected user, so the label is rewritten each
                            // time and ends with the full list.
                            binding.tvCircleAddManager.setText(memberName.substring(0, memberName.length() - 1));
                        });
            }
        }
    }

    /**
     * Empty strings mean "not chosen yet". checkPostData tests these with TextUtils.isEmpty, and
     * the pickers or initEditCircleView fill them.
     */
    private String is_verify = "";
    private String classify_id = "";
    /**
     * Kept index-aligned with circleArr: entry i of both lists describes the same circle type.
     */
    private List<CircleTypeBean.CircleTypeItemBean> circleTypeItemBeanList = new ArrayList<>();
    private List<String> circleArr = new ArrayList<>();
    private ArrayList<String> member_user_ids = new ArrayList<>();
    /**
     * The region request and the type request run one after the other. The region tree is
     * converted before the type list is fetched, and the type names are then added to circleArr
     * one by one. The stored type list is replaced on each run while circleArr is appended to.
     */
    private void getCricleAddressAndCircleType() {
        IpiService.getCityAddress(EditCircleActivity.this)
                .doOnNext(addressBeanRxBaseModel ->changeAddress(addressBeanRxBaseModel.data.area))
                .flatMap(s -> IpiService.circleTypeList(EditCircleActivity.this))
                .doOnNext(circleTypeBeanRxBaseModel -> circleTypeItemBeanList = circleTypeBeanRxBaseModel.data.list)
                .flatMap(circleTypeBeanRxBaseModel -> Observable.fromIterable(circleTypeBeanRxBaseModel.data.list))
                .doOnNext(circleTypeItemBean -> circleArr.add(circleTypeItemBean.name))
                .subscribe(new EmptyObserver());
    }

    /**
     * Converts the server's nested area tree into picker Province, City and County objects,
     * recording each city's province id and each county's city id. A null child list becomes an
     * empty list, so the loops in toSelectCity and the county lookup in the picker never meet a
     * null.
     */
    private void changeAddress(List<AreaTreeBean> bean) {
        if (bean == null)
            return;
        provinces = new ArrayList<>();
        for (AreaTreeBean areaTreeBean : bean) {
            Province province = new Province();
            province.setAreaId(areaTreeBean.id);
            province.setAreaName(areaTreeBean.name);
            ArrayList<City> cityList = new ArrayList<City>();
            province.setCities(cityList);
            if (areaTreeBean.child != null){
                for (AreaTreeBean city : areaTreeBean.child) {
                    City cityBean = new City();
                    cityBean.setProvinceId(areaTreeBean.id);
                    cityBean.setAreaId(city.id);
                    cityBean.setAreaName(city.name);
                    cityList.add(cityBean);
                    ArrayList<County> countyList = new ArrayList<County>();
                    cityBean.setCounties(countyList);
                    if (city.child != null){
                        for (AreaTreeBean county : city.child) {
                            County countyBean = new County();
                            countyBean.setCityId(city.id);
                            countyBean.setAreaId(county.id);
                            countyBean.setAreaName(county.name);
                            countyList.add(countyBean);
                        }
                    }
                }
            }
            provinces.add(province);
        }
    }
}
