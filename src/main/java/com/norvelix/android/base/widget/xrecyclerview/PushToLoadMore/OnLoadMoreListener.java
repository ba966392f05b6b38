/*
 * A single no-argument callback for the load-more event.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

/**
 * 加载更多 监听
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
