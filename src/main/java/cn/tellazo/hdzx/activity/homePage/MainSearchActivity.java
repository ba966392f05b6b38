/*
 * Searches courses by keyword. Typing in the input, tapping a history tag or tapping a hot tag all
 * end in doSearch. doSearch records the keyword in the saved history and hands it as a "keyword"
 * param to every course-list fragment in the pager. History is one shared-preference string joined
 * by "###!!!###", newest first, and setHistoryRecord rebuilds the history grid from it. The "type"
 * extra chooses the tabs: "classSchedule" or "OnLineClass" create one fragment and fetch hot
 * keywords from the matching endpoint; with no type, four fragments are built and no hot keywords
 * are loaded.
 */
package cn.tellazo.hdzx.activity.homePage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.http.DialogHttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.base.utils.SharedPreferenceHelper;
import cn.tellazo.base.utils.UIUtil;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.TellaZoBaseActivity;
import cn.tellazo.hdzx.adapter.AllListItemAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.fragment.homePage.ClassListViewFragment;
import cn.tellazo.hdzx.model.ClassScheduleConditionBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 首页搜索功能，可以搜索课程
 */
public class MainSearchActivity extends TellaZoBaseActivity {

    @ViewInject(R.id.magicIndicator)
    private MagicIndicator magicIndicator;
    @ViewInject(R.id.viewPager)
    private BaseViewPager viewPager;
    @ViewInject(R.id.titleBarTitle)
    private TextView titleBarTitle;
    @ViewInject(R.id.keysFrame)
    private LinearLayout keysFrame;
    @ViewInject(R.id.input)
    private EditText input;
    @ViewInject(R.id.historyTagsRV)
    private RecyclerView historyTagsRV;
    @ViewInject(R.id.hotTagsRV)
    private RecyclerView hotTagsRV;

    /**
     * Each adapter renders one of the lists below. The lists are changed in place and the adapter
     * is then notified, so the list references must not be replaced.
     */
    private AllListItemAdapter hotAdapter,historyAdapter;

    /**
     * Each Pair holds the item view type and the keyword as a String; the click handlers cast
     * .second back to String.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> historyListData = new ArrayList<>();
    private List<Pair<RecyclerViewItemViewEnum, Object>> hotListData = new ArrayList<>();

    /**
     * Last parsed hot-keyword response; whichever loader runs overwrites it.
     */
    private ClassScheduleConditionBean conditionsData;

