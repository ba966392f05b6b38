/*
 * Binds the fragment_circe screen: an empty-state LinearLayout, a SmartRefreshLayout and a
 * RecyclerView, each as a final, non-null field. Instances come from inflating that layout or
 * binding a view that already holds it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the forms that take one.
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

public abstract class FragmentCirceBinding extends ViewDataBinding {
  /**
   * Held next to the list so a caller can show this container when there is nothing to list; the
   * binding itself sets no visibility.
   */
  @NonNull
  public final LinearLayout notDataView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvDynamic;

  /**
   * The superclass is initialised before the three final view fields are set, so they are fixed
   * once construction ends.
   */
  protected FragmentCirceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notDataView, SmartRefreshLayout refreshView, RecyclerView rvDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notDataView = notDataView;
    this.refreshView = refreshView;
    this.rvDynamic = rvDynamic;
  }

  @NonNull
  public static FragmentCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only shapes the layout parameters; with true, the inflated view
   * is also added to root.
   */
  @Deprecated
  @NonNull
  public static FragmentCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCirceBinding>inflateInternal(inflater, R.layout.fragment_circe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCirceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, leaving the root element's layout_ attributes
   * unresolved until the view is added somewhere.
   */
  @Deprecated
  @NonNull
  public static FragmentCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCirceBinding>inflateInternal(inflater, R.layout.fragment_circe, null, false, component);
  }

  public static FragmentCirceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_circe; the cast assumes that layout id maps to
   * this binding type.
   */
  @Deprecated
  public static FragmentCirceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCirceBinding)bind(component, view, R.layout.fragment_circe);
  }
}
