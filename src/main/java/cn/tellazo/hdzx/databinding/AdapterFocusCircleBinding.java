/*
 * Declares the twenty-two view references of an adapter_focus_circle row and the static factories
 * that produce a binding for that layout. The inflate overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal with
 * R.layout.adapter_focus_circle. bind instead wraps a view already inflated from that layout. A
 * concrete subclass supplies every view once through the protected constructor, and from then on
 * callers work with the views only through these final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of adapter_focus_circle; each field is final and set once in the constructor.
 */
public abstract class AdapterFocusCircleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLike;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivFocusState;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final LinearLayout llFristComment;

  @NonNull
  public final LinearLayout llTwoComment;

  /**
   * A list nested inside the row. This class gives it no layout manager or adapter, so the caller
   * must set both before it shows items.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCircleType;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvFocusContent;

  @NonNull
  public final TextView tvFocusState;

  @NonNull
  public final TextView tvFristCommentContent;

  @NonNull
  public final TextView tvFristCommentUserName;

  @NonNull
  public final TextView tvGoComment;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTwoCommentContent;

  @NonNull
  public final TextView tvTwoCommentUserName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Several parameters share a type, so passing two views in swapped order still compiles and
   * silently puts each in the other's field. Keep this order matched with the subclass call.
   */
  protected AdapterFocusCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLike, ImageView ivCommentIcon, ImageView ivFocusState, ImageView ivImage1,
      ImageView ivMore, RoundedImageView ivUserIcon, LinearLayout llFristComment,
      LinearLayout llTwoComment, RecyclerView rvView, TextView tvAddress, TextView tvCircleType,
      TextView tvCommentNumber, TextView tvFocusContent, TextView tvFocusState,
      TextView tvFristCommentContent, TextView tvFristCommentUserName, TextView tvGoComment,
      TextView tvLikeNumber, TextView tvTime, TextView tvTwoCommentContent,
      TextView tvTwoCommentUserName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLike = cbLike;
    this.ivCommentIcon = ivCommentIcon;
    this.ivFocusState = ivFocusState;
    this.ivImage1 = ivImage1;
    this.ivMore = ivMore;
    this.ivUserIcon = ivUserIcon;
    this.llFristComment = llFristComment;
    this.llTwoComment = llTwoComment;
    this.rvView = rvView;
    this.tvAddress = tvAddress;
    this.tvCircleType = tvCircleType;
    this.tvCommentNumber = tvCommentNumber;
    this.tvFocusContent = tvFocusContent;
    this.tvFocusState = tvFocusState;
    this.tvFristCommentContent = tvFristCommentContent;
    this.tvFristCommentUserName = tvFristCommentUserName;
    this.tvGoComment = tvGoComment;
    this.tvLikeNumber = tvLikeNumber;
    this.tvTime = tvTime;
    this.tvTwoCommentContent = tvTwoCommentContent;
    this.tvTwoCommentUserName = tvTwoCommentUserName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static AdapterFocusCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFocusCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, otherwise uses root
    // only for layout parameters. It returns the binding the runtime makes for the layout.
    return ViewDataBinding.<AdapterFocusCircleBinding>inflateInternal(inflater, R.layout.adapter_focus_circle, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFocusCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFocusCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all, so the inflated root gets no layout parameters from a parent and is not
    // attached.
    return ViewDataBinding.<AdapterFocusCircleBinding>inflateInternal(inflater, R.layout.adapter_focus_circle, null, false, component);
  }

  public static AdapterFocusCircleBinding bind(@NonNull View view) {
    // For a view already inflated from adapter_focus_circle, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFocusCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns the general ViewDataBinding type, so the result is cast to this class.
    return (AdapterFocusCircleBinding)bind(component, view, R.layout.adapter_focus_circle);
  }
}
