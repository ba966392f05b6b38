/*
 * Describes one row type for a multi-type adapter: its layout, which items it takes, and how
 * holders are set up and bound.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.view.View;

public interface IItemViewDelegate<T> {


    int getItemViewLayoutId();

    void convert(ViewHolder holder, T t, int position);

    void onViewHolderCreated(ViewHolder holder, View itemView);

    boolean isForViewType(T item, int position);
}
