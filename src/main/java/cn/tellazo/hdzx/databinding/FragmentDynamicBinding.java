/*
 * Binds the fragment_dynamic screen: an empty-state LinearLayout, a SmartRefreshLayout and a
 * RecyclerView, each exposed as a final, non-null field. It shares FragmentCirceBinding's field
 * names, types and constructor order, but the two classes are unrelated types bound to different
 * layout ids. The factories either inflate fragment_dynamic or bind a view that already holds it,
 * using DataBindingUtil's default component unless one is passed.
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

public abstract class FragmentDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notDataView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvDynamic;

  /**
   * Sets up ViewDataBinding with the component, root and local field count first, then fixes the
   * three final view references.
   */
  protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notDataView, SmartRefreshLayout refreshView, RecyclerView rvDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notDataView = notDataView;
    this.refreshView = refreshView;
    this.rvDynamic = rvDynamic;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only provides
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent leaves the root element's layout_ attributes unapplied until the caller adds the
   * view somewhere.
   */
  @Deprecated
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
  }

  public static FragmentDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_dynamic; the cast assumes that layout id maps to
   * this binding type.
   */
  @Deprecated
  public static FragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicBinding)bind(component, view, R.layout.fragment_dynamic);
  }
}
