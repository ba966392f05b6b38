/*
 * Shows a circle's online courses in one list loaded in a single request. initView, run during
 * inflation, sets up the layout, the adapter and a refresh/load-more listener whose callbacks do
 * nothing. initData reads the circle id from the host activity's intent, disables refresh and
 * requests the courses. On success, three doOnNext steps run in order: show the empty view if
 * needed, replace the adapter data, then mark no more data so load-more stops offering pages.
 */
package cn.tellazo.hdzx.fragment.circle.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.circle.found.OnlineCourseAdapter;
import cn.tellazo.hdzx.databinding.FragmentCourseBinding;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class OnlineCourseFragment extends BaseLazyLoadFragment {
    FragmentCourseBinding fragmentCourseBinding;
    private OnlineCourseAdapter onlineCourseAdapter;
    /**
     * Circle id from the host activity's intent under "cricle_id"; it is 0 when the extra is
     * absent.
     */
    private int cricleId;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        fragmentCourseBinding = DataBindingUtil.bind(view);
        // The adapter is created during inflation, so it exists before initData's request returns.
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentCourseBinding.rvCourse.setLayoutManager(linearLayoutManager);
        onlineCourseAdapter = new OnlineCourseAdapter();
        fragmentCourseBinding.rvCourse.setAdapter(onlineCourseAdapter);

        // Both callbacks have empty bodies. With refresh disabled and the end-of-data flag set
        // after loading, these gestures fetch nothing.
        fragmentCourseBinding.smView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void initData() {

        // Read from the activity's intent rather than fragment arguments, so it is shared with the
        // other course fragment under the same activity.
        cricleId = getActivity().getIntent().getIntExtra("cricle_id",0);
        fragmentCourseBinding.smView.setEnableRefresh(false);
        // Sent as a string; a missing extra sends "0".
        IpiService.cricleOnlineCouse(getContext(),cricleId+"")
                .doOnNext(listRxBaseModel -> {
                    checkData(listRxBaseModel.data.isEmpty());
                })
                .doOnNext(listRxBaseModel -> {
                    onlineCourseAdapter.updateList(listRxBaseModel.data);
                })
                .doOnNext(listRxBaseModel -> fragmentCourseBinding.smView.setNoMoreData(true))
                .subscribe(new EmptyObserver<>());
    }

    /**
     * Only an empty result changes visibility, hiding the list container and showing the empty
     * view.
     */
    private void checkData(boolean isEmpty){
        if(isEmpty){
            fragmentCourseBinding.notDataView.setVisibility(View.VISIBLE);
            fragmentCourseBinding.smView.setVisibility(View.GONE);
        }


    }

    private void query(String id) {

    }
}
