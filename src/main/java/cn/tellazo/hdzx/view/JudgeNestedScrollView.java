/*
 * Lets child views such as horizontal pagers keep sideways swipes. The down point is stored, and
 * each move is intercepted only while scrolling is enabled and the drag is mostly vertical beyond
 * the touch slop.
 */
package cn.tellazo.hdzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that takes a touch only for a vertical drag, so horizontal pagers inside it
 * keep their swipes, and only while scrolling is wanted (setNeedScroll).
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;
    private float downX;
    private float downY;
    private final int touchSlop;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // super still sees the down event so its own drag state starts here, but returning
                // false leaves the gesture with the child.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 8 px, a move of dx 3 and dy 12 can be intercepted, while dx 20
                // and dy 12 stays with the child.
                return isNeedScroll && dy > touchSlop && dy > dx && super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
