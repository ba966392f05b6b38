/*
 * Multi-type adapter for the class page. It registers four delegates: a title row, a study-record
 * title row that takes the type-button listener, recent-class rows that take the child-view
 * listener, and study-record rows, with the last two each getting their own NetPicUtil. Each
 * item's enum tag picks its delegate, and every view type reports as enabled.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.utils.NetPicUtil;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyClassPageAdapter extends MultiItemTypeAdapter<Pair<RecyclerViewItemViewEnum, Object>> {
    public MyClassPageAdapter(Context context, List<Pair<RecyclerViewItemViewEnum, Object>> lists, MyClassStudyRecordTitleItemViewDelegate.IMyClassStudyRecordTypeBtnClickListener listener1, MyClassRecentClassItemViewDelegate.IOnItemChildViewClicked listener2) {
        super(context, lists);
        addItemViewDelegate(new TitleItemViewDelegate(context));
        addItemViewDelegate(new MyClassStudyRecordTitleItemViewDelegate(context,listener1));
        addItemViewDelegate(new MyClassRecentClassItemViewDelegate(context,new NetPicUtil(),listener2));
        addItemViewDelegate(new MyClassStudyRecordItemViewDelegate(context,new NetPicUtil()));

    }

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
