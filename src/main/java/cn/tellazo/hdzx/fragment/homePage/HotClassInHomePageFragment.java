/*
 * Shows a rounded grid of hot classes on the home page. newInstance stores the class list in the
 * fragment's arguments under "data". initView reads that list back, inflates the layout, fills the
 * annotated views and binds the grid to an adapter built on the list. initData is empty, so the
 * fragment shows only the list it was created with.
 */
package cn.tellazo.hdzx.fragment.homePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.adapter.HotClassInHomePageAdapter;
import cn.tellazo.hdzx.model.HomePageBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.GrideViewInScrollView;
import com.norvelix.android.base.widget.RoundLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class HotClassInHomePageFragment extends BaseLazyLoadFragment {

    private View rootView;

    private ArrayList<HomePageBean.ClassBriefInfoBean> classData;

    private HotClassInHomePageAdapter adapter;

    @ViewInject(R.id.listView)
    GrideViewInScrollView listView;

    @ViewInject(R.id.frame)
    RoundLayout frame;

    /**
     * The list goes into the Bundle with putSerializable, so the same "data" key must be used when
     * it is read back in initView.
     */
    public static HotClassInHomePageFragment newInstance(ArrayList<HomePageBean.ClassBriefInfoBean> ClassBriefInfoBeanList) {
        HotClassInHomePageFragment fragment = new HotClassInHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", ClassBriefInfoBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the fragment having been created through newInstance; if it has no arguments,
        // getArguments() returns null and this line throws.
        classData = (ArrayList<HomePageBean.ClassBriefInfoBean>) getArguments().getSerializable("data");
        rootView = inflater.inflate(R.layout.fragment_hot_class_in_home_page, container, false);
        // frame and listView are filled in from rootView here, so this must run after inflation
        // and before either field is used.
        ViewUtils.inject(this, rootView);
        frame.setRoundLayoutRadius(20.0F);
        adapter=new HotClassInHomePageAdapter(getContext(),classData);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void initData() {
    }
}
