/*
 * Gives typed access to the six views of the adapter_last_salon_item layout and creates bindings
 * for it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * both bind overloads end in ViewDataBinding.bind. The library then picks the concrete subclass,
 * which passes the views it found to the protected constructor. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterLastSalonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final RoundedImageView ivSalon;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSalonName;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views the subclass looked up; the fields are final, so each reference stays fixed
   * for the life of the binding.
   */
  protected AdapterLastSalonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddress, RoundedImageView ivSalon, LinearLayout llAddress, TextView tvAddress,
      TextView tvSalonName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddress = ivAddress;
    this.ivSalon = ivSalon;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.tvSalonName = tvSalonName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterLastSalonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflated view gets layout params from that parent, and attachToRoot
    // true also adds it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLastSalonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterLastSalonItemBinding>inflateInternal(inflater, R.layout.adapter_last_salon_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLastSalonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLastSalonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<AdapterLastSalonItemBinding>inflateInternal(inflater, R.layout.adapter_last_salon_item, null, false, component);
  }

  public static AdapterLastSalonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLastSalonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_last_salon_item layout.
    return (AdapterLastSalonItemBinding)bind(component, view, R.layout.adapter_last_salon_item);
  }
}
