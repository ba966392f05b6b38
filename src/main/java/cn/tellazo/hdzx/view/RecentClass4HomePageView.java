package cn.tellazo.hdzx.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.WebViewActivity;
import cn.tellazo.hdzx.model.ClassInfoBean;

/**
 * One recent class row of a home page card, laid out like the recent class list item: cover,
 * name, start time and address. A tap opens the class page when it has one.
 */
public class RecentClass4HomePageView extends LinearLayout {

    public RecentClass4HomePageView(Context context) {
        super(context);
        inflate(context, R.layout.sublayout_recent_class_in_home_page_item, this);
    }

    public void setData(ClassInfoBean bean) {
        ((TextView) findViewById(R.id.title)).setText(bean.course_name);
        ((TextView) findViewById(R.id.time)).setText(bean.start_time);
        ((TextView) findViewById(R.id.address)).setText(bean.course_address);
        new NetPicUtil().display((ImageView) findViewById(R.id.pic), bean.cover_url);
        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.web_url)) {
                WebViewActivity.start(getContext(), bean.web_url);
            }
        });
    }
}
