/*
 * Collects a post's text, images, circle, optional topic, visibility range and province-city
 * address, then either submits it or saves it as a draft. Most choices live in view tags (circle
 * id on tvCircelName, topic id on tvTopicName, range on tvVisibleRange), while the address lives
 * in the four address fields; checkPushData and checekDraftModel both read from these same places.
 * initData must run before the pickers are useful, because it creates the upload manager and loads
 * the circle list and the address tree. Picking a draft from the draft screen fills the form
 * through getDraftInfo and bindDraftData, and keeps the draft id so a later submit or save refers
 * to that draft.
 */
package cn.tellazo.hdzx.activity.circle.found;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.tellazo.base.utils.QiNiuFileUploadManager;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.adapter.circle.AddImageSelectAdapter;
import cn.tellazo.hdzx.adapter.circle.SelectCirceAdapter;
import cn.tellazo.hdzx.bo.EditDynamicBO;
import cn.tellazo.hdzx.databinding.ActivityPushArticleBinding;
import cn.tellazo.hdzx.event.UpdateArticleEvent;
import cn.tellazo.hdzx.model.AreaTreeBean;
import cn.tellazo.hdzx.model.UserOtherInfoBean;
import cn.tellazo.hdzx.model.circle.CircleSelectBean;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;
import cn.tellazo.hdzx.model.circle.DrafInfoBean;
import cn.tellazo.hdzx.model.circle.PushArticleDraftModel;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.rxjava.RxBaseModel;
import cn.tellazo.hdzx.utils.DraftUtils;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 发帖
 */

public class PushArticleActivity extends NewBaseActivity<ActivityPushArticleBinding> {
    /**
     * Holds the chosen images as strings, mixing remote URLs (starting with "http") and local file
     * paths; startPush splits them on that prefix.
     */
    private AddImageSelectAdapter addImageSelectAdapter;
    /**
     * Labels for the visibility dialog, rebuilt on each open; a label's position plus one becomes
     * the range tag.
     */
    private List<String> activityDynamic = new ArrayList<>();
    BottomDialog<String> bottomDialog;
    /**
     * Filled by getCricleAndAddress and null until that request delivers; selectCirce indexes it
     * by the adapter position it gets back.
     */
    private List<CircleSelectBean.CircleSelectItemBean> circleSelectItemBeansList;
    /**
     * Province-city-county tree built by changeAddress; toSelectCity treats null or empty as not
     * yet loaded and requests it again.
     */
    private ArrayList<Province> provinces;
    private OptionsPickerView optionsPickerBuilder;
    /**
     * provincesList and cityList are parallel to provinces: index i in each refers to
     * provinces.get(i), and cityList.get(i).get(j) to that province's city j.
     */
    private List<String> provincesList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    /**
     * Set by the picker's submit button or restored from a draft; checkPushData refuses to post
     * while province_id or city_id is empty.
     */
    private String province_id;
    private String city_id;
    private String province;
    private String city;
    /**
     * Created in initData and shared by the image upload in startPush and by DraftUtils when
     * saving a draft.
     */
    private QiNiuFileUploadManager qiNiuFileUploadManager;
    /**
     * Null until a draft is loaded or saved; when set, its draft id is sent with the post.
     */
    private PushArticleDraftModel pushArticleDraftModel;
    /**
     * Request codes for the topic and draft screens. The image picker uses PictureConfig.CHOOSE_REQUEST, in
     * startCamera and onActivityResult.
     */
    private static final int TO_TOPIC = 1100;
    private static final int TO_DRAFT = 1101;

