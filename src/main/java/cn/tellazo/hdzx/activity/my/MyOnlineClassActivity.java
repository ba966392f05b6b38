/*
 * Shows three swipeable fragment pages with a tab strip above them that follows the current page
 * and can switch it. onCreate builds the fragment list and the title array in the same order and
 * passes both to one adapter. It then builds a navigator whose title views and underline are drawn
 * from that same titles array. Swiping moves the underline through the helper binding, and tapping
 * a title sets the pager's current item. The back button just leaves the screen.
 */
package cn.tellazo.hdzx.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.fragment.onlineCalss.MyOnlineClassFragment;
import cn.tellazo.hdzx.fragment.onlineCalss.NewMyCollectionFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.view.BaseViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyOnlineClassActivity extends TellaZoBaseActivity {


    @ViewInject(R.id.viewPager)
    BaseViewPager viewPager;
    private BaseFragmentAdapter mFragmentAdapter;
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;
    @ViewInject(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @ViewInject(R.id.titleBarTitle)
    TextView titleBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_class);
        ViewUtils.inject(this);
        setStatusBarColor(this,android.R.color.transparent);
        setAndroidNativeLightStatusBar(this,true);
        titleBarTitle.setText("线上课程");
        // The spaces pad each label. The array is final because the navigator adapter reads it
        // later to count and label the tabs, so its order must match the order in which fragments
        // are added below.
        final String[] titles = {"    已购课程    ","    我的收藏    ","    赠送记录    "};
        viewPager.setCanScroll(true);
        mFragments = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();

        // Insertion order fixes page positions: the first and third pages are the same fragment
        // type, built with arguments 1 and 3, and the middle page is the collection fragment.
        NewMyCollectionFragment newMyCollectionFragment = new NewMyCollectionFragment();
        mFragments.add(MyOnlineClassFragment.newInstance(1));
        mFragments.add(newMyCollectionFragment);
        mFragments.add(MyOnlineClassFragment.newInstance(3));


        mFragmentAdapter = new BaseFragmentAdapter<>(mFragmentManager, mFragments, titles);
        viewPager.setAdapter(mFragmentAdapter);
        // With three pages, a limit of 3 keeps every page alive off screen, so switching tabs does
        // not rebuild the other fragments.
        viewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(titles[index]);
                // Each title captures its own index, so tapping the third title (index 2) moves
                // the pager to position 2.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at this fixed 20dp width, converted to device
                // pixels, rather than matching the title width.
                indicator.setLineWidth(UIUtil.Dp2Px(context,20.0F));
                indicator.setColors(Color.parseColor("#E3BB8D"));
                return indicator;
            }
        });
        // Adjust mode spreads the titles so they share the strip width evenly instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding the strip would not follow swipes made on the pager.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    @OnClick({R.id.backBtn})
    public void click(View view){
        switch (view.getId())
        {
            case R.id.backBtn:
                onBackPressed();
                break;
        }
    }


}
