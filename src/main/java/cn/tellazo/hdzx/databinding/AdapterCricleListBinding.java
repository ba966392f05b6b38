/*
 * Exposes four views of the adapter_cricle_list layout, an icon and three labels, through a
 * binding that can be inflated fresh or attached to existing views. Each public overload without a
 * component fetches the default one and forwards to its @Deprecated twin, which hands the fixed
 * layout id to the base class. The constructor only copies the given view references into the
 * fields.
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

public abstract class AdapterCricleListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCricleIcon;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCricleNumber;

  @NonNull
  public final TextView tvCricleTitle;

  /**
   * Argument order decides field contents: the three TextViews share a type, so a swap among them
   * compiles and misplaces labels.
   */
  protected AdapterCricleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCricleIcon, TextView tvCourseName, TextView tvCricleNumber,
      TextView tvCricleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCricleIcon = ivCricleIcon;
    this.tvCourseName = tvCourseName;
    this.tvCricleNumber = tvCricleNumber;
    this.tvCricleTitle = tvCricleTitle;
  }

  @NonNull
  public static AdapterCricleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<AdapterCricleListBinding>inflateInternal(inflater, R.layout.adapter_cricle_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCricleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree: null parent, not attached.
    return ViewDataBinding.<AdapterCricleListBinding>inflateInternal(inflater, R.layout.adapter_cricle_list, null, false, component);
  }

  public static AdapterCricleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCricleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from adapter_cricle_list; otherwise the cast cannot hold.
    return (AdapterCricleListBinding)bind(component, view, R.layout.adapter_cricle_list);
  }
}
