/*
 * Shows the results of a keyword search in a pull-to-refresh list. A boolean argument set at
 * creation picks whether the results are circles or topics. An outside caller starts a search
 * through toSearch, which fetches page 1 and reports through an emitter whether anything was
 * found. After that, the refresh and load-more gestures reuse the stored keyword and the shared
 * page counter through loadOrUpdate. Page 1 replaces the list, later pages are appended, and a
 * page with fewer than ten items marks the end of the data, while an empty first page swaps the
 * list for the no-data view.
 */
package cn.tellazo.hdzx.fragment.circle.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.found.TopicInfoActivity;
import cn.tellazo.hdzx.adapter.circle.found.SearchCricleAdapter;
import cn.tellazo.hdzx.adapter.circle.found.SearchTopicAdapter;
import cn.tellazo.hdzx.databinding.FragmentSearchResultsBinding;
import cn.tellazo.hdzx.model.circle.CircleTopicBean;
import cn.tellazo.hdzx.model.circle.SearchCricleBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class SearchCircleFragment extends BaseLazyLoadFragment {
    private FragmentSearchResultsBinding fragmentSearchResultsBinding;
    /**
     * Read from the "searchType" argument in onCreate; true selects circle search and false
     * selects topic search, and it decides which of the two adapters gets created.
     */
    private boolean isSearchCirce;
    private SearchCricleAdapter searchCricleAdapter;
    private SearchTopicAdapter searchTopicAdapter;
    /**
     * Page currently shown or being fetched: reset to 1 by a new search or a refresh, raised
     * before a load-more request, and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Keyword of the last toSearch call, reused by refresh and load-more; it is null until
     * toSearch has run.
     */
    private String keyWork;

    /**
     * Packs the search kind into the arguments so it survives fragment re-creation; onCreate reads
     * it back.
     */
    public static SearchCircleFragment newInstance(boolean isSearchCirce) {

        Bundle args = new Bundle();
        SearchCircleFragment fragment = new SearchCircleFragment();
        args.putBoolean("searchType", isSearchCirce);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the flag keeps its default of false, so the fragment searches topics.
        if (getArguments() != null) {
            isSearchCirce = getArguments().getBoolean("searchType");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        fragmentSearchResultsBinding = DataBindingUtil.bind(view);
        // Must run after the binding is set, because it configures views reached through it, and
        // it relies on isSearchCirce having been read in onCreate.
        initView();

        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentSearchResultsBinding.rvResults.setLayoutManager(linearLayoutManager);
        fragmentSearchResultsBinding.smView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so loadOrUpdate asks for the next page;
                // onLoadFailed steps it back if the request fails.
                page++;
                loadOrUpdate();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears any earlier end-of-data mark so load-more works again once the list
                // starts over.
                fragmentSearchResultsBinding.smView.setNoMoreData(false);
                loadOrUpdate();
            }
        });

        //如果是搜圈子的话直接添加adapter就可以了
        if (isSearchCirce) {
            // Only the adapter matching the search kind is created and the other field stays null,
            // so every later method picks its adapter by the same flag.
            searchCricleAdapter = new SearchCricleAdapter();
            fragmentSearchResultsBinding.rvResults.setAdapter(searchCricleAdapter);
        } else {
            //搜话题需要展示话题详情
            searchTopicAdapter = new SearchTopicAdapter();
            // Tapping a topic opens its detail screen, passing the topic id under "topic_id_key".
            searchTopicAdapter.setTopicInterface(new SearchTopicAdapter.TopicInterface() {
                @Override
                public void onItemClick(CircleTopicBean.TopicItemBean topicItemBean) {
                    Intent intent = new Intent(getContext(), TopicInfoActivity.class);
                    intent.putExtra("topic_id_key",topicItemBean.topic_id);
                    startActivity(intent);
                }
            });
            fragmentSearchResultsBinding.rvResults.setAdapter(searchTopicAdapter);
        }
    }

    /**
     * Stores the keyword so refresh and load-more repeat the same search. A new search starts
     * again from page 1. Emits true on reluse when results exist and false when they are empty.
     */
    public void toSearch(ObservableEmitter<Boolean> reluse, String keyWork){
        this.keyWork = keyWork;
        page = 1;
        // A new keyword may have more pages than the previous one, so the end mark is cleared here
        // as well.
        fragmentSearchResultsBinding.smView.setNoMoreData(false);
        if(!isSearchCirce){
            // The two services take their arguments in opposite order: the topic list takes
            // keyword then page, the circle search takes page then keyword.
            IpiService.cricleTopicList(getContext(),keyWork,page).doOnNext(cricleTopicBeanRxBaseModel -> {
                checkSearchTopicData(reluse,cricleTopicBeanRxBaseModel.data.list);
            }).subscribe(new EmptyObserver<>());
        }else{
         IpiService.searchCircle(getContext(),page,keyWork).doOnNext(searchCricleBeanRxBaseModel -> {
             checkSearchCircleData(reluse , searchCricleBeanRxBaseModel.data.list);
         }).subscribe(new EmptyObserver<>());
        }
    }

    /**
     * 搜索结果回掉
     */
    private void checkSearchTopicData(ObservableEmitter<Boolean> reluse,List<CircleTopicBean.TopicItemBean> topicItemBeanList) {
        // Unlike the circle version, the adapter is updated only when results exist, so an empty
        // search leaves the previous topics in the adapter while the list is hidden.
        if (topicItemBeanList.isEmpty()) {
            reluse.onNext(false);
            fragmentSearchResultsBinding.smView.setVisibility(View.GONE);
            fragmentSearchResultsBinding.notDataView.setVisibility(View.VISIBLE);
        } else {
            searchTopicAdapter.updateList(topicItemBeanList);
            reluse.onNext(true);
            fragmentSearchResultsBinding.smView.setVisibility(View.VISIBLE);
            fragmentSearchResultsBinding.notDataView.setVisibility(View.GONE);
        }
    }
    /**
     * Handles page 1 of a circle search: the adapter always takes the new list, even when it is
     * empty, so earlier results are cleared, and the emitter and views are then set as for topics.
     */
    private void checkSearchCircleData(ObservableEmitter<Boolean> reluse, List<SearchCricleBean.SearchCricleItemBean> topicItemBeanList) {
        searchCricleAdapter.updateListData(topicItemBeanList);
        if (topicItemBeanList.isEmpty()) {
            reluse.onNext(false);
            fragmentSearchResultsBinding.smView.setVisibility(View.GONE);
            fragmentSearchResultsBinding.notDataView.setVisibility(View.VISIBLE);
        } else {
            fragmentSearchResultsBinding.smView.setVisibility(View.VISIBLE);
            fragmentSearchResultsBinding.notDataView.setVisibility(View.GONE);
            reluse.onNext(true);
        }
    }

    /**
     * 加载更多
     */
    private void loadOrUpdate() {
        // Serves both refresh (page 1) and load-more (later pages), and failures go to
        // onLoadFailed so the running gesture's indicator stops.
        if(!isSearchCirce){
            IpiService.cricleTopicList(getContext(),keyWork,page).doOnNext(cricleTopicBeanRxBaseModel -> {
                setLoadingTopicAdapterData(cricleTopicBeanRxBaseModel.data.list);
            }).doOnError(throwable -> onLoadFailed()).subscribe(new EmptyObserver());
        }else{
            IpiService.searchCircle(getContext(),page,keyWork).doOnNext(searchCricleBeanRxBaseModel -> {
                setLoadingCircleAdapterData(searchCricleBeanRxBaseModel.data.list);
            }).doOnError(throwable -> onLoadFailed()).subscribe(new EmptyObserver());
        }

    }

    /**
     * Ends whichever gesture is running in a failed state, and only a failed load-more steps the
     * page back; for example, if page 3 fails, page returns to 2 and the next pull asks for 3
     * again.
     */
    private void onLoadFailed() {
        if (fragmentSearchResultsBinding.smView.isRefreshing()) {
            fragmentSearchResultsBinding.smView.finishRefresh(false);
        }
        if (fragmentSearchResultsBinding.smView.isLoading()) {
            page--;
            fragmentSearchResultsBinding.smView.finishLoadMore(false);
        }
    }
    /**
     * Ends the running gesture first, then replaces the list on page 1 with the same list/no-data
     * switch as the first search, or appends the items on later pages.
     */
    private void setLoadingTopicAdapterData(List<CircleTopicBean.TopicItemBean> topicItemBeanList) {
        if (fragmentSearchResultsBinding.smView.isRefreshing()) {
            fragmentSearchResultsBinding.smView.finishRefresh();
        }
        if (fragmentSearchResultsBinding.smView.isLoading()) {
            fragmentSearchResultsBinding.smView.finishLoadMore();
        }
        if (page == 1) {
            searchTopicAdapter.updateList(topicItemBeanList);
            if (topicItemBeanList.isEmpty()) {
                fragmentSearchResultsBinding.smView.setVisibility(View.GONE);
                fragmentSearchResultsBinding.notDataView.setVisibility(View.VISIBLE);
            } else {
                fragmentSearchResultsBinding.smView.setVisibility(View.VISIBLE);
                fragmentSearchResultsBinding.notDataView.setVisibility(View.GONE);
            }
        } else {
            searchTopicAdapter.addMore(topicItemBeanList);
        }

        //判断是否还有更多数据
        if (topicItemBeanList == null || topicItemBeanList.size() < 10) {
            // Ten is taken as the page size, so a page of 9 items turns load-more off until the
            // next refresh or search.
            fragmentSearchResultsBinding.smView.setNoMoreData(true);
        }
    }

    /**
     * Circle counterpart of setLoadingTopicAdapterData, taking the same steps against the circle
     * adapter.
     */
    private void setLoadingCircleAdapterData(List<SearchCricleBean.SearchCricleItemBean> topicItemBeanList) {
        if (fragmentSearchResultsBinding.smView.isRefreshing()) {
            fragmentSearchResultsBinding.smView.finishRefresh();
        }
        if (fragmentSearchResultsBinding.smView.isLoading()) {
            fragmentSearchResultsBinding.smView.finishLoadMore();
        }
        if (page == 1) {
            searchCricleAdapter.updateListData(topicItemBeanList);
            if (topicItemBeanList.isEmpty()) {
                fragmentSearchResultsBinding.smView.setVisibility(View.GONE);
                fragmentSearchResultsBinding.notDataView.setVisibility(View.VISIBLE);
            } else {
                fragmentSearchResultsBinding.smView.setVisibility(View.VISIBLE);
                fragmentSearchResultsBinding.notDataView.setVisibility(View.GONE);
            }
        } else {
            searchCricleAdapter.addMore(topicItemBeanList);
        }

        //判断是否还有更多数据
        if (topicItemBeanList == null || topicItemBeanList.size() < 10) {
            fragmentSearchResultsBinding.smView.setNoMoreData(true);
        }
    }
}
