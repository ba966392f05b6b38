/*
 * Holds typed references to an ImageView, a RecyclerView and a SmartRefreshLayout of
 * R.layout.fragment_search_results, and provides static factories for the binding. The inflate
 * overloads create a new view tree through ViewDataBinding.inflateInternal with this layout ID,
 * while bind wraps views that already exist. Overloads that leave out the component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated form that takes one.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView notDataView;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final SmartRefreshLayout smView;

  /**
   * In this binding notDataView is an ImageView. A subclass passes the views in the order
   * ImageView, RecyclerView, SmartRefreshLayout.
   */
  protected FragmentSearchResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView notDataView, RecyclerView rvResults,
      SmartRefreshLayout smView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notDataView = notDataView;
    this.rvResults = rvResults;
    this.smView = smView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new tree is attached to root only if attachToRoot is true. The binding returned points
    // at the newly created views.
    return ViewDataBinding.<FragmentSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_search_results, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so this always yields a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false leave attachment to the caller, who must add getRoot() to a container.
    return ViewDataBinding.<FragmentSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_search_results, null, false, component);
  }

  public static FragmentSearchResultsBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID picks the binding the library builds for this view, and the cast expects this
    // type.
    return (FragmentSearchResultsBinding)bind(component, view, R.layout.fragment_search_results);
  }
}
