// Stand-in for the addapp pickers library (cn.addapp.pickers.picker.AddressPicker): province, city
// and county wheels over a list of provinces; submit reports the chosen three.
package cn.addapp.pickers.picker;

import android.app.Activity;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends LinkagePicker {
    private final List<Province> provinces;
    private OnLinkageListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity, new AddressProvider(provinces));
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hide) {
        hideFirst = hide;
    }

    public void setHideCounty(boolean hide) {
        hideThird = hide;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || selectedFirstIndex >= provinces.size()) {
            return;
        }
        Province province = provinces.get(selectedFirstIndex);
        List<City> cities = province.getCities();
        City city = selectedSecondIndex < cities.size() ? cities.get(selectedSecondIndex) : null;
        County county = null;
        if (city != null && !hideThird && selectedThirdIndex < city.getCounties().size()) {
            county = city.getCounties().get(selectedThirdIndex);
        }
        listener.onAddressPicked(province, city, county);
    }

    public interface OnLinkageListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public static class AddressProvider implements DataProvider {
        private final List<Province> provinces;

        public AddressProvider(List<Province> provinces) {
            this.provinces = provinces;
        }

        @Override
        public List<String> provideFirstData() {
            return names(provinces);
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            return firstIndex < provinces.size() ? names(provinces.get(firstIndex).getCities()) : new ArrayList<>();
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            if (firstIndex >= provinces.size()) {
                return new ArrayList<>();
            }
            List<City> cities = provinces.get(firstIndex).getCities();
            return secondIndex < cities.size() ? names(cities.get(secondIndex).getCounties()) : new ArrayList<>();
        }

        private static List<String> names(List<? extends Area> areas) {
            List<String> names = new ArrayList<>();
            for (Area area : areas) {
                names.add(area.getAreaName());
            }
            return names;
        }
    }
}
