/*
 * Lists the user's saved live sessions one page at a time. A pull-to-refresh resets page to 1 and
 * a pull-up adds one to it, and both then call loadData. loadData asks IpiService.clocctLive for
 * that page and hands the reply to checkData, or calls error if the request fails. checkData uses
 * the state of the refresh layout to decide whether to replace or append rows, and the size of the
 * page to decide whether more pages remain. The first fetch comes from onHiddenChanged while the
 * adapter is still empty.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.CollectLiveAdapter;
import cn.tellazo.hdzx.databinding.FragmentMyCollectLiveBinding;
import cn.tellazo.hdzx.model.CollectLiveBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MyCollectOnlineLiveFragment extends BaseLazyLoadFragment {

    FragmentMyCollectLiveBinding fragmentMyCollectLiveBinding;
    CollectLiveAdapter collectLiveAdapter;
    /**
     * The page to fetch next, starting at 1. It is changed only by the refresh and load-more
     * callbacks.
     */
    private  int page =1;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_collect_live, container, false);
        fragmentMyCollectLiveBinding = DataBindingUtil.bind(rootView);
        onClick();
        return rootView;
    }

    private void onClick() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentMyCollectLiveBinding.rvDynamic.setLayoutManager(layoutManager);
        collectLiveAdapter = new CollectLiveAdapter();
        fragmentMyCollectLiveBinding.rvDynamic.setAdapter(collectLiveAdapter);
        fragmentMyCollectLiveBinding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page =1;
                loadData();
            }
        });
    }

    /**
     * Results are handled in doOnNext and doOnError side effects, and the chain is subscribed with
     * an EmptyObserver.
     */
    private void loadData() {
        IpiService.clocctLive(getContext(),page)
                .doOnNext(collectLiveBeanRxBaseModel -> checkData(collectLiveBeanRxBaseModel.data))
                .doOnError(throwable ->
                error()
        ).subscribe(new EmptyObserver());
    }

    private void checkData(CollectLiveBean data) {
        // An empty or null first page shows the no-data view in place of the list. An empty later
        // page takes the else branch.
        if (page==1 &&(data.data==null|| data.data.size()<=0)){
            fragmentMyCollectLiveBinding.notDataView.setVisibility(View.VISIBLE);
            fragmentMyCollectLiveBinding.refreshView.setVisibility(View.GONE);
        }else {
            fragmentMyCollectLiveBinding.notDataView.setVisibility(View.GONE);
            fragmentMyCollectLiveBinding.refreshView.setVisibility(View.VISIBLE);
            // A pull-down replaces the rows and a pull-up appends them. When neither is running,
            // as on the first fetch from onHiddenChanged, the rows are replaced.
            if (fragmentMyCollectLiveBinding.refreshView.isRefreshing()){
                fragmentMyCollectLiveBinding.refreshView.finishRefresh();
                collectLiveAdapter.updateData(data.data);
            }else if (fragmentMyCollectLiveBinding.refreshView.isLoading()){
                fragmentMyCollectLiveBinding.refreshView.finishLoadMore();
                collectLiveAdapter.addMore(data.data);
            }else {
                collectLiveAdapter.updateData(data.data);
            }
            // A page of fewer than 10 items is taken as the last page. For example, a page 2 with
            // 7 items is appended and further pull-ups stop.
            if (data.data.size()<10){
                fragmentMyCollectLiveBinding.refreshView.setNoMoreData(true);
            }else {
                fragmentMyCollectLiveBinding.refreshView.setNoMoreData(false);
            }
        }
    }

    /**
     * A failed refresh shows the no-data view. A failed load-more stops further pages. A failure
     * outside either gesture changes nothing on screen.
     */
    private void error() {
        if (fragmentMyCollectLiveBinding.refreshView.isRefreshing()){
            fragmentMyCollectLiveBinding.refreshView.finishRefresh();
            fragmentMyCollectLiveBinding.notDataView.setVisibility(View.VISIBLE);
            fragmentMyCollectLiveBinding.refreshView.setVisibility(View.GONE);
        }else if (fragmentMyCollectLiveBinding.refreshView.isLoading()){
            fragmentMyCollectLiveBinding.refreshView.finishLoadMore();
            fragmentMyCollectLiveBinding.refreshView.setNoMoreData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whenever the hidden state changes, whether hiding or showing, and fetches the
        // current page only while the list is empty. It needs initView to have created the adapter
        // first.
        if (collectLiveAdapter.getItemCount()==0){
            loadData();
        }
    }

    @Override
    public void initData() {

    }
}
