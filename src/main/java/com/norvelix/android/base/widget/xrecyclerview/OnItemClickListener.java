/*
 * Callback for taps and long presses on an item, given by position.
 */
package com.norvelix.android.base.widget.xrecyclerview;

/**
 * description: 条目点击 监听
 */
public interface OnItemClickListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
