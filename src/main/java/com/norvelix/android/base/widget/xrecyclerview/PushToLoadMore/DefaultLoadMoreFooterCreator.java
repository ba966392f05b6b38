/*
 * Supplies the default footer for the push-to-load-more list: it inflates a row holding an arrow
 * image and a prompt text, then answers the host's state callbacks by changing the text and
 * rotating the arrow. getLoadMoreView must run before any other callback, since they all use the
 * views it stores. One animator field is shared by the arrow flips and the loading spin, and each
 * new animation cancels the one before it.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.mm.R;

public class DefaultLoadMoreFooterCreator extends LoadMoreFooterViewCreator {

    /**
     * Milliseconds for one arrow flip and for one full turn of the loading spin, then the default
     * push distance in pixels that the host reads as its load trigger.
     */
    private int rotationDuration = 200;
    private int loadingDuration = 500;
    private int mInvokeLoadMorePushDistance = 120;

    private ImageView mLoadMoreImageView;
    private TextView mLoadMoreTextView;

    private ValueAnimator imageViewAnim;


    @Override
    public boolean onStartPush(int distance, int lastState) {

        // A previous state of 0 means the footer was idle, so the arrow is set at once with no
        // animation; a repeat call while still pushing (previous state 1) changes nothing.
        if (lastState == 0) {
            mLoadMoreImageView.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
            mLoadMoreImageView.setRotation(-180);
            mLoadMoreTextView.setText("上推加载更多");
        } else if (lastState == PushToLoadMoreRecyclerView.STATE_RELEASE_TO_MORE_LOAD) {//由松手加载状态，变回上推状态
            startArrorAnim(-180);
            mLoadMoreTextView.setText("上推加载更多");

        }
        // Returning true lets the host go on to resize the footer; false would make it skip the
        // resize and the scroll.
        return true;
    }

    @Override
    public boolean onReleaseToLoadMore(int distance, int lastState) {
        if (lastState == 0) {
            mLoadMoreImageView.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
            mLoadMoreImageView.setRotation(0);
            mLoadMoreTextView.setText("松手开始加载");

        } else if (lastState == 1) {//由上推状态，变为松手加载状态
            startArrorAnim(0);
            mLoadMoreTextView.setText("松手开始加载");
        }


        return true;
    }

    @Override
    public void onStartLoadingMore() {
        // The loading icon replaces the arrow here; the arrow image comes back only when a push
        // callback next runs with a previous state of 0.
        mLoadMoreImageView.setImageResource(R.mipmap.base_pull_to_refresh_loading);
        startLoadingAnim();
        mLoadMoreTextView.setText("正在加载...");
    }

    @Override
    public void onStopLoadingMore() {
        // Only the spin stops; the icon stays at whatever angle it reached until a later push
        // callback resets it.
        if (imageViewAnim != null) {
            imageViewAnim.cancel();
        }

    }

    @Override
    public View getLoadMoreView(Context context, RecyclerView recyclerView) {
        mLoadMoreView = LayoutInflater.from(context).inflate(R.layout.base_push_to_load_more_view, recyclerView, false);
        mLoadMoreImageView = mLoadMoreView.findViewById(R.id.basePushToLoadMoreImageView);
        mLoadMoreTextView = mLoadMoreView.findViewById(R.id.basePushToLoadMoreTextView);
        mLoadMoreTextView.setText("上推加载更多");
        // This starting angle of 180 is replaced by -180 or 0 on the first push callback, which
        // always arrives with a previous state of 0.
        mLoadMoreImageView.setRotation(180);

        return mLoadMoreView;
    }

    @Override
    public void setInvokeLoadMorePushDistance(int invokeLoadMorePushDistance) {
        mInvokeLoadMorePushDistance = invokeLoadMorePushDistance;
    }

    @Override
    public int getInvokeLoadMorePushDistance() {
        return mInvokeLoadMorePushDistance;
    }

    @Override
    public void hideLoadMoreView() {
        // getLoadMoreView must have run first, since the view comes from it.
        mLoadMoreView.setVisibility(View.GONE);
    }

    private void startLoadingAnim() {
        if (imageViewAnim != null) {
            imageViewAnim.cancel();
        }
        // One 0-to-360 turn takes loadingDuration ms and restarts without end under a linear
        // interpolator, so the icon turns at a steady 720 degrees per second until cancelled.
        imageViewAnim = ObjectAnimator.ofFloat(0f, 360f).setDuration(loadingDuration);
        imageViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mLoadMoreImageView.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });
        imageViewAnim.setRepeatMode(ObjectAnimator.RESTART);
        imageViewAnim.setRepeatCount(ObjectAnimator.INFINITE);
        imageViewAnim.setInterpolator(new LinearInterpolator());

        imageViewAnim.start();
    }

    private void startArrorAnim(float rotation) {
        if (imageViewAnim != null) {
            imageViewAnim.cancel();
        }

        // Starting from the current angle keeps the flip smooth when it cuts into a flip still
        // under way, for example turning back from -90 to -180.
        imageViewAnim = ObjectAnimator.ofFloat(mLoadMoreImageView.getRotation(), rotation).setDuration(rotationDuration);
        imageViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mLoadMoreImageView.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });

        imageViewAnim.start();
    }
}
