/*
 * Binds a row of the adapter_topic layout, exposing its three text views as final, non-null
 * fields. The binding is reached either by inflating the layout or by binding an existing view
 * from it. The overloads without a component supply DataBindingUtil's default and delegate to the
 * component-taking forms.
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

public abstract class AdapterTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicType;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then records the three
   * text views in declaration order.
   */
  protected AdapterTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRank, TextView tvTopicName, TextView tvTopicType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRank = tvRank;
    this.tvTopicName = tvTopicName;
    this.tvTopicType = tvTopicType;
  }

  @NonNull
  public static AdapterTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates adapter_topic under the given parent; when attachToRoot is false, the parent is used
   * only to build layout parameters.
   */
  @Deprecated
  @NonNull
  public static AdapterTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicBinding>inflateInternal(inflater, R.layout.adapter_topic, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root element's layout_ attributes are not resolved until the
   * caller attaches the view.
   */
  @Deprecated
  @NonNull
  public static AdapterTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicBinding>inflateInternal(inflater, R.layout.adapter_topic, null, false, component);
  }

  public static AdapterTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding.bind result for adapter_topic to this type, so the id must map to
   * this binding or a ClassCastException follows.
   */
  @Deprecated
  public static AdapterTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTopicBinding)bind(component, view, R.layout.adapter_topic);
  }
}
