/*
 * Hosts the saved-items screen: saved courses (MyOnlineClassFragment in mode 2) and saved live
 * sessions, both added to R.id.fl with one shown at a time. initData first looks both children up
 * by tag, so after re-creation the restored fragments are reused instead of being added again. New
 * ones are added, with courses shown, only when both are missing. The two icons switch the visible
 * child by show and hide.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.FragmentNewMycollectOnlineBinding;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;

public class NewMyCollectionFragment extends BaseLazyLoadFragment {


    FragmentNewMycollectOnlineBinding fragmentNewMycollectOnlineBinding;
    MyOnlineClassFragment myOnlineClassFragment;
    MyCollectOnlineLiveFragment myCollectOnlineLiveFragment;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_mycollect_online, container, false);
        fragmentNewMycollectOnlineBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void initData() {
        myOnlineClassFragment = (MyOnlineClassFragment) getChildFragmentManager().findFragmentByTag("onlineClass");
        myCollectOnlineLiveFragment = (MyCollectOnlineLiveFragment) getChildFragmentManager().findFragmentByTag("collectOnlineLive");
        if (myOnlineClassFragment == null && myCollectOnlineLiveFragment == null) {
            myOnlineClassFragment = MyOnlineClassFragment.newInstance(2);
            myCollectOnlineLiveFragment = new MyCollectOnlineLiveFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl, myOnlineClassFragment, "onlineClass").add(R.id.fl, myCollectOnlineLiveFragment, "collectOnlineLive").show(myOnlineClassFragment).hide(myCollectOnlineLiveFragment).commit();
        }
        fragmentNewMycollectOnlineBinding.ivCouseCollect.setOnClickListener(v -> {
            // Show and hide keep both children alive, so each keeps its loaded list when the user
            // switches back.
            getChildFragmentManager().beginTransaction().show(myOnlineClassFragment).hide(myCollectOnlineLiveFragment).commit();
        });
        fragmentNewMycollectOnlineBinding.ivLiveCollect.setOnClickListener(v -> {
            getChildFragmentManager().beginTransaction().show(myCollectOnlineLiveFragment).hide(myOnlineClassFragment).commit();
        });
    }
}
