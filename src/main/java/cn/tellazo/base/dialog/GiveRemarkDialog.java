/*
 * Shows a centered dialog where the user types a gift message. Confirm rejects empty text with a
 * toast and keeps the dialog open; otherwise it passes the text to the registered listener and
 * then dismisses. Cancel dismisses without calling the listener.
 */
package cn.tellazo.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.ToastUtils;

import com.zennomex.mm.R;

/**
 * 赠送留言对话框
 */
public class GiveRemarkDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvDeter;
    private EditText etMsg;

    private OnGiveRemarkListener onGiveRemarkListener;
    private NetPicUtil mNetPicUtil;

    public GiveRemarkDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Back presses and outside touches are ignored, so the dialog closes only through its two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Wrap-content size with CENTER gravity places the dialog in the middle of the screen at
        // the size of its layout.
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        mNetPicUtil = new NetPicUtil();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_give_remark);
        etMsg = findViewById(R.id.et_msg);

        tvCancel = findViewById(R.id.tv_cancel);
        tvDeter = findViewById(R.id.tv_deter);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvDeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etMsg.getText().toString();
                // TextUtils.isEmpty is true only for null or zero-length text, so a message of
                // spaces passes. The early return keeps the dialog open for input.
                if (TextUtils.isEmpty(msg)){
                    ToastUtils.show("请输入赠送留言");
                    return;
                }
                // Without a listener, confirm still closes the dialog and the message is
                // discarded.
                if (onGiveRemarkListener != null) {
                    onGiveRemarkListener.onGiveRemark(msg);
                }
                // Runs after the listener, so the listener is called while the dialog is still
                // showing.
                dismiss();
            }
        });
    }

    public void setOnGiveRemarkListener(OnGiveRemarkListener onGiveRemarkListener) {
        this.onGiveRemarkListener = onGiveRemarkListener;
    }

    /**
     * Receives the non-empty text entered on confirm.
     */
    public interface OnGiveRemarkListener {
        void onGiveRemark(String remark);
    }

}
