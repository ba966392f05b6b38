/*
 * Holds typed references to four views of R.layout.fragment_my_collect_live: a LinearLayout, a
 * SmartRefreshLayout, a RecyclerView and a TextView. Static inflate and bind factories produce the
 * binding. The inflate path creates a new view tree through ViewDataBinding.inflateInternal with
 * this layout ID. The bind path wraps a tree that already exists. Overloads that omit the
 * component use DataBindingUtil.getDefaultComponent() and call the deprecated overload that
 * accepts one.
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

public abstract class FragmentMyCollectLiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notDataView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final TextView tvEmptyTips;

  /**
   * Called by a concrete subclass with the four views already found. The fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected FragmentMyCollectLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout notDataView, SmartRefreshLayout refreshView,
      RecyclerView rvDynamic, TextView tvEmptyTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notDataView = notDataView;
    this.refreshView = refreshView;
    this.rvDynamic = rvDynamic;
    this.tvEmptyTips = tvEmptyTips;
  }

  @NonNull
  public static FragmentMyCollectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCollectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when attachToRoot is true. The returned binding refers to
    // the newly inflated views.
    return ViewDataBinding.<FragmentMyCollectLiveBinding>inflateInternal(inflater, R.layout.fragment_my_collect_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form has no parent, so it forwards with the default component only.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCollectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree; the caller must add getRoot() to the
    // hierarchy.
    return ViewDataBinding.<FragmentMyCollectLiveBinding>inflateInternal(inflater, R.layout.fragment_my_collect_live, null, false, component);
  }

  public static FragmentMyCollectLiveBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding the library creates for the view, and the cast expects
    // that binding to be of this type.
    return (FragmentMyCollectLiveBinding)bind(component, view, R.layout.fragment_my_collect_live);
  }
}
