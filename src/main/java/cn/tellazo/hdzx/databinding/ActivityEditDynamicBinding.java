/*
 * Gives typed access to eleven views of the activity_edit_dynamic layout: one EditText, one
 * RecyclerView and nine TextViews, each held in a final field that the constructor sets once. The
 * inflate overloads inflate that layout and bind it in one step, and the bind overloads attach to
 * a view tree already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, so every path ends in a
 * ViewDataBinding call carrying R.layout.activity_edit_dynamic. Because the class is abstract, the
 * object handed back is always an instance of a concrete subclass.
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

public abstract class ActivityEditDynamicBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvUploadNumber;

  @NonNull
  public final TextView tvVisibleRange;

  /**
   * Only a subclass can call this. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields that subclass tracks. Each view lands in the field of the same name, so
   * swapping two TextView arguments would still compile but wire the wrong widget.
   */
  protected ActivityEditDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edDynamicContent, RecyclerView rvUploadImageView, TextView tvCircel,
      TextView tvCircelName, TextView tvMaxNumber, TextView tvPush, TextView tvPushAddress,
      TextView tvTopic, TextView tvTopicName, TextView tvUploadNumber, TextView tvVisibleRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edDynamicContent = edDynamicContent;
    this.rvUploadImageView = rvUploadImageView;
    this.tvCircel = tvCircel;
    this.tvCircelName = tvCircelName;
    this.tvMaxNumber = tvMaxNumber;
    this.tvPush = tvPush;
    this.tvPushAddress = tvPushAddress;
    this.tvTopic = tvTopic;
    this.tvTopicName = tvTopicName;
    this.tvUploadNumber = tvUploadNumber;
    this.tvVisibleRange = tvVisibleRange;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, and the caller must add getRoot() of the returned binding itself.
   */
  @NonNull
  public static ActivityEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditDynamicBinding>inflateInternal(inflater, R.layout.activity_edit_dynamic, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityEditDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditDynamicBinding>inflateInternal(inflater, R.layout.activity_edit_dynamic, null, false, component);
  }

  /**
   * Expects a view inflated from activity_edit_dynamic, such as an activity's content view set by
   * that layout id.
   */
  public static ActivityEditDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditDynamicBinding)bind(component, view, R.layout.activity_edit_dynamic);
  }
}
