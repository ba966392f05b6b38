/*
 * Base ListView adapter over a raw List that supplies the count, item lookup and ids, so
 * subclasses only build views.
 */
package com.norvelix.android.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * ListView 适配器基类，子类只需实现 getView
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context ctx;
    protected List list;

    public BaseAdapter(Context ctx, List list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the data changes.
        return position;
    }
}
