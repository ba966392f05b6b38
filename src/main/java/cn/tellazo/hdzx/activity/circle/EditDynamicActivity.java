/*
 * Loads an existing circle post by id, fills the edit form with its text, images, circle, topic,
 * address and visibility, and sends the edited post back to the server. initData reads the id,
 * then getInfo fetches the post and setContent fills the views, while getCricleAndAddress
 * separately loads the circle choices and the area tree that the pickers need. Form state is kept
 * in view tags (circle id, topic id, visibility code) and in the province and city fields, and
 * startPush reads all of it into an EditDynamicBO. Images starting with "http" are sent as they
 * are, other paths are uploaded first, and the two lists are joined before the edit request. Topic
 * and gallery picks come back through onActivityResult.
 */
package cn.tellazo.hdzx.activity.circle;

import com.luck.picture.lib.config.PictureConfig;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import cn.tellazo.hdzx.activity.circle.found.AllTopicActivity;
import cn.tellazo.hdzx.adapter.circle.AddImageSelectAdapter;
import cn.tellazo.hdzx.adapter.circle.SelectCirceAdapter;
import cn.tellazo.hdzx.bo.EditDynamicBO;
import cn.tellazo.hdzx.databinding.ActivityEditDynamicBinding;
import cn.tellazo.hdzx.model.AreaTreeBean;
import cn.tellazo.hdzx.model.circle.CircleSelectBean;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;
import cn.tellazo.hdzx.model.circle.CricleDynamicBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;
import cn.tellazo.hdzx.utils.LocalMediaUtils;
import cn.tellazo.hdzx.view.circe.BottomDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EditDynamicActivity extends NewBaseActivity<ActivityEditDynamicBinding> {
    /**
     * Intent extra key for the id of the post to edit; initData reads it with a default of 0.
     */
    public static final String ORG_DYNAMIC_ITEM_ID = "org_dynamic_item_id";

    private AddImageSelectAdapter addImageSelectAdapter;

    BottomDialog<String> bottomDialog;
    private OptionsPickerView optionsPickerBuilder;

    /**
     * Id of the post being edited, sent as a string to the detail request in getInfo.
     */
    private int dynamicId;

    private QiNiuFileUploadManager qiNiuFileUploadManager;

    /**
     * Circle choices filled by getCricleAndAddress; selectCirce hands it to the dialog adapter and
     * reads name and id back from it by the tapped position.
     */
    private List<CircleSelectBean.CircleSelectItemBean> circleSelectItemBeansList;

    /**
     * Media last returned by the gallery picker, passed back to it through selectionMedia so those
     * items open preselected.
     */
    private List<LocalMedia> arrayList = new ArrayList<>();
    /**
     * Local paths already handed to the image adapter; the set keeps insertion order and rejects a
     * path the picker returns a second time.
     */
    private Set<String> updateImageUrl = new LinkedHashSet<>();

    private List<String> activityDynamic = new ArrayList<>();

    /**
     * Province names, and at the same index in cityList that province's city names, built once
     * from provinces for the two-column address picker.
     */
    private List<String> provincesList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();

    /**
     * Post loaded from the server; it stays null until the detail request answers, and startPush
     * refuses to run before then.
     */
    private CricleDynamicBean.DynamicItemBean orgDynamicItemBean;

    @Override
    protected void initView() {
        titleBarRightText.setText("发布");
        titleBarRightText.setBackground(getResources().getDrawable(R.drawable.shape_push_tv_right));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvUploadImageView.setLayoutManager(gridLayoutManager);
        addImageSelectAdapter = new AddImageSelectAdapter();
        binding.rvUploadImageView.setAdapter(addImageSelectAdapter);
        // The adapter's add-image LiveData changes when the add tile is tapped; each change opens
        // the gallery, whatever the Boolean value.
        addImageSelectAdapter.getIsAddImage().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                startCamera();
            }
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
                // Shows the current length against 100, e.g. 37 characters gives "37/100"; the
                // length itself is not capped here.
                binding.tvMaxNumber.setText(s.toString().length() + "/100");
            }
        });

        //发布
        titleBarRightText.setOnClickListener(v -> {
            // The title bar button and the bottom button both run the same startPush.
            startPush();
        });
        binding.tvPush.setOnClickListener(v -> {
            startPush();
        });
        //选择话题
        binding.tvTopicName.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllTopicActivity.class);
            // Asks the topic list to hand back a choice; it arrives in onActivityResult under
            // REQUEST_TOPIC_CODE.
            intent.putExtra("need_select_topic", true);
            startActivityForResult(intent, AllTopicActivity.REQUEST_TOPIC_CODE);
        });
        //选择圈子
        binding.tvCircelName.setOnClickListener(v -> {
            selectCirce();
        });
        //选择可见范围
        binding.tvVisibleRange.setOnClickListener(v -> {
            selectActivity();
        });
        //选择地址
        binding.tvPushAddress.setOnClickListener(v -> {
            toSelectCity();
        });
    }

    @Override
    protected void initData() {
        super.initData();

        dynamicId = getIntent().getIntExtra(ORG_DYNAMIC_ITEM_ID, 0);

        // The detail request and the circle/address requests run separately, so either may finish
        // first.
        getInfo();
        getCricleAndAddress();
    }

    private void getInfo() {
        // The upload manager is created here and used by startPush for local images, so startPush
        // relies on getInfo having run first.
        qiNiuFileUploadManager = new QiNiuFileUploadManager();
        IpiService.dynamicInfo(this, dynamicId + "")
                .doOnNext(dynamicItemBeanRxBaseModel -> {
                    orgDynamicItemBean = dynamicItemBeanRxBaseModel.data;
                }).doOnNext(dynamicItemBeanRxBaseModel -> {
            // doOnNext callbacks run in order for each response, so setContent sees the field
            // already set by the step above.
            setContent();
        })
                .subscribe(new EmptyObserver());
    }

    private void setContent() {
        if (orgDynamicItemBean == null) return;

        binding.edDynamicContent.setText(orgDynamicItemBean.content);
        addImageSelectAdapter.updateImageList(orgDynamicItemBean.app_img_list);
        binding.tvCircelName.setText(orgDynamicItemBean.circle_name);
        // The circle id is kept as the view's tag; selectCirce reads it to mark the current circle
        // and startPush sends it.
        binding.tvCircelName.setTag(orgDynamicItemBean.circle_id);
        binding.tvTopicName.setText(orgDynamicItemBean.topic_name);
        binding.tvTopicName.setTag(orgDynamicItemBean.topic_id);

        // The address fields are filled from the post, so checkBO passes without a new address
        // being picked.
        province_id = orgDynamicItemBean.province_id;
        province = orgDynamicItemBean.province_name;
        city_id = orgDynamicItemBean.city_id;
        city = orgDynamicItemBean.city_name;
        binding.tvPushAddress.setText(province + "-" + city);

        // range_user 1 and 2 map to their own label and tag; any other value shows the third label
        // with tag 3, matching the codes onSure stores.
        if (orgDynamicItemBean.range_user == 1) {
            binding.tvVisibleRange.setText("所有人可见");
            binding.tvVisibleRange.setTag(1);
        } else if (orgDynamicItemBean.range_user == 2) {
            binding.tvVisibleRange.setText("仅圈子可见");
            binding.tvVisibleRange.setTag(2);
        } else {
            binding.tvVisibleRange.setText("仅自己可见");
            binding.tvVisibleRange.setTag(3);
        }
    }

    private void startCamera() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                //最多选择图片数量
                .maxSelectNum(addImageSelectAdapter.getCanAddNumber())
                //最小选择数量
                .minSelectNum(1)
                //每行显示个数
                .imageSpanCount(4)
                //多选 or 单选
                .selectionMode(PictureConfig.MULTIPLE)
                //预览
                .previewImage(true)
                //显示拍照按钮
                .isCamera(true)
                //动画效果
                .isZoomAnim(true)
                //进行裁剪
                .enableCrop(true)
                //压缩
                .compress(true)
                //同步true或异步false压缩
                .synOrAsy(true)
                //图片分辨率
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                //已选图片
                .selectionMedia(arrayList)
                //最小压缩
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void startPush() {
        if (orgDynamicItemBean == null) {
            ToastUtils.show("动态信息加载中，请稍后");
            return;
        }
        // Each field is read from the form: ids from view tags, address from the fields, text from
        // the views; the image list is set later, after uploads.
        EditDynamicBO bo = EditDynamicBO.builder()
                .article_id(orgDynamicItemBean.article_id + "")
                .circle_id(binding.tvCircelName.getTag().toString())
                .province_id(province_id)
                .province(province)
                .city_id(city_id)
                .city(city)
                .range_user(binding.tvVisibleRange.getTag().toString())
                .topic_name(binding.tvTopicName.getText().toString())
                .topic_id(binding.tvTopicName.getTag().toString())
                .content(binding.edDynamicContent.getText().toString())
                .build();

        // Validation runs before the loading dialog so a failed check only shows its toast.
        if (!checkBO(bo)) return;

        showLoadingDialog();

        // Remote images are the entries whose first four characters are "http"; they are sent
        // unchanged.
        Observable<List<String>> httpImageUrl = Observable.fromIterable(addImageSelectAdapter.getImageUrl())
                .filter(s -> {
                    String substring = s.substring(0, 4);
                    return substring.equals("http");
                }).toList().toObservable();
        // Every other entry is a local path; the whole list goes to LocalMediaUtils.uploadImage,
        // which emits into the created Observable.
        Observable<List<String>> httpLocalUrl = Observable.fromIterable(addImageSelectAdapter.getImageUrl())
                .filter(s -> {
                    String substring = s.substring(0, 4);
                    return !substring.equals("http");
                }).toList().toObservable().flatMap(list -> {
                    return Observable.create(emitter -> LocalMediaUtils.uploadImage(list, emitter, qiNiuFileUploadManager));
                });
        // zip waits for both lists and appends the uploaded list after the remote one, e.g. two
        // remote URLs and one local file give the two URLs first, then the uploaded result.
        Observable.zip(httpImageUrl, httpLocalUrl, (list, list2) -> {
            list.addAll(list2);
            return list;
        }).map(list -> {
            bo.setImg(list);
            return bo;
        }).flatMap(editDynamicBO1 -> {
            return IpiService.editCircleDynamic(this, editDynamicBO1);
        }).doOnNext(rxBaseModel -> {
            dismmisLoadingDialog();
        }).doOnNext(rxBaseModel -> {
            dismmisLoadingDialog();
        }).doOnNext(rxBaseModel -> {
            // The screen closes only when the edit request emits a response.
            finish();
        }).doOnError(throwable -> {
            // On any error in the chain the dialog is hidden; the screen stays open.
            dismmisLoadingDialog();
        }).subscribe(new EmptyObserver());
    }

    /**
     * Shows a bottom dialog listing circleSelectItemBeansList; a tap stores the chosen circle's
     * name as text and its id as the tag.
     */
    private void selectCirce() {
        //弹出Dialog
        Dialog dialog = new Dialog(this, R.style.NoBgDialog);
        dialog.setContentView(R.layout.layout_edit_dynamic_select_circe);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_circe);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        SelectCirceAdapter selectCirceAdapter = new SelectCirceAdapter();
        recyclerView.setAdapter(selectCirceAdapter);
        // The current circle id comes from the tag, or 0 when no tag has been set yet, so the
        // adapter can mark the selected row.
        selectCirceAdapter.setCircleTypeItemBeans(circleSelectItemBeansList,
                binding.tvCircelName.getTag()==null?0:Integer.valueOf(binding.tvCircelName.getTag().toString()));
        selectCirceAdapter.setmSelectCirce(position -> {
            dialog.dismiss();
            binding.tvCircelName.setText(circleSelectItemBeansList.get(position).name);
            binding.tvCircelName.setTag(circleSelectItemBeansList.get(position).circle_id);
        });
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Rebuilds the three visibility labels on each open; the dialog always starts at index 0, not
     * at the current value.
     */
    private void selectActivity() {
        activityDynamic.clear();
        activityDynamic.add("所有人可见");
        activityDynamic.add("仅圈子可见");
        activityDynamic.add("仅自己可见");
        bottomDialog = new BottomDialog<>(this);
        bottomDialog.setOnDialogSureListener(onDialogSureListener);
        bottomDialog.setData(activityDynamic);
        bottomDialog.setSelectIndex(0);
        bottomDialog.show();
    }

    private void getCricleAndAddress() {
        // The area request starts only after the circle list response, and the area tree is
        // converted once it arrives.
        IpiService.cricleSelectList(this).doOnNext(circleBeanRxBaseModel -> {
            circleSelectItemBeansList = circleBeanRxBaseModel.data.list;
        }).flatMap(circleSelectBeanRxBaseModel -> IpiService.getCityAddress(this))
                .doOnNext(addressBeanRxBaseModel -> {
                    changeAddress(addressBeanRxBaseModel.data.area);
                }).subscribe(new EmptyObserver());
    }

    private ArrayList<Province> provinces;
    private String province_id;
    private String province;
    private String city_id;
    private String city;

    /**
     * Turns the area tree into Province objects holding City lists holding County lists, each
     * child carrying its parent's id; a null child list gives an empty list.
     */
    private void changeAddress(List<AreaTreeBean> bean) {
        provinces = new ArrayList<>();
        Province provinceBean;
        City cityBean;
        County countyBean;
        for (AreaTreeBean b : bean) {
            provinceBean = new Province();
            provinceBean.setAreaId(b.id);
            provinceBean.setAreaName(b.name);
            ArrayList<City> cities = new ArrayList<>();
            provinceBean.setCities(cities);

            if (b.child != null) {
                for (AreaTreeBean ct : b.child) {
                    cityBean = new City();
                    cityBean.setProvinceId(b.id);
                    cityBean.setAreaId(ct.id);
                    cityBean.setAreaName(ct.name);
                    cities.add(cityBean);

                    ArrayList<County> counties = new ArrayList<>();
                    cityBean.setCounties(counties);

                    if (ct.child != null) {
                        for (AreaTreeBean c : ct.child) {
                            countyBean = new County();
                            countyBean.setCityId(ct.id);
                            countyBean.setAreaId(c.id);
                            countyBean.setAreaName(c.name);
                            counties.add(countyBean);
                        }
                    }
                }
            }
            provinces.add(provinceBean);
        }
    }

    /**
     * Opens a province/city picker; it returns with a toast while the area tree is still loading.
     */
    public void toSelectCity() {

        if (provinces == null) {
            ToastUtils.show("地址数据加载中，请稍后");
            return;
        }
        // The name lists are built on the first open only and reused afterwards, since provinces
        // is not rebuilt once filled.
        if (provincesList.isEmpty()) {
            for (Province province :
                    provinces) {
                provincesList.add(province.getAreaName());
                List<City> cities = province.getCities();

                List<String> strings = new ArrayList<>();
                for (City city :
                        cities) {
                    strings.add(city.getAreaName());
                }

                cityList.add(strings);
            }
        }

        // options1 indexes the province and options2 its city, e.g. (2, 0) picks the first city of
        // the third province; label, ids and names are all read at those indexes.
        optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            binding.tvPushAddress.setText(provincesList.get(options1) + "-" + cityList.get(options1).get(options2));
            province_id = provinces.get(options1).getAreaId();
            province = provinces.get(options1).getAreaName();
            city_id = provinces.get(options1).getCities().get(options2).getAreaId();
            city = provinces.get(options1).getCities().get(options2).getAreaName();
        })
                .setItemVisibleCount(6)
                .setSubCalSize(15)
                .setLayoutRes(R.layout.layout_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.btnCancel).setOnClickListener(v1 -> {
                            optionsPickerBuilder.dismiss();
                        });
                        v.findViewById(R.id.tv_xq).setVisibility(View.GONE);
                        // returnData triggers the select callback with the current wheel positions
                        // before the picker is dismissed.
                        v.findViewById(R.id.btnSubmit).setOnClickListener(vs -> {
                            // The select callback above sets the label and the address ids.
                            optionsPickerBuilder.returnData();
                            optionsPickerBuilder.dismiss();
                        });
                    }
                })
                .build();

        optionsPickerBuilder.setPicker(provincesList, cityList);
        // The picker always opens on the first province and city, not on the current address.
        optionsPickerBuilder.setSelectOptions(0, 0, 0);
        optionsPickerBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result Intent came back, so neither case below runs.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case AllTopicActivity.REQUEST_TOPIC_CODE:
                CircleTopicBean.TopicItemBean topicItemBean = (CircleTopicBean.TopicItemBean)
                        data.getSerializableExtra("results_back");
                if (topicItemBean != null) {
                    binding.tvTopicName.setText(topicItemBean.name);
                    // The topic id becomes the tag that startPush reads as topic_id.
                    binding.tvTopicName.setTag(topicItemBean.topic_id);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // PictureConfig.CHOOSE_REQUEST matches the picker request in startCamera, and REQUEST_TOPIC_CODE the topic request.
                // The list is kept so the next gallery open preselects these images.
                arrayList = PictureSelector.obtainMultipleResult(data);
                // An empty result leaves the adapter untouched.
                if (arrayList.isEmpty()) {
                    return;
                }
                //将选择的图片添加到集合中, 交给addImageSelectAdapter显示
                // The picker returns the earlier picks too (selectionMedia); only new paths are added.
                ArrayList<String> strings = new ArrayList<>();
                for (LocalMedia bean : arrayList) {
                    String path = LocalMediaUtils.getLocalMediaPath(bean);
                    // Set.add returns false for a path already present, so only new paths reach
                    // the adapter.
                    if (updateImageUrl.add(path)) strings.add(path);
                }
                addImageSelectAdapter.addImage(strings);
                break;
        }
    }

    @Override
    protected String getActivityTitle() {
        return "编辑";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_dynamic;
    }

    /**
     * Checks content, address, topic, visibility and images in that order; the first failing check
     * shows its toast and returns false.
     */
    private boolean checkBO(EditDynamicBO bo) {
        if (TextUtils.isEmpty(bo.getContent())) {
            ToastUtils.show("帖子内容不能为空");
            return false;
        }

        if (TextUtils.isEmpty(bo.getProvince_id()) || TextUtils.isEmpty(bo.getProvince()) ||
                TextUtils.isEmpty(bo.getCity()) || TextUtils.isEmpty(bo.getCity_id())) {
            ToastUtils.show("请选择发布地址");
            return false;
        }

        if (TextUtils.isEmpty(bo.getTopic_name()) || TextUtils.isEmpty(bo.getTopic_id())) {
            ToastUtils.show("请选择话题");
            return false;
        }

        if (TextUtils.isEmpty(bo.getRange_user())) {
            ToastUtils.show("请选择可见范围");
            return false;
        }

        // At least one image, remote or local, is required.
        if (addImageSelectAdapter.getImageUrl() == null || addImageSelectAdapter.getImageUrl().isEmpty()) {
            ToastUtils.show("请添加图片");
            return false;
        }

        return true;
    }

    /**
     * Stores position + 1 as the tag, mapping list indexes 0, 1 and 2 to the visibility codes 1, 2
     * and 3 that setContent uses.
     */
    BottomDialog.OnDialogSureListener onDialogSureListener = new BottomDialog.OnDialogSureListener<String>() {
        @Override
        public void onSure(String data, int position) {
            binding.tvVisibleRange.setText(data);
            binding.tvVisibleRange.setTag(position + 1);
            bottomDialog.dismiss();
        }
    };

}
