/*
 * Specializes MultiItemTypeAdapter for lists that use one row layout. The constructor registers
 * one delegate that takes every item and reports mLayoutId. That delegate forwards binding and
 * holder creation to the subclass's convert and onSingleViewHolderCreated. Three int indices with
 * getters and setters are kept alongside for callers.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class SignleItemTypeAdapter<T> extends MultiItemTypeAdapter {


    protected LayoutInflater mInflater;
    protected int mLayoutId;
    private int position =0;

    //排序 筛选
    private int positionSort = 0;
    // 分类
    private int positionAllClass = 0;

    public int getPositionSort() {
        return positionSort;
    }

    public void setPositionSort(int positionSort) {
        this.positionSort = positionSort;
    }

    public int getPositionAllClass() {
        return positionAllClass;
    }

    public void setPositionAllClass(int positionAllClass) {
        this.positionAllClass = positionAllClass;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SignleItemTypeAdapter(Context context, final int layoutId, List datas) {
        super(context, datas);
        // mCtx and mData are not declared here; they are set from the same arguments given to
        // super.
        mCtx = context;
        mData = datas;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        addItemViewDelegate(new IItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // Read on every call, so the layout id follows mLayoutId's current value rather
                // than only the constructor argument.
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Takes every item at every position, so this one delegate handles all rows.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                SignleItemTypeAdapter.this.convert(holder, t, position);
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                SignleItemTypeAdapter.this.onSingleViewHolderCreated(holder, itemView);
            }

        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    public abstract void onSingleViewHolderCreated(ViewHolder holder, View itemView);

}
