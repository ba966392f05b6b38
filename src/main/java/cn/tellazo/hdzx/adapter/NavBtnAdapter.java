/*
 * List adapter for the navigation button grid, with one icon and title per HotPointBean. It reuses
 * row views through a tag-held ViewHolder, and a tap on a button passes its bean to
 * PageJumper.jump to choose the page to open.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.PageJumper;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.model.HotPointBean;

import com.norvelix.android.base.adapter.BaseAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class NavBtnAdapter extends BaseAdapter {

    private NetPicUtil netPicUtil = new NetPicUtil();
    private Context mCtx;

    public NavBtnAdapter(Context ctx, ArrayList<HotPointBean> list) {
        super(ctx, list);
        this.mCtx = ctx;
    }

    class ViewHolder {

        @ViewInject(R.id.navFrame)
        public RelativeLayout navFrame;

        @ViewInject(R.id.navPic)
        public ImageView navPic;

        @ViewInject(R.id.navTitle)
        public TextView navTitle;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated and injected only when there is no view to recycle. Otherwise the
        // holder stored in the tag is reused and no views need to be looked up again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sublayout_nav_button_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HotPointBean bean = (HotPointBean) list.get(position);
        netPicUtil.display(holder.navPic, bean.image_url);
        holder.navTitle.setText(bean.title);

        // The listener is set again on every call, so a recycled view jumps to the bean at its
        // current position and not the one it was first built for.
        holder.navFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.jump(mCtx, bean);
            }
        });

        return convertView;
    }
}
