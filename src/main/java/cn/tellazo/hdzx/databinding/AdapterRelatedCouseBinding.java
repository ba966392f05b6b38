/*
 * Gives typed access to the single text view of the adapter_related_couse layout and creates
 * bindings for it. Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout
 * id, and bind overloads delegate to ViewDataBinding.bind. The concrete subclass passes the found
 * view to the protected constructor. Overloads without a component argument use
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

public abstract class AdapterRelatedCouseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCouseName;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the view is kept in a final field.
   */
  protected AdapterRelatedCouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCouseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouseName = tvCouseName;
  }

  @NonNull
  public static AdapterRelatedCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterRelatedCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterRelatedCouseBinding>inflateInternal(inflater, R.layout.adapter_related_couse, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRelatedCouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterRelatedCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached.
    return ViewDataBinding.<AdapterRelatedCouseBinding>inflateInternal(inflater, R.layout.adapter_related_couse, null, false, component);
  }

  public static AdapterRelatedCouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterRelatedCouseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_related_couse layout.
    return (AdapterRelatedCouseBinding)bind(component, view, R.layout.adapter_related_couse);
  }
}
