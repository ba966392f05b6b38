/*
 * Shows a full-screen, non-cancelable dialog whose content is a PayPassView for entering a payment
 * password. The view reports completion through OnPasswordInputFinish, and the dialog then passes
 * the password to the PayInterface given at construction. Each show clears the previous input.
 */
package cn.tellazo.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.tellazo.hdzx.view.PayPassView;

import com.zennomex.mm.R;

public class PayDialog extends Dialog implements PayPassView.OnPasswordInputFinish {

    String content;
    private PayPassView payPassView;
    /**
     * Receives the entered password; if null, finishing input has no effect.
     */
    PayInterface payInterface;
    boolean isclear = false;


    private int colorId;

    public PayDialog(Context context, PayInterface payInterface) {  // 自定义主题及布局
        super(context, R.style.BottomDialogStyle);

        this.payInterface = payInterface;

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(attributes);

        // Created in the constructor so that setContent and clearInput can use it before the first
        // show; it is attached as the content view in onCreate.
        payPassView = new PayPassView(getContext());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate when it is first shown, so the view is attached and its close
        // button wired only at that point.
        setContentView(payPassView);
        payPassView.setOnFinishInput(this);
        payPassView.paypass_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {

        super.show();
        // Clearing after super.show means every reopening starts with an empty entry, including
        // the first one, which follows onCreate.
        clearInput();

    }

    public void setContent(String string) {
        this.content = string;
        // Writes straight into the view's text field, so it works both before and after the dialog
        // is shown.
        payPassView.content.setText(content);
    }

    @Override
    public void inputFirst() {

    }

    @Override
    public void inputFinish() {

        if (payInterface != null) {
            // The password is read from the view when it reports completion. The dialog is not
            // dismissed here; closing is left to the interface or the close button.
            payInterface.Payfinish(payPassView.getStrPassword());
        }
    }

    public interface PayInterface {
        void Payfinish(String password);
    }

    public void clearInput() {

        payPassView.clearText();

    }

    public void setColorId(int color) {
        colorId = color;
    }
}
