/*
 * Gives typed access to the RecyclerView, SmartRefreshLayout and two TextViews of
 * activity_topic_info, plus factory methods to inflate that layout or bind an existing view.
 * Control flows from the public overloads, which pick DataBindingUtil's default component, into
 * the deprecated ones that pass R.layout.activity_topic_info to ViewDataBinding. The view fields
 * are assigned once in the constructor and never change.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTopicInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTopicContnt;

  @NonNull
  public final SmartRefreshLayout smView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTopicName;

  /**
   * The two TextView parameters share a type. Swapping tvNumber and tvTopicName would still
   * compile but would bind the wrong views.
   */
  protected ActivityTopicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTopicContnt, SmartRefreshLayout smView, TextView tvNumber,
      TextView tvTopicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTopicContnt = rvTopicContnt;
    this.smView = smView;
    this.tvNumber = tvNumber;
    this.tvTopicName = tvTopicName;
  }

  @NonNull
  public static ActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicInfoBinding>inflateInternal(inflater, R.layout.activity_topic_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters,
    // because there is no parent to build them from.
    return ViewDataBinding.<ActivityTopicInfoBinding>inflateInternal(inflater, R.layout.activity_topic_info, null, false, component);
  }

  public static ActivityTopicInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_topic_info.
    return (ActivityTopicInfoBinding)bind(component, view, R.layout.activity_topic_info);
  }
}
