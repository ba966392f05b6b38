/*
 * Binds the fragment_found screen, holding an app bar, two RecyclerViews, a SwipeRefreshLayout, a
 * text view, a ViewPager and an XTabLayout as final, non-null fields. Instances come from
 * inflating fragment_found or binding a view that already holds it. Overloads without a component
 * fetch DataBindingUtil's default component and delegate, so both routes use one layout id. The
 * binding only stores the references; it wires no view to another.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentFoundBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout barLayout;

  /**
   * One of two separate RecyclerViews on this screen, each needing its own adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * An androidx SwipeRefreshLayout, not the SmartRefreshLayout used by the other fragment
   * bindings, so its refresh calls and listener differ.
   */
  @NonNull
  public final SwipeRefreshLayout swipeView;

  @NonNull
  public final TextView tvMoreCircle;

  /**
   * The pager and xTablayout are stored independently; any linking between them happens outside
   * this binding.
   */
  @NonNull
  public final ViewPager vpView;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * After the superclass is set up, the seven final fields are assigned in parameter order, so
   * arguments must follow that order exactly.
   */
  protected FragmentFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout barLayout, RecyclerView rvCircle, RecyclerView rvTopic,
      SwipeRefreshLayout swipeView, TextView tvMoreCircle, ViewPager vpView,
      XTabLayout xTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.rvCircle = rvCircle;
    this.rvTopic = rvTopic;
    this.swipeView = swipeView;
    this.tvMoreCircle = tvMoreCircle;
    this.vpView = vpView;
    this.xTablayout = xTablayout;
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the screen is added to root; with false, root only supplies layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not resolved until the
   * caller attaches the view.
   */
  @Deprecated
  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, null, false, component);
  }

  public static FragmentFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing fragment_found view; the cast throws ClassCastException if the layout id
   * maps to a different binding type.
   */
  @Deprecated
  public static FragmentFoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFoundBinding)bind(component, view, R.layout.fragment_found);
  }
}
