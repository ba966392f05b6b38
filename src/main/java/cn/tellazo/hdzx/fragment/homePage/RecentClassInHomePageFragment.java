/*
 * Shows a fixed list of class entries handed in through fragment arguments, with no network
 * loading. newInstance stores the list under "data"; initView reads it back, wraps each
 * ClassInfoBean as a RecentClassInHomePageItemView pair in listData and gives that to the adapter.
 * Pull-to-refresh is switched off and initData does nothing, so the shown list changes only when a
 * new instance is created.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.AllListItemAdapter;
import cn.tellazo.hdzx.adapter.RecyclerViewItemViewEnum;
import cn.tellazo.hdzx.model.ClassInfoBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RecentClassInHomePageFragment extends BaseLazyLoadFragment {

    private View rootView;

    /**
     * Use this factory: initView reads the list back from the "data" argument it stores.
     */
    public static RecentClassInHomePageFragment newInstance(ArrayList<ClassInfoBean> classInfoBeans) {
        RecentClassInHomePageFragment fragment = new RecentClassInHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", classInfoBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @ViewInject(R.id.frame)
    RoundLayout frame;
    @ViewInject(R.id.listView)
    PullToRefreshRecyclerView listView;

    private ArrayList<ClassInfoBean> classData;
    private AllListItemAdapter adapter;
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();
    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        classData = (ArrayList<ClassInfoBean>) getArguments().getSerializable("data");

        rootView = inflater.inflate(R.layout.fragment_recent_class_in_home_page, container, false);
        ViewUtils.inject(this, rootView);

        frame.setRoundLayoutRadius(20);


        // listData is a field that outlives the view, so it is cleared before refilling to avoid
        // duplicate rows when the view is recreated.
        listData.clear();
        for (ClassInfoBean bean : classData) {
            Pair<RecyclerViewItemViewEnum, Object> pair = new Pair<RecyclerViewItemViewEnum, Object>(RecyclerViewItemViewEnum.RecentClassInHomePageItemView, bean);
            listData.add(pair);
        }

        adapter = new AllListItemAdapter(getContext(), listData);

        // Refreshing is disabled because the list is static and there is nothing to reload.
        listView.setRefreshEnable(false);
        listView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Left empty because all data arrives through the arguments read in initView.
     */
    @Override
    public void initData() {
    }
}
