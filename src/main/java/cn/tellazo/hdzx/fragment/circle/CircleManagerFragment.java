/*
 * Lists the circles returned by the manager-list request, with pull-to-refresh but no load-more,
 * and an entry that opens EditCircleActivity. The fragment stays registered on the default
 * EventBus from onCreate to onDestroy. A CircleCreateEvent hides the create entry and reloads the
 * list. Every load goes through getManagerCircleList, which sets the entry's visibility from the
 * response, filters the items, hands them to the adapter, and then stops the refresh spinner on
 * both success and error.
 */
package cn.tellazo.hdzx.fragment.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.EditCircleActivity;
import cn.tellazo.hdzx.adapter.circle.CircleManagerAdapter;
import cn.tellazo.hdzx.databinding.FragmentCircleManagerBinding;
import cn.tellazo.hdzx.event.CircleCreateEvent;
import cn.tellazo.hdzx.model.circle.CircleManagerListBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleManagerFragment extends BaseLazyLoadFragment {

    FragmentCircleManagerBinding fragmentCircleManagerBinding;

    CircleManagerAdapter circleManagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus drops its reference to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. It relies on initView having bound
     * fragmentCircleManagerBinding before any event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateManagerCirlce(CircleCreateEvent event) {
        //更新管理圈子视图
        fragmentCircleManagerBinding.llAddView.setVisibility(View.GONE);
        getManagerCircleList();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_manager, container, false);
        fragmentCircleManagerBinding = DataBindingUtil.bind(view);
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentCircleManagerBinding.rvDynamic.setLayoutManager(linearLayoutManager);
        // Load-more is turned off because the whole list comes from a single request that takes no
        // page number.
        fragmentCircleManagerBinding.refreshView.setEnableLoadMore(false);
        circleManagerAdapter = new CircleManagerAdapter();
        fragmentCircleManagerBinding.rvDynamic.setAdapter(circleManagerAdapter);
        fragmentCircleManagerBinding.refreshView.setOnRefreshListener(refreshLayout -> getManagerCircleList());
        fragmentCircleManagerBinding.llAddView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), EditCircleActivity.class);
            // is_edit_circle set to false marks this launch as not editing an existing circle.
            intent.putExtra("is_edit_circle", false);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        initView();
        getManagerCircleList();
    }

    private void getManagerCircleList() {
        IpiService.circleManagerList(getContext())
                .doOnNext(circleManagerListBeanRxBaseModel -> {
                    // An is_own_circle value of 0 shows the create entry, and any other value
                    // hides it. The visibility is set before the list is filtered or shown.
                    if (circleManagerListBeanRxBaseModel.data.is_own_circle == 0) {
                        fragmentCircleManagerBinding.llAddView.setVisibility(View.VISIBLE);
                    } else {
                        fragmentCircleManagerBinding.llAddView.setVisibility(View.GONE);
                    }
                })
                .map(circleManagerListBeanRxBaseModel -> circleManagerListBeanRxBaseModel.data.list)
                .flatMap(managerList -> Observable.fromIterable(managerList)
                        .filter(circleManagerItemBean -> {
                            // Drops only items whose app_circle_status is 0 and whose level is 3.
                            // For example, status 0 with level 2 is kept, and status 1 with level
                            // 3 is kept.
                            return (circleManagerItemBean.app_circle_status != 0)
                                    || (circleManagerItemBean.app_circle_status == 0 && circleManagerItemBean.level != 3);
                        })
                        .toList()
                        .toObservable())
                .doOnNext(list -> setCircleManagerAdapterData(list))
                .doOnNext(list -> {
                    // The spinner stops only after the adapter update. On error the adapter is not
                    // touched, so the previous list stays on screen.
                    if (fragmentCircleManagerBinding.refreshView.isRefreshing())
                        fragmentCircleManagerBinding.refreshView.finishRefresh();
                })
                .doOnError(throwable -> {
                    if (fragmentCircleManagerBinding.refreshView.isRefreshing())
                        fragmentCircleManagerBinding.refreshView.finishRefresh();
                })
                .subscribe(new EmptyObserver<>());
    }

    private void setCircleManagerAdapterData(List<CircleManagerListBean.CircleManagerItemBean> list) {
        circleManagerAdapter.updateList(list);
    }
}
