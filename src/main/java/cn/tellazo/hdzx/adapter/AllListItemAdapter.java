/*
 * Builds one multi-type list adapter whose items are pairs of a view-type enum and a payload. It
 * registers delegates for home page class, salon and guide cards, offline and online class cards,
 * search history and hot records, notifications, class type tags, and plain and selectable id/name
 * rows. In the delegates shown, each one claims items by the enum in the pair's first field and
 * casts the second field to its own bean type.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.utils.NetPicUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class AllListItemAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {
    public AllListItemAdapter(Context context, List<Pair<RecyclerViewItemViewEnum, Object>> datas) {
        super(context, datas);
        // Each image-loading delegate is given its own new NetPicUtil instance rather than one
        // shared loader.
        addItemViewDelegate(new RecentClassInHomePageItemViewDelegate(mCtx, new NetPicUtil()));
        addItemViewDelegate(new RecentSalonInHomePageItemViewDelegate(mCtx, new NetPicUtil()));
        addItemViewDelegate(new GuideClassInHomePageItemViewDelegate(mCtx, new NetPicUtil()));

        addItemViewDelegate(new OffLineClassItemViewDelegate(mCtx, new NetPicUtil()));

        addItemViewDelegate(new MainSearchHistoryRecordItemViewDelegate(mCtx));
        addItemViewDelegate(new MainSearchHotRecordItemViewDelegate(mCtx));

        addItemViewDelegate(new NotificationItemViewDelegate(mCtx, new NetPicUtil()));
        addItemViewDelegate(new ClassTypeTagItemViewDelegate(mCtx));
        addItemViewDelegate(new IdNameItemViewDelegate(mCtx));
        addItemViewDelegate(new IdNameSelectStatusItemViewDelegate(mCtx));

        addItemViewDelegate(new OnlineClassInSearchItemViewDelegate(mCtx, new NetPicUtil()));
    }

    /**
     * Reports every view type as enabled, whatever its value.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }

}
