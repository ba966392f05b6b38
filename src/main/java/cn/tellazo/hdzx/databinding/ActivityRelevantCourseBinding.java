/*
 * Holds the three views of the activity_relevant_course layout: an ImageView named backBtn, a
 * ViewPager and an XTabLayout from the com.androidkun library. Each view is kept in a final field.
 * The inflate overloads create the tree from R.layout.activity_relevant_course, and the bind
 * overloads wrap an existing tree. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;

import com.androidkun.xtablayout.XTabLayout;

public abstract class ActivityRelevantCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ViewPager vpView;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * Each argument fills the field of the same name. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ActivityRelevantCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ViewPager vpView, XTabLayout xTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.vpView = vpView;
    this.xTablayout = xTablayout;
  }

  /**
   * When attachToRoot is false, the caller is responsible for adding getRoot() to a parent.
   */
  @NonNull
  public static ActivityRelevantCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRelevantCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRelevantCourseBinding>inflateInternal(inflater, R.layout.activity_relevant_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRelevantCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates without a parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ActivityRelevantCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRelevantCourseBinding>inflateInternal(inflater, R.layout.activity_relevant_course, null, false, component);
  }

  public static ActivityRelevantCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this class, so the view must stem from activity_relevant_course.
   */
  @Deprecated
  public static ActivityRelevantCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRelevantCourseBinding)bind(component, view, R.layout.activity_relevant_course);
  }
}
