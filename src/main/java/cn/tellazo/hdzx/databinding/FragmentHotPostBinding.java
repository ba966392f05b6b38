/*
 * Holds typed references to three views of R.layout.fragment_hot_post: a LinearLayout, a
 * SmartRefreshLayout and a RecyclerView. Static factories create the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout ID, and bind wraps a view tree
 * that is already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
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

public abstract class FragmentHotPostBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notDataView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvFouces;

  /**
   * Protected because the class is abstract. A concrete subclass supplies the found views and the
   * count of observed fields, and the factories below return it.
   */
  protected FragmentHotPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notDataView, SmartRefreshLayout refreshView, RecyclerView rvFouces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notDataView = notDataView;
    this.refreshView = refreshView;
    this.rvFouces = rvFouces;
  }

  @NonNull
  public static FragmentHotPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching the result only when attachToRoot is true, and
    // returns the binding for the new view tree.
    return ViewDataBinding.<FragmentHotPostBinding>inflateInternal(inflater, R.layout.fragment_hot_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree comes back detached, and the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<FragmentHotPostBinding>inflateInternal(inflater, R.layout.fragment_hot_post, null, false, component);
  }

  public static FragmentHotPostBinding bind(@NonNull View view) {
    // Fills in the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for the view; the cast assumes the
    // result is of this type.
    return (FragmentHotPostBinding)bind(component, view, R.layout.fragment_hot_post);
  }
}
