/*
 * Shows a plain title row in a multi-type list. Pairs tagged TitleItemView carry a String, which
 * convert puts into the content text view of sublayout_title_item.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.hdzx.R;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TitleItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    private MessageAdapter adapter;
    private Context mCtx;

    public TitleItemViewDelegate(Context mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // Matching is by enum identity on the pair's first element.
        if (item.first == RecyclerViewItemViewEnum.TitleItemView) {
            return true;
        }

        return false;
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // The payload is cast to String, so a title pair must carry text. A null payload passes
        // the cast and reaches setText as null.
        String dateTimeString = (String) item.second;
        viewHolder.setText(R.id.content, dateTimeString);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_title_item;
    }
}
