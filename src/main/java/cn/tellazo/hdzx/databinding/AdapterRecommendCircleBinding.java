/*
 * Gives typed access to the two views of the adapter_recommend_circle layout and creates bindings
 * for it. Inflate overloads delegate to ViewDataBinding.inflateInternal with that layout id, and
 * bind overloads delegate to ViewDataBinding.bind. The subclass the library selects fills the
 * final fields through the protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterRecommendCircleBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCircleIcon;

  @NonNull
  public final TextView tvCircleName;

  /**
   * The two view references are fixed once stored, since the fields are final.
   */
  protected AdapterRecommendCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivCircleIcon, TextView tvCircleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircleIcon = ivCircleIcon;
    this.tvCircleName = tvCircleName;
  }

  @NonNull
  public static AdapterRecommendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterRecommendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterRecommendCircleBinding>inflateInternal(inflater, R.layout.adapter_recommend_circle, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRecommendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterRecommendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned unattached.
    return ViewDataBinding.<AdapterRecommendCircleBinding>inflateInternal(inflater, R.layout.adapter_recommend_circle, null, false, component);
  }

  public static AdapterRecommendCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterRecommendCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_recommend_circle layout.
    return (AdapterRecommendCircleBinding)bind(component, view, R.layout.adapter_recommend_circle);
  }
}
