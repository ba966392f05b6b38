/*
 * Wraps the activity_circle_gather layout, keeping a back ImageView, a ViewPager and an XTabLayout
 * in final fields set once by the constructor. The static inflate overloads create the view tree
 * and the bind overloads attach to an existing one. Each reaches ViewDataBinding with the
 * activity_circle_gather layout id, and the ones without a component argument use
 * DataBindingUtil's default component.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;

import com.androidkun.xtablayout.XTabLayout;

public abstract class ActivityCircleGatherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ViewPager vpView;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * Receives the three views in declared field order, alongside the component, root and local
   * field count that it hands to ViewDataBinding.
   */
  protected ActivityCircleGatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ViewPager vpView, XTabLayout xTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.vpView = vpView;
    this.xTablayout = xTablayout;
  }

  @NonNull
  public static ActivityCircleGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleGatherBinding>inflateInternal(inflater, R.layout.activity_circle_gather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleGatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) reaches inflateInternal with a null parent and attachToRoot
    // false, returning an unattached binding whose getRoot() the caller places.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleGatherBinding>inflateInternal(inflater, R.layout.activity_circle_gather, null, false, component);
  }

  public static ActivityCircleGatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleGatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this view and layout id.
    return (ActivityCircleGatherBinding)bind(component, view, R.layout.activity_circle_gather);
  }
}
