/*
 * A text watcher compares the length after every edit with the limit read from the view's own
 * length filter, and passes the full text to the listener when they are equal.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：输入长度达到 android:maxLength（未设置时为 6）时回调 OnFinishListener
 */
public class CEditText extends AppCompatEditText {

    public interface OnFinishListener {
        void onFinish(String text);
    }

    private OnFinishListener mOnFinishListener;

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length lands exactly on the limit, including after deleting
                // and retyping the last character or setting the text in code; with no listener
                // nothing runs.
                if (mOnFinishListener != null && s.length() == getCodeLength()) {
                    mOnFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    private int getCodeLength() {
        for (InputFilter filter : getFilters()) {
            // android:maxLength is installed as a LengthFilter, so the first one found gives the
            // limit; for example, maxLength 4 fires the callback on the fourth character.
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 6;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }
}
