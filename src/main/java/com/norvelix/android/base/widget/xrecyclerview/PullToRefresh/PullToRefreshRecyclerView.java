/*
 * At the top of the list, touch moves resize the refresh header instead of scrolling, and setState
 * turns the pulled distance into a state and an arrow rotation. On release, replyPull animates the
 * header to its refresh height or back to 1px. A refresh lasts from a release past the threshold
 * until stopRefresh resets the icon and state and calls replyPull again, which collapses the
 * header.
 */
package com.norvelix.android.base.widget.xrecyclerview.PullToRefresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvelix.android.base.widget.xrecyclerview.HeaderAndFooterRecyclerView;
import com.zennomex.mm.R;

/**
 * 下拉刷新的 RecyclerView。第一个头部是刷新视图（箭头/加载图标），平时高 1px；在顶部下拉时随手指变高，
 * 松手时超过 mInvokeRefreshDistance 就开始刷新并回调 onStartRefresh，刷新完成后调用 stopRefresh 收起。
 */
public class PullToRefreshRecyclerView extends HeaderAndFooterRecyclerView {
    public static final int STATE_REFRESHING = 0x02;
    public static final int STATE_RELEASE_TO_REFRESH = 0x03;

    private OnRefreshListener mOnRefreshListener;
    private ImageView mRefreshView;
    private ValueAnimator mValueAnimator;
    private ValueAnimator mImageViewAnim;
    private boolean mRefreshEnable = true;
    /**
     * Pixels of header height; compared with the scaled pull distance, and used as the header
     * height while refreshing.
     */
    private int mInvokeRefreshDistance = 120;
    /**
     * 0 未拉动，1 下拉中未到刷新距离，另外两个值为 STATE_RELEASE_TO_REFRESH 和 STATE_REFRESHING
     */
    private int mState = 0;
    /**
     * The header grows by this fraction of finger travel, so 0.5 means 2px of movement per 1px of
     * height.
     */
    private float mPullRatio = 0.5f;
    /**
     * Raw screen Y where the current pull started.
     */
    private float mFirstY = 0;
    private boolean mPulling = false;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRefreshView = new ImageView(context);
        mRefreshView.setScaleType(ImageView.ScaleType.CENTER);
        mRefreshView.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
        mRefreshView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        addHeaderView(mRefreshView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While the settle animation runs, or pulling to refresh is off, touches go straight to
        // the list.
        if (!mRefreshEnable || (mValueAnimator != null && mValueAnimator.isRunning())) {
            return super.onTouchEvent(e);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel settle the header, then still pass to the list so it can end
                // its own gesture.
                replyPull();
                break;
            case MotionEvent.ACTION_MOVE: {
                float currentY = e.getRawY();
                if (!mPulling) {
                    if (!isTop()) {
                        return super.onTouchEvent(e);
                    }
                    // The first move seen at the top becomes the start point; until the list
                    // reaches the top, moves scroll normally.
                    mFirstY = currentY;
                }
                // Example: a finger 300px below mFirstY gives 150, past the default 120 threshold;
                // the int cast drops fractions.
                float distance = (int) ((currentY - mFirstY) * mPullRatio);
                // 未下拉时手指在起点上方交给列表正常滚动；下拉中则收回到起点
                if (distance < 0) {
                    if (!mPulling) {
                        break;
                    }
                    distance = 0;
                }
                mPulling = true;
                if (mState == STATE_REFRESHING) {
                    // While refreshing, the header already stands at mInvokeRefreshDistance, so
                    // pulling grows it from there.
                    distance += mInvokeRefreshDistance;
                }
                setState(distance);
                // Consumes the move so the list does not scroll under the growing header.
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    private void setState(float distance) {
        // While refreshing, only the height changes; the state and the spinning icon are kept.
        if (mState == STATE_REFRESHING) {// 刷新中
        } else if (distance >= mInvokeRefreshDistance) {// 松手时可以刷新
            if (mState != STATE_RELEASE_TO_REFRESH) {
                // The arrow turns only when the threshold is crossed, not on every move past it.
                startArrowAnim(180);
            }
            mState = STATE_RELEASE_TO_REFRESH;
        } else {// 下拉中，未达到刷新距离
            if (mState == STATE_RELEASE_TO_REFRESH) {
                startArrowAnim(0);
            }
            mState = distance == 0 ? 0 : 1;
        }
        startPull(distance);
        scrollToPosition(0);
    }

    private void startPull(float distance) {
        if (distance < 1) {
            distance = 1;
        }
        ViewGroup.LayoutParams layoutParams = mRefreshView.getLayoutParams();
        layoutParams.height = (int) distance;
        mRefreshView.setLayoutParams(layoutParams);
    }

    private void replyPull() {
        mPulling = false;
        if (mValueAnimator != null) {
            // A settle still running from an earlier release is stopped, so two animators never
            // resize the header at once.
            mValueAnimator.cancel();
        }
        float distance = 0f;
        if (mState == STATE_REFRESHING) {
            distance = mInvokeRefreshDistance;
        } else if (mState == STATE_RELEASE_TO_REFRESH) {
            // 先改状态再回调，回调里直接 stopRefresh 时不再回弹到刷新高度
            mState = STATE_REFRESHING;
            distance = mInvokeRefreshDistance;
            startLoadingAnim();
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onStartRefresh();
            }
            // A listener that calls stopRefresh inside onStartRefresh has already collapsed the
            // header through a nested replyPull, so this call ends here.
            if (mState != STATE_REFRESHING) {
                return;
            }
        } else {
            mState = 0;
        }

        float currentDistance = mRefreshView.getLayoutParams().height;
        // Nothing to animate when the header is already collapsed and the target is 0.
        if (currentDistance <= 1 && distance == 0) {
            return;
        }
        // Duration is 0.5 ms per pixel of travel; for example, going from 200px down to 120px
        // takes 40 ms.
        mValueAnimator = ObjectAnimator.ofFloat(currentDistance, distance).setDuration((long) (Math.abs(currentDistance - distance) * 0.5));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startPull((Float) animation.getAnimatedValue());
            }
        });
        mValueAnimator.start();
    }

    private void startArrowAnim(float rotation) {
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        // Starts from the current rotation, so a turn interrupted halfway reverses smoothly.
        mImageViewAnim = ObjectAnimator.ofFloat(mRefreshView.getRotation(), rotation).setDuration(200);
        mImageViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRefreshView.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });
        mImageViewAnim.start();
    }

    private void startLoadingAnim() {
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        mRefreshView.setImageResource(R.mipmap.base_pull_to_refresh_loading);
        mImageViewAnim = ObjectAnimator.ofFloat(0f, 360f).setDuration(500);
        mImageViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mRefreshView.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });
        // Spins at constant speed, one turn per 500 ms, until the animator is cancelled.
        mImageViewAnim.setRepeatMode(ObjectAnimator.RESTART);
        mImageViewAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mImageViewAnim.setInterpolator(new LinearInterpolator());
        mImageViewAnim.start();
    }

    protected boolean isTop() {
        // The list is at the top when it cannot scroll further up.
        return !canScrollVertically(-1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    /**
     * 结束刷新，收起刷新视图
     */
    public void stopRefresh() {
        if (mImageViewAnim != null) {
            mImageViewAnim.cancel();
        }
        mRefreshView.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
        mRefreshView.setRotation(0);
        // The state is cleared before replyPull so it takes the branch that animates the header
        // back to 1px.
        mState = 0;
        replyPull();
    }
}
