/*
 * Builds and drives the default load-more footer; getLoadMoreView inflates the layout and must run
 * first, since every other method touches the views it stores. The list calls onStartLoadingMore,
 * onStopLoadingMore and onNoMoreDataToLoad to switch the footer between a spinning loading icon, a
 * tap-to-load prompt that calls the stored listener, and a blank no-more-data state, while
 * hideLoadMoreView takes it out of layout. Each state change cancels the running spin animation
 * before it sets its own icon, text and click handler.
 */
package com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.LogUtils;

import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;
import com.zennomex.mm.R;

public class DefaultAutoLoadMoreFooterViewCreator extends AutoLoadMoreFooterViewCreator {
    private ValueAnimator mImageViewAnim;

    private ImageView mLoadMoreImageView;
    private TextView mLoadMoreTextView;
    private View mLoadMoreView;
    /**
     * Milliseconds for one full turn of the loading icon.
     */
    private int mLoadingDuration = 500;
    private OnLoadMoreListener mLoadMoreListener;


    @Override
    public void onStartLoadingMore() {
        LogUtils.e("AAAA","onStartLoadingMore  ");
        mLoadMoreView.setVisibility(View.VISIBLE);
        mLoadMoreImageView.setVisibility(View.VISIBLE);

        mLoadMoreImageView.setImageResource(R.mipmap.base_pull_to_refresh_loading);
        mLoadMoreTextView.setText("正在加载...");
        // Taps are ignored while loading, so a second request cannot start.
        mLoadMoreView.setOnClickListener(null);
        startLoadingAnim();
    }

    @Override
    public void onStopLoadingMore() {
        LogUtils.e("AAAA","onStopLoadingMore  ");
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        mLoadMoreView.setVisibility(View.VISIBLE);
        // Re-arms tapping, since onStartLoadingMore cleared the click handler.
        mLoadMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
        mLoadMoreImageView.setImageResource(R.mipmap.base_push_to_load_click);
        mLoadMoreImageView.setVisibility(View.VISIBLE);
        mLoadMoreTextView.setText("点击加载更多");
    }

    @Override
    public View getLoadMoreView(Context context, RecyclerView parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mLoadMoreView = layoutInflater.inflate(R.layout.base_auto_load_more_view, parent, false);
        mLoadMoreImageView = (ImageView) mLoadMoreView.findViewById(R.id.baseAutoLoadMoreImageView);
        mLoadMoreTextView = (TextView) mLoadMoreView.findViewById(R.id.baseAutoLoadMoreTextView);
        mLoadMoreTextView.setText("点击加载更多");
        // The icon starts turned 180 degrees; the loading animation later overwrites this
        // rotation.
        mLoadMoreImageView.setRotation(180.0f);
        return mLoadMoreView;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mLoadMoreListener = onLoadMoreListener;
        // The footer becomes tappable right away, before any loading state is set.
        mLoadMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });

    }

    @Override
    public void onNoMoreDataToLoad() {
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        mLoadMoreView.setVisibility(View.VISIBLE);
        // With no click handler, no icon and empty text, the footer stays visible but blank.
        mLoadMoreView.setOnClickListener(null);
        mLoadMoreImageView.setVisibility(View.GONE);
        mLoadMoreTextView.setText("");

    }

    @Override
    public void hideLoadMoreView() {
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        mLoadMoreView.setOnClickListener(null);
        mLoadMoreView.setVisibility(View.GONE);
    }

    private void startLoadingAnim() {
        // Cancelling first stops an older animator from still rotating the icon alongside the new
        // one.
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        mLoadMoreView.setVisibility(View.VISIBLE);
        // The animator has no target object. The update listener applies each value from 0 to 360
        // as the icon's rotation, restarting forever at a constant rate until a state change
        // cancels it.
        mImageViewAnim = ObjectAnimator.ofFloat(new float[]{0.0f, 360.0f}).setDuration(mLoadingDuration);
        mImageViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float rotation = (Float) valueAnimator.getAnimatedValue();
                mLoadMoreImageView.setRotation(rotation);
            }
        });
        mImageViewAnim.setRepeatMode(ValueAnimator.RESTART);
        mImageViewAnim.setRepeatCount(ValueAnimator.INFINITE);
        mImageViewAnim.setInterpolator(new LinearInterpolator());
        mImageViewAnim.start();
    }

}
