/*
 * Builds one list as headers, then the inner adapter's items, then footers, and maps each wrapped
 * position back to the inner one by subtracting the header count. An observer on the inner adapter
 * shifts its range events by that count. Header and footer views get types from mTypeViews, which
 * onCreateViewHolder turns back into the same view, while inner types pass through unchanged. Grid
 * and staggered layouts are adjusted so headers and footers span the full width.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 给任意 Adapter 包上头部和尾部。每个头部、尾部视图有自己的 view type（从 Integer.MIN_VALUE 往上数），
 * 不会和内部 Adapter 的类型冲突；条目点击回调的位置是内部 Adapter 中的位置。
 * notifyDataSetChanged 由 HeaderAndFooterRecyclerView 转发，这里只转发局部变化。
 */
public class HeaderAndFooterRecyclerViewAdapterWrap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFooterViews = new ArrayList<>();
    /**
     * Registry of each header or footer view that has been given a type; entries are only
     * appended, so a view's index, and with it its type, stays fixed.
     */
    private ArrayList<View> mTypeViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public HeaderAndFooterRecyclerViewAdapterWrap(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, an inner change of 2 items at 3 is reported as 2 items
                // at 5.
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than translated.
                notifyDataSetChanged();
            }
        });
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Each header or footer change refreshes the whole list; a new header shifts every inner
        // position by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        mFooterViews.remove(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // The refresh re-runs onBindViewHolder, which is where click listeners are attached to
        // rows.
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        notifyDataSetChanged();
    }

    private boolean isHeaderOrFooter(int position) {
        // Example: with 1 header and 3 inner items, position 0 and positions 4 onward are header
        // or footer, and 1 to 3 are inner.
        return position < getHeaderViewsCount() || position >= getHeaderViewsCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mInnerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = mInnerAdapter.getItemCount();
        View view;
        if (position < getHeaderViewsCount()) {
            view = mHeaderViews.get(position);
        } else if (position < getHeaderViewsCount() + innerCount) {
            return mInnerAdapter.getItemViewType(position - getHeaderViewsCount());
        } else {
            view = mFooterViews.get(position - getHeaderViewsCount() - innerCount);
        }
        // 同一个视图总是得到同一个类型，回收池里取回的 ViewHolder 仍装着这个视图
        int index = mTypeViews.indexOf(view);
        if (index < 0) {
            mTypeViews.add(view);
            index = mTypeViews.size() - 1;
        }
        // Example: the first header seen gets Integer.MIN_VALUE, and a footer seen next gets
        // Integer.MIN_VALUE + 1.
        return Integer.MIN_VALUE + index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = viewType - Integer.MIN_VALUE;
        // A type in the registered range means a header or footer; anything else goes to the inner
        // adapter.
        if (index >= 0 && index < mTypeViews.size()) {
            View view = mTypeViews.get(index);
            // A View can have only one parent, so it is detached from any earlier parent before a
            // new holder wraps it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeaderOrFooter(position)) {
            // Header and footer views carry no data to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so inserts above the
                    // row since then do not make it stale.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition() - getHeaderViewsCount());
                }
            });
        }
        // A long-click listener is installed if either listener exists; the long-click listener
        // wins, otherwise the click listener's onItemLongClick answers.
        if (mOnItemClickListener != null || mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - getHeaderViewsCount();
                    if (mOnItemLongClickListener != null) {
                        return mOnItemLongClickListener.onItemLongClick(position);
                    }
                    return mOnItemClickListener.onItemLongClick(position);
                }
            });
        }
    }

    /**
     * 网格布局下头部和尾部占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take all spans; inner rows ask the layout's previous
                    // lookup, using the inner position.
                    if (isHeaderOrFooter(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return lookup.getSpanSize(position - getHeaderViewsCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // StaggeredGridLayoutManager has no span lookup, so full width is set on each header or
        // footer holder's layout params as it attaches.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isHeaderOrFooter(holder.getLayoutPosition())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
