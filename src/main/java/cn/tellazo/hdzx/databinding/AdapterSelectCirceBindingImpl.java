/*
 * Captures the views of adapter_select_circe: a LinearLayout root, a "no select" TextView, a
 * RoundedImageView, two more TextViews and an ImageView carrying the selection state. Five ids are
 * found in one mapBindings walk, and the private constructor hands the slots to the superclass in
 * its own parameter order. One dirty-flag word, accessed under this object's monitor, links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Binding for adapter_select_circe. The layout declares no variables, so binding only locates views.
 */
public class AdapterSelectCirceBindingImpl extends AdapterSelectCirceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 5 ids take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the order of these put calls; the constructor relies on these exact
        // numbers.
        sViewsWithIds.put(R.id.tv_no_select, 1);
        sViewsWithIds.put(R.id.iv_circe_icon, 2);
        sViewsWithIds.put(R.id.tv_circel_name, 3);
        sViewsWithIds.put(R.id.tv_circe_number, 4);
        sViewsWithIds.put(R.id.cb_select_circe, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterSelectCirceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root at slot 0 plus five mapped ids, so the highest slot is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Order passed to super: slot 5 (cb_select_circe as ImageView), 2 (icon), 4 (number), 3
     * (name), then 1 (tv_no_select).
     */
    private AdapterSelectCirceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before the binding itself is attached to the root by
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until the next executeBindings.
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
        // Returns false for every change because the constructor registers 0 observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and writes nothing to the five views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
