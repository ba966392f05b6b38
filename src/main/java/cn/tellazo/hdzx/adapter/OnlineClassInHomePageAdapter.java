/*
 * Feeds the home page's list of online classes through a BaseAdapter, using the inherited ctx and
 * list. getView inflates a row layout only when no recycled view is passed in. It then injects the
 * ViewHolder fields through xUtils annotations and caches the holder in the view's tag. Each bind
 * shows the thumbnail, name, learner count and price. A tap on the row starts
 * SpecialColumnAudioAndDetailActivity with the class id as a string extra.
 */
package cn.tellazo.hdzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity;
import cn.tellazo.hdzx.model.HomePageBean;

import com.norvelix.android.base.adapter.BaseAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class OnlineClassInHomePageAdapter extends BaseAdapter {

    /**
     * One NetPicUtil per adapter instance, shared by every row it binds.
     */
    private NetPicUtil netPicUtil = new NetPicUtil();
    public OnlineClassInHomePageAdapter(Context context, ArrayList<HomePageBean.ClassOnlineBean> data) {
        super(context, data);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so inflation and injection
        // happen here. Later calls with that view pull the same holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.sublayout_online_class_in_home_page_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The list element is cast to ClassOnlineBean, so the data must hold only that type at
        // every position.
        final HomePageBean.ClassOnlineBean bean = (HomePageBean.ClassOnlineBean) list.get(position);
        netPicUtil.display(holder.iv_item_fargm_lately_calss_img,bean.app_thumbnail);
        holder.tv_item_fargm_lately_calss_title.setText(bean.name);
        holder.tv_item_fargm_lately_calss_num.setText(bean.member_count + "人已学习");
        // A sale_type of 1 shows the free label. Any other value shows the price after the yuan
        // sign, so a price of 99 gives "¥99".
        if(bean.sale_type == 1){
            holder.tv_item_fargm_lately_calss_price.setText("免费");
        }else {
            holder.tv_item_fargm_lately_calss_price.setText("¥" + bean.price);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // course_type is compared as the string "1". Calling equals on the literal sends a
                // null course_type to the else path instead of throwing.
                if("1".equals(bean.course_type)){//视频课
                    Bundle bundle = new Bundle();
                    // Appending "" turns the id into a String, which is stored under the key "id".
                    bundle.putString("id",bean.id + "");
                    // The intent is built from the parent's context rather than from ctx.
                    Intent intent = new Intent(parent.getContext(), SpecialColumnAudioAndDetailActivity.class);
                    intent.putExtras(bundle);
                    parent.getContext().startActivity(intent);
                }else {//音频；
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.id + "");
                    Intent intent = new Intent(parent.getContext(), SpecialColumnAudioAndDetailActivity.class);
                    intent.putExtras(bundle);
                    parent.getContext().startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @ViewInject(R.id.iv_item_fargm_lately_calss_img)
        public RoundedImageView iv_item_fargm_lately_calss_img;

        @ViewInject(R.id.tv_item_fargm_lately_calss_title)
        public TextView tv_item_fargm_lately_calss_title;

        @ViewInject(R.id.tv_item_fargm_lately_calss_num)
        public TextView tv_item_fargm_lately_calss_num;

        @ViewInject(R.id.tv_item_fargm_lately_calss_price)
        public TextView tv_item_fargm_lately_calss_price;
        @ViewInject(R.id.item)
        public LinearLayout item;
    }
}
