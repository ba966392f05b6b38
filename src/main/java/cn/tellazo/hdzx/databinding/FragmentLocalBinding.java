/*
 * Holds typed references to the SmartRefreshLayout and RecyclerView of R.layout.fragment_local,
 * and offers static factories that build the binding. The inflate overloads create a new view tree
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already exists.
 * Each two-step overload supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart, which does the work.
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

public abstract class FragmentLocalBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvFouces;

  /**
   * Only a concrete subclass can call this, since the class is abstract; it receives the two views
   * already located.
   */
  protected FragmentLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshView, RecyclerView rvFouces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshView = refreshView;
    this.rvFouces = rvFouces;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized against it;
    // either way the binding for the new tree is returned.
    return ViewDataBinding.<FragmentLocalBinding>inflateInternal(inflater, R.layout.fragment_local, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a detached tree, so the caller must place getRoot() in a container
    // itself.
    return ViewDataBinding.<FragmentLocalBinding>inflateInternal(inflater, R.layout.fragment_local, null, false, component);
  }

  public static FragmentLocalBinding bind(@NonNull View view) {
    // Use this for a view tree that is already inflated from fragment_local.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so the library builds the binding for this layout; the cast assumes it
    // is this type.
    return (FragmentLocalBinding)bind(component, view, R.layout.fragment_local);
  }
}
