/*
 * Binds one teacher row with name, avatar, province and mobile, plus a checkbox whose state is
 * kept in the bean's selected field. Each checkbox tap flips the state and passes the bean to the
 * IOnTeacherSelectedListener, so the owning screen can collect the chosen teachers.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.TeacherInfoBean;

import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class MyTeacherItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;
    private IOnTeacherSelectedListener mListener;

    public MyTeacherItemViewDelegate(Context context, NetPicUtil netPicUtil,
                                     IOnTeacherSelectedListener listener) {
        mCtx = context;
        mNetPicUtil = netPicUtil;
        mListener = listener;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.MyTeacherItemView;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        ((RoundLayout) holder.getView(R.id.roundFrame)).setRoundLayoutRadius(20.0F);
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final TeacherInfoBean bean = (TeacherInfoBean) item.second;
        viewHolder.setText(R.id.name, bean.fullname);
        // With no headimgurl, the bundled default avatar is set directly, so a recycled row does
        // not keep the previous teacher's photo.
        if (!TextUtils.isEmpty(bean.headimgurl)) {
            mNetPicUtil.display((ImageView) viewHolder.getView(R.id.headPic), bean.headimgurl);
        } else {
            ((CircleImageView) viewHolder.getView(R.id.headPic)).setImageResource(R.mipmap.ic_default_avart);
        }
        viewHolder.setText(R.id.location, bean.province);
        viewHolder.setText(R.id.phone, bean.mobile);
        // The checkbox state is restored from the bean on each bind, which is what keeps the
        // selection right when rows are recycled.
        viewHolder.getView(R.id.checkbox).setSelected(bean.selected);

        viewHolder.setOnClickListener(R.id.checkbox, v -> {
            // The view is flipped first and then copied into bean.selected, so the bean and the
            // checkbox agree before the listener sees the bean.
            viewHolder.getView(R.id.checkbox).setSelected(!viewHolder.getView(R.id.checkbox).isSelected());

            bean.selected = viewHolder.getView(R.id.checkbox).isSelected();
            if (mListener != null) mListener.onTeacherSlected(bean);
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_my_teacher_item;
    }

    public interface IOnTeacherSelectedListener {
        void onTeacherSlected(TeacherInfoBean bean);
    }
}
