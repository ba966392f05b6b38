/*
 * Renders one grade cell inside the identity grid built by IdentityGradeGroupItemViewDelegate,
 * showing its name as the title and an icon whose URL depends on whether the grade is held.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.MyIdentityPageBean;

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class IdentityGradeItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public IdentityGradeItemViewDelegate(Context mCtx, NetPicUtil mNetPicUtil) {
        this.mCtx = mCtx;
        this.mNetPicUtil = mNetPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.IdentityGradeItemView;
    }

    @Override
    public void convert(ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // item.second must be an IdentityGradeInfoBean, which is how the group delegate builds
        // these pairs.
        MyIdentityPageBean.IdentityGradeInfoBean bean = (MyIdentityPageBean.IdentityGradeInfoBean) item.second;
        holder.setText(R.id.title, bean.grade_name);


        // is_have equal to "1" shows active_icon_url and any other value shows icon_url; is_have
        // must be non-null because equals is called on it.
        mNetPicUtil.display(((ImageView) holder.getView(R.id.pic)), bean.is_have.equals("1") ? bean.active_icon_url : bean.icon_url);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_identity_grade_item;
    }


}
