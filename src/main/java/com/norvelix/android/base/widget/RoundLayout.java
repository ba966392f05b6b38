/*
 * Rounds the corners through the view outline rather than by drawing, and does nothing until a
 * radius is set.
 */
package com.norvelix.android.base.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角布局，背景和子控件都按圆角裁剪（半径单位为 px）
 */
public class RoundLayout extends RelativeLayout {

    private float mRadius = 0;

    public RoundLayout(Context context) {
        super(context);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundLayoutRadius(float radius) {
        mRadius = radius;
        // The provider reads mRadius and the view size each time the outline is computed; a radius
        // of 0 gives square corners.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setClipToOutline(true);
        invalidate();
    }
}
