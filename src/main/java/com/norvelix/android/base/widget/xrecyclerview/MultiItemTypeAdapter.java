/*
 * For each item, picks the first registered delegate whose isForViewType accepts it. That
 * delegate's index is the view type, its layout creates the holder and its convert binds the item.
 * Click and long-click listeners are attached once per holder at creation and report a position in
 * mData, corrected for headers when the list uses HeaderAndFooterRecyclerViewAdapterWrap.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条目类型的 Adapter。每种条目由一个 IItemViewDelegate 负责，view type 即 delegate 的添加序号。
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mCtx;
    protected List<T> mData;
    /**
     * Order matters: a delegate's index is its view type, and earlier delegates are asked first.
     */
    private List<IItemViewDelegate<T>> mDelegates = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mCtx = context;
        mData = datas;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // An item that no delegate accepts fails here, before any holder is created for it.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IItemViewDelegate<T> delegate = mDelegates.get(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mCtx, parent, delegate.getItemViewLayoutId());
        // The delegate can set up the new holder once here, before any item is bound.
        delegate.onViewHolderCreated(holder, holder.getConvertView());
        if (isEnabled(viewType)) {
            setListener(parent, holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mData.get(position);
        for (IItemViewDelegate<T> delegate : mDelegates) {
            if (delegate.isForViewType(item, position)) {
                // Stops at the first accepting delegate, the same one getItemViewType picked as
                // long as isForViewType answers consistently.
                delegate.convert(holder, item, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 该类型的条目是否响应点击和长按
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    private void setListener(final ViewGroup parent, final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is computed at click time from the holder, so it follows
                    // inserts and removals made since binding.
                    mOnItemClickListener.onItemClick(v, viewHolder, getDataPosition(parent, viewHolder));
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, getDataPosition(parent, viewHolder));
                }
                return false;
            }
        });
    }

    /**
     * 在 HeaderAndFooterRecyclerView 里，适配器位置包含头部，这里换算成 mData 中的位置
     */
    private int getDataPosition(ViewGroup parent, ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // parent is the RecyclerView passed to onCreateViewHolder; for example, with 2 headers,
        // adapter position 5 becomes data index 3.
        RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapterWrap) {
            position -= ((HeaderAndFooterRecyclerViewAdapterWrap) adapter).getHeaderViewsCount();
        }
        return position;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(IItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    public List<T> getDatas() {
        return mData;
    }

    public void setNewData(List<T> datas) {
        // Stores the caller's list itself, so later changes to that list show after the next
        // notify.
        mData = datas;
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        // Removes the first element equal to data, then redraws every row.
        mData.remove(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
