/*
 * Renders one search-history entry: items tagged MainSearchHistoryRecordItemView carry the record
 * itself as a String, which convert writes into the text view of
 * sublayout_main_search_history_record_item.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class MainSearchHistoryRecordItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;

    public MainSearchHistoryRecordItemViewDelegate(Context mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.MainSearchHistoryRecordItemView;
    }

    @Override
    public void convert(ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // item.second must be a String or null; any other type makes the cast throw
        // ClassCastException.
        holder.setText(R.id.text, (String) item.second);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_main_search_history_record_item;
    }


}
