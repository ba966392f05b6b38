/*
 * Fills the view fields of the edit-circle binding from an inflated tree. A static table gives
 * each of 18 view ids a slot from 1 to 18, and mapBindings walks the root and fills a 19-entry
 * array by it. The private constructor passes those slots to the parent in its parameter order and
 * keeps slot 0, the root LinearLayout. With no variables in the layout, the one piece of state is
 * mDirtyFlags, read and written under the instance lock: invalidateAll sets bit 0 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings tests for nonzero.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public class ActivityEditCircleBindingImpl extends ActivityEditCircleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number may appear only once and must stay below 19, the array size passed to
        // mapBindings; slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_circle_icon, 1);
        sViewsWithIds.put(R.id.iv_remove_circleIcon, 2);
        sViewsWithIds.put(R.id.iv_add_image, 3);
        sViewsWithIds.put(R.id.ed_input_circle_name, 4);
        sViewsWithIds.put(R.id.ed_input_circle_introduce, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.ll_circle_type, 7);
        sViewsWithIds.put(R.id.tv_circle_type, 8);
        sViewsWithIds.put(R.id.ll_circle_check, 9);
        sViewsWithIds.put(R.id.tv_circle_check, 10);
        sViewsWithIds.put(R.id.ll_circle_add_manager, 11);
        sViewsWithIds.put(R.id.tv_circle_add_manager, 12);
        sViewsWithIds.put(R.id.ll_circle_from_address, 13);
        sViewsWithIds.put(R.id.tv_circle_from_address, 14);
        sViewsWithIds.put(R.id.tv_change_title, 15);
        sViewsWithIds.put(R.id.ed_input_change_reason, 16);
        sViewsWithIds.put(R.id.tv_reason_number, 17);
        sViewsWithIds.put(R.id.tv_post_edit, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: 18 mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityEditCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0. The order follows the parent's parameters, not the slot
        // numbers: edInputChangeReason comes first, yet its id sits at slot 16, so bindings[16] is
        // passed first.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Throws ClassCastException unless the layout's root element is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending pass, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones initial value also reads as pending.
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
        // With no observables, nothing is ever reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flags marks the pass done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
