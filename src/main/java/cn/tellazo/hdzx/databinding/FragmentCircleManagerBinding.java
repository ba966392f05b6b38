/*
 * Binds the fragment_circle_manager screen: a LinearLayout, a SmartRefreshLayout and a
 * RecyclerView, kept as final, non-null fields. Instances come from inflating that layout or
 * binding a view already inflated from it. The overloads without a component supply
 * DataBindingUtil's default component and delegate, so every path uses the same layout id.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCircleManagerBinding extends ViewDataBinding {
  /**
   * Takes the slot that the empty-state container fills in FragmentCirceBinding; the constructor's
   * first view argument is this LinearLayout.
   */
  @NonNull
  public final LinearLayout llAddView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvDynamic;

  /**
   * Calls ViewDataBinding's constructor first, then stores the three view references once; as
   * final fields they cannot be reassigned.
   */
  protected FragmentCircleManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddView, SmartRefreshLayout refreshView, RecyclerView rvDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddView = llAddView;
    this.refreshView = refreshView;
    this.rvDynamic = rvDynamic;
  }

  @NonNull
  public static FragmentCircleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated screen to root at once; false uses root only for layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCircleManagerBinding>inflateInternal(inflater, R.layout.fragment_circle_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing no parent means layout parameters from the root element are not applied until a caller
   * adds the view.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCircleManagerBinding>inflateInternal(inflater, R.layout.fragment_circle_manager, null, false, component);
  }

  public static FragmentCircleManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing fragment_circle_manager view; the cast throws ClassCastException if the id
   * maps to another binding type.
   */
  @Deprecated
  public static FragmentCircleManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCircleManagerBinding)bind(component, view, R.layout.fragment_circle_manager);
  }
}
