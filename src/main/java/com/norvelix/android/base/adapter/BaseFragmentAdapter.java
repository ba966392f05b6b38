/*
 * Pages a fixed list of Fragments with optional titles. startUpdate records the container id, and
 * getItemId uses it to rebuild the tag FragmentPagerAdapter gives each page. This lets a new
 * adapter holding different Fragments tell its pages apart from ones the FragmentManager still
 * keeps.
 */
package com.norvelix.android.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，titles 按下标作为页标题。
 * 用默认行为，切页时会调用 setUserVisibleHint，懒加载的 Fragment 靠它判断可见。
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private List<T> mFragments;
    private String[] mTitles;
    private int mContainerId;

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments) {
        this(fm, fragments, null);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        mFragmentManager = fm;
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        // Recorded here because startUpdate runs before pages are instantiated, and getItemId
        // needs it then; before the first call it is 0.
        mContainerId = container.getId();
    }

    /**
     * 一般按位置取 id；FragmentManager 里这个位置已是别的 Fragment（换上了带新 Fragment 的新适配器）时，
     * 按 Fragment 对象取 id，显示新的，而不是旧的。
     */
    @Override
    public long getItemId(int position) {
        Fragment shown = mFragmentManager.findFragmentByTag("android:switcher:" + mContainerId + ":" + position);
        T fragment = mFragments.get(position);
        // Example: the manager still holds fragment A at position 2 while this adapter has B
        // there; the id becomes B's identity hash instead of 2, so the tag differs and B is added
        // rather than A being reattached.
        return shown == null || shown == fragment ? position : System.identityHashCode(fragment);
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
