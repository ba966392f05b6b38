/*
 * Drives page-numbered loading for a pull-to-refresh list. The constructor hooks refresh, which
 * resets mCurrentPage to 1; for the two load-more view types it also hooks load-more. Both hooks
 * ask the caller's LoadMoreDataLinstener for mCurrentPage. The caller fetches that page and
 * reports back through loadSuccess or loadFailure with the page number. loadSuccess clears or
 * appends to the list passed in, advances mCurrentPage, stops the active indicator, disables
 * load-more once a page comes back short, and notifies the adapter.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.tellazo.base.utils.LogUtils;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreFooterViewCreator;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.OnRefreshListener;
import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.LoadMoreFooterViewCreator;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.PushToLoadMoreRecyclerView;

import java.util.List;

public class PageHelper4XRecyclerView<T extends PullToRefreshRecyclerView,E> {

    //加载当前页的回调接口
    public interface LoadMoreDataLinstener {
       /**
        * Receives the page to fetch: 1 on refresh, otherwise the page after the last successful
        * load.
        */
       void loadMore(int currentPage);
    }
    private LoadMoreDataLinstener mLoadMoreDatalistener;

    private RecyclerView.Adapter mAdapter;
    /**
     * Held by reference and changed in place by loadSuccess; the adapter is only notified
     * afterwards, so it must read this same list.
     */
    private List<E> mData;

    //下拉刷新恢复初始 当前页为第一页
    private int mCurrentPage = 1 ;
    //分片大小 即，每页的条目数
    private int mItemNumPerPage;

    private T mRecyclerView;

    public PageHelper4XRecyclerView(T recyclerView, RecyclerView.Adapter adapter, LoadMoreDataLinstener loadMoreDataLinstener,
                                    int itemNumPerPage, List<E> data) {

        mRecyclerView = recyclerView ;
        mAdapter = adapter ;
        mData = data ;
        mLoadMoreDatalistener = loadMoreDataLinstener;
        mItemNumPerPage = itemNumPerPage;
        // Only these two are checked, but loadSuccess dereferences adapter and data, so they must
        // not be null either.
        if(recyclerView == null || loadMoreDataLinstener == null) {
            throw new IllegalArgumentException("recyclerView 和 loadMoreDataListener 不能为null") ;
        }

        // 设置 加载下一页 监听
        if(recyclerView instanceof PushToLoadMoreRecyclerView) {
            ((PushToLoadMoreRecyclerView)recyclerView).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // The page is not advanced here but in loadSuccess, so a second load-more that
                    // fires before the answer arrives asks for the same page.
                    mLoadMoreDatalistener.loadMore(mCurrentPage);
                }
            });
            mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onStartRefresh() {

                    // Refresh restarts at page 1 no matter how many pages were loaded.
                    mCurrentPage = 1;
                    mLoadMoreDatalistener.loadMore(mCurrentPage);
                }
            });
        } else if(recyclerView instanceof AutoLoadMoreRecyclerView) {
            ((AutoLoadMoreRecyclerView)recyclerView).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mLoadMoreDatalistener.loadMore(mCurrentPage);
                }
            });
            mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onStartRefresh() {

                    mCurrentPage = 1;
                    mLoadMoreDatalistener.loadMore(mCurrentPage);
                }
            });
        } else {
            // Plain pull-to-refresh views get no load-more listener, only the refresh hook.
            recyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onStartRefresh() {

                    mCurrentPage = 1;
                    mLoadMoreDatalistener.loadMore(mCurrentPage);
                }
            });
        }

    }

    /**
     * Example with 10 per page: loadSuccess(1, 10 items) clears the list, fills it with 10, sets
     * mCurrentPage to 2 and keeps load-more on; loadSuccess(2, 4 items) appends to make 14, sets
     * mCurrentPage to 3, and, since 4 < 10, disables load-more and hides the footer.
     */
    public void loadSuccess(int currentPage, List<E> data) {

        LogUtils.e("AAAA", "loadSuccess");

        mCurrentPage = currentPage + 1;
        // Any page number of 1 or less counts as a refresh and replaces the list.
        if (currentPage > 1) {
            mData.addAll(data);
        } else {
            mData.clear();
            mData.addAll(data);

        }
        boolean canLoadMore = data == null || data.size() >= mItemNumPerPage ; //是否有可能存在下一页
        stopPageLoading(currentPage, canLoadMore);

        mAdapter.notifyDataSetChanged();
        LogUtils.e("AAAA", "notifyDataChanged");

        //itemnum 不足每页 的数量，即，没有下一页了，隐藏加载更多底部视图
        if( ! canLoadMore) {
            // A footer creator may be absent, hence the null checks; other view types have no
            // footer to hide.
            if (mRecyclerView instanceof PushToLoadMoreRecyclerView) {
                PushToLoadMoreRecyclerView recyclerView = (PushToLoadMoreRecyclerView) mRecyclerView;
                LoadMoreFooterViewCreator loadMoreFooterViewCreator = recyclerView.getLoadMoreFooterViewCreator();
                if (loadMoreFooterViewCreator != null) {
                    loadMoreFooterViewCreator.hideLoadMoreView();
                }

            }else if(mRecyclerView instanceof AutoLoadMoreRecyclerView){
                AutoLoadMoreRecyclerView autoLoadMoreRecyclerView = (AutoLoadMoreRecyclerView) mRecyclerView;
                AutoLoadMoreFooterViewCreator loadMoreFooterViewCreator = autoLoadMoreRecyclerView.getAutoLoadMoreFooterViewCreator();
                if(loadMoreFooterViewCreator != null) {
                    loadMoreFooterViewCreator.hideLoadMoreView();
                }
            }
        }
    }

    /**
     * mCurrentPage is left unchanged and load-more stays enabled, so the next request retries the
     * same page.
     */
    public void loadFailure(int currentPage) {

        LogUtils.e("AAAA", "loadFailure");

        stopPageLoading(currentPage, true);

    }


    /**
     * For page 1 it ends the refresh and sets load-more to canLoadMore, which turns it back on
     * after an earlier last page; for later pages it only ends load-more and can only turn it off.
     */
    private void stopPageLoading(int currentPage, boolean canLoadMore) {

        if (mRecyclerView instanceof PushToLoadMoreRecyclerView) {
            if (currentPage > 1) { //如果当前加载的不是第一页，即，是“加载下一页的过程”，停止加载更多
                ((PushToLoadMoreRecyclerView) mRecyclerView).stopLoadMore();

                if (!canLoadMore) {
                    ((PushToLoadMoreRecyclerView) mRecyclerView).setLoadMoreEnable(false);
                }
            } else { //下拉刷新的情况下，停止下拉刷新，并按是否有下一页设置加载更多
                mRecyclerView.stopRefresh();

                ((PushToLoadMoreRecyclerView) mRecyclerView).setLoadMoreEnable(canLoadMore);
            }
        } else if (mRecyclerView instanceof AutoLoadMoreRecyclerView) {
            if (currentPage > 1) { //如果当前加载的不是第一页，即，是“加载下一页的过程”，停止加载更多
                LogUtils.e("AAAA", "HERE *********  stopLoadMore");
                ((AutoLoadMoreRecyclerView) mRecyclerView).stopLoadMore(canLoadMore);
                if (!canLoadMore) {
                    LogUtils.e("AAAA", "HERE *********  setLoadMoreEnable ");
                    ((AutoLoadMoreRecyclerView) mRecyclerView).setLoadMoreEnable(false);
                }
            } else { //下拉刷新的情况下，停止下拉刷新，并按是否有下一页设置加载更多
                // On refresh the auto variant also ends any load-more in progress, after setting
                // the enabled state.
                mRecyclerView.stopRefresh();

                ((AutoLoadMoreRecyclerView) mRecyclerView).setLoadMoreEnable(canLoadMore);
                ((AutoLoadMoreRecyclerView) mRecyclerView).stopLoadMore(canLoadMore);
            }
        } else {

            mRecyclerView.stopRefresh();
        }
    }

    /**
     * 滑到最后一页底部时，隐藏加载更多底部视图
     */
    public void setNoMoreDataViewVisibility() {

        LogUtils.e("AAA", "lastPosition=" + findLastVisibleItemPosition() + "|data size=" + mData.size());
        // A last visible position at or past the data count lies after every data item; with 14
        // items (indexes 0 to 13), a last visible position of 14 hides the footer. When nothing is
        // visible the position is -1, which never passes.
        if (findLastVisibleItemPosition() >= mData.size()) { //如果滑到了底部，隐藏加载更多布局
            if (mRecyclerView instanceof PushToLoadMoreRecyclerView) {
                PushToLoadMoreRecyclerView recyclerView = (PushToLoadMoreRecyclerView) mRecyclerView;
                LoadMoreFooterViewCreator loadMoreFooterViewCreator = recyclerView.getLoadMoreFooterViewCreator();
                if (loadMoreFooterViewCreator != null) {
                    loadMoreFooterViewCreator.hideLoadMoreView();
                }
            }else if(mRecyclerView instanceof AutoLoadMoreRecyclerView){
                AutoLoadMoreRecyclerView autoLoadMoreRecyclerView = (AutoLoadMoreRecyclerView)mRecyclerView;
                AutoLoadMoreFooterViewCreator loadMoreFooterViewCreator = autoLoadMoreRecyclerView.getAutoLoadMoreFooterViewCreator();
                if(loadMoreFooterViewCreator != null) {
                    loadMoreFooterViewCreator.hideLoadMoreView();
                }
            }
        }
    }

    /**
     * Needs a LinearLayoutManager (GridLayoutManager is one) or a StaggeredGridLayoutManager; any
     * other manager fails the cast in the last branch.
     */
    private int findLastVisibleItemPosition() {
        int lastPosition;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Staggered grids report one last position per span, and the largest wins; spans at 7,
            // 9 and 8 give 9.
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastPosition = findMax(lastPositions);
        } else {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        return lastPosition;
    }

    /**
     * Expects at least one element, which a span count of 1 or more guarantees.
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

}
