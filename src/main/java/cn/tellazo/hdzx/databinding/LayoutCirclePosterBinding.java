/*
 * Holds typed references to six views of R.layout.layout_circle_poster: a CardView, an ImageView,
 * a RoundedImageView and three TextViews. Static factories produce the binding. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with this layout ID to create a new view tree.
 * The bind overloads wrap an existing one. Every overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated variant that takes it.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutCirclePosterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivQrcode;

  @NonNull
  public final TextView operateBtn;

  @NonNull
  public final TextView tvCricleName;

  @NonNull
  public final TextView tvCriclePersonnelNumber;

  /**
   * A subclass must pass the six views in this parameter order; the fields are final and keep
   * these references for the binding's life.
   */
  protected LayoutCirclePosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, ImageView ivBg, RoundedImageView ivQrcode, TextView operateBtn,
      TextView tvCricleName, TextView tvCriclePersonnelNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.ivBg = ivBg;
    this.ivQrcode = ivQrcode;
    this.operateBtn = operateBtn;
    this.tvCricleName = tvCricleName;
    this.tvCriclePersonnelNumber = tvCriclePersonnelNumber;
  }

  @NonNull
  public static LayoutCirclePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCirclePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true. It then returns
    // the binding for the new views.
    return ViewDataBinding.<LayoutCirclePosterBinding>inflateInternal(inflater, R.layout.layout_circle_poster, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCirclePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so the tree it returns is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCirclePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must add getRoot() to a container before it is
    // shown.
    return ViewDataBinding.<LayoutCirclePosterBinding>inflateInternal(inflater, R.layout.layout_circle_poster, null, false, component);
  }

  public static LayoutCirclePosterBinding bind(@NonNull View view) {
    // Binds views that already exist, so nothing is inflated twice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCirclePosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the library choose the binding for this view, and the cast assumes it is
    // this type.
    return (LayoutCirclePosterBinding)bind(component, view, R.layout.layout_circle_poster);
  }
}
