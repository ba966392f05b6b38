/*
 * Exposes the two views of activity_cricle_personnel, a RecyclerView and a SmartRefreshLayout, as
 * final fields set once by the protected constructor. The static inflate overloads build a new
 * tree from the layout, and the bind overloads attach to an existing one. Each overload without a
 * component argument falls back to DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCriclePersonnelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPersonnel;

  @NonNull
  public final SmartRefreshLayout smView;

  /**
   * The views are stored by position, so a subclass must pass the RecyclerView before the refresh
   * layout.
   */
  protected ActivityCriclePersonnelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPersonnel, SmartRefreshLayout smView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPersonnel = rvPersonnel;
    this.smView = smView;
  }

  @NonNull
  public static ActivityCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root, or whether root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityCriclePersonnelBinding>inflateInternal(inflater, R.layout.activity_cricle_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityCriclePersonnelBinding>inflateInternal(inflater, R.layout.activity_cricle_personnel, null, false, component);
  }

  public static ActivityCriclePersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCriclePersonnelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_cricle_personnel.
    return (ActivityCriclePersonnelBinding)bind(component, view, R.layout.activity_cricle_personnel);
  }
}
