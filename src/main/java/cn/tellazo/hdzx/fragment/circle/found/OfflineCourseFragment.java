/*
 * Shows a circle's offline courses in a single unpaged list. The list and its adapter are wired
 * when the view is inflated. initData then reads the circle id from the host activity's intent,
 * requests every course at once, shows the empty view when nothing comes back, fills the adapter,
 * and marks the list as having no more data so load-more never fetches.
 */
package cn.tellazo.hdzx.fragment.circle.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.circle.found.OfflineCourseAdapter;
import cn.tellazo.hdzx.databinding.FragmentCourseBinding;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;

public class OfflineCourseFragment extends BaseLazyLoadFragment {
    FragmentCourseBinding fragmentCourseBinding;
    private OfflineCourseAdapter offlineCourseAdapter;
    /**
     * Circle id from the host activity's intent under "cricle_id", not from fragment arguments; it
     * is 0 when the extra is absent.
     */
    private int cricleId;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        fragmentCourseBinding = DataBindingUtil.bind(view);
        // Runs during inflation, so the adapter exists before initData's response arrives.
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentCourseBinding.rvCourse.setLayoutManager(linearLayoutManager);
        offlineCourseAdapter = new OfflineCourseAdapter();
        fragmentCourseBinding.rvCourse.setAdapter(offlineCourseAdapter);
    }

    @Override
    public void initData() {

        cricleId = getActivity().getIntent().getIntExtra("cricle_id",0);
        // Refresh is off, and the end-of-data flag set after loading leaves no gesture that
        // fetches again.
        fragmentCourseBinding.smView.setEnableRefresh(false);
        // The id is sent as a string, so a missing extra sends "0".
        IpiService.cricleOfflineCouse(getContext(),cricleId+"")
                .doOnNext(listRxBaseModel -> {
                    checkData(listRxBaseModel.data.isEmpty());
                })
                .doOnNext(listRxBaseModel -> {
                    offlineCourseAdapter.updateList(listRxBaseModel.data);
                })
                .doOnNext(listRxBaseModel -> fragmentCourseBinding.smView.setNoMoreData(true))
                .subscribe(new EmptyObserver<>());
    }

    /**
     * An empty result hides the refresh container and shows the empty view; a non-empty result
     * leaves visibility unchanged.
     */
    private void checkData(boolean isEmpty){
        if(isEmpty){
            fragmentCourseBinding.notDataView.setVisibility(View.VISIBLE);
            fragmentCourseBinding.smView.setVisibility(View.GONE);
        }


    }
}
