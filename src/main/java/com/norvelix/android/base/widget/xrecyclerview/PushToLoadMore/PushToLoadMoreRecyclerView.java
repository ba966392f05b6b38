/*
 * Adds push-to-load-more on top of the pull-to-refresh list: a footer row whose height follows the
 * finger once the list is scrolled to its end. onTouchEvent turns finger travel into a distance,
 * setState maps that distance to a state and tells the footer creator, and startPull sets the
 * footer height and scrolls to the last item. On release, replyPull either starts a load, calling
 * the creator and then the listener, or animates the footer back. The caller ends a load with
 * stopLoadMore, which resets the state and collapses the footer.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.LogUtils;

import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;

public class PushToLoadMoreRecyclerView extends PullToRefreshRecyclerView {
    /**
     * States are 0 idle, 1 pushing short of the trigger, STATE_MORE_LOADING while a load runs and
     * STATE_RELEASE_TO_MORE_LOAD once the push passes the trigger; lastState keeps the state
     * before the latest setState change and is handed to the creator.
     */
    public static final int STATE_MORE_LOADING = 0x04;
    public static final int STATE_RELEASE_TO_MORE_LOAD = 0x05;
    private int lastState;
    ViewGroup.LayoutParams layoutParams;
    private OnLoadMoreListener mOnLoadMoreListener;
    private View mLoadMoreView;
    private ValueAnimator mValueAnimator;
    private LoadMoreFooterViewCreator mLoadMoreFooterViewCreator;
    /**
     * Copied from the creator when it is installed; later changes made on the creator are not read
     * again.
     */
    private int mInvokeLoadMoreDistance;
    private boolean mLoadMoreEnable = true;
    private int mState = 0;
    private float mPullRatio = 0.5f;
    /**
     * Raw screen Y where the current push began; set on the first move at the bottom and kept
     * while mPulling is true.
     */
    private float mFirstY = 0;
    private boolean mPulling = false;


    public PushToLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PushToLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PushToLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (mLoadMoreView == null) {
            // A vertical linear layout is installed here; the footer starts full width and 1 px
            // tall.
            setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            mLoadMoreFooterViewCreator = new DefaultLoadMoreFooterCreator();
            mLoadMoreView = mLoadMoreFooterViewCreator.getLoadMoreView(context, this);
            mInvokeLoadMoreDistance = mLoadMoreFooterViewCreator.getInvokeLoadMorePushDistance();
            mLoadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (mLoadMoreView != null) {
            // Added after super.setAdapter so the footer joins the new adapter; the override of
            // addFooterView keeps it last.
            addFooterView(mLoadMoreView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mLoadMoreEnable) {
            // 没有启用加载更多
            return super.onTouchEvent(e);
        }

        if (mLoadMoreView == null) {
            return super.onTouchEvent(e);
        }

        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            // 当回弹动画在执行时不继续执行
            return super.onTouchEvent(e);
        }

        switch (e.getAction()) {
            // 重置状态
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // replyPull runs on every up or cancel, even when nothing was pushed, and the
                // event still reaches the list through the call at the end.
                replyPull();
                break;
            case MotionEvent.ACTION_MOVE: {
                float currentY = e.getRawY();

                // The anchor is taken on the first move at the bottom, so that move gives distance
                // 0 and later moves count from it.
                if (!mPulling) {
                    if (!isBottom()) {
                        LogUtils.e("AAAA", "heraere");
                        return super.onTouchEvent(e);
                    }
                    mFirstY = currentY;
                    LogUtils.e("AAAA", "isBottom() mFirshtY=" + mFirstY);
                }

                // 计算拉动距离
                float distance = (int) ((mFirstY - currentY) * mPullRatio);
                // Raw screen Y keeps list scrolling from shifting the anchor, and only half the
                // finger travel counts: 300 px up gives 150. A negative value means the finger is
                // below the anchor: before a push the event goes to normal scrolling, during one
                // the footer goes back to its start.
                if (distance < 0) {
                    if (!mPulling) {
                        break;
                    }
                    distance = 0;
                }
                LogUtils.e("AAA", "distance = " + distance + "|isBottom=" + isBottom());
                mPulling = true;

                // 如果手指继续上拉加载更多时要根据刷新头部拖拉的距离调正
                if (mState == STATE_MORE_LOADING) {
                    // During a load the footer already stands at the trigger height, so finger
                    // travel adds to it: 40 px of distance with a trigger of 120 gives 160.
                    distance += mInvokeLoadMoreDistance;
                }

                // 设置状态
                setState(distance);
                // Consuming the move keeps the list from scrolling while the footer is being
                // stretched.
                return true;
            }


        }

        return super.onTouchEvent(e);
    }

    private void setState(float distance) {
        LogUtils.e("AAA", "setState(" + distance + ")");
        // During a load the state is left unchanged, but the footer still resizes below.
        if (mState == STATE_MORE_LOADING) {// 更新中
        } else if (distance == 0) {// 未拉动
            mState = 0;
        } else if (Math.abs(distance) >= mInvokeLoadMoreDistance) {// 松手时可以更新
            lastState = mState;
            mState = STATE_RELEASE_TO_MORE_LOAD;
            if (mLoadMoreFooterViewCreator != null) {
                // A creator returning false ends this method before the resize, so the footer
                // keeps its previous height.
                if (!mLoadMoreFooterViewCreator.onReleaseToLoadMore((int) distance, lastState)) {
                    return;
                }
            }

        } else if (Math.abs(distance) < mInvokeLoadMoreDistance) {// 上推中，未达到加载距离
            lastState = mState;
            mState = 1;
            if (mLoadMoreFooterViewCreator != null) {
                if (!mLoadMoreFooterViewCreator.onStartPush((int) distance, lastState)) {
                    return;
                }
            }
        }

        startPull(distance);
        // Scrolling to the last adapter item keeps the growing footer on screen.
        scrollToPosition(getLayoutManager().getItemCount() - 1);
    }

    private void startPull(float distance) {
        // The height never drops below 1 px, so a request for 0 leaves a 1 px footer.
        if (distance < 1)
            distance = 1;
        if (mLoadMoreView != null) {
            layoutParams = mLoadMoreView.getLayoutParams();
            layoutParams.height = (int) distance;
            mLoadMoreView.setLayoutParams(layoutParams);
        }
    }

    protected void replyPull() {
        mPulling = false;
        float distance = 0f;
        // The target is the trigger height while loading, otherwise 0, which startPull turns into
        // 1 px.
        if (mState == STATE_MORE_LOADING) {
            // 加载更多时回弹到设定的刷新头部高度
            distance = mInvokeLoadMoreDistance;
        } else if (mState == STATE_RELEASE_TO_MORE_LOAD) {
            mState = STATE_MORE_LOADING;
            distance = mInvokeLoadMoreDistance;
            if (mLoadMoreFooterViewCreator != null) {
                mLoadMoreFooterViewCreator.onStartLoadingMore();
            }
            if (mOnLoadMoreListener != null) {
                // The listener may call stopLoadMore straight away; that sets the state to 0 and
                // runs its own replyPull, so this call returns rather than start a second
                // animation.
                mOnLoadMoreListener.onLoadMore();
            }

            // 回调中已结束加载时不再回弹
            if (mState != STATE_MORE_LOADING) {
                return;
            }

        } else if (mState == 0 || mState == 1) {
            mState = 0;

        }

        float currentDistance = mLoadMoreView.getLayoutParams().height;
        if (currentDistance <= 0) {
            return;
        }
        // The snap-back takes half a millisecond per pixel of current height, so a 240 px footer
        // takes 120 ms; the animator is kept so onTouchEvent ignores pushes while it runs.
        mValueAnimator = ObjectAnimator.ofFloat(currentDistance, distance).setDuration((long) (currentDistance * 0.5));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                startPull(currentValue);

            }
        });

        mValueAnimator.start();
    }


    /**
     * Swapping creators rebuilds the footer: the old view leaves the adapter, the new one joins at
     * 1 px with the new trigger distance, and the adapter is refreshed.
     */
    public void setLoadMoreViewCreator(LoadMoreFooterViewCreator loadMoreViewCreator) {
        mLoadMoreFooterViewCreator = loadMoreViewCreator;
        if (mLoadMoreView != null) {
            if (mAdapter != null) {
                removeFooterView(mLoadMoreView);
            }
            mLoadMoreView = null;
        }

        mLoadMoreView = mLoadMoreFooterViewCreator.getLoadMoreView(getContext(), this);
        mInvokeLoadMoreDistance = mLoadMoreFooterViewCreator.getInvokeLoadMorePushDistance();
        mLoadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (mAdapter != null) {
            addFooterView(mLoadMoreView);
        }
        mRealAdapter.notifyDataSetChanged();
    }

    public LoadMoreFooterViewCreator getLoadMoreFooterViewCreator() {
        return mLoadMoreFooterViewCreator;
    }

    @Override
    public void addFooterView(View view) {
        // Any other footer goes in before the load-more footer, which is taken out and added back
        // so it stays last.
        if (view != mLoadMoreView) {
            if (getLoadMoreViewCount() == 0) {
                super.addFooterView(view);
            } else {
                super.removeFooterView(mLoadMoreView);
                super.addFooterView(view);
                super.addFooterView(mLoadMoreView);
            }
        } else {
            super.addFooterView(view);
        }
    }

    /**
     * Counts 1 whenever a load-more view exists, whether or not it has been added to the adapter
     * yet.
     */
    public int getLoadMoreViewCount() {
        if (mLoadMoreView != null) {
            return 1;
        }
        return 0;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    protected boolean isBottom() {
        // canScrollVertically(1) is false when the list cannot scroll further down, the only point
        // at which a push may begin.
        return !canScrollVertically(1);
    }

    /**
     * This is the only call that leaves STATE_MORE_LOADING: the creator stops its animation first,
     * then replyPull with state 0 animates the footer down to 1 px.
     */
    public void stopLoadMore() {
        if (mLoadMoreFooterViewCreator != null) {
            mLoadMoreFooterViewCreator.onStopLoadingMore();
        }
        mState = 0;
        replyPull();
        mRealAdapter.notifyDataSetChanged();
    }
}
