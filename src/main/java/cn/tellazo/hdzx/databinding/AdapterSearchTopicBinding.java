/*
 * Gives typed access to the three text views of the adapter_search_topic layout and creates
 * bindings for it. Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout
 * id, and bind overloads delegate to ViewDataBinding.bind. The concrete subclass fills the final
 * fields through the protected constructor. Overloads without a component argument use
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

public abstract class AdapterSearchTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Stores the three views; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AdapterSearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNumber, TextView tvRank, TextView tvTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
    this.tvRank = tvRank;
    this.tvTopicName = tvTopicName;
  }

  @NonNull
  public static AdapterSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSearchTopicBinding>inflateInternal(inflater, R.layout.adapter_search_topic, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned detached.
    return ViewDataBinding.<AdapterSearchTopicBinding>inflateInternal(inflater, R.layout.adapter_search_topic, null, false, component);
  }

  public static AdapterSearchTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_search_topic layout.
    return (AdapterSearchTopicBinding)bind(component, view, R.layout.adapter_search_topic);
  }
}
