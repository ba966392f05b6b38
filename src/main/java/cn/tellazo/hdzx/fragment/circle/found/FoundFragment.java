/*
 * Builds the discovery screen: a search field that opens a topic search screen, a two-column grid
 * of recommended topics, a horizontal row of recommended circles, and a tabbed pager with a
 * hot-posts list and a hot-circles list. The base class calls initView to inflate and wire the
 * views, and initData to load the two recommendation lists one after the other. Pull-to-refresh
 * reruns initData and asks both tab fragments to reload. The swipe layout's refreshing state
 * decides whether a loading dialog is shown, and it is cleared when loading ends or fails.
 */
package cn.tellazo.hdzx.fragment.circle.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.LajiActivity;
import cn.tellazo.hdzx.activity.circle.found.AllCricleActivity;
import cn.tellazo.hdzx.activity.circle.found.SearchTopicActivity;
import cn.tellazo.hdzx.adapter.circle.found.CircleRecommendAdapter;
import cn.tellazo.hdzx.adapter.circle.found.FoundTopicColumnAdapter;
import cn.tellazo.hdzx.databinding.FragmentFoundBinding;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseLazyLoadFragment {

    /**
     * Bound in initView; every later step reaches the swipe layout, app bar and lists through it,
     * so initView must run before initData.
     */
    FragmentFoundBinding fragmentFoundBinding;
    private EditText edSearchManager;
    private LinearLayout llSearchView;
    private CircleRecommendAdapter circleRecommendAdapter;
    private FoundTopicColumnAdapter foundTopicColumnAdapter;
    private HotPostFragment hotPostFragment;
    private HotCircleFragment hotCircleFragment;
    private List<Fragment> fragmentList;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        fragmentFoundBinding = DataBindingUtil.bind(view);
        initView(view);
        return view;
    }

    /**
     * The refresh listener set up first refers to the tab fragments created further down; this
     * works because the listener only runs after a user pull, by which time they exist.
     */
    private void initView(View view) {
        edSearchManager = view.findViewById(R.id.ed_search_manager);
        edSearchManager.setHint("搜索圈子/#话题");
        // Not focusable, so a tap does not open the keyboard; the click listener below opens the
        // search screen instead.
        edSearchManager.setFocusable(false);

        fragmentFoundBinding.swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the recommendations, then tells both tab fragments to start again from
                // their first page; the hot-circle tab does nothing if it has not loaded yet.
                initData();
                hotPostFragment.update();
                hotCircleFragment.update();
            }
        });

        // Pull-to-refresh only when the app bar is fully expanded
        fragmentFoundBinding.barLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> fragmentFoundBinding.swipeView.setEnabled(verticalOffset == 0));

        edSearchManager.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchTopicActivity.class)));

        // Recommended topics are laid out in two columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        fragmentFoundBinding.rvTopic.setLayoutManager(manager);
        foundTopicColumnAdapter = new FoundTopicColumnAdapter();
        fragmentFoundBinding.rvTopic.setAdapter(foundTopicColumnAdapter);


        // Recommended circles scroll sideways in a single row.
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragmentFoundBinding.rvCircle.setLayoutManager(manager1);
        circleRecommendAdapter = new CircleRecommendAdapter();
        fragmentFoundBinding.rvCircle.setAdapter(circleRecommendAdapter);

        // Tab titles, in the same order as fragmentList: hot posts first, hot circles second.
        String[] titles = {"热门帖子", "热门圈子"};


        fragmentList = new ArrayList<>();
        hotPostFragment = new HotPostFragment();
        hotCircleFragment = new HotCircleFragment();

        fragmentList.add(hotPostFragment);
        fragmentList.add(hotCircleFragment);

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, titles);
        fragmentFoundBinding.vpView.setAdapter(adapter);

        fragmentFoundBinding.xTablayout.setupWithViewPager(fragmentFoundBinding.vpView);

        edSearchManager.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
            return false;
        });

        fragmentFoundBinding.tvMoreCircle.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AllCricleActivity.class));

        });


    }

    @Override
    public void initData() {
        // Assumes the host activity is a LajiActivity, which supplies the loading dialog.
        LajiActivity activity = (LajiActivity) getActivity();
        // During a pull-to-refresh the swipe spinner already shows progress, so the dialog is
        // shown only when loading starts any other way.
        if (!fragmentFoundBinding.swipeView.isRefreshing()) {
            activity.showLoadingDialog();
        }
        // The two requests run in sequence: the circle request is made only after the topic list
        // arrives, so a failed topic request skips the circle request and goes straight to the
        // error handler.
        IpiService
                .recommendTopicList(getContext())
                .doOnNext(recommendTopicBeanRxBaseModel -> {
                    foundTopicColumnAdapter.updateListData(recommendTopicBeanRxBaseModel.data.list);
                })
                .flatMap(recommendTopicBeanRxBaseModel -> {
                    return IpiService.recommendCircle(getContext());
                })
                .doOnNext(recommentCircleBeanRxBaseModel -> {
                    circleRecommendAdapter.updateList(recommentCircleBeanRxBaseModel.data.list);
                })
                .doOnNext(recommentCircleBeanRxBaseModel -> activity.dismmisLoadingDialog())
                .doOnError(throwable -> {
                    activity.dismmisLoadingDialog();
                    fragmentFoundBinding.swipeView.setRefreshing(false);
                })
                .doOnNext(recommentCircleBeanRxBaseModel -> {
                    if (fragmentFoundBinding.swipeView.isRefreshing()) {
                        fragmentFoundBinding.swipeView.setRefreshing(false);
                    }
                })
                .subscribe(new EmptyObserver());


    }
}
