/*
 * Binds a guide class card on the home page for items tagged GuideClassInHomePageItemView. It
 * shortens the title, loads the cover through the injected NetPicUtil, fills the teacher, price,
 * time and address labels from a GuideClassInfoBean, and opens the bean's web page when the
 * rounded frame is tapped. Corner rounding is applied once per holder in onViewHolderCreated,
 * while convert redoes all content on each bind.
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
import cn.tellazo.hdzx.model.GuideClassInfoBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class GuideClassInHomePageItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {
    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public GuideClassInHomePageItemViewDelegate(Context context, NetPicUtil picUtil) {
        mCtx = context;
        mNetPicUtil = picUtil;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_guide_class_in_home_page_item;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        return item.first == RecyclerViewItemViewEnum.GuideClassInHomePageItemView;
    }

    @Override
    public void convert(ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        final GuideClassInfoBean bean = (GuideClassInfoBean) item.second;

        // Titles longer than 10 characters are cut to the first 10 plus an ellipsis, so a
        // 12-character title shows 10 characters followed by "...". A null title throws here.
        viewHolder.setText(R.id.title, bean.title.length() > 10 ? bean.title.substring(0, 10) + "..." : bean.title);
        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.pic), bean.cover_url);
        viewHolder.setText(R.id.teacherName, "讲师：" + bean.fullname);
        viewHolder.setText(R.id.price, "¥" + bean.price);
        viewHolder.setText(R.id.time, "课程时间：" + bean.starttime);
        // The address is the province, city and town joined with no separator between them.
        viewHolder.setText(R.id.address, "课程地址：" + bean.province + bean.city + bean.town);
        viewHolder.setOnClickListener(R.id.roundFrame, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a card whose web_url is null or empty does nothing.
                if (!TextUtils.isEmpty(bean.web_url))
                    WebViewActivity.start(mCtx, bean.web_url);
            }
        });
    }

    /**
     * The radius does not depend on the item, so it is set once when the holder is created instead
     * of on every bind.
     */
    @Override
    public void onViewHolderCreated(final ViewHolder holder, View itemView) {
        ((RoundLayout) holder.getView(R.id.roundFrame)).setRoundLayoutRadius(20f);
    }


}
