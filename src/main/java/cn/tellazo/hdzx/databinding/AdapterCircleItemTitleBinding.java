/*
 * Holds typed references to the rounded icon, the title row, a nested RecyclerView, two TextViews
 * and a plain View from adapter_circle_item_title. It provides static inflate and bind entry
 * points for that layout. Overloads without a component resolve DataBindingUtil's default
 * component and delegate to deprecated versions that pass the layout id to ViewDataBinding.
 * AdapterCircleItemTitleBindingImpl fills these fields through the protected constructor.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterCircleItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCircleTopicIcon;

  @NonNull
  public final LinearLayout llViewTitle;

  @NonNull
  public final RecyclerView rvCircleRv;

  @NonNull
  public final TextView tvCircleItemName;

  @NonNull
  public final TextView tvUpdateNumber;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewHeight;

  /**
   * tvCircleItemName and tvUpdateNumber share a type, so only their position separates them.
   * AdapterCircleItemTitleBindingImpl passes bindings[4] and bindings[5] in that order.
   */
  protected AdapterCircleItemTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivCircleTopicIcon, LinearLayout llViewTitle,
      RecyclerView rvCircleRv, TextView tvCircleItemName, TextView tvUpdateNumber,
      View viewHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircleTopicIcon = ivCircleTopicIcon;
    this.llViewTitle = llViewTitle;
    this.rvCircleRv = rvCircleRv;
    this.tvCircleItemName = tvCircleItemName;
    this.tvUpdateNumber = tvUpdateNumber;
    this.viewHeight = viewHeight;
  }

  @NonNull
  public static AdapterCircleItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree joins root. With false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCircleItemTitleBinding>inflateInternal(inflater, R.layout.adapter_circle_item_title, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCircleItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCircleItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, and attachToRoot is false, so the returned root is detached.
    return ViewDataBinding.<AdapterCircleItemTitleBinding>inflateInternal(inflater, R.layout.adapter_circle_item_title, null, false, component);
  }

  public static AdapterCircleItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCircleItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_circle_item_title.
    return (AdapterCircleItemTitleBinding)bind(component, view, R.layout.adapter_circle_item_title);
  }
}
