/*
 * Binds the activity_all_cricle layout to typed view references: a LinearLayout, two
 * RecyclerViews, a SmartRefreshLayout and a TextView, each held in a final public field set once
 * by the constructor. Every inflate and bind overload ends in a ViewDataBinding helper with the
 * same layout id, and the overloads without a component argument fill in DataBindingUtil's default
 * component.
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

public abstract class ActivityAllCricleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShowResults;

  @NonNull
  public final RecyclerView rvCirceContent;

  @NonNull
  public final RecyclerView rvCirceType;

  @NonNull
  public final SmartRefreshLayout smView;

  @NonNull
  public final TextView tvSearchMessage;

  /**
   * Views arrive by position in declared order, and the two RecyclerView parameters share a type,
   * so swapping them would still compile but give rvCirceContent and rvCirceType each other's
   * view.
   */
  protected ActivityAllCricleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShowResults, RecyclerView rvCirceContent, RecyclerView rvCirceType,
      SmartRefreshLayout smView, TextView tvSearchMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShowResults = llShowResults;
    this.rvCirceContent = rvCirceContent;
    this.rvCirceType = rvCirceType;
    this.smView = smView;
    this.tvSearchMessage = tvSearchMessage;
  }

  @NonNull
  public static ActivityAllCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCricleBinding>inflateInternal(inflater, R.layout.activity_all_cricle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllCricleBinding inflate(@NonNull LayoutInflater inflater) {
    // Example path: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
    // inflateInternal with a null parent and false, so the result is detached until the caller
    // attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCricleBinding>inflateInternal(inflater, R.layout.activity_all_cricle, null, false, component);
  }

  public static ActivityAllCricleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllCricleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view using this layout id, then
    // casts it to this type.
    return (ActivityAllCricleBinding)bind(component, view, R.layout.activity_all_cricle);
  }
}
