/*
 * Holds typed references to a FrameLayout and two ImageViews of
 * R.layout.fragment_new_mycollect_online. Static inflate and bind factories create the binding.
 * The inflate overloads build a new view tree through ViewDataBinding.inflateInternal with that
 * layout ID, while bind wraps an existing tree. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated version that takes one.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public abstract class FragmentNewMycollectOnlineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivCouseCollect;

  @NonNull
  public final ImageView ivLiveCollect;

  /**
   * The parameter order here is fl, then the two ImageViews; a subclass must pass its views in
   * exactly this order.
   */
  protected FragmentNewMycollectOnlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl, ImageView ivCouseCollect, ImageView ivLiveCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.ivCouseCollect = ivCouseCollect;
    this.ivLiveCollect = ivLiveCollect;
  }

  @NonNull
  public static FragmentNewMycollectOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMycollectOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaches it to root only when attachToRoot is true, and returns the
    // binding for the new views.
    return ViewDataBinding.<FragmentNewMycollectOnlineBinding>inflateInternal(inflater, R.layout.fragment_new_mycollect_online, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewMycollectOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so the result is always detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewMycollectOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the caller must attach getRoot() to a container itself.
    return ViewDataBinding.<FragmentNewMycollectOnlineBinding>inflateInternal(inflater, R.layout.fragment_new_mycollect_online, null, false, component);
  }

  public static FragmentNewMycollectOnlineBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewMycollectOnlineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding to construct; the cast assumes this type comes
    // back.
    return (FragmentNewMycollectOnlineBinding)bind(component, view, R.layout.fragment_new_mycollect_online);
  }
}
