/*
 * Shows the signed-in user's identities. The avatar and name come from the login info cached in
 * MyApplication. A post to Constant.API_MY_IDENTITY is parsed into MyIdentityPageBean, which fills
 * three things: a list with one row per identity, a count line, and a strip of small icons beside
 * the name. The adapter and the network callback share one list, so the callback refills it in
 * place and then notifies the adapter. Tapping a row opens IdentityLevelDetailActivity with that
 * row's identity.
 */
package cn.tellazo.hdzx.activity.my;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.LogUtils;
import cn.tellazo.base.utils.NetPicUtil;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.adapter.MyIdentityAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.LoginResultBean;
import cn.tellazo.hdzx.model.MyIdentityPageBean;

import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyIdentityActivity extends TellaZoBaseActivity{
    @ViewInject(R.id.headPic) CircleImageView headPic;
    @ViewInject(R.id.userName) TextView userName;
    @ViewInject(R.id.starsFrame) LinearLayout starsFrame;
    @ViewInject(R.id.levelInfo) TextView levelInfo;
    @ViewInject(R.id.listView) RecyclerView listView;


    private MyIdentityAdapter adapter;
    /**
     * Handed to the adapter by reference in onCreate; loadData clears and refills this same
     * instance, so reassigning it would leave the adapter showing a stale list.
     */
    private List<Pair<RecyclerViewItemViewEnum,Object>> listData = new ArrayList<>();
    private MyIdentityPageBean bean;
    private NetPicUtil netPicUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_identity);
        ViewUtils.inject(this);

        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);

        netPicUtil = new NetPicUtil();

        // Shadows the bean field with the cached login info; when it or its user is null the
        // header is left as laid out.
        LoginResultBean bean = MyApplication.getUserInfo();
        if(bean != null && bean.user != null){
            netPicUtil.display(headPic, bean.user.headimgurl);
            userName.setText(bean.user.wxname);
        }


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        adapter = new MyIdentityAdapter(this, listData);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes listData directly, and the cast holds because loadData
                // builds every row with an IdentityInfoBean as its second value.
                Pair<RecyclerViewItemViewEnum,Object> data = listData.get(position);
                MyIdentityPageBean.IdentityInfoBean bean = (MyIdentityPageBean.IdentityInfoBean) data.second;
                Bundle b = new Bundle();
                b.putSerializable("bean", bean);
                jumpActivity(IdentityLevelDetailActivity.class, b, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning true consumes long presses without doing anything, so they never fall
                // through to a click.
                return true;
            }
        });
        listView.setAdapter(adapter);
        listView.setNestedScrollingEnabled(false);
        loadData();


    }

    @OnClick({R.id.backBtn})
    public void clicked(View v){
        switch (v.getId()){
            case R.id.backBtn:
                onBackPressed();
                break;

        }
    }



    private void loadData(){
        // Posts with no parameters; the result is handled only on success.
        HttpPostHelper.httpPost(this, Constant.API_MY_IDENTITY, new DialogHttpCallBack(this){
            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                LogUtils.json(result);
                bean = new Gson().fromJson(result, MyIdentityPageBean.class);
                // Clearing first keeps a repeated load from appending duplicate rows.
                listData.clear();
                if(bean.identity_list != null){
                    for(MyIdentityPageBean.IdentityInfoBean identity:bean.identity_list){
                        listData.add(new Pair<>(RecyclerViewItemViewEnum.IdentityGradeGroupItemView,identity));
                    }
                    adapter.notifyDataSetChanged();
                }

                levelInfo.setText("已获得"+bean.identity_num+"个身份");

                // Removing old icons keeps each load from stacking icons on top of those added
                // earlier.
                starsFrame.removeAllViews();
                if(bean.identity_icon != null){
                    for(String iconUrl:bean.identity_icon){
                        ImageView iconView = new ImageView(MyIdentityActivity.this);
                        // Each icon is a fixed 17dp square stretched to fit, and the margin sums
                        // below depend on that size.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.Dp2Px(MyIdentityActivity.this, 17), UIUtil.Dp2Px(MyIdentityActivity.this, 17));
                        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                        netPicUtil.display(iconView, iconUrl);
                        starsFrame.addView(iconView, params);
                    }

                    // the icons overlap the end of the user name, so reserve room for them
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) userName.getLayoutParams();
                    // With 3 icons the name gets 3*17+8 = 59dp of right margin, and the strip gets
                    // -51dp of left margin, pulling it back into that reserved space with 8dp left
                    // over between them.
                    lp.rightMargin = UIUtil.Dp2Px(MyIdentityActivity.this, 17)*bean.identity_icon.length + UIUtil.Dp2Px(MyIdentityActivity.this, 8);
                    userName.setLayoutParams(lp);

                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) starsFrame.getLayoutParams();
                    lp1.leftMargin = -UIUtil.Dp2Px(MyIdentityActivity.this, 17)*bean.identity_icon.length;
                    starsFrame.setLayoutParams(lp1);
                }

            }
        }, null);
    }

}
