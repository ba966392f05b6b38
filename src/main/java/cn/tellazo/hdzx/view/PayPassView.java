/*
 * Builds a bottom-aligned panel in code and keeps the typed digits in a StringBuilder whose length
 * matches the number of boxes showing a dot. Key clicks go to input, which appends up to six
 * digits and fires inputFirst on the first and inputFinish on the sixth. The delete key goes to
 * delete, which removes the last digit and clears its box. The host reads the digits with
 * getStrPassword, resets with clearText, and wires the public close button and content text
 * itself.
 */
package cn.tellazo.hdzx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay password entry with its own number pad, shown at the bottom of PayDialog: a close
 * button, the amount (content), six boxes that show a dot per digit, and the keys 1-9, 0 and
 * delete. Typing the sixth digit reports inputFinish.
 */
public class PayPassView extends LinearLayout {

    private static final int LENGTH = 6;
    public ImageView paypass_close;
    public TextView content;
    /**
     * One box per digit position, indexed 0 to 5.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        paypass_close = new ImageView(context);
        paypass_close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        panel.addView(paypass_close, new LayoutParams(dp(44), dp(44)));

        content = new TextView(context);
        content.setTextSize(20);
        content.setTextColor(Color.BLACK);
        content.setGravity(Gravity.CENTER);
        panel.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(0, dp(16), 0, dp(16));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LayoutParams(dp(44), dp(44)));
        }
        panel.addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        keys.setBackgroundColor(0xFFF2F2F2);
        // Twelve labels fill the 3-column grid as four rows. The empty label becomes a blank key
        // with no click listener, and null marks the delete key, which shows an icon.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", null};
        // Each key is a third of the screen width, for example 360 px on a 1080 px screen,
        // whatever the panel's own width is.
        int keyWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        for (String label : labels) {
            View key;
            if (label == null) {
                ImageView delete = new ImageView(context);
                delete.setImageResource(android.R.drawable.ic_input_delete);
                delete.setScaleType(ImageView.ScaleType.CENTER);
                delete.setOnClickListener(v -> delete());
                key = delete;
            } else {
                TextView number = new TextView(context);
                number.setText(label);
                number.setTextSize(22);
                number.setTextColor(Color.BLACK);
                number.setGravity(Gravity.CENTER);
                if (!label.isEmpty()) {
                    // Each lambda captures its own label, so each key appends its own digit.
                    number.setOnClickListener(v -> input(label));
                }
                key = number;
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = keyWidth;
            params.height = dp(54);
            keys.addView(key, params);
        }
        panel.addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void input(String digit) {
        // Taps after the sixth digit are ignored, so inputFinish fires once until a digit is
        // deleted or the input is cleared.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        // After the append, length - 1 is the index of the new digit: typing the third digit fills
        // boxes[2].
        boxes[password.length() - 1].setText("●");
        if (onPasswordInputFinish != null) {
            // Callbacks fire only when a listener is set; digits typed before setOnFinishInput
            // still count but trigger nothing.
            if (password.length() == 1) {
                onPasswordInputFinish.inputFirst();
            }
            if (password.length() == LENGTH) {
                onPasswordInputFinish.inputFinish();
            }
        }
    }

    private void delete() {
        if (password.length() > 0) {
            // The box is cleared before the delete so the index still points at the last digit; on
            // an empty password nothing happens.
            boxes[password.length() - 1].setText("");
            password.deleteCharAt(password.length() - 1);
        }
    }

    public String getStrPassword() {
        return password.toString();
    }

    public void clearText() {
        // Resetting fires no callback, and inputFirst fires again on the next digit.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    private int dp(int dp) {
        // Converts dp to pixels with the display density, for example 44 dp at density 3.0 gives
        // 132 px; the cast truncates fractions.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnPasswordInputFinish {
        void inputFirst();

        void inputFinish();
    }
}
