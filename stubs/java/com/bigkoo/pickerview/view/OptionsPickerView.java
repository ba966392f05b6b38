// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), not served by
// any registry: a dialog showing the app's custom layout, whose WheelViews options1..3 show the
// linked option lists. The app reads the wheels' current items in its own submit button.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;
import com.zennomex.mm.R;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final View root;
    private final WheelView wheel1, wheel2, wheel3;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener) {
        this.listener = listener;
        root = LayoutInflater.from(context).inflate(layoutRes, null);
        if (customListener != null) {
            customListener.customLayout(root);
        }
        wheel1 = root.findViewById(R.id.options1);
        wheel2 = root.findViewById(R.id.options2);
        wheel3 = root.findViewById(R.id.options3);
        wheel1.setOnItemSelectedListener(index -> setSelectOptions(index, 0, 0));
        wheel2.setOnItemSelectedListener(index -> setSelectOptions(wheel1.getCurrentItem(), index, 0));
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    /** Fills the wheels for the given positions: the lists of later wheels follow the earlier ones. */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setItems(options1);
        wheel1.setCurrentItem(option1);
        if (options2 != null && option1 < options2.size()) {
            wheel2.setItems(options2.get(option1));
            wheel2.setCurrentItem(option2);
        }
        if (options3 != null && option1 < options3.size() && option2 < options3.get(option1).size()) {
            wheel3.setItems(options3.get(option1).get(option2));
            wheel3.setCurrentItem(option3);
        }
    }

    /** Reports the current positions to the select listener, as the library's own submit does. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), root);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
