/*
 * Holds four views of the activity_search_topic layout in final fields: a LinearLayout, a
 * TextView, a ViewPager and an XTabLayout. The llShowResults and tvSearchMessage names also appear
 * in the manager-search bindings, but these fields belong to this layout's own views. The inflate
 * overloads create the tree from R.layout.activity_search_topic, and the bind overloads wrap an
 * existing one. Overloads without a component delegate with DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;

import com.androidkun.xtablayout.XTabLayout;

public abstract class ActivitySearchTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShowResults;

  @NonNull
  public final TextView tvSearchMessage;

  @NonNull
  public final ViewPager vpView;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * The view arguments come in the same order as the fields, and each one is assigned exactly
   * once.
   */
  protected ActivitySearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShowResults, TextView tvSearchMessage, ViewPager vpView,
      XTabLayout xTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShowResults = llShowResults;
    this.tvSearchMessage = tvSearchMessage;
    this.vpView = vpView;
    this.xTablayout = xTablayout;
  }

  /**
   * With attachToRoot true, the tree is added to root immediately. Otherwise root only shapes the
   * layout parameters.
   */
  @NonNull
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchTopicBinding>inflateInternal(inflater, R.layout.activity_search_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the parent to null and attachToRoot to false, and passes the given component through.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchTopicBinding>inflateInternal(inflater, R.layout.activity_search_topic, null, false, component);
  }

  public static ActivitySearchTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that binding this view under activity_search_topic yields this class's
   * binding.
   */
  @Deprecated
  public static ActivitySearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchTopicBinding)bind(component, view, R.layout.activity_search_topic);
  }
}
