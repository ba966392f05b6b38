/*
 * Shows a two-tab message center: a notification list and a message list fragment in a swipeable
 * pager. A tab strip above the pager follows the current page with its title colours and an
 * underline. A spacer view at the top is sized to the status-bar height, so the content starts
 * below the transparent status bar. The back button closes the screen.
 */
package cn.tellazo.hdzx.activity.homePage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.fragment.homePage.MessageListFragment;
import cn.tellazo.hdzx.fragment.homePage.NotificationListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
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

/**
 * 消息中心
 */
public class MessageCenterActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @ViewInject(R.id.viewPager)
    BaseViewPager viewPager;
    @ViewInject(R.id.view_top_view)
    View viewTop;


    private FragmentManager mFragmentManager;
    private BaseFragmentAdapter mFragmentAdapter;
    private ArrayList<BaseFragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ViewUtils.inject(this);

        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);

        // The cast requires the spacer's parent to be a LinearLayout; any other layout would throw
        // ClassCastException here.
        LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // Sets the spacer height to the status-bar height in pixels, reserving the area the
        // transparent bar overlaps.
        topLp.height = UIUtil.getStatusBarHeight(this);
        viewTop.setLayoutParams(topLp);

        viewPager.setCanScroll(true);
        mFragments = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        // The order sets the tab order: index 0 is notifications, index 1 is messages, matching
        // tabTitles.
        mFragments.add( NotificationListFragment.newInstance());
        mFragments.add(MessageListFragment.newInstance());

        mFragmentAdapter = new BaseFragmentAdapter(mFragmentManager, mFragments);
        viewPager.setAdapter(mFragmentAdapter);

        // With only two pages, this limit keeps both pages alive, so switching tabs does not
        // recreate either fragment.
        viewPager.setOffscreenPageLimit(2);

        // The padding spaces widen each tab's text. The count and order must match mFragments,
        // since getCount reads this array.
        String[] tabTitles = new String[]{"    通知    ", "    消息    ",};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(tabTitles[i]);
                // Tapping a title moves the pager to the page with the same index.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set next, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.Dp2Px(context, 20));
                indicator.setColors(Color.parseColor("#E3BB8D"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow pager swipes and selection changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * Back button closes the screen.
     */
    @OnClick({R.id.backBtn,})
    public void clicked(View view){

        switch (view.getId()){

            case R.id.backBtn:
                onBackPressed();
                break;

        }
    }

}
