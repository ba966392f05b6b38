/*
 * Callback for long presses on an item, given by position.
 */
package com.norvelix.android.base.widget.xrecyclerview;

/**
 * description: 条目长按 监听
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(int position);
}
