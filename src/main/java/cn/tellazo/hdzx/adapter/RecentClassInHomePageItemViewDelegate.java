/*
 * Binds a recent class card on the home page. Pairs tagged RecentClassInHomePageItemView carry a
 * ClassInfoBean, whose course name, start time, address and cover fill the
 * sublayout_recent_class_in_home_page_item row. Tapping the navFrame view opens WebViewActivity on
 * the bean's web_url through the stored context.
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

import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class RecentClassInHomePageItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public RecentClassInHomePageItemViewDelegate(Context mCtx, NetPicUtil netPicUtil) {
        this.mCtx = mCtx;
        this.mNetPicUtil = netPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        if (item.first == RecyclerViewItemViewEnum.RecentClassInHomePageItemView) {
            return true;
        }

        return false;
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // This uses the same ClassInfoBean as the offline class card, but here the title is
        // course_name alone.
        final ClassInfoBean bean = (ClassInfoBean) item.second;
        viewHolder.setText(R.id.title, bean.course_name);
        // start_time is shown as stored in the bean, with no formatting here.
        viewHolder.setText(R.id.time, bean.start_time);
        viewHolder.setText(R.id.address, bean.course_address);
        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.pic), bean.cover_url);
        viewHolder.setOnClickListener(R.id.navFrame, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty web_url leaves the tap with no effect.
                if (!TextUtils.isEmpty(bean.web_url)) {
                    WebViewActivity.start(mCtx, bean.web_url);
                }
            }
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_recent_class_in_home_page_item;
    }
}
