/*
 * Holds direct references to the 27 views of the activity_cricle_info layout, so callers reach
 * them as fields instead of looking each one up by id. A subclass fills the fields once through
 * the protected constructor, and since all are final nothing reassigns them afterwards. The static
 * inflate overloads build a new view tree from the layout, while the bind overloads wrap a tree
 * that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the variants that take one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hdzx.R;

import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityCricleInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as RoundedImageView rather than ImageView, so callers can use that library's rounding
   * setters without a cast.
   */
  @NonNull
  public final RoundedImageView ivCircleIcon;

  @NonNull
  public final ImageView ivCreateArticle;

  @NonNull
  public final ImageView ivCricleBg;

  @NonNull
  public final ImageView ivMoreIntroduce;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAddCricle;

  @NonNull
  public final RecyclerView rvCircleCouse;

  @NonNull
  public final RecyclerView rvCircleTopic;

  @NonNull
  public final RecyclerView rvPersonnelList;

  @NonNull
  public final TextView tvAboutCouse;

  @NonNull
  public final TextView tvAddState;

  @NonNull
  public final TextView tvCricleCouseNumber;

  @NonNull
  public final TextView tvCricleName;

  @NonNull
  public final TextView tvCriclePersonnelNumber;

  @NonNull
  public final TextView tvCricleTopic;

  @NonNull
  public final TextView tvCricleTopicNumber;

  @NonNull
  public final TextView tvExitWho;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvJj;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewTopView;

  @NonNull
  public final ViewPager vpView;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * Each argument is stored in the field of the same name, so callers must pass views in exactly
   * this order. Two arguments of the same type, such as two TextViews, can be swapped without a
   * compile error and would then wire the wrong views.
   */
  protected ActivityCricleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddIcon, ImageView ivBack, RoundedImageView ivCircleIcon,
      ImageView ivCreateArticle, ImageView ivCricleBg, ImageView ivMoreIntroduce, ImageView ivShare,
      LinearLayout llAddCricle, RecyclerView rvCircleCouse, RecyclerView rvCircleTopic,
      RecyclerView rvPersonnelList, TextView tvAboutCouse, TextView tvAddState,
      TextView tvCricleCouseNumber, TextView tvCricleName, TextView tvCriclePersonnelNumber,
      TextView tvCricleTopic, TextView tvCricleTopicNumber, TextView tvExitWho, TextView tvIntroduce,
      TextView tvJj, View viewLine1, View viewLine2, View viewLine3, View viewTopView,
      ViewPager vpView, XTabLayout xTablayout) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // concrete subclass for this layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddIcon = ivAddIcon;
    this.ivBack = ivBack;
    this.ivCircleIcon = ivCircleIcon;
    this.ivCreateArticle = ivCreateArticle;
    this.ivCricleBg = ivCricleBg;
    this.ivMoreIntroduce = ivMoreIntroduce;
    this.ivShare = ivShare;
    this.llAddCricle = llAddCricle;
    this.rvCircleCouse = rvCircleCouse;
    this.rvCircleTopic = rvCircleTopic;
    this.rvPersonnelList = rvPersonnelList;
    this.tvAboutCouse = tvAboutCouse;
    this.tvAddState = tvAddState;
    this.tvCricleCouseNumber = tvCricleCouseNumber;
    this.tvCricleName = tvCricleName;
    this.tvCriclePersonnelNumber = tvCriclePersonnelNumber;
    this.tvCricleTopic = tvCricleTopic;
    this.tvCricleTopicNumber = tvCricleTopicNumber;
    this.tvExitWho = tvExitWho;
    this.tvIntroduce = tvIntroduce;
    this.tvJj = tvJj;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewTopView = viewTopView;
    this.vpView = vpView;
    this.xTablayout = xTablayout;
  }

  @NonNull
  public static ActivityCricleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any component set through DataBindingUtil
    // applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCricleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the returned root view.
    return ViewDataBinding.<ActivityCricleInfoBinding>inflateInternal(inflater, R.layout.activity_cricle_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCricleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCricleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root gets no parent-derived layout parameters,
    // and the caller must attach it.
    return ViewDataBinding.<ActivityCricleInfoBinding>inflateInternal(inflater, R.layout.activity_cricle_info, null, false, component);
  }

  public static ActivityCricleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCricleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves a binding for a view inflated from this layout id; the cast
    // assumes the view really came from activity_cricle_info.
    return (ActivityCricleInfoBinding)bind(component, view, R.layout.activity_cricle_info);
  }
}
