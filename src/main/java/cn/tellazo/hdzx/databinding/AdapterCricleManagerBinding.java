/*
 * Binds the adapter_cricle_manager layout, holding seven views including a plain View named
 * viewLine and five TextViews. Static inflate methods build a new tree from the layout, and bind
 * methods wrap an existing one; the overloads without a component use the default component and
 * delegate to the @Deprecated ones. Every path passes R.layout.adapter_cricle_manager to the base
 * class, and the constructor only records the views it is given.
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

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterCricleManagerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCricleIcon;

  @NonNull
  public final TextView tvCircleContent;

  @NonNull
  public final TextView tvCricleName;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View viewLine;

  /**
   * Values are stored in parameter order; viewLine accepts any View, so passing a TextView there
   * would compile without complaint.
   */
  protected AdapterCricleManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCricleIcon, TextView tvCircleContent, TextView tvCricleName,
      TextView tvEdit, TextView tvManager, TextView tvState, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCricleIcon = ivCricleIcon;
    this.tvCircleContent = tvCircleContent;
    this.tvCricleName = tvCricleName;
    this.tvEdit = tvEdit;
    this.tvManager = tvManager;
    this.tvState = tvState;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AdapterCricleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is optional; when null, attachToRoot has no parent to attach to.
    return ViewDataBinding.<AdapterCricleManagerBinding>inflateInternal(inflater, R.layout.adapter_cricle_manager, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCricleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached with a null parent.
    return ViewDataBinding.<AdapterCricleManagerBinding>inflateInternal(inflater, R.layout.adapter_cricle_manager, null, false, component);
  }

  public static AdapterCricleManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCricleManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view tree inflated from adapter_cricle_manager.
    return (AdapterCricleManagerBinding)bind(component, view, R.layout.adapter_cricle_manager);
  }
}
