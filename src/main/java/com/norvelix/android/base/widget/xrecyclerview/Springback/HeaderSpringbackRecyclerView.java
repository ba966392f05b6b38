/*
 * Shows a vertical list with a stretchable header on top. When the list is at its top and the user
 * drags down, the header grows by half the finger distance. On release it animates back to its
 * natural height. A SpringbackHeaderViewCreator supplies the header view and that height, and a
 * DefaultSpringbackHeaderViewCreator is used unless another is set. onTouchEvent drives startPull,
 * which sets the header's layout height and reports it to the creator, and springback runs a
 * ValueAnimator that feeds startPull again. The header only appears once an adapter is set.
 */
package com.norvelix.android.base.widget.xrecyclerview.Springback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.base.utils.LogUtils;

import com.norvelix.android.base.widget.xrecyclerview.HeaderAndFooterRecyclerView;

/**
 * 描述：回弹效果的HeaderRecyclerView
 */

public class HeaderSpringbackRecyclerView extends HeaderAndFooterRecyclerView {

    private SpringbackHeaderViewCreator mSpringbackHeaderViewCreator;
    /**
     * 下拉因子，默认0.5
     */
    private float mPullRatio = 0.5f;

    /**
     * 首次触摸的y轴坐标
     */
    private float mFirstY = 0f;

    /**
     * 是否正在下拉
     */
    private boolean mPulling = false;

    /**
     * 回弹时候的动画
     */
    private ValueAnimator mValueAnimator;
    /**
     * 滑动的Y轴距离
     */
    private int mTotalScrollY;
    /**
     * 回弹头部View
     */
    private View mSpringbackView;

    /**
     * When non-null, receives every scroll callback passed on by the internal listener.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    public HeaderSpringbackRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public HeaderSpringbackRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderSpringbackRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor, so each instance gets a linear vertical layout manager, a
     * creator and a header view before any adapter is set.
     */
    private void init(Context context) {

        if (null == mSpringbackView) {
            //设置默认布局
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            if (null == mSpringbackHeaderViewCreator) {
                //新建默认的回弹View
                mSpringbackHeaderViewCreator = new DefaultSpringbackHeaderViewCreator();
            }

            //获取回弹头部View
            mSpringbackView = mSpringbackHeaderViewCreator.getSpringbackHeaderView(context, this);

            resetOnScrollListener();
        }
    }

