/*
 * Declares the fifteen view references of an adapter_dynamic row and the static entry points that
 * produce a binding for that layout. Callers inflate the layout through one of four inflate
 * overloads, or wrap a view already inflated from it with bind. The overloads without a component
 * pass DataBindingUtil's default component to the ones that take it, and those hand
 * R.layout.adapter_dynamic to the ViewDataBinding runtime. A concrete subclass fills each field
 * once through the protected constructor, after which callers reach the views directly through the
 * fields.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of adapter_dynamic; each field is final and set once in the constructor.
 */
public abstract class AdapterDynamicBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final ImageView ivComments;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as RoundedImageView, so the view under this id must be one, not a plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final LinearLayout llImageView;

  @NonNull
  public final TextView tvCollectionNumber;

  @NonNull
  public final TextView tvCommentsNumber;

  @NonNull
  public final TextView tvDynamicAddress;

  @NonNull
  public final TextView tvDynamicContent;

  @NonNull
  public final TextView tvDynamicDate;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUserName;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. Each view argument
   * is stored as given in the field of the same name, so a subclass must pass them in this
   * parameter order.
   */
  protected AdapterDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCollection, ImageView ivComments, ImageView ivImage1, ImageView ivImage2,
      ImageView ivImage3, ImageView ivMore, RoundedImageView ivUserIcon, LinearLayout llImageView,
      TextView tvCollectionNumber, TextView tvCommentsNumber, TextView tvDynamicAddress,
      TextView tvDynamicContent, TextView tvDynamicDate, TextView tvTag, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCollection = cbCollection;
    this.ivComments = ivComments;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivMore = ivMore;
    this.ivUserIcon = ivUserIcon;
    this.llImageView = llImageView;
    this.tvCollectionNumber = tvCollectionNumber;
    this.tvCommentsNumber = tvCommentsNumber;
    this.tvDynamicAddress = tvDynamicAddress;
    this.tvDynamicContent = tvDynamicContent;
    this.tvDynamicDate = tvDynamicDate;
    this.tvTag = tvTag;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static AdapterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterDynamicBinding>inflateInternal(inflater, R.layout.adapter_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row comes back detached, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<AdapterDynamicBinding>inflateInternal(inflater, R.layout.adapter_dynamic, null, false, component);
  }

  public static AdapterDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterDynamicBinding)bind(component, view, R.layout.adapter_dynamic);
  }
}
