/*
 * Holds three views of the adapter_cricle_personnel layout, an icon and two labels, and provides
 * static ways to inflate that layout or bind to an already inflated view. The overloads without a
 * component fetch the default component and forward to their @Deprecated counterparts, which pass
 * the layout id to the base class. The constructor only copies the views it receives.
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

public abstract class AdapterCriclePersonnelBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvJobType;

  @NonNull
  public final TextView tvUserName;

  /**
   * tvJobType and tvUserName are both TextViews, so swapping them compiles but swaps what each
   * field shows.
   */
  protected AdapterCriclePersonnelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivUserIcon, TextView tvJobType, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.tvJobType = tvJobType;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static AdapterCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<AdapterCriclePersonnelBinding>inflateInternal(inflater, R.layout.adapter_cricle_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCriclePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<AdapterCriclePersonnelBinding>inflateInternal(inflater, R.layout.adapter_cricle_personnel, null, false, component);
  }

  public static AdapterCriclePersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCriclePersonnelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from adapter_cricle_personnel.
    return (AdapterCriclePersonnelBinding)bind(component, view, R.layout.adapter_cricle_personnel);
  }
}
