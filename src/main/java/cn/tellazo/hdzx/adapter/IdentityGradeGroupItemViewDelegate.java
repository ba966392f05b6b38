/*
 * Renders one identity as a titled card whose body is a nested grid of that identity's grades, and
 * opens IdentityLevelDetailActivity when a grade is tapped. The outer multi-type adapter picks
 * this delegate for items tagged IdentityGradeGroupItemView. convert then wraps each grade as an
 * IdentityGradeItemView pair and hands that list to a fresh MyIdentityAdapter bound to the card's
 * inner RecyclerView. The hosting Context also serves as the navigation interface, so it must
 * implement INetBaseInterface.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.interfaces.INetBaseInterface;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.my.IdentityLevelDetailActivity;
import cn.tellazo.hdzx.model.MyIdentityPageBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IdentityGradeGroupItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public IdentityGradeGroupItemViewDelegate(Context mCtx, NetPicUtil mNetPicUtil) {
        this.mCtx = mCtx;
        this.mNetPicUtil = mNetPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.IdentityGradeGroupItemView;
    }

    @Override
    public void convert(ViewHolder holder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // item.second must be an IdentityInfoBean; it is final because the click listener below
        // captures it.
        final MyIdentityPageBean.IdentityInfoBean bean = (MyIdentityPageBean.IdentityInfoBean) item.second;
        holder.setText(R.id.title, bean.identity_name);


        List<Pair<RecyclerViewItemViewEnum, Object>> lists = new ArrayList<>();
        // Grades keep their list order, so the first grade lands in the first grid column.
        for (MyIdentityPageBean.IdentityGradeInfoBean gradeBean : bean.grade) {
            lists.add(new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.IdentityGradeItemView, gradeBean));
        }
        MyIdentityAdapter adapter = new MyIdentityAdapter(mCtx, lists);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle datas = new Bundle();
                // The whole identity and the tapped grade's index are both passed, so the detail
                // screen gets every grade and knows which one was chosen; for example, tapping the
                // third grade sends position 2.
                datas.putSerializable("bean", bean);
                datas.putInt("position", position);
                ((INetBaseInterface) mCtx).jumpActivity(IdentityLevelDetailActivity.class, datas, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning true consumes long presses, so they do nothing.
                return true;
            }
        });


        // One column per grade puts all grades in a single row, so four grades give four columns.
        // GridLayoutManager rejects a span count below 1, so an identity with an empty grade list
        // throws here.
        GridLayoutManager manager = new GridLayoutManager(mCtx, bean.grade.size());
        ((RecyclerView) holder.getView(R.id.listView)).setLayoutManager(manager);
        ((RecyclerView) holder.getView(R.id.listView)).setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

        RoundLayout roundFrame = (RoundLayout) holder.getView(R.id.roundFrame);
        // Set once when the holder is created, since the radius does not depend on the bound item.
        roundFrame.setRoundLayoutRadius(20);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_identity_grade_group_item;
    }


}
