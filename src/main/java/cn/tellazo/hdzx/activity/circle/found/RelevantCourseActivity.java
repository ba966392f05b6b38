/*
 * Shows an online course list and an offline course list as two swipeable pages under a tab bar.
 * Each page is a fragment, and the tab bar follows the pager so swiping and tapping stay in sync.
 */
package cn.tellazo.hdzx.activity.circle.found;

import androidx.fragment.app.Fragment;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.activity.circle.NewBaseActivity;
import cn.tellazo.hdzx.databinding.ActivityRelevantCourseBinding;
import cn.tellazo.hdzx.fragment.circle.found.OfflineCourseFragment;
import cn.tellazo.hdzx.fragment.circle.found.OnlineCourseFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelevantCourseActivity extends NewBaseActivity<ActivityRelevantCourseBinding> {
    @Override
    protected void initView() {
        String[] tabs = {"线上课程", "线下课程"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OnlineCourseFragment());
        fragments.add(new OfflineCourseFragment());
        // Tab titles come from tabs by index, so the two arrays must keep the same order: online
        // first, offline second.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabs);
        binding.vpView.setAdapter(adapter);
        binding.xTablayout.setupWithViewPager(binding.vpView);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevant_course;
    }
}
