/*
 * Gives a row built from the adapter_select_manager layout typed handles on its checkbox, rounded
 * image and two text views. It builds that binding either by inflating the layout or by binding a
 * view that already came from it. Inflate and bind calls without a component fetch
 * DataBindingUtil's default component and hand off to the overloads that take one, which name the
 * layout id.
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

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdapterSelectManagerBinding extends ViewDataBinding {
  /**
   * Unlike the ImageView in the circle row, a CheckBox toggles its own checked state when tapped,
   * whatever data the row shows.
   */
  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvManagerName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Calls the superclass constructor before assigning the four final view fields, which fixes them
   * for the binding's lifetime.
   */
  protected AdapterSelectManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBox, RoundedImageView ivUserIcon, TextView tvManagerName, TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBox = cbBox;
    this.ivUserIcon = ivUserIcon;
    this.tvManagerName = tvManagerName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @NonNull
  public static AdapterSelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing true for attachToRoot adds the inflated row to root at once; a list adapter normally
   * passes false and lets the list attach it.
   */
  @Deprecated
  @NonNull
  public static AdapterSelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectManagerBinding>inflateInternal(inflater, R.layout.adapter_select_manager, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSelectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root element's layout_ sizing attributes are not applied until a
   * caller adds the view to some parent.
   */
  @Deprecated
  @NonNull
  public static AdapterSelectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterSelectManagerBinding>inflateInternal(inflater, R.layout.adapter_select_manager, null, false, component);
  }

  public static AdapterSelectManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from adapter_select_manager; the result is cast to this type,
   * so a layout mapped to another binding fails with ClassCastException.
   */
  @Deprecated
  public static AdapterSelectManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterSelectManagerBinding)bind(component, view, R.layout.adapter_select_manager);
  }
}
