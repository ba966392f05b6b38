/*
 * Holds the six views of the activity_members_manager layout: a search EditText, an ImageView, a
 * LinearLayout, a SmartRefreshLayout, a RecyclerView and a TextView, each in a final field. The
 * four inflate overloads create the view tree from R.layout.activity_members_manager, and the two
 * bind overloads wrap a tree that already exists. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and then delegate.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMembersManagerBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearchManager;

  @NonNull
  public final ImageView ivDelectSearch;

  @NonNull
  public final LinearLayout llShowResults;

  @NonNull
  public final SmartRefreshLayout srView;

  /**
   * Despite its tv prefix, this field holds a RecyclerView, not a TextView.
   */
  @NonNull
  public final RecyclerView tvRvMembers;

  @NonNull
  public final TextView tvSearchMessage;

  /**
   * Arguments are stored in declaration order. The srView argument must be the SmartRefreshLayout
   * from the com.scwang library, because that is the type the field declares.
   */
  protected ActivityMembersManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edSearchManager, ImageView ivDelectSearch,
      LinearLayout llShowResults, SmartRefreshLayout srView, RecyclerView tvRvMembers,
      TextView tvSearchMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearchManager = edSearchManager;
    this.ivDelectSearch = ivDelectSearch;
    this.llShowResults = llShowResults;
    this.srView = srView;
    this.tvRvMembers = tvRvMembers;
    this.tvSearchMessage = tvSearchMessage;
  }

  /**
   * Delegates with the default component. The root and attachToRoot arguments keep their usual
   * LayoutInflater meaning: the parent for layout parameters, and whether the tree is added to it
   * immediately.
   */
  @NonNull
  public static ActivityMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMembersManagerBinding>inflateInternal(inflater, R.layout.activity_members_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMembersManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as parent and false for attaching, which suits callers that place the root view
   * themselves.
   */
  @Deprecated
  @NonNull
  public static ActivityMembersManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMembersManagerBinding>inflateInternal(inflater, R.layout.activity_members_manager, null, false, component);
  }

  public static ActivityMembersManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind returning the binding registered for
   * activity_members_manager when given that layout id.
   */
  @Deprecated
  public static ActivityMembersManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMembersManagerBinding)bind(component, view, R.layout.activity_members_manager);
  }
}
