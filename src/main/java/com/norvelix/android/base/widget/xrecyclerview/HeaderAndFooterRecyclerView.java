/*
 * Wraps whatever adapter it is given in a HeaderAndFooterRecyclerViewAdapterWrap so header and
 * footer views can be added, and can swap the list for an empty view when there is nothing to
 * show. setAdapter hands the wrapper to RecyclerView, registers a DataObserver on the caller's
 * adapter, and runs that observer once. The observer forwards full data-set changes to the wrapper
 * and recomputes empty-view visibility. Listener and header/footer calls all go to the wrapper, so
 * they must come after setAdapter.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderAndFooterRecyclerView extends RecyclerView {

    protected HeaderAndFooterRecyclerViewAdapterWrap mAdapter;
    /**
     * The adapter exactly as passed to setAdapter; the observer listens to this one, not to the
     * wrapper.
     */
    protected RecyclerView.Adapter mRealAdapter;
    private View mEmptyView;
    /**
     * When false, header and footer views count as content, so the empty view appears only if
     * there are no data items and no header or footer views.
     */
    private boolean mShowEmptyViewWhenHasHFView = true;//default is true，when footer、header  count >0，show empty view

    public HeaderAndFooterRecyclerView(Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only notifyDataSetChanged reaches this observer; the item-range callbacks keep
     * AdapterDataObserver's empty default bodies, so they neither refresh the wrapper nor update
     * the empty view.
     */
    private class DataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            // Does nothing before setAdapter, so an empty view set earlier takes effect when
            // setAdapter calls onChanged.
            if (mAdapter != null) {
                // A separate wrapper has its own observers, RecyclerView among them, which must be
                // told; when the caller passed a wrapper, both fields hold the same object, and
                // notifying it again would re-enter this observer.
                if (mRealAdapter != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
                if (mEmptyView == null) {
                    return;
                }

                int headerAndFooterCount = 0;
                if (!mShowEmptyViewWhenHasHFView) {
                    Adapter adapter = getAdapter();
                    if (adapter instanceof HeaderAndFooterRecyclerViewAdapterWrap) {
                        HeaderAndFooterRecyclerViewAdapterWrap wrapper = (HeaderAndFooterRecyclerViewAdapterWrap) adapter;
                        headerAndFooterCount = wrapper.getHeaderViewsCount() + wrapper.getFooterViewsCount();
                    }
                }

                // Example: no data items and one header; with the flag true the sum is 0 and the
                // empty view shows, and with it false the sum is 1 and the list stays visible.
                if (headerAndFooterCount + mRealAdapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    if (getVisibility() != View.INVISIBLE) {
                        setVisibility(View.INVISIBLE);
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    if (getVisibility() != View.VISIBLE) {
                        setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private DataObserver mDataObserver = new DataObserver();

    @Override
    public void setAdapter(Adapter adapter) {

        if (mRealAdapter != null) {
            mRealAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        // adapter must be non-null, since the observer is registered on it below.
        mRealAdapter = adapter;

        if (adapter instanceof HeaderAndFooterRecyclerViewAdapterWrap) {
            mAdapter = (HeaderAndFooterRecyclerViewAdapterWrap) adapter;
        } else {
            mAdapter = new HeaderAndFooterRecyclerViewAdapterWrap(adapter);
        }

        super.setAdapter(mAdapter);

        mRealAdapter.registerAdapterDataObserver(mDataObserver);

        // Applies the empty-view state for the new adapter at once instead of waiting for its
        // first change.
        mDataObserver.onChanged();
    }

    public RecyclerView.Adapter getRealAdapter() {
        return mRealAdapter;
    }

    /**
     * Listeners live on the current wrapper; a later setAdapter with a plain adapter builds a new
     * wrapper, and this class does not copy listeners or header and footer views to it.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (null == mAdapter) {
            throw new IllegalStateException("you must set adapter before call setOnItemLongClickListener()");
        }
        mAdapter.setOnItemLongClickListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (null == mAdapter) {
            throw new IllegalStateException("you must set adapter before call setOnItemClickListener()");
        }
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * Each header/footer method rejects a null view with IllegalArgumentException and a call
     * before setAdapter with IllegalStateException.
     */
    public void addHeaderView(View view) {
        if (null == view) {
            throw new IllegalArgumentException("the view tobe added must not be null");
        }
        if (null == mAdapter) {
            throw new IllegalStateException("you must set adapter before call addHeaderView()");
        }
        mAdapter.addHeaderView(view);
    }

    public void addFooterView(View view) {
        if (null == view) {
            throw new IllegalArgumentException("the view tobe added must not be null");
        }
        if (null == mAdapter) {
            throw new IllegalStateException("you must set adapter before call addHeaderView()");
        }
        mAdapter.addFooterView(view);
    }

    public void removeHeaderView(View view) {
        if (null == view) {
            throw new IllegalArgumentException("the view tobe added must not be null");
        }
        if (null == mAdapter) {
            throw new IllegalStateException("you must set adapter before call addHeaderView()");
        }
        mAdapter.removeHeaderView(view);
    }

    public void removeFooterView(View view) {
        if (null == view) {
            throw new IllegalArgumentException("the view tobe added must not be null");
        }
        if (null == mAdapter) {
            throw new IllegalStateException("you must set adapter before call addHeaderView()");
        }
        mAdapter.removeFooterView(view);
    }

    /**
     * Recomputes visibility at once and keeps the current header/footer flag, which stays true
     * unless the two-argument overload changed it.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView, boolean showEmptyViewWhenHasHFView) {
        mEmptyView = emptyView;
        mShowEmptyViewWhenHasHFView = showEmptyViewWhenHasHFView;
        mDataObserver.onChanged();
    }

}
