/*
 * Holds typed references to the eight views of the adapter_collect_live layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout id, and both bind
 * overloads end in the base bind lookup. The constructor only stores the views it is handed; the
 * subclass that walks the layout decides which view goes into which field.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterCollectLiveBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivClassCover;

  @NonNull
  public final ImageView ivClassStatus;

  @NonNull
  public final TextView tvGiveAway;

  @NonNull
  public final TextView tvGivenAway;

  @NonNull
  public final TextView tvGivingAway;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView type;

  /**
   * Each view is stored exactly as passed, so callers must keep this parameter order; swapping two
   * TextView arguments compiles and runs but puts the wrong widget behind a field.
   */
  protected AdapterCollectLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivClassCover, ImageView ivClassStatus, TextView tvGiveAway,
      TextView tvGivenAway, TextView tvGivingAway, TextView tvPrice, TextView tvTitle,
      TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClassCover = ivClassCover;
    this.ivClassStatus = ivClassStatus;
    this.tvGiveAway = tvGiveAway;
    this.tvGivenAway = tvGivenAway;
    this.tvGivingAway = tvGivingAway;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.type = type;
  }

  @NonNull
  public static AdapterCollectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCollectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<AdapterCollectLiveBinding>inflateInternal(inflater, R.layout.adapter_collect_live, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCollectLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCollectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no parent layout params until it is
    // added somewhere.
    return ViewDataBinding.<AdapterCollectLiveBinding>inflateInternal(inflater, R.layout.adapter_collect_live, null, false, component);
  }

  public static AdapterCollectLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose tree was inflated from adapter_collect_live.
    return (AdapterCollectLiveBinding)bind(component, view, R.layout.adapter_collect_live);
  }
}
