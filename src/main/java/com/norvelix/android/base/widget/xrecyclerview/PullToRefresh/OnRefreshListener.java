/*
 * Notified when a released pull starts a refresh in PullToRefreshRecyclerView.
 */
package com.norvelix.android.base.widget.xrecyclerview.PullToRefresh;

/**
 * 下拉刷新 监听
 */
public interface OnRefreshListener {
    void onStartRefresh();
}
