// Stand-in for the addapp pickers library (cn.addapp.pickers.widget.WheelListView): a plain list
// in place of the scrolling wheel. Tapping a row selects it and reports it to the listener.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

public class WheelListView extends ListView {
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private float textSize = 16;
    private OnWheelChangeListener listener;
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
            tv.setText(items.get(position));
            tv.setTextSize(textSize);
            tv.setTextColor(position == selectedIndex ? selectedTextColor : unSelectedTextColor);
            return tv;
        }
    };

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        // A tap on a row selects it and calls the listener. This stands in for the library wheel,
        // which selects an item by scrolling.
        setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            if (listener != null) {
                listener.onItemSelected(position, items.get(position));
            }
        });
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        setSelectedIndex(index);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
        setSelection(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        textSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setLineConfig(LineConfig config) {
        setDivider(new android.graphics.drawable.ColorDrawable(config.getColor()));
        setDividerHeight((int) config.getThick());
    }

    /**
     * This stub ignores the value, so the list never wraps, unlike the library's wheel when
     * looping is on.
     */
    public void setCanLoop(boolean canLoop) {
    }

    public void setOffset(int offset) {
    }

    public interface OnWheelChangeListener {
        void onItemSelected(int index, String item);
    }
}
