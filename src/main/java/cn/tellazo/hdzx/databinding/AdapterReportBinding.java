/*
 * Gives typed access to the two views of the adapter_report layout and creates bindings for it.
 * Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout id, and bind
 * overloads delegate to ViewDataBinding.bind. The concrete subclass fills the final fields through
 * the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public abstract class AdapterReportBinding extends ViewDataBinding {
  /**
   * Typed as RadioButton, so callers get its checked state; the layout must declare a RadioButton
   * for this id.
   */
  @NonNull
  public final RadioButton ivSelectState;

  @NonNull
  public final TextView tvReportReason;

  protected AdapterReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton ivSelectState, TextView tvReportReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectState = ivSelectState;
    this.tvReportReason = tvReportReason;
  }

  @NonNull
  public static AdapterReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterReportBinding>inflateInternal(inflater, R.layout.adapter_report, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned detached.
    return ViewDataBinding.<AdapterReportBinding>inflateInternal(inflater, R.layout.adapter_report, null, false, component);
  }

  public static AdapterReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_report layout.
    return (AdapterReportBinding)bind(component, view, R.layout.adapter_report);
  }
}
