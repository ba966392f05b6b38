/*
 * Binds one study-record row, which shows a course name, a watch-progress line and a thumbnail
 * from a MyStudyRecordBean. Tapping the row opens one of two special-column screens. Which screen
 * opens, and which Bundle keys it gets, depends on whether the record has a course_id and on its
 * type.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity;
import cn.tellazo.hdzx.model.MyStudyRecordBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class MyClassStudyRecordItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public MyClassStudyRecordItemViewDelegate(Context context, NetPicUtil netPicUtil) {
        mCtx = context;
        mNetPicUtil = netPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.MyClassStudyRecordItemView;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final MyStudyRecordBean bean = (MyStudyRecordBean) item.second;
        viewHolder.setText(R.id.name, bean.name);
        // The progress text is built only when read_process is non-empty; a value of "45" gives
        // "观看至45%", and an empty value clears the label.
        viewHolder.setText(R.id.rate, !TextUtils.isEmpty(bean.read_process) ? ("观看至" + bean.read_process + "%") : "");
        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.pic), bean.app_thumbnail);

        // Activities are started from the item view's own context rather than the one held in
        // mCtx.
        final Context context = viewHolder.getConvertView().getContext();

        viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A record without a course_id is treated as a whole column: the detail screen
                // gets cate_id under the key "id".
                if (TextUtils.isEmpty(bean.course_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.cate_id + "");
                    Intent intent = new Intent(context, SpecialColumnAudioAndDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return;
                }

                // Type "1" opens the video screen with both ids. Any other type, including null,
                // opens the detail screen in audio mode with course_id as "id".
                if ("1".equals(bean.type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", bean.cate_id + "");
                    bundle.putString("course_id", bean.course_id + "");
                    Intent intent = new Intent(context, SpecialColumnVideoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAudio", true);
                    bundle.putString("id", bean.course_id + "");
                    Intent intent = new Intent(context, SpecialColumnAudioAndDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_myclass_study_record_item;
    }
}
