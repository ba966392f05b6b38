/*
 * Binds the fragment_course screen: an empty-state LinearLayout, a RecyclerView and a
 * SmartRefreshLayout, held as final, non-null fields. The static factories either inflate that
 * layout or bind a view that already holds it. Overloads without a component fetch
 * DataBindingUtil's default and forward to the ones that accept it.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCourseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notDataView;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * Named smView here, though the other fragment bindings call their SmartRefreshLayout
   * refreshView.
   */
  @NonNull
  public final SmartRefreshLayout smView;

  /**
   * Unlike FragmentCirceBinding, the RecyclerView comes before the refresh layout in the
   * parameters, so arguments must follow this order; super runs before the fields are set.
   */
  protected FragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notDataView, RecyclerView rvCourse, SmartRefreshLayout smView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notDataView = notDataView;
    this.rvCourse = rvCourse;
    this.smView = smView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters; when true, the new view is
   * also added to root.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseBinding>inflateInternal(inflater, R.layout.fragment_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root element's layout_ attributes wait until
   * the view is added to a parent.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseBinding>inflateInternal(inflater, R.layout.fragment_course, null, false, component);
  }

  public static FragmentCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for fragment_course to this type; a different binding type there ends
   * in ClassCastException.
   */
  @Deprecated
  public static FragmentCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseBinding)bind(component, view, R.layout.fragment_course);
  }
}
