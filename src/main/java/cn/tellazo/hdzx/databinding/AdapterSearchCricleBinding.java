/*
 * Gives typed access to the three views of the adapter_search_cricle layout and creates bindings
 * for it. Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout id, and
 * bind overloads delegate to ViewDataBinding.bind. The subclass the library selects fills the
 * final fields through the protected constructor. Overloads without a component argument use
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

public abstract class AdapterSearchCricleBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCricleIcon;

  @NonNull
  public final TextView tvCricleName;

  @NonNull
  public final TextView tvCricleNumber;

  /**
   * Stores the views the subclass found; their parameter order must match the order of its casts.
   */
  protected AdapterSearchCricleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCricleIcon, TextView tvCricleName, TextView tvCricleNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCricleIcon = ivCricleIcon;
    this.tvCricleName = tvCricleName;
    this.tvCricleNumber = tvCricleNumber;
  }

  @NonNull
  public static AdapterSearchCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSearchCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSearchCricleBinding>inflateInternal(inflater, R.layout.adapter_search_cricle, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSearchCricleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSearchCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view comes back unattached.
    return ViewDataBinding.<AdapterSearchCricleBinding>inflateInternal(inflater, R.layout.adapter_search_cricle, null, false, component);
  }

  public static AdapterSearchCricleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSearchCricleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_search_cricle layout.
    return (AdapterSearchCricleBinding)bind(component, view, R.layout.adapter_search_cricle);
  }
}
