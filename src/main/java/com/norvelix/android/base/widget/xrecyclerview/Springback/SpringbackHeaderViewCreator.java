/*
 * Declares the hooks for a springback header: building its view, giving its default height, and
 * following the visible height, which is read against that default.
 */
package com.norvelix.android.base.widget.xrecyclerview.Springback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：回弹头部视图的创建器
 */
public abstract class SpringbackHeaderViewCreator {

    protected View mSpringbackHeaderView;

    /**
     * 头部可见高度变化，大于默认高度时为下拉，小于时为部分滚出屏幕
     */
    public abstract void onVisableHeightChange(int visableHeight);

    public abstract View getSpringbackHeaderView(Context context, RecyclerView recyclerView);

    public abstract int getSpringbackHeaderViewDefaultHeight();
}
