/*
 * Binds the two ImageViews of adapter_add_image_select, evRemove and ivImage, and supplies inflate
 * and bind helpers for that layout. The component-free overloads look up DataBindingUtil's default
 * component and pass it to the deprecated overloads. Those overloads are the only code here that
 * names the layout id.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public abstract class AdapterAddImageSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView evRemove;

  @NonNull
  public final ImageView ivImage;

  /**
   * Both parameters are ImageView, so their order alone decides which field gets which view.
   */
  protected AdapterAddImageSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView evRemove, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evRemove = evRemove;
    this.ivImage = ivImage;
  }

  @NonNull
  public static AdapterAddImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false keeps the parent's layout parameters without adding
    // the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAddImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAddImageSelectBinding>inflateInternal(inflater, R.layout.adapter_add_image_select, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAddImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAddImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAddImageSelectBinding>inflateInternal(inflater, R.layout.adapter_add_image_select, null, false, component);
  }

  public static AdapterAddImageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAddImageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view; the cast assumes it was inflated from
    // adapter_add_image_select.
    return (AdapterAddImageSelectBinding)bind(component, view, R.layout.adapter_add_image_select);
  }
}
