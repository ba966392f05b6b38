/*
 * Connects the views of the select-manager layout to the ActivitySelectManagerBinding fields. This
 * binding has no data variables or expressions. The public constructor maps the inflated tree into
 * a nine-slot array using sViewsWithIds. The private constructor casts those slots into the
 * superclass fields and tags the root, then invalidateAll sets one dirty bit and requests a
 * rebind. executeBindings only clears mDirtyFlags, so hasPendingBindings becomes false after the
 * first pass.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public class ActivitySelectManagerBindingImpl extends ActivitySelectManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is given its slot in the bindings array. Slot 0 is kept for the root
        // layout, so the ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_search_manager, 1);
        sViewsWithIds.put(R.id.iv_delect_search, 2);
        sViewsWithIds.put(R.id.sr_view, 3);
        sViewsWithIds.put(R.id.rv_manager, 4);
        sViewsWithIds.put(R.id.ll_show_results, 5);
        sViewsWithIds.put(R.id.tv_search_message, 6);
        sViewsWithIds.put(R.id.tv_cancle, 7);
        sViewsWithIds.put(R.id.tv_comp, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus eight mapped ids; for example, rv_manager lands in
        // bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments follow the superclass parameter order, not slot order: bindings[5]
        // goes third and bindings[3] goes fifth. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value marks a
                // rebind as pending.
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
            // No variables exist here, so the id and value are ignored and true is returned for
            // any input.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so a rebind pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
