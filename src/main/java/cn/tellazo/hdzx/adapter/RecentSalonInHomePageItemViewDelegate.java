/*
 * Binds a recent salon card on the home page. Pairs tagged RecentSalonInHomePageItemView carry a
 * HomePageBean.LastSalonBean, whose cover, title, address and application time text fill the row.
 * A tap on the whole item opens WebViewActivity with the salon's web_url. It uses the clicked
 * view's context rather than the stored one.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.HomePageBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.IItemViewDelegate;
import com.norvelix.android.base.widget.xrecyclerview.ViewHolder;

public class RecentSalonInHomePageItemViewDelegate implements IItemViewDelegate<Pair<RecyclerViewItemViewEnum, Object>> {

    private Context mCtx;
    private NetPicUtil mNetPicUtil;

    public RecentSalonInHomePageItemViewDelegate(Context mCtx, NetPicUtil netPicUtil) {
        this.mCtx = mCtx;
        this.mNetPicUtil = netPicUtil;
    }

    @Override
    public boolean isForViewType(Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        if (item.first == RecyclerViewItemViewEnum.RecentSalonInHomePageItemView) {
            return true;
        }

        return false;
    }

    @Override
    public void convert(final ViewHolder viewHolder, Pair<RecyclerViewItemViewEnum, Object> item, int position) {
        // The 20f corner radius is set on every bind, not once per holder. The view with id itme
        // must be a RoundLayout in this layout, or the cast fails.
        RoundLayout itme = (RoundLayout) viewHolder.getView(R.id.itme);
        itme.setRoundLayoutRadius(20f);
        // The pair's second value must be a LastSalonBean for this cast to succeed.
        HomePageBean.LastSalonBean salon = (HomePageBean.LastSalonBean) item.second;
        mNetPicUtil.display((ImageView) viewHolder.getView(R.id.pic), salon.cover_url);
        ((TextView) viewHolder.getView(R.id.title)).setText(salon.title);
        ((TextView)viewHolder.getView(R.id.tv_address)).setText(salon.address);
        ((TextView)viewHolder.getView(R.id.tv_time)).setText(salon.applytime_text);
        // The lambda captures the salon of the current bind. Each rebind of a recycled holder
        // installs a new listener pointing at the newly bound salon.
        viewHolder.itemView.setOnClickListener(v->{
            WebViewActivity.start(v.getContext(), salon.web_url);
        });
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_recent_salon_in_home_page_item;
    }
}
