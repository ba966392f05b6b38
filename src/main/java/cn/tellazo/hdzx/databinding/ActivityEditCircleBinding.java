/*
 * Gives typed access to 18 views of activity_edit_circle: three EditTexts, three ImageViews, four
 * LinearLayouts and eight TextViews. The fields are final and set once by the protected
 * constructor, which a subclass calls with views it has already looked up. To get an instance, the
 * static inflate overloads build a new tree from the layout, and the bind overloads wrap an
 * existing one. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * the ones that take it.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public abstract class ActivityEditCircleBinding extends ViewDataBinding {
  @NonNull
  public final EditText edInputChangeReason;

  @NonNull
  public final EditText edInputCircleIntroduce;

  @NonNull
  public final EditText edInputCircleName;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivCircleIcon;

  @NonNull
  public final ImageView ivRemoveCircleIcon;

  @NonNull
  public final LinearLayout llCircleAddManager;

  @NonNull
  public final LinearLayout llCircleCheck;

  @NonNull
  public final LinearLayout llCircleFromAddress;

  @NonNull
  public final LinearLayout llCircleType;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvCircleAddManager;

  @NonNull
  public final TextView tvCircleCheck;

  @NonNull
  public final TextView tvCircleFromAddress;

  @NonNull
  public final TextView tvCircleType;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPostEdit;

  @NonNull
  public final TextView tvReasonNumber;

  /**
   * Arguments are assigned purely by position. The TextView and LinearLayout runs are long, so a
   * misordered caller still compiles but wires, say, tvCircleType to the view meant for tvNumber.
   */
  protected ActivityEditCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edInputChangeReason, EditText edInputCircleIntroduce, EditText edInputCircleName,
      ImageView ivAddImage, ImageView ivCircleIcon, ImageView ivRemoveCircleIcon,
      LinearLayout llCircleAddManager, LinearLayout llCircleCheck,
      LinearLayout llCircleFromAddress, LinearLayout llCircleType, TextView tvChangeTitle,
      TextView tvCircleAddManager, TextView tvCircleCheck, TextView tvCircleFromAddress,
      TextView tvCircleType, TextView tvNumber, TextView tvPostEdit, TextView tvReasonNumber) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.edInputChangeReason = edInputChangeReason;
    this.edInputCircleIntroduce = edInputCircleIntroduce;
    this.edInputCircleName = edInputCircleName;
    this.ivAddImage = ivAddImage;
    this.ivCircleIcon = ivCircleIcon;
    this.ivRemoveCircleIcon = ivRemoveCircleIcon;
    this.llCircleAddManager = llCircleAddManager;
    this.llCircleCheck = llCircleCheck;
    this.llCircleFromAddress = llCircleFromAddress;
    this.llCircleType = llCircleType;
    this.tvChangeTitle = tvChangeTitle;
    this.tvCircleAddManager = tvCircleAddManager;
    this.tvCircleCheck = tvCircleCheck;
    this.tvCircleFromAddress = tvCircleFromAddress;
    this.tvCircleType = tvCircleType;
    this.tvNumber = tvNumber;
    this.tvPostEdit = tvPostEdit;
    this.tvReasonNumber = tvReasonNumber;
  }

  @NonNull
  public static ActivityEditCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the four-argument overload given the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only used for layout parameters unless attachToRoot is true, in which case the new
    // tree is also added to it.
    return ViewDataBinding.<ActivityEditCircleBinding>inflateInternal(inflater, R.layout.activity_edit_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no parent-derived layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityEditCircleBinding>inflateInternal(inflater, R.layout.activity_edit_circle, null, false, component);
  }

  public static ActivityEditCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the base-class lookup for an already inflated view; the cast assumes that view came
    // from activity_edit_circle.
    return (ActivityEditCircleBinding)bind(component, view, R.layout.activity_edit_circle);
  }
}
