/*
 * Exposes a ConstraintLayout holding four ImageViews, plus a TextView, from
 * adapter_circle_item_content, and offers inflate and bind factories for that layout. Each factory
 * without a component argument supplies DataBindingUtil's default one and defers to a deprecated
 * overload. Those overloads pass R.layout.adapter_circle_item_content to ViewDataBinding, which
 * builds or finds the concrete binding. The six view fields are final and are fixed by the
 * constructor.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public abstract class AdapterCircleItemContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clIamge;

  @NonNull
  public final ImageView ivContent1;

  @NonNull
  public final ImageView ivContent2;

  @NonNull
  public final ImageView ivContent3;

  @NonNull
  public final ImageView ivContent4;

  @NonNull
  public final TextView tvCircleItemContent;

  /**
   * The four ImageView parameters have the same type. Their position alone maps them to ivContent1
   * through ivContent4, and a reordering would compile silently.
   */
  protected AdapterCircleItemContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clIamge, ImageView ivContent1, ImageView ivContent2,
      ImageView ivContent3, ImageView ivContent4, TextView tvCircleItemContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIamge = clIamge;
    this.ivContent1 = ivContent1;
    this.ivContent2 = ivContent2;
    this.ivContent3 = ivContent3;
    this.ivContent4 = ivContent4;
    this.tvCircleItemContent = tvCircleItemContent;
  }

  @NonNull
  public static AdapterCircleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed here. attachToRoot then has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCircleItemContentBinding>inflateInternal(inflater, R.layout.adapter_circle_item_content, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCircleItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Tracing inflate(inflater): it takes the default component, then comes here with parent null
    // and attachToRoot false.
    return ViewDataBinding.<AdapterCircleItemContentBinding>inflateInternal(inflater, R.layout.adapter_circle_item_content, null, false, component);
  }

  public static AdapterCircleItemContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCircleItemContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from adapter_circle_item_content.
    return (AdapterCircleItemContentBinding)bind(component, view, R.layout.adapter_circle_item_content);
  }
}
