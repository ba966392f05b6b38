/*
 * Finds the views of one adapter_dynamic row and passes them to AdapterDynamicBinding, then keeps
 * one dirty flag for the data binding runtime. mapBindings walks the root's tree once and drops
 * each view whose id is listed in sViewsWithIds into its slot. The private constructor casts the
 * slots into the superclass's parameter order, ties the binding to the root and requests a first
 * pass. Because the layout has no variables or observed fields, each pass through executeBindings
 * only clears the flag, which hasPendingBindings reads.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Binding for adapter_dynamic. The layout declares no variables, so binding only locates views.
 */
public class AdapterDynamicBindingImpl extends AdapterDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null: the layout has no include tags for mapBindings to handle.
        sIncludes = null;
        // Slot 0 is the root, so the 15 ids take slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_icon, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.tv_dynamic_content, 5);
        sViewsWithIds.put(R.id.ll_image_view, 6);
        sViewsWithIds.put(R.id.iv_image1, 7);
        sViewsWithIds.put(R.id.iv_image2, 8);
        sViewsWithIds.put(R.id.iv_image3, 9);
        sViewsWithIds.put(R.id.tv_dynamic_date, 10);
        sViewsWithIds.put(R.id.tv_dynamic_address, 11);
        sViewsWithIds.put(R.id.iv_comments, 12);
        sViewsWithIds.put(R.id.tv_comments_number, 13);
        sViewsWithIds.put(R.id.cb_collection, 14);
        sViewsWithIds.put(R.id.tv_collection_number, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 sizes the array: slot 0 plus the highest mapped slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Example: cbCollection, the superclass's first view parameter, takes slot 14 because
     * R.id.cb_collection was put at 14. A wrong index here hands a field another view, or throws
     * ClassCastException when the types differ.
     */
    private AdapterDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from the row's view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then, outside the lock, asks the runtime to schedule a pass
     * ending in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
