/*
 * Holds the CheckBox, ImageView and two TextViews of adapter_draft and provides static inflate and
 * bind entry points. The overloads without a component look up DataBindingUtil's default one and
 * forward to the deprecated overloads, which call inflateInternal with R.layout.adapter_draft.
 * bind wraps an existing view of that layout rather than inflating.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Holds the views of adapter_draft; each field is final and set once in the constructor.
 */
public abstract class AdapterDraftBinding extends ViewDataBinding {
  /**
   * The checkbox of each draft row; the binding holds the view but not its checked state.
   */
  @NonNull
  public final CheckBox chebox;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDraftName;

  @NonNull
  public final TextView tvEditTime;

  /**
   * The four views come in this fixed order; a subclass must pass its located views to match it.
   */
  protected AdapterDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chebox, ImageView ivImage, TextView tvDraftName, TextView tvEditTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chebox = chebox;
    this.ivImage = ivImage;
    this.tvDraftName = tvDraftName;
    this.tvEditTime = tvEditTime;
  }

  @NonNull
  public static AdapterDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so no cast is needed on this path.
    return ViewDataBinding.<AdapterDraftBinding>inflateInternal(inflater, R.layout.adapter_draft, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToRoot false with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach leave the returned root unattached for the caller to add.
    return ViewDataBinding.<AdapterDraftBinding>inflateInternal(inflater, R.layout.adapter_draft, null, false, component);
  }

  public static AdapterDraftBinding bind(@NonNull View view) {
    // Uses the default component and forwards to the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of adapter_draft.
    return (AdapterDraftBinding)bind(component, view, R.layout.adapter_draft);
  }
}
