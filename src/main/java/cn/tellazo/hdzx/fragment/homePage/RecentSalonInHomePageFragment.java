/*
 * Shows a fixed list of salon entries handed in when the fragment is created, with no paging or
 * refreshing. newInstance stores the beans in the arguments under "data", and initView reads them
 * back, wraps each one in a pair tagged RecentSalonInHomePageItemView and gives that list to an
 * AllListItemAdapter.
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
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PageHelper4XRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RecentSalonInHomePageFragment extends BaseLazyLoadFragment {


    private View rootView;
    /**
     * The beans read back from the arguments on each initView; these are the source for listData.
     */
    private ArrayList<ClassInfoBean> classData;

    @ViewInject(R.id.listView)
    PullToRefreshRecyclerView listView;
    /**
     * One pair per bean, with the view type first; this is the same list object passed to the
     * adapter.
     */
    private List<Pair<RecyclerViewItemViewEnum, Object>> listData = new ArrayList<>();


    private PageHelper4XRecyclerView<AutoLoadMoreRecyclerView, Pair<RecyclerViewItemViewEnum, Object>> pageHelper;


    private AllListItemAdapter adapter;

    @Override
    public void initData() {

    }

    /**
     * The list must be non-null, because initView loops over it without a check.
     */
    public static RecentSalonInHomePageFragment newInstance(ArrayList<ClassInfoBean> bean) {
        RecentSalonInHomePageFragment recentSalonFragment = new RecentSalonInHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        recentSalonFragment.setArguments(bundle);
        return recentSalonFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        classData = (ArrayList<ClassInfoBean>) getArguments().getSerializable("data");
        rootView = inflater.inflate(R.layout.fragment_recent_salon_in_home_page, container, false);
        ViewUtils.inject(this, rootView);

        // Cleared first because initView runs each time the view is rebuilt, and the pairs would
        // otherwise be added twice.
        listData.clear();
        for (ClassInfoBean classInfoBean : classData) {
            Pair<RecyclerViewItemViewEnum, Object> pair = new Pair<>(RecyclerViewItemViewEnum.RecentSalonInHomePageItemView, classInfoBean);
            listData.add(pair);
        }

        adapter = new AllListItemAdapter(getContext(),listData );
        // Pull-to-refresh is switched off because the list only ever holds the beans passed in.
        listView.setRefreshEnable(false);
        listView.setAdapter(adapter);


        return rootView;
    }
}
