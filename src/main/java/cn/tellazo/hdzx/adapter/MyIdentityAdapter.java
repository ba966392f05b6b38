/*
 * Adapter for the identity screen that registers two delegates, one for grade-group rows and one
 * for grade rows, and gives each its own NetPicUtil.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.utils.NetPicUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyIdentityAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {

    public MyIdentityAdapter(Context context, List<Pair<RecyclerViewItemViewEnum, Object>> datas) {
        super(context, datas);
        addItemViewDelegate(new IdentityGradeGroupItemViewDelegate(mCtx, new NetPicUtil()));
        addItemViewDelegate(new IdentityGradeItemViewDelegate(mCtx, new NetPicUtil()));
    }

    /**
     * Reports every view type as enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
