/*
 * Exposes the thirteen views of the activity_circe layout as final fields: a back ImageView, a
 * RoundedImageView, three LinearLayouts, six TextViews, a ViewPager and an XTabLayout.
 * Construction assigns each field once, and afterward code reads the views straight from the
 * fields. Every inflate and bind overload passes the activity_circe layout id to ViewDataBinding,
 * and the shorter ones add DataBindingUtil's default component.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;

import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityCirceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final LinearLayout llFansView;

  @NonNull
  public final LinearLayout llFoucsView;

  @NonNull
  public final LinearLayout llReplyView;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvFoucesNumber;

  @NonNull
  public final TextView tvReplyNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager vpView;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * Arguments bind to fields purely by position; six are TextViews and three are LinearLayouts, so
   * a reordered call still compiles but would leave, say, tvFansNumber holding the view meant for
   * tvFoucesNumber.
   */
  protected ActivityCirceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, RoundedImageView ivUserIcon, LinearLayout llFansView,
      LinearLayout llFoucsView, LinearLayout llReplyView, TextView tvFansNumber, TextView tvFocus,
      TextView tvFoucesNumber, TextView tvReplyNumber, TextView tvTitle, TextView tvUserName,
      ViewPager vpView, XTabLayout xTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.ivUserIcon = ivUserIcon;
    this.llFansView = llFansView;
    this.llFoucsView = llFoucsView;
    this.llReplyView = llReplyView;
    this.tvFansNumber = tvFansNumber;
    this.tvFocus = tvFocus;
    this.tvFoucesNumber = tvFoucesNumber;
    this.tvReplyNumber = tvReplyNumber;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vpView = vpView;
    this.xTablayout = xTablayout;
  }

  @NonNull
  public static ActivityCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills the missing component with DataBindingUtil.getDefaultComponent() and defers to the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflater still uses root to build layout params for the top
    // view, but it does not add the view to root.
    return ViewDataBinding.<ActivityCirceBinding>inflateInternal(inflater, R.layout.activity_circe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCirceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCirceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call with a null parent, so the layout is inflated with no parent layout params and
    // left detached.
    return ViewDataBinding.<ActivityCirceBinding>inflateInternal(inflater, R.layout.activity_circe, null, false, component);
  }

  public static ActivityCirceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCirceBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from activity_circe, then narrows
    // it to this type.
    return (ActivityCirceBinding)bind(component, view, R.layout.activity_circe);
  }
}
