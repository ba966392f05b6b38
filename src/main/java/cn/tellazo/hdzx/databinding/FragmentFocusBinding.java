/*
 * Binds the fragment_focus screen: a rounded image, an empty-state LinearLayout, a
 * SmartRefreshLayout and a RecyclerView, as final, non-null fields. Callers either inflate
 * fragment_focus through the static factories or bind a view already inflated from it. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its counterpart, so
 * both routes resolve the same layout id.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFocusBinding extends ViewDataBinding {
  /**
   * A RoundedImageView is still an ImageView, so the usual image setters apply to it.
   */
  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final LinearLayout notDataView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvFouces;

  /**
   * The four views are assigned after super runs and, being final, stay fixed; argument order must
   * match the declared parameter list.
   */
  protected FragmentFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivUserIcon, LinearLayout notDataView, SmartRefreshLayout refreshView,
      RecyclerView rvFouces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.notDataView = notDataView;
    this.refreshView = refreshView;
    this.rvFouces = rvFouces;
  }

  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_focus under root; attachToRoot false uses root only for layout parameters,
   * true also adds the view to it.
   */
  @Deprecated
  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFocusBinding>inflateInternal(inflater, R.layout.fragment_focus, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root element's layout_ sizing is not applied until the view is
   * attached.
   */
  @Deprecated
  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFocusBinding>inflateInternal(inflater, R.layout.fragment_focus, null, false, component);
  }

  public static FragmentFocusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for fragment_focus to this type; if that id maps elsewhere, a
   * ClassCastException follows.
   */
  @Deprecated
  public static FragmentFocusBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFocusBinding)bind(component, view, R.layout.fragment_focus);
  }
}