    private FragmentManager mFragmentManager;
    private BaseFragmentAdapter mFragmentAdapter;
    /**
     * Course-list fragments in tab order; doSearch pushes the keyword to every entry.
     */
    private ArrayList<BaseFragment> mFragments;
    /**
     * Launch extra; null or empty selects the four-tab layout.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        type = getIntent().getStringExtra("type");
        ViewUtils.inject(this);

        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);

        titleBarTitle.setText("搜索");

        // Any editor action (such as the keyboard's search key) hides the suggestion panel and
        // searches. Returning false leaves the event unconsumed, so the default editor handling
        // still runs.
        input.setOnEditorActionListener((textView, i, keyEvent) -> {

            keysFrame.setVisibility(View.GONE);
            doSearch();

            return false;
        });

        // Three tags per row.
        GridLayoutManager historyManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        historyTagsRV.setLayoutManager(historyManager);


        historyAdapter = new AllListItemAdapter(this, historyListData);
        historyTagsRV.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The input is filled first because doSearch reads the keyword from the input, not
                // from the tapped item.
                input.setText((String) historyListData.get(position).second);

                keysFrame.setVisibility(View.GONE);
                doSearch();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // This must come after historyAdapter is created, because setHistoryRecord calls
        // notifyDataSetChanged on it.
        setHistoryRecord();


        GridLayoutManager hotManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        hotTagsRV.setLayoutManager(hotManager);


        // The hot list starts empty and is filled asynchronously by loadHotTags or
        // loadClassHotTags.
        hotAdapter = new AllListItemAdapter(this, hotListData);
        hotTagsRV.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same flow as the history tags: fill the input, hide the panel, search.
                input.setText((String) hotListData.get(position).second);

                keysFrame.setVisibility(View.GONE);
                doSearch();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });



        //tab相关
        viewPager.setCanScroll(true);
        mFragments = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        String[] tabTitles;
        if (!TextUtils.isEmpty(type)){

            // isEmpty above has already ruled out null, so calling equals on type cannot throw
            // here.
            if (type.equals("classSchedule")){

                //线下课程
                loadHotTags();
                mFragments.add(ClassListViewFragment.newInstance("classSchedule"));
            }else if ("OnLineClass".equals(type)){

                //线上课程
                loadClassHotTags();
                mFragments.add(ClassListViewFragment.newInstance("onlineClass"));
            }
            // Each of these branches adds one fragment, and the tab strip is hidden below when
            // there is exactly one, so these titles are not shown in that case.
            tabTitles = new String[]{"    线下课程    ", "    宣导课程    ",};

        }else {
            // Titles line up by index with the fragments added next, in the same order.
            tabTitles = new String[]{"    线上课程    ", "    线下课程    ", "    宣导课程    ", "    沙龙课程    ",};
            mFragments.add(ClassListViewFragment.newInstance("onlineClass"));
            mFragments.add(ClassListViewFragment.newInstance("classSchedule"));
            mFragments.add(ClassListViewFragment.newInstance("guideClass"));
            mFragments.add(ClassListViewFragment.newInstance("sharon"));
        }



        mFragmentAdapter = new BaseFragmentAdapter(mFragmentManager, mFragments);
        viewPager.setAdapter(mFragmentAdapter);

        // Keeps up to four pages on each side of the current one alive, which covers all four
        // tabs.
        viewPager.setOffscreenPageLimit(4);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        String[] finalTabTitles = tabTitles;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, not from mFragments.
                return finalTabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(finalTabTitles[i]);
                // Tapping a title moves the pager to the page with the same index.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A fixed 20dp line width, converted to pixels for the screen density.
                indicator.setLineWidth(UIUtil.Dp2Px(context, 20));
                indicator.setColors(Color.parseColor("#E3BB8D"));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes and selection changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // With a single course type the tab strip has nothing to switch between, so it is hidden.
        if (mFragments.size() == 1) {

            magicIndicator.setVisibility(View.GONE);

        }

    }

    /**
     * Clears the list, splits the stored string on the separator and adds each piece as a history
     * item, then notifies the adapter. A missing or empty stored value leaves the grid empty. For
     * example, "java###!!!###math" gives the tags "java" and "math", in that order.
     */
    private void setHistoryRecord() {

        historyListData.clear();

        String historyData = SharedPreferenceHelper.getSharedPreferences("historySearchKeys");
        if (!TextUtils.isEmpty(historyData)){
            //有历史数据
            String[] data = historyData.split("###!!!###");
            for (String item : data) {
                historyListData.add(new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.MainSearchHistoryRecordItemView, item));
            }
        }

        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Posts to the schedule-condition endpoint and parses the reply into
     * ClassScheduleConditionBean. Each hot_keyword is appended as a hot item without clearing
     * earlier ones. A null result or a null keyword list leaves the hot grid unchanged.
     */
    private void loadHotTags() {

        HttpPostHelper.httpPost(this, Constant.API_CLASS_SCHEDULE_CONDITION, new DialogHttpCallBack(this) {

            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                conditionsData = new Gson().fromJson(result, ClassScheduleConditionBean.class);
                if (conditionsData != null && conditionsData.hot_keyword != null) {

                    for (String item : conditionsData.hot_keyword) {

                        hotListData.add(new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.MainSearchHotRecordItemView, item));

                    }

                    hotAdapter.notifyDataSetChanged();
                }
            }

        },null);
    }

    /**
     * Same parsing and appending as loadHotTags, but the response comes from the class hot-keyword
     * endpoint and is read as the same bean shape.
     */
    private void loadClassHotTags() {
        HttpPostHelper.httpPost(this, Constant.API_SpecialColumn_Comment_Class_Hot_Keyword, new DialogHttpCallBack(this) {

            @Override
            public void successCallBack(String result) {
                super.successCallBack(result);
                conditionsData = new Gson().fromJson(result, ClassScheduleConditionBean.class);
                if (conditionsData != null && conditionsData.hot_keyword != null) {

                    for (String item : conditionsData.hot_keyword) {

                        hotListData.add(new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.MainSearchHotRecordItemView, item));

                    }

                    hotAdapter.notifyDataSetChanged();
                }
            }

        },null);
    }

    /**
     * Saves the keyword first, which reorders the history and refreshes its grid, then builds one
     * map and passes that same instance to every fragment. An empty input leaves the history
     * unchanged but still sends an empty keyword.
     */
    private void doSearch() {

        saveHistoryKey(input.getText().toString());

        HashMap<String,String> map = new HashMap<>();
        map.put("keyword",input.getText().toString());
        for (BaseFragment item : mFragments) {
            item.setParams(map);
        }

    }

    /**
     * keywordExitFrame hides the suggestion panel without searching. clearHistoryBtn stores an
     * empty string, and the reload then shows an empty grid because setHistoryRecord skips empty
     * data.
     */
    @OnClick({R.id.backBtn, R.id.keywordExitFrame,R.id.clearHistoryBtn})
    public void clicked(View view) {
        switch (view.getId()) {

            case R.id.backBtn:
                onBackPressed();
                break;

            case R.id.keywordExitFrame:
                keysFrame.setVisibility(View.GONE);
                break;

            case R.id.clearHistoryBtn:

                SharedPreferenceHelper.saveSharedPreferences("historySearchKeys","");
                setHistoryRecord();

                break;

        }
    }

    /**
     * Puts the keyword at the front of the stored history, then saves the joined string and
     * refreshes the grid. An empty keyword returns with no change. When nothing is stored yet, the
     * keyword alone is saved. For example, stored "a###!!!###b###!!!###c" plus search "b" gives
     * "b###!!!###a###!!!###c", so the keyword is never duplicated.
     */
    private void saveHistoryKey(String keyword){

        if (TextUtils.isEmpty(keyword))return;

        String historyData = SharedPreferenceHelper.getSharedPreferences("historySearchKeys");

        if (!TextUtils.isEmpty(historyData)){
            //有历史数据
            String[] data = historyData.split("###!!!###");

            ArrayList<String> historyDataList = new ArrayList<>();
            Collections.addAll(historyDataList, data);
            if (historyDataList.contains(keyword)){
                //有这个关键词存在

                //先找出来他的位置
                int index = historyDataList.indexOf(keyword);
                //删除掉
                historyDataList.remove(index);
                //添加到第一位
                historyDataList.add(0,keyword);

                // Rejoin the reordered list, starting from an empty builder.
                StringBuilder dataBuilder = new StringBuilder("");

                for (String item : historyDataList) {

                    // The first item goes in bare and later ones get the separator in front, so
                    // the string never starts with a separator.
                    if (TextUtils.isEmpty(dataBuilder.toString())){
                        dataBuilder.append(item);
                    }else {
                        dataBuilder.append("###!!!###" + item);
                    }
                }

                // keyword is reused to hold the full string to be stored.
                keyword = dataBuilder.toString();

            }else {

                // For a new keyword, when ten or more are stored, the entry at index 9 is dropped
                // before prepending. With ten stored, searching "x" removes the tenth, puts "x"
                // first and keeps ten.
                if (historyDataList.size() > 9){
                    //把最旧的一条移除
                    historyDataList.remove(9);
                }

                //添加到第一位
                historyDataList.add(0,keyword);
                StringBuilder dataBuilder = new StringBuilder("");
                for (String item : historyDataList) {

                    if (TextUtils.isEmpty(dataBuilder.toString())){
                        dataBuilder.append(item);
                    }else {
                        dataBuilder.append("###!!!###" + item);
                    }

                }

                keyword = dataBuilder.toString();


            }

        }

        // The empty-history path and both rebuild paths all store their result here.
        SharedPreferenceHelper.saveSharedPreferences("historySearchKeys",keyword);


        // Reloads the grid from the value just saved.
        setHistoryRecord();

    }


}
