/*
 * Supplies hot class cards for the home page through getView. Each cell is a rounded frame holding
 * a cover image whose height is derived from the screen width. Tapping a frame posts a
 * ShowClassScheduleListPageEvent carrying the class bean on the default EventBus, which leaves the
 * reaction to whoever subscribes. Views are reused through a holder stored as the row's tag and
 * filled by xUtils annotation injection.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.event.ShowClassScheduleListPageEvent;
import cn.tellazo.hdzx.model.HomePageBean;

import com.norvelix.android.base.adapter.BaseAdapter;
import com.norvelix.android.base.widget.RoundLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HotClassInHomePageAdapter extends BaseAdapter {
    private NetPicUtil netPicUtil = new NetPicUtil();
    private Context mCtx;

    public HotClassInHomePageAdapter(Context context, ArrayList<HomePageBean.ClassBriefInfoBean> data) {
        super(context, data);
        mCtx = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and its views are injected into a new holder kept as
        // the tag. Recycled rows reuse that holder without looking the views up again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sublayout_hot_class_in_home_page_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items in the inherited list must be ClassBriefInfoBean, because this cast is unchecked.
        final HomePageBean.ClassBriefInfoBean bean = (HomePageBean.ClassBriefInfoBean) list.get(position);
        holder.navFrame.setRoundLayoutRadius(20f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        // Height is (screen width − 4×8dp − 2×7dp − 2×15dp) / 2, half the width left after those
        // margins, and it is recomputed on every bind. Example: 1080px wide at 3x density gives
        // (1080 − 96 − 42 − 90) / 2 = 426px.
        params.height = (UIUtil.getScreenPhysicalSize(mCtx).widthPixels
                - UIUtil.Dp2Px(mCtx, 8f) * 4
                - UIUtil.Dp2Px(mCtx, 7f) * 2 - UIUtil.Dp2Px(mCtx, 15f) * 2) / 2;
        holder.img.setLayoutParams(params);
        netPicUtil.display(holder.img, bean.cover_url);
        // The bound bean travels in the event, and nothing visible happens unless a subscriber is
        // registered on the default bus.
        holder.navFrame.setOnClickListener(view -> {
            EventBus.getDefault().post(new ShowClassScheduleListPageEvent(bean));
        });
        return convertView;
    }

    class ViewHolder {
        @ViewInject(R.id.roundFrame)
        public RoundLayout navFrame;
        @ViewInject(R.id.img)
        public ImageView img;
    }
}
