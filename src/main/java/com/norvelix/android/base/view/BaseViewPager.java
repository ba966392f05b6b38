/*
 * Both touch overrides return false while scrolling is disabled, so the pager neither intercepts
 * nor consumes gestures and its pages still get them. onMeasure can measure a second time to size
 * the pager to its pages.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动、可按内容高度测量的 ViewPager
 */
public class BaseViewPager extends ViewPager {

    private boolean mCanScroll = true;
    /**
     * 为 true 时高度取最高的子页面的内容高度
     */
    private boolean mReMeasure = false;

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setReMeasure(boolean reMeasure) {
        mReMeasure = reMeasure;
        // Requests a new layout so the changed height rule applies at once.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先按原规格测量一次，ViewPager 在这里创建当前和相邻的子页面
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mReMeasure) {
            int height = 0;
            // Only attached children count: the current page and the neighbours kept by the
            // offscreen limit. A taller page further away does not change the height.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
