package com.norvelix.android.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，titles 按下标作为页标题。
 * 用默认行为，切页时会调用 setUserVisibleHint，懒加载的 Fragment 靠它判断可见。
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mFragments;
    private String[] mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments) {
        this(fm, fragments, null);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.length) {
            return mTitles[position];
        }
        return super.getPageTitle(position);
    }
}
