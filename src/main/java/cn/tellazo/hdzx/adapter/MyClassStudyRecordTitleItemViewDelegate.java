/*
 * Binds the header row of the study-record list: it shows a text passed as the row's payload and
 * two mutually exclusive type buttons. Tapping a button selects it, deselects the other and
 * reports "single" or "topic" to the listener. That listener is the one given to the constructor.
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

public class MyClassStudyRecordTitleItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    private IMyClassStudyRecordTypeBtnClickListener mListener;
    private MessageAdapter adapter;

    public MyClassStudyRecordTitleItemViewDelegate(Context context, IMyClassStudyRecordTypeBtnClickListener listener) {
        mCtx = context;
        this.mListener = listener;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.MyClassStudyRecordTitleItemView;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        // "topic" starts selected when the holder is created. convert never resets the selection,
        // so whatever button is selected on the view stays selected across rebinds.
        holder.getView(R.id.topicBtn).setSelected(true);
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        String content = (String) item.second;
        viewHolder.setText(R.id.content, content);

        // Selection is switched on the view before the listener is told, so the header already
        // shows the new choice when the listener runs.
        viewHolder.setOnClickListener(R.id.singleBtn, v -> {
            viewHolder.getView(R.id.singleBtn).setSelected(true);
            viewHolder.getView(R.id.topicBtn).setSelected(false);
            if (mListener != null) mListener.onTypeBtnClicked("single");
        });

        viewHolder.setOnClickListener(R.id.topicBtn, v -> {
            viewHolder.getView(R.id.singleBtn).setSelected(false);
            viewHolder.getView(R.id.topicBtn).setSelected(true);
            if (mListener != null) mListener.onTypeBtnClicked("topic");
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_myclass_study_record_title_item;
    }

    public interface IMyClassStudyRecordTypeBtnClickListener {
        void onTypeBtnClicked(String flag);
    }
}
