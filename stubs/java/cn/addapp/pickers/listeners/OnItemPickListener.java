// Stand-in for the addapp pickers library (cn.addapp.pickers.listeners.OnItemPickListener).
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
