/*
 * Gives typed access to the five views of the adapter_offline_course layout and creates bindings
 * for it. Each inflate overload delegates to ViewDataBinding.inflateInternal with that layout id,
 * and each bind overload delegates to ViewDataBinding.bind. The subclass the library selects hands
 * the found views to the protected constructor, which stores them in final fields. Overloads
 * without a component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterOfflineCourseBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCourseIcon;

  @NonNull
  public final TextView tvCourseAddress;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Typed as EditText, so callers can use its editable-text methods; the layout must declare an
   * EditText for this id or the subclass cast fails.
   */
  @NonNull
  public final EditText tvCourseTime;

  @NonNull
  public final TextView tvLecturer;

  /**
   * The order of the view parameters must match the order the subclass passes its casts in.
   */
  protected AdapterOfflineCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCourseIcon, TextView tvCourseAddress, TextView tvCourseName,
      EditText tvCourseTime, TextView tvLecturer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseIcon = ivCourseIcon;
    this.tvCourseAddress = tvCourseAddress;
    this.tvCourseName = tvCourseName;
    this.tvCourseTime = tvCourseTime;
    this.tvLecturer = tvLecturer;
  }

  @NonNull
  public static AdapterOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params when non-null; attachToRoot true also adds the new view to root.
    return ViewDataBinding.<AdapterOfflineCourseBinding>inflateInternal(inflater, R.layout.adapter_offline_course, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterOfflineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false leave the returned view detached for the caller to place.
    return ViewDataBinding.<AdapterOfflineCourseBinding>inflateInternal(inflater, R.layout.adapter_offline_course, null, false, component);
  }

  public static AdapterOfflineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOfflineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_offline_course layout.
    return (AdapterOfflineCourseBinding)bind(component, view, R.layout.adapter_offline_course);
  }
}
