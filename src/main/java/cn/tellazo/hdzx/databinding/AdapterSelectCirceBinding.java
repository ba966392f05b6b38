/*
 * Gives a row built from the adapter_select_circe layout typed access to its five views, and
 * creates that binding either by inflating the layout or by binding a view already inflated from
 * it. Each overload that takes no component looks up DataBindingUtil.getDefaultComponent() and
 * forwards to its twin that takes one. So every path reaches ViewDataBinding with the same layout
 * id.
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

public abstract class AdapterSelectCirceBinding extends ViewDataBinding {
  /**
   * A plain ImageView, not a CheckBox, so it holds no checked state; any selected look has to come
   * from the image set on it.
   */
  @NonNull
  public final ImageView cbSelectCirce;

  @NonNull
  public final RoundedImageView ivCirceIcon;

  @NonNull
  public final TextView tvCirceNumber;

  @NonNull
  public final TextView tvCircelName;

  @NonNull
  public final TextView tvNoSelect;

  /**
   * The superclass is set up first, then the five view references are stored once; being final,
   * they never change for this binding's life.
   */
  protected AdapterSelectCirceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbSelectCirce, RoundedImageView ivCirceIcon, TextView tvCirceNumber,
      TextView tvCircelName, TextView tvNoSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectCirce = cbSelectCirce;
    this.ivCirceIcon = ivCirceIcon;
    this.tvCirceNumber = tvCirceNumber;
    this.tvCircelName = tvCircelName;
    this.tvNoSelect = tvNoSelect;
  }

  @NonNull
  public static AdapterSelectCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters and the caller attaches the view later.
   */
  @Deprecated
  @NonNull
  public static AdapterSelectCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectCirceBinding>inflateInternal(inflater, R.layout.adapter_select_circe, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSelectCirceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the layout_ attributes of the layout's root
   * element have no parent to resolve against.
   */
  @Deprecated
  @NonNull
  public static AdapterSelectCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectCirceBinding>inflateInternal(inflater, R.layout.adapter_select_circe, null, false, component);
  }

  public static AdapterSelectCirceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on this layout id mapping to this binding type; any other type would throw
   * ClassCastException here.
   */
  @Deprecated
  public static AdapterSelectCirceBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterSelectCirceBinding)bind(component, view, R.layout.adapter_select_circe);
  }
}
