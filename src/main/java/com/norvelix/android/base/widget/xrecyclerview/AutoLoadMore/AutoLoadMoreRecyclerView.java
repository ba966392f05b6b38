/*
 * Adds paging to the pull-to-refresh list. When a downward scroll brings the last visible row
 * within a set distance of the end, the list marks itself loading, switches the footer to its
 * loading state and calls the caller's OnLoadMoreListener. A footer creator supplies the load-more
 * view, which setAdapter and addFooterView keep as the last footer, and footer taps reach the
 * caller through mFooterTapListener. The mIsLoading flag blocks further triggers until the caller
 * reports back through stopLoadMore, which also picks the footer's tap-to-load or no-more-data
 * state.
 */
package com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;

public class AutoLoadMoreRecyclerView extends PullToRefreshRecyclerView {
    private AutoLoadMoreFooterViewCreator mAutoLoadMoreFooterViewCreator;
    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean mLoadMoreEnable = true;
    /**
     * Cleared only by stopLoadMore; while it is set, onScrolled does nothing.
     */
    private boolean mIsLoading = false;

    /**
     * How many positions from the end the last visible item may be and still trigger a load;
     * setAutoLoadInvokeLimite accepts only values above 1.
     */
    private int mInvokeAutoLoadLimite = 5;

    private View mLoadMoreView;//加载更多控件	

    public AutoLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /** The creator's footer-tap listener: it marks loading, then asks the caller's listener. */
    private final OnLoadMoreListener mFooterTapListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Marking loading here stops onScrolled from starting a second load while the tapped
            // one runs.
            mIsLoading = true;
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    };

    /**
     * Runs from every constructor and installs a vertical LinearLayoutManager, so a grid or
     * staggered manager has to be set afterwards.
     */
    private void init(Context context) {
        if (mLoadMoreView == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mAutoLoadMoreFooterViewCreator = new DefaultAutoLoadMoreFooterViewCreator();
            mLoadMoreView = mAutoLoadMoreFooterViewCreator.getLoadMoreView(context, this);
            mAutoLoadMoreFooterViewCreator.setOnLoadMoreListener(mFooterTapListener);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (mLoadMoreView != null) {
            addFooterView(mLoadMoreView);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (mIsLoading || !mLoadMoreEnable) return;

        //下拉到底才触发加载更多
        if (dy < 0) return;

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItem = findLastVisibleItemPosition();
        // A load starts only if rows are laid out, the last visible position is within
        // mInvokeAutoLoadLimite of the end, and the list holds more items than are on screen, so a
        // short list that fits does not page itself. Example: with 20 items, 8 children and a
        // limit of 5, a last visible position of 15 triggers (15 >= 15) but 14 does not.
        if (layoutManager.getChildCount() > 0
                && (lastVisibleItem >= layoutManager.getItemCount() - mInvokeAutoLoadLimite)
                && layoutManager.getItemCount() > layoutManager.getChildCount() && !mIsLoading) {
            // Set before calling out, so a scroll during onLoadMore cannot trigger again.
            mIsLoading = true;
            if (mAutoLoadMoreFooterViewCreator != null) {
                mAutoLoadMoreFooterViewCreator.onStartLoadingMore();
            }
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Largest of the per-span last positions from a staggered grid; it needs at least one span.
     * Example: spans reporting 7 and 9 give 9.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 设置加载更多View的创建
     *
     * @param autoLoadMoreViewCreator
     */
    public void setLoadMoreViewCreator(AutoLoadMoreFooterViewCreator autoLoadMoreViewCreator) {
        // The old footer is removed only when an adapter exists, the new creator builds a fresh
        // view, and notifyDataSetChanged redraws the list. The new creator gets no tap listener
        // here; calling setOnLoadMoreListener afterwards gives it mFooterTapListener.
        this.mAutoLoadMoreFooterViewCreator = autoLoadMoreViewCreator;
        //移除原来的loadMoreview
        if (mLoadMoreView != null && mAdapter != null) {
            removeFooterView(mLoadMoreView);
            mLoadMoreView = null;
        }
        mLoadMoreView = autoLoadMoreViewCreator.getLoadMoreView(getContext(), this);
        if (mAdapter != null) {
            addFooterView(mLoadMoreView);
        }
        mRealAdapter.notifyDataSetChanged();
    }


    /**
     * 获取加载更多View的创建器
     */
    public AutoLoadMoreFooterViewCreator getAutoLoadMoreFooterViewCreator() {
        return mAutoLoadMoreFooterViewCreator;
    }

    /**
     * 设置最后可见item距末尾不超过多少个时触发加载更多（需大于1）
     *
     * @param count
     */
    public void setAutoLoadInvokeLimite(int count) {
        // Values of 1 or less leave the previous limit in place, which is 5 by default.
        if (count > 1) {
            mInvokeAutoLoadLimite = count;
        }
    }

    @Override
    public void addFooterView(View v) {
        // Keeps the load-more view last: another footer is inserted by removing the load-more
        // view, adding the new footer, then adding the load-more view back.
        if (v != mLoadMoreView) {
            if (getLoadMoreViewCount() == 0) {
                super.addFooterView(v);
            } else {
                super.removeFooterView(mLoadMoreView);
                super.addFooterView(v);
                super.addFooterView(mLoadMoreView);
            }
        } else {
            super.addFooterView(v);
        }
    }

    public int getLoadMoreViewCount() {
        return mLoadMoreView != null ? 1 : 0;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.mLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
        if (mAutoLoadMoreFooterViewCreator != null) {
            // The creator calls this wrapper on a footer tap, which marks loading first.
            mAutoLoadMoreFooterViewCreator.setOnLoadMoreListener(mFooterTapListener);
        }
    }


    /**
     * 结束加载更多，hasMoreData 为 false 时显示没有更多数据
     */
    public void stopLoadMore(boolean hasMoreData) {
        // True moves the footer to its tap-to-load state and false to its no-more-data state.
        // Either way the flag is cleared, so the next qualifying scroll triggers again unless
        // setLoadMoreEnable(false) is called.
        if (mAutoLoadMoreFooterViewCreator != null) {
            if (hasMoreData) {
                mAutoLoadMoreFooterViewCreator.onStopLoadingMore();
            } else {
                mAutoLoadMoreFooterViewCreator.onNoMoreDataToLoad();
            }
        }
        mIsLoading = false;
    }

    /**
     * Picks the last visible adapter position by manager type. Any manager that is neither a grid
     * nor a staggered grid must be a LinearLayoutManager, or the cast fails.
     */
    private int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItem = 0;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItem = findMax(lastPositions);
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }
        return lastVisibleItem;
    }
}
