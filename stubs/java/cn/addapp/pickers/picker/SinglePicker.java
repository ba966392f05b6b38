// Stand-in for the addapp pickers library (cn.addapp.pickers.picker.SinglePicker): one wheel of
// items shown by toString(); submit reports the chosen item.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private WheelListView wheel;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = addWheel(row);
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(String.valueOf(item));
        }
        wheel.setItems(names, 0);
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getSelectedIndex();
        if (listener != null && index < items.size()) {
            listener.onItemPicked(index, items.get(index));
        }
    }
}
