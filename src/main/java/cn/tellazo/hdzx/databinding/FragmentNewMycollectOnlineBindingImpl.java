/*
 * Fills the three view fields of its parent and keeps the root LinearLayout, with no data to bind.
 * A static table maps three view IDs to slots 1 to 3. The public constructor has the library
 * gather the views under root into a four-slot array. The private constructor hands the array's
 * entries to the parent. A single dirty flag tracks pending rebinds: invalidateAll sets it and
 * executeBindings clears it.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.tellazo.hdzx.R;

public class FragmentNewMycollectOnlineBindingImpl extends FragmentNewMycollectOnlineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots here must agree with the casts below: slot 3 is the FrameLayout, and slots 1
        // and 2 are the ImageViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_couse_collect, 1);
        sViewsWithIds.put(R.id.iv_live_collect, 2);
        sViewsWithIds.put(R.id.fl, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewMycollectOnlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length, slots 0 to 3, with slot 0 the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewMycollectOnlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view carried during mapping; the field now holds the reference.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later lookup on that view returns this instance.
        setRootTag(root);
        // Makes hasPendingBindings true and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, so plain assignment suffices.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones initial value also counts as pending, until invalidateAll or
            // executeBindings replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, returning true.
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
            // Clearing the flag is the whole rebind here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
