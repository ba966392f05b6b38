/*
 * Adapter for the teacher-setting list that registers only MyTeacherItemViewDelegate and passes
 * the caller's selection listener through to it.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.utils.NetPicUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyTeacherSettingAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {

    public MyTeacherSettingAdapter(Context context, List<Pair<RecyclerViewItemViewEnum, Object>> datas, MyTeacherItemViewDelegate.IOnTeacherSelectedListener listener) {
        super(context, datas);
        addItemViewDelegate(new MyTeacherItemViewDelegate(mCtx, new NetPicUtil(), listener));
    }

    /**
     * Every view type counts as enabled.
     */
    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