    private void resetOnScrollListener() {
        // Replaces any scroll listener set before, so other callers must register through
        // mOnScrollListener to keep getting callbacks.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != mOnScrollListener) mOnScrollListener.onScrolled(recyclerView, dx, dy);
                mTotalScrollY += dy;
                LogUtils.e("BBBB", "mTotalScrollY=" + mTotalScrollY + "|onScroll(y=" + dy + ")");
                // Visible height is natural height minus total scroll: natural 200 after scrolling
                // 50 gives 150.
                int visableHeight = mSpringbackHeaderViewCreator.getSpringbackHeaderViewDefaultHeight() - mTotalScrollY;
                // Once the header is scrolled fully off, the creator gets no more updates.
                if (visableHeight > 0) {
                    mSpringbackHeaderViewCreator.onVisableHeightChange(visableHeight);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (null != mOnScrollListener) mOnScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        //将回弹View通过addHeaderView添加到首部
        if (null != mSpringbackView) {
            // The header is registered after super.setAdapter, so it is added to the adapter that
            // was just set.
            addHeaderView(mSpringbackView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //如果回弹view不存在,直接走父类,不做处理
        if (null == mSpringbackView) {
            return super.onTouchEvent(e);
        }

        //回弹动画运行中，不处理
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            // While the spring-back animation runs, touches fall through to normal scrolling so
            // the two don't fight over the header height.
            return super.onTouchEvent(e);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE://滑动移动中

                //如果未开始下拉，首先判断是否满足下拉的的条件
                if (!mPulling) {
                    //如果已经不是顶部了，说明用户想查看列表内容，不允许下拉
                    if (!isTop()) {
                        return super.onTouchEvent(e);
                    }
                    // The start point is taken on the first move at the top, not on ACTION_DOWN,
                    // so the pull counts from where the list reached its top.
                    mFirstY = e.getRawY();
                }

                //偏移距离
                int offset = (int) ((e.getRawY() - mFirstY) * mPullRatio);
                // Offset is half the drag since that start point; a negative value means the
                // finger moved up, and the event scrolls normally.
                if (offset < 0) {//如果是在拉取顶部的View时上滑,不处理
                    return super.onTouchEvent(e);
                }
                //一定是下拉操作了
                mPulling = true;
                //开始拉取
                startPull(offset);
                // Consuming the event stops the list from scrolling while the header is stretched.
                return true;
            // Lifting the finger and cancelling both release the header, and the event still
            // reaches the parent afterwards.
            case MotionEvent.ACTION_UP://滑动结束
            case MotionEvent.ACTION_CANCEL:
                //手指抬起
                springback();
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 开始下拉
     *
     * @param offset 滚动距离
     */
    private void startPull(float offset) {
        //滚动offset
        if (offset < 0) return;

        if (null != mSpringbackView) {
            ViewGroup.LayoutParams layoutParams = mSpringbackView.getLayoutParams();
            //原始高度 + 往下拉的偏移高度
            int visableHeight = layoutParams.height = (int) offset + mSpringbackHeaderViewCreator.getSpringbackHeaderViewDefaultHeight();
            mSpringbackView.setLayoutParams(layoutParams);
            //可见高度变化
            mSpringbackHeaderViewCreator.onVisableHeightChange(visableHeight);
        }

    }

    /**
     * 回弹
     */
    private void springback() {
        //如果没有往下拉，直接返回
        if (!mPulling) return;
        // Cleared before animating so the next drag must pass the top check again.
        mPulling = false;

        // Uses the height from the last layout pass, which reflects the last startPull.
        final float start = mSpringbackView.getMeasuredHeight();
        float end = mSpringbackHeaderViewCreator.getSpringbackHeaderViewDefaultHeight();

        if (start > end) {
            //新建回弹动画
            mValueAnimator = ObjectAnimator.ofFloat(start, end).setDuration((long) (start * 0.2));
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //动画值
                    float currentValue = (float) animation.getAnimatedValue();
                    //滚动到预期的值
                    startPull(currentValue - mSpringbackHeaderViewCreator.getSpringbackHeaderViewDefaultHeight());

                }
            });
            mValueAnimator.start();
        }
    }

    /**
     * 判断是否到了顶部
     */
    private boolean isTop() {
        // The list is at its top when it cannot scroll further up (direction -1).
        return !ViewCompat.canScrollVertically(this, -1);
    }

    /**
     * 给HeaderSpringbackRecyclerView改变回弹View
     *
     * @param springbackHeaderViewCreator 用户自定义的回弹headerView
     */
    public void setSpringbackHeaderViewCreator(SpringbackHeaderViewCreator springbackHeaderViewCreator) {
        // The old header is removed from the adapter before the new creator's view replaces it;
        // the real adapter is then refreshed and the scroll listener reinstalled so it reads the
        // new creator.
        this.mSpringbackHeaderViewCreator = springbackHeaderViewCreator;

        if (null != mSpringbackView && null != mAdapter) {
            mAdapter.removeHeaderView(mSpringbackView);
        }
        mSpringbackView = springbackHeaderViewCreator.getSpringbackHeaderView(getContext(), this);

        if (null != mAdapter && null != mSpringbackView) {
            addHeaderView(mSpringbackView);
        }
        if (null != mRealAdapter) {
            mRealAdapter.notifyDataSetChanged();
        }

        resetOnScrollListener();
    }

}
