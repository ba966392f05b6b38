/*
 * Makes a ViewPager take its height from one child's content or from a fixed value. onMeasure
 * reads the shared height and current fields, and resetHeight writes both and updates the layout
 * params.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.tellazo.base.utils.LogUtils;

/**
 * 自适应内容高度的viewPager
 */
public class WrapContentHeightViewPager extends ViewPager {
    private int current;//当前要显示的position的视图
    private int height = 0;//ViewPager的高度
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hh = 0;
        // A height of 0 means wrap mode. The child at index current, which stays 0 until
        // resetHeight changes it, is measured with no height limit and its height is then imposed
        // exactly. With no such child, the pager gets height 0.
        if (height ==0){
            int count = getChildCount();

            if (count > current){
                View child = getChildAt(current);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
                hh = child.getMeasuredHeight();
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(hh,
                    MeasureSpec.EXACTLY));
            LogUtils.e("aaa", "** fragment height = "+hh);
        }else{
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY));
            LogUtils.e("aaa", "** fragment height = "+height);
        }

    }

    /**
     * 设置固定高度并更新布局参数
     */
    public void resetHeight(int height){
        this.height = height;
        LogUtils.e("aaa", "*** set viewPage childCount = " + getChildCount() + "| current = " + current);
        current = getCurrentItem();
        if (getChildCount()>current){
            // The existing params must be LinearLayout.LayoutParams for this cast. The height
            // field is stored even when the child check skips this block, so the next measure
            // still uses it, and passing 0 returns the pager to wrap mode.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null){
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
            }else{
                params.height = height;
            }
            LogUtils.e("aaa", "*** set viewPage height = " + height);
            setLayoutParams(params);
        }
    }
}
