/*
 * Keeps an activity's content view sized to the area left visible above the soft keyboard. A
 * global layout listener on the first child of the content frame recomputes the usable height on
 * each layout pass. When that height changes, the listener sets the child's layout height and
 * requests a new layout.
 */
package cn.tellazo.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import cn.tellazo.base.utils.ScreenUtil;
import cn.tellazo.base.utils.UIUtil;

public class WebviewAcitivitySoftInputHelper {
	private View mChildOfContent;
	private int usableHeightPrevious;		//上一次的可用高度
	private FrameLayout.LayoutParams frameLayoutParams;
	private int navBtnFrameHeight = 0;	//虚拟导航栏高度

	/**
	 * The registered listener captures the helper, so callers need not keep the instance. The
	 * content frame must already have a child, so call this after the layout has been set.
	 */
	public static void assistActivity(Activity activity) {
		new WebviewAcitivitySoftInputHelper(activity);
	}
	
	private WebviewAcitivitySoftInputHelper(final Activity activity) {
		// content是系统创建的一个FrameLayout，id是content，它是Activity页面View的父View
		FrameLayout content = activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() ->{
			possiblyResizeChildOfContent(activity);
		});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();

		navBtnFrameHeight = ScreenUtil.getNavigationBarHeight(activity);
	}
	
	/**
	 * usableHeightPrevious starts at 0, so the first layout pass with a nonzero height always
	 * adjusts the child.
	 */
	private void possiblyResizeChildOfContent(Activity activity) {
		int usableHeightNow = computeUsableHeight(activity);
		if (usableHeightNow != usableHeightPrevious) {
			int rootViewHeight = mChildOfContent.getRootView().getHeight();
			int heightDifference = rootViewHeight - usableHeightNow;
			// 1/4 screen height
			int mustHeight = rootViewHeight/4;
			// Example: with a root of 2000 and a usable height of 1200, the difference of 800 is
			// above 500, so the height becomes 1200. With no keyboard the difference is near 0, so
			// the height becomes 2000 minus the navigation bar height.
			if (heightDifference > (mustHeight)) {
				// 键盘弹出时，布局高度 = 根布局高度 - 键盘高度
				frameLayoutParams.height = rootViewHeight - heightDifference;
			} else {
				// 键盘收起来的时候处理 navigation 隐藏高度，导致键盘收起来之后，界面还是被挤上去的问题
				frameLayoutParams.height = rootViewHeight - navBtnFrameHeight;
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight(Context context) {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);

		int statusBarHeight = UIUtil.getStatusBarHeight(context);

		// Adds the status bar height back, so the result is measured against the full root view
		// height rather than the area below the status bar.
		return (r.bottom - r.top) + statusBarHeight;
	}



}
