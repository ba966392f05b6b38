/*
 * Declares the hooks that a push-to-load-more footer supplies: building its view, reacting to push
 * distance and the release-to-load state, starting and stopping the loading display, hiding
 * itself, and holding the push threshold. Nothing here assigns mLoadMoreView; subclasses must fill
 * it.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 上推加载更多的底部视图创建器。lastState 为上一个状态（0 未拉动，1 上推中，
 * PushToLoadMoreRecyclerView.STATE_RELEASE_TO_MORE_LOAD 松手加载）；返回 false 时不改变底部高度。
 */
public abstract class LoadMoreFooterViewCreator {

    protected View mLoadMoreView;

    public abstract boolean onStartPush(int distance, int lastState);

    public abstract boolean onReleaseToLoadMore(int distance, int lastState);

    public abstract void onStartLoadingMore();

    public abstract void onStopLoadingMore();

    public abstract View getLoadMoreView(Context context, RecyclerView recyclerView);

    public abstract void setInvokeLoadMorePushDistance(int invokeLoadMorePushDistance);

    public abstract int getInvokeLoadMorePushDistance();

    public abstract void hideLoadMoreView();
}
