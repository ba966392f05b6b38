/*
 * Holds the name TextView and divider View of adapter_cricle_type and offers static ways to obtain
 * an instance. The inflate overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which inflate R.layout.adapter_cricle_type
 * through inflateInternal. bind wraps an already inflated view of that layout instead of inflating
 * a new one.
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

/**
 * Holds the views of adapter_cricle_type; each field is final and set once in the constructor.
 */
public abstract class AdapterCricleTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCricleName;

  /**
   * A plain View rather than a widget subtype, so only generic View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Subclasses pass views already located in the inflated layout; the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected AdapterCricleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCricleName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCricleName = tvCricleName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AdapterCricleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed by the type argument given here, so no cast is needed on this path.
    return ViewDataBinding.<AdapterCricleTypeBinding>inflateInternal(inflater, R.layout.adapter_cricle_type, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCricleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCricleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<AdapterCricleTypeBinding>inflateInternal(inflater, R.layout.adapter_cricle_type, null, false, component);
  }

  public static AdapterCricleTypeBinding bind(@NonNull View view) {
    // Fetches the default component and forwards to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCricleTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of adapter_cricle_type.
    return (AdapterCricleTypeBinding)bind(component, view, R.layout.adapter_cricle_type);
  }
}