    @Override
    protected void initView() {
        titleBarRightText.setTextColor(Color.parseColor("#FF999999"));
        titleBarRightText.setText("草稿箱");
        titleBarRightText.setBackground(getResources().getDrawable(R.drawable.shape_push_tv_right));
        titleBarRightText.setVisibility(View.VISIBLE);
        // The draft screen returns a draft id under request code TO_DRAFT, which onActivityResult
        // passes to getDraftInfo.
        titleBarRightText.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), DraftActivity.class);
            intent.putExtra("need_select_topic",true);
            startActivityForResult(intent,TO_DRAFT);
        });
        backBtn.setOnClickListener(view -> finish());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvUploadImageView.setLayoutManager(gridLayoutManager);
        addImageSelectAdapter = new AddImageSelectAdapter();
        binding.rvUploadImageView.setAdapter(addImageSelectAdapter);
        // The adapter signals an add-image tap through this LiveData; the value itself is ignored
        // and any change opens the picker.
        addImageSelectAdapter.getIsAddImage().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                startCamera();
            }
        });
        binding.tvPush.setOnClickListener(view -> {
            startPush();
        });
        binding.tvTopicName.setOnClickListener(view -> {
            Intent intent = new Intent(this, AllTopicActivity.class);
            intent.putExtra("need_select_topic",true);
            intent.putExtra("can_create_new_topic", true);
            startActivityForResult(intent, TO_TOPIC);
        });

        binding.tvCircelName.setOnClickListener(view -> {
            selectCirce();

        });

        binding.tvVisibleRange.setOnClickListener(view -> {
            selectActivity();

        });

        binding.tvPushAddress.setOnClickListener(view -> {
            toSelectCity();
        });
        binding.edDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 1000; this only updates the counter, it does
                // not cut the text.
                binding.tvMaxNumber.setText(s.toString().length() + "/1000");

            }
        });
        binding.tvSaveDraft.setOnClickListener(view->{
            // The model must be refreshed from the form first, otherwise DraftUtils would save
            // stale or empty values.
            checekDraftModel();
            DraftUtils.saveDraft(this,pushArticleDraftModel,addImageSelectAdapter.getImageUrl(),qiNiuFileUploadManager);
            finish();
        });
    }

    private void startCamera() {
        // The selection limit is the number of free slots the adapter reports, so the total never
        // passes its cap. The result comes back under request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(addImageSelectAdapter.getCanAddNumber())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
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

    @Override
    protected void initData() {
        super.initData();
        // Starts at "1", the tag for the first visibility option, so a post always has a range
        // even if the dialog is never opened.
        binding.tvVisibleRange.setTag("1");
        qiNiuFileUploadManager = new QiNiuFileUploadManager();
        getCricleAndAddress();
    }

    /**
     * 获取圈子列表、地址列表
     */
    private void getCricleAndAddress() {
       // The address request runs only after the circle list arrives, through flatMap; if the
       // circle request fails, the address tree stays unloaded until toSelectCity requests it
       // again.
       IpiService.cricleSelectList(this).doOnNext(circleBeanRxBaseModel -> {
            circleSelectItemBeansList = circleBeanRxBaseModel.data.list;
        }).flatMap((Function<RxBaseModel<CircleSelectBean>, ObservableSource<RxBaseModel<UserOtherInfoBean>>>) circleSelectBeanRxBaseModel -> {
            return IpiService.getCityAddress(this);
        }).doOnNext(addressBeanRxBaseModel -> {
            changeAddress(addressBeanRxBaseModel.data.area);
        }).subscribe(new EmptyObserver<>());
    }

    /**
     * Turns the server's area tree into picker entities; each province and city gets its own list
     * even when the node has no children. For example, a province with two cities and null
     * children becomes one Province holding two Cities, each with an empty county list.
     */
    private void changeAddress(List<AreaTreeBean> bean) {
        provinces = new ArrayList<>();
        for (AreaTreeBean areaTreeBean : bean) {
            Province p = new Province();
            p.setAreaId(areaTreeBean.id);
            p.setAreaName(areaTreeBean.name);
            ArrayList<City> cities = new ArrayList<>();
            p.setCities(cities);
            if (areaTreeBean.child != null) {
                for (AreaTreeBean city : areaTreeBean.child) {
                    City c = new City();
                    c.setProvinceId(areaTreeBean.id);
                    c.setAreaId(city.id);
                    c.setAreaName(city.name);
                    cities.add(c);
                    ArrayList<County> counties = new ArrayList<>();
                    c.setCounties(counties);
                    if (city.child != null) {
                        for (AreaTreeBean county : city.child) {
                            County s = new County();
                            s.setCityId(city.id);
                            s.setAreaId(county.id);
                            s.setAreaName(county.name);
                            counties.add(s);
                        }
                    }
                }
            }
            provinces.add(p);
        }
    }

    /**
     * Stops at the first failed check; otherwise the images are resolved to URLs, attached to the
     * request, and the post is sent.
     */
    private void startPush() {
        EditDynamicBO editDynamicBO = checkPushData();
        if (editDynamicBO == null) {
            return;
        }
        showLoadingDialog();
        Observable.zip(Observable.fromIterable(addImageSelectAdapter.getImageUrl())
                        .filter(s -> s.substring(0, 4).equals("http"))
                        .toList().toObservable(),
                Observable.fromIterable(addImageSelectAdapter.getImageUrl())
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) throws Exception {
                                return !s.substring(0, 4).equals("http");
                            }
                        })
                        .toList().toObservable()
                        .flatMap(new Function<List<String>, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> apply(List<String> strings) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<List<String>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                                        // The emitter is handed to the upload helper, so this
                                        // Observable emits or fails only when that helper drives
                                        // it.
                                        LocalMediaUtils.uploadImage(strings, emitter, qiNiuFileUploadManager);
                                    }
                                });
                            }
                        }), new BiFunction<List<String>, List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> http, List<String> notHttp) throws Exception {
                        http.addAll(notHttp);
                        return http;
                    }
                })
                .map(new Function<List<String>, EditDynamicBO>() {
                    @Override
                    public EditDynamicBO apply(List<String> strings) throws Exception {
                        // The builder object from checkPushData is completed here with the final
                        // image list before it is posted.
                        editDynamicBO.setImg(strings);
                        return editDynamicBO;
                    }
                })
                .flatMap(new Function<EditDynamicBO, ObservableSource<RxBaseModel>>() {
                    @Override
                    public ObservableSource<RxBaseModel> apply(EditDynamicBO editDynamicBO) throws Exception {
                        return IpiService.postArticle(PushArticleActivity.this, editDynamicBO);
                    }
                }).doOnNext(rxBaseModel -> {
            // On success the steps run in order: hide loading, broadcast UpdateArticleEvent so
            // other screens can refresh, then close the screen.
            dismmisLoadingDialog();
        }).doOnNext(rxBaseModel -> {
            EventBus.getDefault().post(new UpdateArticleEvent());
        })
                .doOnNext(e -> {
                    finish();
                })
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver());
    }


    private void selectCirce() {
        Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_edit_dynamic_select_circe);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        RecyclerView rv_circe = dialog.findViewById(R.id.rv_circe);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_circe.setLayoutManager(linearLayoutManager);
        SelectCirceAdapter selectCirceAdapter = new SelectCirceAdapter();
        rv_circe.setAdapter(selectCirceAdapter);
        // The current circle id tag preselects an item, or 0 when no circle is chosen yet; the
        // tag's text is parsed with Integer.valueOf.
        selectCirceAdapter.setCircleTypeItemBeans(circleSelectItemBeansList,binding.tvCircelName.getTag()==null?0:Integer.valueOf(binding.tvCircelName.getTag().toString()));
        selectCirceAdapter.setmSelectCirce(position -> {
            dialog.dismiss();
            // The name is shown, and the circle_id tag is what checkPushData and checekDraftModel
            // later read.
            binding.tvCircelName.setText(circleSelectItemBeansList.get(position).name);
            binding.tvCircelName.setTag(circleSelectItemBeansList.get(position).circle_id);
        });
        iv_close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 选择地址
     */
    public void toSelectCity() {
        // With no address tree, the picker is not shown; the tree is requested again and the user
        // must tap once more after it arrives.
        if (provinces == null || provinces.isEmpty()) {
            ToastUtils.show("地址信息获取失败，请稍后再试");
            IpiService.getCityAddress(this).doOnNext(addressBeanRxBaseModel -> {
                changeAddress(addressBeanRxBaseModel.data.area);
            }).subscribe(new EmptyObserver<>());
            return;
        }
        // The display lists are built only once; later calls reuse them.
        if (provincesList.isEmpty()) {
            for (Province province : provinces) {
                provincesList.add(province.getAreaName());
                List<City> citiesAll = province.getCities();
                List<String> citiesAllString = new ArrayList<>();
                for (City city : citiesAll) {
                    citiesAllString.add(city.getAreaName());
                }
                cityList.add(citiesAllString);
            }
        }
        // The builder's own select callback is empty; the custom layout's submit button reads the
        // wheel positions itself.
        optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
        }).setItemVisibleCount(6)
                .setSubCalSize(15)
                .setLayoutRes(R.layout.layout_pickerview_options, v -> {
                    v.findViewById(R.id.btnCancel).setOnClickListener(view -> optionsPickerBuilder.dismiss());
                    View tv = v.findViewById(R.id.tv_xq);
                    tv.setVisibility(View.GONE);
                    v.findViewById(R.id.btnSubmit).setOnClickListener(view1 -> {
                        WheelView options1 = v.findViewById(R.id.options1);
                        int index = options1.getCurrentItem();
                        WheelView options2 = v.findViewById(R.id.options2);
                        int index2 = options2.getCurrentItem();
                        // Both wheel indexes go through the parallel lists; for example, wheels at
                        // 1 and 2 show provincesList[1]-cityList[1][2], and the ids and names come
                        // from provinces[1].getCities()[2].
                        binding.tvPushAddress.setText(provincesList.get(index)+"-"+cityList.get(index).get(index2));
                        this.province_id= provinces.get(index).getAreaId();
                        this.province=provinces.get(index).getAreaName();
                        this.city_id=provinces.get(index).getCities().get(index2).getAreaId();
                        this.city=provinces.get(index).getCities().get(index2).getAreaName();
                        optionsPickerBuilder.dismiss();
                    });
                }).build();

        optionsPickerBuilder.setPicker(provincesList, cityList);
        // The picker always opens on the first province and city, not on the previous choice.
        optionsPickerBuilder.setSelectOptions(0, 0, 0);
        optionsPickerBuilder.show();
    }

    private void selectActivity() {
        activityDynamic.clear();
        activityDynamic.add("所有人可见");
        activityDynamic.add("仅圈子可见");
        activityDynamic.add("仅自己可见");
        bottomDialog = new BottomDialog(this);
        bottomDialog.setOnDialogSureListener(onDialogSureListener);
        bottomDialog.setData(activityDynamic);
        // The highlighted row always starts at the first option, whatever range is currently set.
        bottomDialog.setSelectIndex(0);
        bottomDialog.show();
    }

    BottomDialog.OnDialogSureListener onDialogSureListener = new BottomDialog.OnDialogSureListener<String>() {
        @Override
        public void onSure(String data, int position) {
            binding.tvVisibleRange.setText(data);
            // Positions 0, 1 and 2 become tags 1, 2 and 3, the same values bindDraftData turns
            // back into labels; the tag is an Integer here and a String elsewhere, and readers use
            // toString.
            binding.tvVisibleRange.setTag(position + 1);
            bottomDialog.dismiss();
        }
    };

    private EditDynamicBO checkPushData() {
        // Checks run in order (content, address, circle, at least one image), and the first
        // failure shows its toast and returns null; the topic is optional.
        if (TextUtils.isEmpty(binding.edDynamicContent.getText().toString())) {
            ToastUtils.show("请填写你遇到的问题");
            return null;
        }
        if (TextUtils.isEmpty(province_id) || TextUtils.isEmpty(city_id)) {
            ToastUtils.show("请选择地址");
            return null;

        }
        if (binding.tvCircelName.getTag() == null) {
            ToastUtils.show("请选择圈子");
            return null;

        }
        if (addImageSelectAdapter.getImageUrl().isEmpty()){
            ToastUtils.show("请添加对应图片");
            return null;

        }
        EditDynamicBO.EditDynamicBOBuilder builder = EditDynamicBO.builder()
                .content(binding.edDynamicContent.getText().toString())
                .province_id(province_id)
                .province(province)
                .city_id(city_id)
                .city(city)
                .circle_id(binding.tvCircelName.getTag().toString())
                .range_user(binding.tvVisibleRange.getTag().toString())
                .draft_id(pushArticleDraftModel == null ? null : pushArticleDraftModel.getDraft_id());
        // A topic id tag of "" (see onActivityResult) still counts as set, so the topic name is
        // sent with an empty id.
        if (binding.tvTopicName.getTag() != null) {
            builder.topic_id(binding.tvTopicName.getTag().toString()).topic_name(binding.tvTopicName.getText().toString());
        }
        return builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends here for any request code; the result code itself is never checked.
        if (data == null) return;
        switch (requestCode) {
            case TO_TOPIC:
                CircleTopicBean.TopicItemBean itemBean = (CircleTopicBean.TopicItemBean) data.getSerializableExtra("results_back");
                if (itemBean != null) {
                    binding.tvTopicName.setText(itemBean.name);
                    // A topic id of 0 is stored as "" rather than left null, so the topic is still
                    // treated as chosen.
                    binding.tvTopicName.setTag(itemBean.topic_id == 0 ? "" : itemBean.topic_id);
                }
                break;
            case TO_DRAFT:
                // A missing extra yields 0, and that id is still fetched.
                int draftId = data.getIntExtra("draftResult",0);
                getDraftInfo(draftId);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (!localMediaList.isEmpty()) {
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        imageList.add(getLocalMediaPath(localMedia));
                    }
                    // New paths are appended to those already chosen, and the counter is
                    // recomputed from the adapter's total.
                    addImageSelectAdapter.addImage(imageList);
                    binding.tvUploadNumber.setText(addImageSelectAdapter.getImageUrl().size() + "/9");
                }
                break;
        }

    }

    /**
     * Chooses the file to upload: the compressed path whenever the image was compressed, the
     * cropped path only when it was cropped but not compressed, and otherwise the original path.
     */
    private String getLocalMediaPath(LocalMedia localMedia) {
        String localPath;
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            localPath = localMedia.getCutPath();
        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            localPath = localMedia.getCompressPath();
        } else {
            // 原图
            localPath = localMedia.getPath();
        }
        return localPath;
    }

    @Override
    protected String getActivityTitle() {
        return "发帖";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_article;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Creates the model on first use, then copies the form into it. Address and content are always
     * copied, even when null or empty, but range, circle and topic are copied only when their tags
     * are set, so an unset tag keeps the model's earlier value.
     */
    private void checekDraftModel() {
        if (pushArticleDraftModel == null) {
            pushArticleDraftModel = PushArticleDraftModel.builder().build();
        }
        pushArticleDraftModel.setProvince_id(province_id);
        pushArticleDraftModel.setProvince(province);
        pushArticleDraftModel.setCity_id(city_id);
        pushArticleDraftModel.setCity(city);
        pushArticleDraftModel.setContent(binding.edDynamicContent.getText().toString());
        if (binding.tvVisibleRange.getTag() != null) {
            pushArticleDraftModel.setRange_user(binding.tvVisibleRange.getTag().toString());
        }
        if (binding.tvCircelName.getTag() != null) {

            pushArticleDraftModel.setCircle_id(binding.tvCircelName.getTag().toString());
        }
        if (binding.tvTopicName.getTag() != null) {
            pushArticleDraftModel.setTopic_name(binding.tvTopicName.getText().toString());
            pushArticleDraftModel.setTopic_id(binding.tvTopicName.getTag().toString());

        }

    }

    /**
     * Loading is hidden either way; on success the draft fills the form.
     */
    private void getDraftInfo(int draftId) {
        showLoadingDialog();
        IpiService.draftInfo(
                this, draftId + "")
                .doOnNext(pushArticleDraftModelRxBaseModel -> {
                    dismmisLoadingDialog();
                })
                .doOnNext(pushArticleDraftModelRxBaseModel -> {
                    bindDraftData(pushArticleDraftModelRxBaseModel.data);
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .subscribe(new EmptyObserver<>());
    }

    /**
     * A zero id means no value and becomes null, so checkPushData treats the address as unset; for
     * example 0 gives null and 35 gives "35".
     */
    private static String idText(int id) {
        return id == 0 ? null : id + "";
    }

    private void bindDraftData(DrafInfoBean data) {
        province_id = idText(data.province_id);
        province = data.province_name;
        city_id = idText(data.city_id);
        city = data.city_name;
        if (pushArticleDraftModel == null) {
            pushArticleDraftModel = PushArticleDraftModel.builder().build();
        }
        // Keeping the draft id means a later submit or draft save refers to this same draft.
        pushArticleDraftModel.setDraft_id(data.draft_id+"");
        // The address fields are restored even when empty; only the label waits for a non-empty
        // province.
        if (!TextUtils.isEmpty(province)) {
            binding.tvPushAddress.setText(province + "-" + city);
        }
        if (!TextUtils.isEmpty(data.topic_name)) {
            binding.tvTopicName.setText(data.topic_name);
            binding.tvTopicName.setTag(data.topic_id);
        } else {
            binding.tvTopicName.setText("");
            binding.tvTopicName.setTag(null);
        }
        if (!TextUtils.isEmpty(data.circle_name)) {
            binding.tvCircelName.setTag(data.circle_id);
            binding.tvCircelName.setText(data.circle_name);
        } else {
            binding.tvCircelName.setText("");
            binding.tvCircelName.setTag(null);
        }
        // Replaces the chosen images with the draft's list rather than adding to it.
        addImageSelectAdapter.updateImageList(data.app_img_lists);

        binding.edDynamicContent.setText(data.content);
        // Values 1 to 3 get their labels; any other value still becomes the tag, but the label
        // text is left unchanged.
        String tag = data.range_user+"";
        binding.tvVisibleRange.setTag(tag);
        if(tag.equals("1")){
            binding.tvVisibleRange.setText("所有人可见");
        }
        if(tag.equals("2")){
            binding.tvVisibleRange.setText("仅圈子可见");
        }
        if(tag.equals("3")){
            binding.tvVisibleRange.setText("仅自己可见");
        }
    }
}
