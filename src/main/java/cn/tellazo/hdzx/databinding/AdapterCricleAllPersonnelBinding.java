/*
 * Gives typed access to five views of the adapter_cricle_all_personnel layout and supplies static
 * helpers to inflate it or bind to an existing view. The plain overloads look up the default
 * data-binding component and forward to the @Deprecated overloads, which pass the layout id to the
 * base class. The constructor only copies view references, so which view lands in which field is
 * decided entirely by the caller.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterCricleAllPersonnelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFocusState;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvFocusState;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Arguments map one to one onto the fields in declaration order; swapping tvFocusState and
   * tvUserName would compile and silently swap the labels.
   */
  protected AdapterCricleAllPersonnelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFocusState, RoundedImageView ivUserIcon,
      TextView tvFocusState, TextView tvUserName, TextView tvUserTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFocusState = ivFocusState;
    this.ivUserIcon = ivUserIcon;
    this.tvFocusState = tvFocusState;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
  }

  @NonNull
  public static AdapterCricleAllPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleAllPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is still used for layout params.
    return ViewDataBinding.<AdapterCricleAllPersonnelBinding>inflateInternal(inflater, R.layout.adapter_cricle_all_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCricleAllPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleAllPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AdapterCricleAllPersonnelBinding>inflateInternal(inflater, R.layout.adapter_cricle_all_personnel, null, false, component);
  }

  public static AdapterCricleAllPersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCricleAllPersonnelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from adapter_cricle_all_personnel.
    return (AdapterCricleAllPersonnelBinding)bind(component, view, R.layout.adapter_cricle_all_personnel);
  }
}
