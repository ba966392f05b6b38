/*
 * Hosts three fragment tabs, Follow, Local and Discover, in a ViewPager linked to the tab bar,
 * with a back button that closes the screen.
 */
package cn.tellazo.hdzx.activity.circle.found;

import androidx.fragment.app.Fragment;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.databinding.ActivityCircleGatherBinding;
import cn.tellazo.hdzx.fragment.circle.focus.FocusFragment;
import cn.tellazo.hdzx.fragment.circle.focus.LocalFragment;
import cn.tellazo.hdzx.fragment.circle.found.FoundFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CircleGatherActivity extends NewBaseActivity<ActivityCircleGatherBinding> {
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        // Titles are listed in the same order the fragments are added below: follow, local,
        // discover.
        String[] titles=new String[]{"关注","同城","发现"};
        fragmentList.add(new FocusFragment());
        fragmentList.add(new LocalFragment());
        fragmentList.add(new FoundFragment());
        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter<>(getSupportFragmentManager(), fragmentList,titles);
        binding.vpView.setAdapter(baseFragmentAdapter);
        binding.xTablayout.setupWithViewPager(binding.vpView);

        binding.backBtn.setOnClickListener(v->finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_gather;
    }
}
