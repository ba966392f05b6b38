/*
 * Wraps eight views of the activity_select_manager layout in final fields: a search EditText, an
 * ImageView, a LinearLayout, a RecyclerView, a SmartRefreshLayout and three TextViews. Five of
 * these field names match ActivityMembersManagerBinding, but this class is bound to its own layout
 * id and adds rvManager, tvCancle and tvComp. The inflate overloads build the tree from
 * R.layout.activity_select_manager, and the bind overloads wrap an existing one. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySelectManagerBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearchManager;

  @NonNull
  public final ImageView ivDelectSearch;

  @NonNull
  public final LinearLayout llShowResults;

  @NonNull
  public final RecyclerView rvManager;

  @NonNull
  public final SmartRefreshLayout srView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvComp;

  @NonNull
  public final TextView tvSearchMessage;

  /**
   * Parameters follow the field order. Three of them are TextViews (tvCancle, tvComp,
   * tvSearchMessage), so a caller that swaps two of these would compile but mislabel the widgets.
   */
  protected ActivitySelectManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearchManager, ImageView ivDelectSearch,
      LinearLayout llShowResults, RecyclerView rvManager, SmartRefreshLayout srView,
      TextView tvCancle, TextView tvComp, TextView tvSearchMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearchManager = edSearchManager;
    this.ivDelectSearch = ivDelectSearch;
    this.llShowResults = llShowResults;
    this.rvManager = rvManager;
    this.srView = srView;
    this.tvCancle = tvCancle;
    this.tvComp = tvComp;
    this.tvSearchMessage = tvSearchMessage;
  }

  /**
   * attachToRoot false leaves the new tree detached, with only the layout parameters of root
   * applied.
   */
  @NonNull
  public static ActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectManagerBinding>inflateInternal(inflater, R.layout.activity_select_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, using the component given.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectManagerBinding>inflateInternal(inflater, R.layout.activity_select_manager, null, false, component);
  }

  public static ActivitySelectManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view under R.layout.activity_select_manager, then casts to this
   * class.
   */
  @Deprecated
  public static ActivitySelectManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectManagerBinding)bind(component, view, R.layout.activity_select_manager);
  }
}
