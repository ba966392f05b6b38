/*
 * Shows a bottom sheet with three linked wheels for province, city and county, filled from the
 * asset city.json. Gson parses the asset into a list of Province objects, and an
 * AddressPicker.AddressProvider turns that list into the name lists each wheel shows. The three
 * selected-index fields are the shared state: each wheel's listener sets its own index, resets the
 * indexes below it to 0 and reloads the lower wheels from the provider. On confirm, the getters
 * follow those indexes down the tree, and the names and ids found are passed to the callback in a
 * ProvinceCityAreaBean.
 */
package cn.tellazo.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.picker.LinkagePicker;
import cn.addapp.pickers.util.ConvertUtils;
import cn.addapp.pickers.widget.WheelListView;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.hdzx.DialogUtils;
import cn.tellazo.hdzx.model.ProvinceCityAreaBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.mm.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CityChooseDialog extends Dialog {


    private TextView tvCancel;
    private TextView tvDeter;
    private WheelListView provinceWheel;
    private WheelListView cityWheel;
    private WheelListView areaWheel;
    public static final String TAG = "CityChooseDialog";
    /**
     * Parsed asset tree; the getSelected methods index into it directly with the three selection
     * indexes.
     */
    private ArrayList<Province> datas;
    /**
     * Wraps datas and returns the display names for each level: all provinces, the cities of one
     * province, or the counties of one city.
     */
    private LinkagePicker.DataProvider provider;
    protected int selectedFirstIndex = 0;  // 初始化默认选中的省
    protected int selectedSecondIndex = 0;  // 初始化默认选中的城市
    protected int selectedThirdIndex = 0;   // 初始化默认选中的区县
    private DialogUtils.CallBackWithValue<ProvinceCityAreaBean>callback;

    public CityChooseDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        // Clearing the decor padding lets the layout reach the window edges, and the BOTTOM
        // gravity set below pins the sheet to the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Back presses and outside touches do nothing, so the sheet closes only through the cancel
        // or confirm button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        
        // The content view must be set before the findViewById calls that follow, because they
        // look up views in this layout.
        setContentView(R.layout.dialog_city_picker);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDeter = findViewById(R.id.tv_deter);
        provinceWheel = findViewById(R.id.province);
        cityWheel = findViewById(R.id.city);
        areaWheel = findViewById(R.id.area);


        try {
            String pickerJson = ConvertUtils.toString(context.getAssets().open("city.json"));
            // The TypeToken keeps the generic element type, so Gson builds Province objects with
            // nested cities and counties instead of untyped maps.
            Type type = new TypeToken<ArrayList<Province>>() {}.getType();//指定集合对象属性

            datas = new Gson().fromJson(pickerJson, type);
            provider = new AddressPicker.AddressProvider(datas);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after parsing because every wheel is filled from provider.
        initWheelView();


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvDeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the callback receives the bean after the sheet
                // has closed.
                dismiss();
                if (callback!=null) {
                    ProvinceCityAreaBean bean = new ProvinceCityAreaBean();

                    // Each lookup depends on the one above it. For example, indexes 3, 1 and 0
                    // resolve to datas.get(3).getCities().get(1).getCounties().get(0).
                    Province selectedProvince = getSelectedProvince();
                    City selectedCity = getSelectedCity();
                    County selectedCounty = getSelectedCounty();


                    bean.province = selectedProvince.getAreaName();
                    bean.pid = selectedProvince.getAreaId();
                    bean.city = selectedCity.getAreaName();
                    bean.cid = selectedCity.getAreaId();
                    bean.area = selectedCounty.getAreaName();
                    bean.aid= selectedCounty.getAreaId();

                    callback.run(bean);
                }

            }
        });
        
    }

    public Province getSelectedProvince() {
        return datas.get(selectedFirstIndex);
    }

    /**
     * Index into the city list of the currently selected province, so selectedSecondIndex must lie
     * within that list's size.
     */
    public City getSelectedCity() {
        return getSelectedProvince().getCities().get(selectedSecondIndex);
    }

    /**
     * Index into the county list of the currently selected city.
     */
    public County getSelectedCounty() {
        return getSelectedCity().getCounties().get(selectedThirdIndex);
    }

    private void initWheelView() {
        // A single LineConfig is shared by all three wheels. Its 0.5 thickness is converted from
        // dp to pixels for the current screen.
        LineConfig lineConfig = new LineConfig();
        lineConfig.setColor(Color.parseColor("#E5E5E5"));//线颜色
        lineConfig.setAlpha(100);//线透明度
        lineConfig.setThick(ConvertUtils.toPx(getContext(),0.5f));//线粗细

        provinceWheel.setLineConfig(lineConfig);
        cityWheel.setLineConfig(lineConfig);
        areaWheel.setLineConfig(lineConfig);

        provinceWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int index, String item) {
                LogUtils.e(TAG, "index=" + index + ",item=" + item);
                selectedFirstIndex = index;
                // The indexes reset because the old city index may not exist in the new province.
                // For example, city 5 selected in a province with 10 cities would be out of range
                // in a province with 3 cities.
                selectedSecondIndex = 0;
                selectedThirdIndex = 0;
                List<String> cities = provider.provideSecondData(selectedFirstIndex);
                // An empty list is set without a selected index, so the wheel is cleared rather
                // than asked to select item 0 of nothing.
                if (cities.size() > 0) {
                    cityWheel.setItems(cities, selectedSecondIndex);
                } else {
                    cityWheel.setItems(new ArrayList<String>());
                }
                // Counties are loaded for the newly chosen province and its first city, matching
                // the reset indexes.
                List<String> areas = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex);
                if (areas.size() > 0) {
                    areaWheel.setItems(areas, selectedThirdIndex);
                } else {
                    areaWheel.setItems(new ArrayList<String>());
                }
            }
        });
        provinceWheel.setSelectedTextColor(Color.parseColor("#333333"));//文字选中颜色
        provinceWheel.setUnSelectedTextColor(Color.parseColor("#B9B9B9"));//文字未选中颜色
        provinceWheel.setTextSize(18);//文字大小
        provinceWheel.setCanLoop(false);
        provinceWheel.setOffset(2);
        // The initial fill uses index 0 at each level, so the dialog opens on the first province,
        // its first city and that city's first county.
        provinceWheel.setItems(provider.provideFirstData(), selectedFirstIndex);


        cityWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int index, String item) {
                LogUtils.e(TAG, "index=" + index + ",item=" + item);
                selectedSecondIndex = index;
                // Only the county index resets here; the province index stays as it is.
                selectedThirdIndex = 0;
                List<String> options3Items = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex);
                if (options3Items.size() > 0) {
                    areaWheel.setItems(options3Items, selectedThirdIndex);
                } else {
                    areaWheel.setItems(new ArrayList<String>());
                }
            }
        });
        cityWheel.setSelectedTextColor(Color.parseColor("#333333"));//文字选中颜色
        cityWheel.setUnSelectedTextColor(Color.parseColor("#B9B9B9"));//文字未选中颜色
        cityWheel.setTextSize(18);//文字大小
        cityWheel.setCanLoop(false);
        cityWheel.setOffset(2);//偏移量
        cityWheel.setItems(provider.provideSecondData(selectedFirstIndex), selectedSecondIndex);


        areaWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int index, String item) {
                LogUtils.e(TAG, "index=" + index + ",item=" + item);
                // The county wheel is the lowest level, so it only records its index and reloads
                // nothing.
                selectedThirdIndex = index;
            }
        });
        areaWheel.setSelectedTextColor(Color.parseColor("#333333"));//文字选中颜色
        areaWheel.setUnSelectedTextColor(Color.parseColor("#B9B9B9"));//文字未选中颜色
        areaWheel.setTextSize(18);//文字大小
        areaWheel.setCanLoop(false);
        areaWheel.setOffset(2);//偏移量
        areaWheel.setItems(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);

    }

    /**
     * May be set at any time before confirm. If it stays null, confirm just closes the sheet.
     */
    public void setCallback(DialogUtils.CallBackWithValue<ProvinceCityAreaBean> callback) {
        this.callback = callback;
    }
}
