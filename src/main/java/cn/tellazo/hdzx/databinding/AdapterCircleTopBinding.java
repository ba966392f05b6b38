/*
 * Wraps the single TextView of adapter_circle_top and provides inflate and bind factories for that
 * layout. The component-free overloads fetch DataBindingUtil's default component and forward it to
 * deprecated overloads, which pass R.layout.adapter_circle_top to ViewDataBinding. The field is
 * final and is set once by the constructor.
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

public abstract class AdapterCircleTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTopicName;

  /**
   * The located view and _localFieldCount are passed through unchanged.
   */
  protected AdapterCircleTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicName = tvTopicName;
  }

  @NonNull
  public static AdapterCircleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<AdapterCircleTopBinding>inflateInternal(inflater, R.layout.adapter_circle_top, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCircleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false give a root view with no parent.
    return ViewDataBinding.<AdapterCircleTopBinding>inflateInternal(inflater, R.layout.adapter_circle_top, null, false, component);
  }

  public static AdapterCircleTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCircleTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_circle_top.
    return (AdapterCircleTopBinding)bind(component, view, R.layout.adapter_circle_top);
  }
}
