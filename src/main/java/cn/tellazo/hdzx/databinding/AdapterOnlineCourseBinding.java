/*
 * Gives typed access to the three views of the adapter_online_course layout and creates bindings
 * for it. Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout id, and
 * bind overloads delegate to ViewDataBinding.bind. The concrete subclass fills the final fields
 * through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterOnlineCourseBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCourseIcon;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  /**
   * Stores the views the subclass looked up; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AdapterOnlineCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCourseIcon, TextView tvCourseName, TextView tvCoursePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseIcon = ivCourseIcon;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
  }

  @NonNull
  public static AdapterOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterOnlineCourseBinding>inflateInternal(inflater, R.layout.adapter_online_course, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view without parent layout params.
    return ViewDataBinding.<AdapterOnlineCourseBinding>inflateInternal(inflater, R.layout.adapter_online_course, null, false, component);
  }

  public static AdapterOnlineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOnlineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_online_course layout.
    return (AdapterOnlineCourseBinding)bind(component, view, R.layout.adapter_online_course);
  }
}
