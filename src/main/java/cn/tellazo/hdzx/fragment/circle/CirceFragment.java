/*
 * Shows one user's circle posts as a vertical list with pull-to-refresh and load-more paging. The
 * user id goes into the argument bundle built by newInstance and is read back in onCreate.
 * initData sets up the list and fetches the current page, which starts at 1. Every fetch goes
 * through getUserCircleList, which passes results to checkListData or rolls state back on error.
 * The page counter is shared between the refresh listener and those two paths.
 */
package cn.tellazo.hdzx.fragment.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.circle.CircleAdapter;
import cn.tellazo.hdzx.databinding.FragmentCirceBinding;
import cn.tellazo.hdzx.model.circle.UserCircleItemBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CirceFragment extends BaseLazyLoadFragment {

    FragmentCirceBinding fragmentCirceBinding;

    CircleAdapter circleAdapter;

    /**
     * Number of the page last requested, starting at 1. Load-more increments it before fetching,
     * refresh resets it to 1, and a failed load-more decrements it again.
     */
    private int page = 1;

    private String userId;

    public static CirceFragment newInstance(String userId) {
        final Bundle bundle = new Bundle();
        final CirceFragment fragment = new CirceFragment();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent only if the fragment was created without newInstance; userId then
        // stays null and is sent as is with each request.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circe, container, false);
        fragmentCirceBinding = DataBindingUtil.bind(view);
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentCirceBinding.rvDynamic.setLayoutManager(linearLayoutManager);
        fragmentCirceBinding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getUserCircleList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears the end flag that a short page set, so load-more works again after a
                // refresh.
                fragmentCirceBinding.refreshView.setNoMoreData(false);
                getUserCircleList();
            }
        });
        circleAdapter = new CircleAdapter();
        fragmentCirceBinding.rvDynamic.setAdapter(circleAdapter);
    }

    @Override
    public void initData() {
        initView();
        getUserCircleList();
    }

    private void getUserCircleList() {
        IpiService.userCircleList(getContext(), userId, page)
                .doOnNext(userCircleBeanRxBaseModel -> {
                    checkListData(userCircleBeanRxBaseModel.data.list);
                })
                .doOnError(throwable -> {
                    // Failure stops the spinners in a failed state. Only a failed load-more undoes
                    // its page increment, because a refresh already sits at page 1.
                    if (fragmentCirceBinding.refreshView.isRefreshing()) fragmentCirceBinding.refreshView.finishRefresh(false);
                    if (fragmentCirceBinding.refreshView.isLoading()) {
                        fragmentCirceBinding.refreshView.finishLoadMore(false);
                        page--;
                    }
                })
                .subscribe(new EmptyObserver<>());
    }

    private void checkListData(List<UserCircleItemBean> list) {
        if (fragmentCirceBinding.refreshView.isRefreshing()) fragmentCirceBinding.refreshView.finishRefresh();
        if (fragmentCirceBinding.refreshView.isLoading()) fragmentCirceBinding.refreshView.finishLoadMore();
        // Page 1 replaces the adapter contents and later pages are appended, so a refresh never
        // duplicates rows.
        if (page == 1) {
            circleAdapter.updateList(list);
        } else {
            circleAdapter.addMore(list);
        }
        // A page shorter than 10 items, such as 7, marks the end and stops further load-more. A
        // page of exactly 10 still allows one more request, which may come back empty and set the
        // flag then.
        if (list.size() < 10) fragmentCirceBinding.refreshView.setNoMoreData(true);
    }
}
