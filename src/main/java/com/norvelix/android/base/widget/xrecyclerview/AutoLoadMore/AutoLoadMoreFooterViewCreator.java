/*
 * Abstract contract for the footer used while more items load on their own: subclasses build the
 * view, receive the listener to call, and switch the footer between loading, stopped, no-more-data
 * and hidden states.
 */
package com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;

/**
 * 自动加载更多的底部视图创建器。getLoadMoreView 先于 setOnLoadMoreListener 调用。
 */
public abstract class AutoLoadMoreFooterViewCreator {

    public abstract void onStartLoadingMore();

    public abstract void onStopLoadingMore();

    public abstract View getLoadMoreView(Context context, RecyclerView parent);

    public abstract void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener);

    /**
     * 没有更多数据
     */
    public abstract void onNoMoreDataToLoad();

    public abstract void hideLoadMoreView();
}
