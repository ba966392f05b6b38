/*
 * Wraps the adapter_comment_dialog layout, exposing its seven views as public final fields, among
 * them a CheckBox and a CommentItemView. The static inflate methods create a fresh tree from that
 * layout, while the bind methods attach to a view tree that already exists. The two-argument and
 * one-argument forms fill in the default component and delegate to the @Deprecated forms that take
 * it explicitly, so every route reaches the base class with the same layout id.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.view.circe.CommentItemView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbIsLike;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final CommentItemView viewCommentItem;

  /**
   * Fields are assigned straight from the arguments, so argument order decides which view each
   * field names; for example cbIsLike must receive the CheckBox, or the assignment fails to
   * compile.
   */
  protected AdapterCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbIsLike, RoundedImageView ivUserIcon,
      TextView tvCommentContent, TextView tvLikeNumber, TextView tvUserName, TextView tvUserTag,
      CommentItemView viewCommentItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbIsLike = cbIsLike;
    this.ivUserIcon = ivUserIcon;
    this.tvCommentContent = tvCommentContent;
    this.tvLikeNumber = tvLikeNumber;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.viewCommentItem = viewCommentItem;
  }

  @NonNull
  public static AdapterCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the component's mapping
    // creates for it.
    return ViewDataBinding.<AdapterCommentDialogBinding>inflateInternal(inflater, R.layout.adapter_comment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<AdapterCommentDialogBinding>inflateInternal(inflater, R.layout.adapter_comment_dialog, null, false, component);
  }

  public static AdapterCommentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCommentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from adapter_comment_dialog, or the cast cannot hold.
    return (AdapterCommentDialogBinding)bind(component, view, R.layout.adapter_comment_dialog);
  }
}
