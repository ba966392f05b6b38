// Stand-in for the addapp pickers library (cn.addapp.pickers.picker): the common part of its
// pickers, a dialog with cancel, title and submit over a row of wheels (plain lists here).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.util.ConvertUtils;
import cn.addapp.pickers.widget.WheelListView;

public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private CharSequence titleText = "";
    private CharSequence submitText = "";
    private CharSequence cancelText = "";
    private int submitTextColor = 0xFF000000;
    private int cancelTextColor = 0xFF000000;
    private int topLineColor;
    private int submitTextSize = 15;
    private int cancelTextSize = 15;
    private int titleTextSize = 16;
    private int textSize = 16;
    private int selectedTextColor = 0xFF000000;
    private int unSelectedTextColor = 0xFF999999;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Adds this picker's wheels to the row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Reports the current choice to the listener. */
    protected abstract void onSubmit();

    protected WheelListView addWheel(LinearLayout row) {
        WheelListView wheel = new WheelListView(activity);
        wheel.setTextSize(textSize);
        wheel.setSelectedTextColor(selectedTextColor);
        wheel.setUnSelectedTextColor(unSelectedTextColor);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ConvertUtils.toPx(activity, 200), 1));
        return wheel;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xFFFFFFFF);
        bar.addView(text(cancelText, cancelTextColor, cancelTextSize));
        TextView title = text(titleText, 0xFF000000, titleTextSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(text(submitText, submitTextColor, submitTextSize));
        bar.getChildAt(0).setOnClickListener(v -> dismiss());
        bar.getChildAt(2).setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        root.addView(bar);
        TextView line = new TextView(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, -1, 1);
        LinearLayout row = new LinearLayout(activity);
        row.setBackgroundColor(0xFFFFFFFF);
        makeWheels(row);
        root.addView(row);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView text(CharSequence s, int color, int size) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(size);
        int pad = ConvertUtils.toPx(activity, 12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * This stub ignores the value, so its lists never wrap; in the library this makes the wheels
     * loop from the last item back to the first.
     */
    public void setCanLoop(boolean canLoop) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    /**
     * This stub ignores the value and the line under the title bar stays 1 px high; the library
     * sets that line's height from this value.
     */
    public void setTopLineHeight(int height) {
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }
}
