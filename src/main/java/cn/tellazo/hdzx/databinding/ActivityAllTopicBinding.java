/*
 * Holds typed references into the activity_all_topic layout: a LinearLayout, one RecyclerView, a
 * SmartRefreshLayout and a TextView, all final and assigned once in the constructor. Inflation and
 * binding each have a short overload that supplies DataBindingUtil's default component and a
 * deprecated overload that takes an explicit component, and both reach ViewDataBinding with the
 * activity_all_topic id.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAllTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShowResults;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final SmartRefreshLayout smView;

  @NonNull
  public final TextView tvSearchMessage;

  /**
   * Parameters map to fields by position, so callers must pass the four views in the order the
   * fields are declared.
   */
  protected ActivityAllTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShowResults, RecyclerView rvTopic, SmartRefreshLayout smView,
      TextView tvSearchMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShowResults = llShowResults;
    this.rvTopic = rvTopic;
    this.smView = smView;
    this.tvSearchMessage = tvSearchMessage;
  }

  @NonNull
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllTopicBinding>inflateInternal(inflater, R.layout.activity_all_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached anywhere until the
    // caller attaches it.
    return ViewDataBinding.<ActivityAllTopicBinding>inflateInternal(inflater, R.layout.activity_all_topic, null, false, component);
  }

  public static ActivityAllTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding returns for this view and the activity_all_topic layout
    // id.
    return (ActivityAllTopicBinding)bind(component, view, R.layout.activity_all_topic);
  }
}
