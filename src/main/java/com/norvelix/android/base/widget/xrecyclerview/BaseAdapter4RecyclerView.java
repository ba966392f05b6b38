/*
 * Declares an abstract RecyclerView adapter whose subclasses must support appending items and
 * replacing the whole list.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseAdapter4RecyclerView<T> extends RecyclerView.Adapter {

    public abstract void addDatas(ArrayList<T> datas);
    public abstract void setDatas(ArrayList<T> datas);
}
