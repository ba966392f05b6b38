/*
 * Exposes twelve views of the activity_push_article layout as final typed fields: one EditText,
 * one RecyclerView and ten TextViews. Its field set is the one ActivityEditDynamicBinding has plus
 * tvSaveDraft, but it is tied to its own layout id, so the two bindings are not interchangeable.
 * The inflate overloads build the tree from R.layout.activity_push_article, and the bind overloads
 * wrap an existing one. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * ActivityPushArticleBindingImpl is the subclass that supplies the views.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

public abstract class ActivityPushArticleBinding extends ViewDataBinding {
  @NonNull
  public final EditText edDynamicContent;

  @NonNull
  public final RecyclerView rvUploadImageView;

  @NonNull
  public final TextView tvCircel;

  @NonNull
  public final TextView tvCircelName;

  @NonNull
  public final TextView tvMaxNumber;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvPushAddress;

  /**
   * This is the only view this binding has beyond those of the edit-dynamic layout.
   */
  @NonNull
  public final TextView tvSaveDraft;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvUploadNumber;

  @NonNull
  public final TextView tvVisibleRange;

  /**
   * The parameter order here fixes the order in which ActivityPushArticleBindingImpl passes its
   * mapped views, with tvSaveDraft between tvPushAddress and tvTopic. Reordering these parameters
   * means reordering that call too.
   */
  protected ActivityPushArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edDynamicContent, RecyclerView rvUploadImageView, TextView tvCircel,
      TextView tvCircelName, TextView tvMaxNumber, TextView tvPush, TextView tvPushAddress,
      TextView tvSaveDraft, TextView tvTopic, TextView tvTopicName, TextView tvUploadNumber,
      TextView tvVisibleRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edDynamicContent = edDynamicContent;
    this.rvUploadImageView = rvUploadImageView;
    this.tvCircel = tvCircel;
    this.tvCircelName = tvCircelName;
    this.tvMaxNumber = tvMaxNumber;
    this.tvPush = tvPush;
    this.tvPushAddress = tvPushAddress;
    this.tvSaveDraft = tvSaveDraft;
    this.tvTopic = tvTopic;
    this.tvTopicName = tvTopicName;
    this.tvUploadNumber = tvUploadNumber;
    this.tvVisibleRange = tvVisibleRange;
  }

  /**
   * attachToRoot decides whether the inflated tree joins root at once or only borrows root's
   * layout parameters.
   */
  @NonNull
  public static ActivityPushArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushArticleBinding>inflateInternal(inflater, R.layout.activity_push_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, using whatever component the caller supplies.
   */
  @Deprecated
  @NonNull
  public static ActivityPushArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPushArticleBinding>inflateInternal(inflater, R.layout.activity_push_article, null, false, component);
  }

  public static ActivityPushArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must come from activity_push_article, since the library is asked to bind it
   * under that layout id before the cast.
   */
  @Deprecated
  public static ActivityPushArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPushArticleBinding)bind(component, view, R.layout.activity_push_article);
  }
}
