/*
 * Swaps the height constraint for an AT_MOST one of nearly unlimited size before the normal
 * GridView measure.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView，按全部条目的高度展开，不自己滚动
 */
public class GrideViewInScrollView extends GridView {

    public GrideViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec holds its mode in the top two bits, so Integer.MAX_VALUE >> 2 is about the
        // largest size it can carry.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
