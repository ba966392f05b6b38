/*
 * Two flags gate the load: onViewCreated and setUserVisibleHint both run the same check, so
 * whichever of the two arrives last triggers initData, and onDestroyView clears both flags.
 */
package com.norvelix.android.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的 fragment：initView 创建布局，initData 在视图已创建且对用户可见时执行一次。
 * 视图销毁后重新创建时，initData 会随新视图再执行一次。
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    private boolean isViewPrepare = false;
    private boolean hasLoadData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
        lazyLoadDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    private void lazyLoadDataIfPrepared() {
        // getUserVisibleHint defaults to true, so a fragment used outside a ViewPager loads as
        // soon as its view is created.
        if (getUserVisibleHint() && isViewPrepare && !hasLoadData) {
            // Set before initData, so a visibility change made from inside initData cannot start a
            // second load.
            hasLoadData = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepare = false;
        hasLoadData = false;
    }

    /**
     * 创建并返回 fragment 的布局
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 视图准备好并且对用户可见时执行一次，用以加载数据
     */
    public abstract void initData();
}
