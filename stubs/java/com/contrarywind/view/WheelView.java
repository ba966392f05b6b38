// Stand-in for the Android-PickerView wheel (com.contrarywind.view.WheelView), not served by any
// registry: a plain list in place of the scrolling wheel. Tapping a row makes it the current item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ListView {
    private final List<Object> items = new ArrayList<>();
    private int currentItem;
    private com.contrarywind.listener.OnItemSelectedListener listener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            tv.setText(String.valueOf(items.get(position)));
            tv.setTextSize(18);
            tv.setTextColor(position == currentItem ? Color.BLACK : Color.GRAY);
            return tv;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        // The library fires its listener when the wheel comes to rest on an item; here only a tap
        // on a row fires it, and setCurrentItem never does.
        setOnItemClickListener((parent, view, position, id) -> {
            setCurrentItem(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setCurrentItem(0);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        adapter.notifyDataSetChanged();
        setSelection(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // The library's listener; the name alone would mean AdapterView's here.
    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
