/*
 * Gives typed access to the four views of the adapter_members_manager layout and creates bindings
 * for it. Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout id, and
 * bind overloads delegate to ViewDataBinding.bind. The concrete subclass the library chooses fills
 * the final fields through the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class AdapterMembersManagerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvMembersJob;

  @NonNull
  public final TextView tvMembersName;

  @NonNull
  public final TextView tvMembersState;

  /**
   * _localFieldCount, the number of observed fields the subclass tracks, goes unchanged to
   * ViewDataBinding.
   */
  protected AdapterMembersManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivUserIcon, TextView tvMembersJob, TextView tvMembersName,
      TextView tvMembersState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.tvMembersJob = tvMembersJob;
    this.tvMembersName = tvMembersName;
    this.tvMembersState = tvMembersState;
  }

  @NonNull
  public static AdapterMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMembersManagerBinding>inflateInternal(inflater, R.layout.adapter_members_manager, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMembersManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached and without layout
    // params from a parent.
    return ViewDataBinding.<AdapterMembersManagerBinding>inflateInternal(inflater, R.layout.adapter_members_manager, null, false, component);
  }

  public static AdapterMembersManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMembersManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_members_manager layout.
    return (AdapterMembersManagerBinding)bind(component, view, R.layout.adapter_members_manager);
  }
}
