/*
 * Gives typed access to the five views of activity_draft: a CheckBox, a RelativeLayout, a
 * RecyclerView, a SmartRefreshLayout and a TextView. A subclass sets these once through the
 * protected constructor. The static inflate methods create the view tree from the layout, and the
 * bind methods wrap a tree that is already inflated. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDraftBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chebox;

  @NonNull
  public final RelativeLayout rlDelect;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smView;

  @NonNull
  public final TextView tvDelect;

  /**
   * Arguments map to fields by position in the parameter list. The five parameter types all
   * differ, so passing them in another order fails to compile rather than silently miswiring.
   */
  protected ActivityDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chebox, RelativeLayout rlDelect, RecyclerView rvView, SmartRefreshLayout smView,
      TextView tvDelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chebox = chebox;
    this.rlDelect = rlDelect;
    this.rvView = rvView;
    this.smView = smView;
    this.tvDelect = tvDelect;
  }

  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.activity_draft; root and attachToRoot behave as they do
    // for LayoutInflater.
    return ViewDataBinding.<ActivityDraftBinding>inflateInternal(inflater, R.layout.activity_draft, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityDraftBinding>inflateInternal(inflater, R.layout.activity_draft, null, false, component);
  }

  public static ActivityDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_draft.
    return (ActivityDraftBinding)bind(component, view, R.layout.activity_draft);
  }
}
