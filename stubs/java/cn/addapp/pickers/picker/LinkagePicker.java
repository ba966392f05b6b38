// Stand-in for the addapp pickers library (cn.addapp.pickers.picker.LinkagePicker): up to three
// linked wheels fed by a DataProvider; choosing in one wheel refills the wheels after it.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.widget.WheelListView;

import java.util.List;

public abstract class LinkagePicker extends WheelPicker {
    protected DataProvider provider;
    protected boolean hideFirst;
    protected boolean hideThird;
    protected int selectedFirstIndex;
    protected int selectedSecondIndex;
    protected int selectedThirdIndex;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        WheelListView first = addWheel(row);
        WheelListView second = addWheel(row);
        WheelListView third = addWheel(row);
        first.setVisibility(hideFirst ? View.GONE : View.VISIBLE);
        third.setVisibility(hideThird ? View.GONE : View.VISIBLE);
        first.setItems(provider.provideFirstData(), selectedFirstIndex);
        second.setItems(provider.provideSecondData(selectedFirstIndex), selectedSecondIndex);
        third.setItems(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);
        first.setOnWheelChangeListener((index, item) -> {
            selectedFirstIndex = index;
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            second.setItems(provider.provideSecondData(index), 0);
            third.setItems(provider.provideThirdData(index, 0), 0);
        });
        second.setOnWheelChangeListener((index, item) -> {
            selectedSecondIndex = index;
            selectedThirdIndex = 0;
            third.setItems(provider.provideThirdData(selectedFirstIndex, index), 0);
        });
        third.setOnWheelChangeListener((index, item) -> selectedThirdIndex = index);
    }

    public interface DataProvider {
        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }
}
