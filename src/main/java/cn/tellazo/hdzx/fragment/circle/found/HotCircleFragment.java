/*
 * Shows a paged vertical list of hot circles. When the base class first calls initData, the list,
 * adapter and load-more listener are set up and page 1 is requested. Each load-more raises page
 * and fetches the next page, while update resets to page 1 when the parent screen is refreshed.
 * checkListData applies each response: page 1 replaces the list, later pages are appended, and a
 * short page ends paging.
 */
package cn.tellazo.hdzx.fragment.circle.found;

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

import java.util.List;

public class HotCircleFragment extends BaseLazyLoadFragment {

    FragmentCirceBinding fragmentCirceBinding;
    /**
     * One-based page number sent with each request; raised by load-more and reset to 1 by update.
     */
    private int page = 1;
    CircleAdapter circleAdapter;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circe, container, false);
        fragmentCirceBinding = DataBindingUtil.bind(view);
        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentCirceBinding.rvDynamic.setLayoutManager(manager);

        // Only load-more is handled here; refreshing is driven by the parent through update.
        fragmentCirceBinding.refreshView.setEnableRefresh(false);
        fragmentCirceBinding.refreshView.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getHotCircle();
        });
        circleAdapter = new CircleAdapter();
        fragmentCirceBinding.rvDynamic.setAdapter(circleAdapter);
    }

    @Override
    public void initData() {
        // Views are wired here rather than in initView, so circleAdapter stays null until this
        // first load runs.
        initView();
        getHotCircle();
    }

    private void getHotCircle() {
        IpiService
                .hotCircleList(getContext(),page)
                .doOnNext(userCircleBeanRxBaseModel -> checkListData(userCircleBeanRxBaseModel.data.list))
                .doOnError(throwable -> {
                    // After a failed request, further load-more attempts stop until update clears
                    // the flag.
                    fragmentCirceBinding.refreshView.setNoMoreData(true);
                })
                .subscribe(new EmptyObserver());
    }

    public void update() {
        // Not yet initialised by lazy loading
        if(circleAdapter == null){
            return;
        }else{
            // Going back to page 1 makes checkListData replace the list instead of appending to
            // it, and clearing the no-more flag lets load-more work again.
            page = 1;
            fragmentCirceBinding.refreshView.setNoMoreData(false);
            getHotCircle();
        }

    }


    private void checkListData(List<UserCircleItemBean> list) {
        // Ends the load-more indicator when this response came from a load-more.
        if (fragmentCirceBinding.refreshView.isLoading()) {
            fragmentCirceBinding.refreshView.finishLoadMore();
        }
        if (page == 1) {
            circleAdapter.updateList(list);
            // An empty first page shows the empty view and turns load-more off.
            if (list.isEmpty()) {
                fragmentCirceBinding.notDataView.setVisibility(View.VISIBLE);
                fragmentCirceBinding.refreshView.setEnableLoadMore(false);
            } else {
                fragmentCirceBinding.notDataView.setVisibility(View.GONE);
                fragmentCirceBinding.refreshView.setEnableLoadMore(true);
            }
        } else {
            circleAdapter.addMore(list);
        }
        // Pages are expected to hold up to 10 items, so a shorter page, for example 7 items on
        // page 3, means there is nothing after it.
        if (list.size() < 10) {
            fragmentCirceBinding.refreshView.setNoMoreData(true);
        }
    }
}
