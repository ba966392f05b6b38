/*
 * Builds the sheet in code: a bar with two equal-width buttons sits above a 200 dp wheel, in a
 * full-width window pinned to the bottom. The confirm tap checks the listener and the list, and
 * bounds-checks the wheel index against that list, so setData must run before anything can be
 * reported. Cancel closes the dialog itself, while confirm leaves it open for the listener to
 * close.
 */
package cn.tellazo.hdzx.view.circe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.hdzx.R;

import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Bottom sheet to pick one of a list: a wheel of the items (shown by toString) under a 取消 / 确定
 * bar. 确定 hands the picked item and its index to the listener; the listener dismisses.
 */
public class BottomDialog<T> extends Dialog {

    private final WheelView wheelView;
    /**
     * The list is kept beside the wheel so the selected index can be mapped back to the typed
     * item.
     */
    private List<T> data;
    private OnDialogSureListener<T> onDialogSureListener;

    public BottomDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        wheelView = new WheelView(context);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView sure = barButton(context, "确定");
        sure.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        sure.setOnClickListener(v -> {
            int index = wheelView.getCurrentItem();
            // A null list, a missing listener or an index outside 0..size-1 (for example, on an
            // empty list) makes the tap do nothing.
            if (onDialogSureListener != null && data != null && index >= 0 && index < data.size()) {
                onDialogSureListener.onSure(data.get(index), index);
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        // 200 dp is converted by density, so at density 2.0 the wheel is 400 px high.
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * context.getResources().getDisplayMetrics().density)));
        setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT width with bottom gravity makes the dialog span the screen along its bottom
        // edge.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    private static TextView barButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setData(List<T> data) {
        this.data = data;
        wheelView.setItems(data);
    }

    public void setSelectIndex(int index) {
        // The index is passed straight to WheelView; BottomDialog does not check it against the
        // list.
        wheelView.setCurrentItem(index);
    }

    public void setOnDialogSureListener(OnDialogSureListener<T> onDialogSureListener) {
        this.onDialogSureListener = onDialogSureListener;
    }

    public interface OnDialogSureListener<T> {
        void onSure(T data, int position);
    }
}
