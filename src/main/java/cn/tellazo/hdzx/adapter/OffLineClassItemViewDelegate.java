/*
 * Binds one offline class card in a multi-type list. isForViewType claims pairs tagged
 * OffLineClassItemView, and convert casts the pair's second value to ClassInfoBean to fill the
 * title, cover, lecturer, time, address, deadline and type fields. A tap on the nav frame opens
 * WebViewActivity with the bean's web_url, and a tap on the apply button opens it with apply_url.
 * The context and NetPicUtil come from the owner and are reused for every bound row. The corner
 * radius is set once per holder, when the holder is created.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.ClassInfoBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class OffLineClassItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public OffLineClassItemViewDelegate(Context mCtx, NetPicUtil netPicUtil) {
        this.mCtx = mCtx;
        this.mNetPicUtil = netPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // Matching compares enum identity on the pair's first element, so the tag alone picks this
        // delegate. The second element is not inspected here.
        if (item.first == RecyclerViewItemViewEnum.OffLineClassItemView) {
            return true;
        }

        return false;
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // The cast assumes every pair tagged OffLineClassItemView carries a ClassInfoBean. Any
        // other payload throws ClassCastException.
        final ClassInfoBean bean = (ClassInfoBean) item.second;
        // A non-empty course name wins. When course_name is null or "", the catalog name is shown
        // instead.
        if (!TextUtils.isEmpty(bean.course_name)) {
            viewHolder.setText(R.id.title, bean.course_name);
        } else {
            viewHolder.setText(R.id.title, bean.catelog_name);
        }

        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.pic), bean.cover_url);
        // The fixed labels are joined with +, so a null field shows as the text "null" after the
        // label.
        viewHolder.setText(R.id.teacherName, "主讲：" + bean.jiangshiname);
        viewHolder.setText(R.id.startTime, bean.time_desc_text);
        viewHolder.setText(R.id.address, bean.course_address);
        viewHolder.setText(R.id.deadLineTime, "报名截止：" + bean.app_end_time);
        viewHolder.setText(R.id.type, bean.course_type_name);

        viewHolder.setOnClickListener(R.id.navFrame, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty web_url leaves the tap with no effect.
                if (!TextUtils.isEmpty(bean.web_url)) {
                    WebViewActivity.start(mCtx, bean.web_url);
                }

            }
        });

        // The same apply_url test runs twice. It hides the button at bind time and is checked
        // again in the listener against the bean captured by that bind.
        viewHolder.setVisible(R.id.applyBtn, !TextUtils.isEmpty(bean.apply_url));
        viewHolder.setOnClickListener(R.id.applyBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.apply_url)) {
                    WebViewActivity.start(mCtx, bean.apply_url);
                }
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        // This runs once per created holder, not on each bind, so the 20f radius is not reapplied
        // when the holder is recycled. The layout must hold a RoundLayout with id roundFrame, or
        // the cast fails.
        RoundLayout roundFrame = (RoundLayout) holder.getView(R.id.roundFrame);
        roundFrame.setRoundLayoutRadius(20f);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_off_line_class__item;
    }
}
