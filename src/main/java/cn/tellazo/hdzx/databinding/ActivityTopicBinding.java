/*
 * Exposes the search field, clear icon, RecyclerView and SmartRefreshLayout of activity_topic as
 * final fields, and provides inflate and bind entry points for that layout. Calls without a
 * component first resolve DataBindingUtil's default component and then reach the deprecated
 * overloads, which are the only ones that name R.layout.activity_topic. Concrete subclasses supply
 * the located views through the protected constructor.
 */
package cn.tellazo.hdzx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hdzx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTopicBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearchTopic;

  @NonNull
  public final ImageView ivDelectSearch;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final SmartRefreshLayout smView;

  /**
   * Views are stored in the order received, and _localFieldCount is forwarded to ViewDataBinding
   * untouched.
   */
  protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearchTopic, ImageView ivDelectSearch, RecyclerView rvTopic,
      SmartRefreshLayout smView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearchTopic = edSearchTopic;
    this.ivDelectSearch = ivDelectSearch;
    this.rvTopic = rvTopic;
    this.smView = smView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, null, false, component);
  }

  public static ActivityTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_topic; the cast relies on that layout.
    return (ActivityTopicBinding)bind(component, view, R.layout.activity_topic);
  }
}
