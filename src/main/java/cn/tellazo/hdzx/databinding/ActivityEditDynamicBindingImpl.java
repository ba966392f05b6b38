/*
 * Captures the editor, image list and ten TextViews of the activity_edit_dynamic layout, together
 * with its root, so the screen can use them directly; no values are bound. mapBindings fills a
 * twelve-slot array from the root's tree, guided by the id-to-slot table. The private constructor
 * casts each slot to EditText, RecyclerView or TextView and passes them to the superclass. A pass
 * is then requested, and the only state it changes is mDirtyFlags, which is guarded by the
 * instance lock.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Binding for activity_edit_dynamic. The layout declares no variables, so binding only locates views.
 */
public class ActivityEditDynamicBindingImpl extends ActivityEditDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 11 ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        // ed_dynamic_content occupies slot 1 and must be an EditText, since the private
        // constructor casts it so.
        sViewsWithIds.put(R.id.ed_dynamic_content, 1);
        sViewsWithIds.put(R.id.tv_upload_number, 2);
        sViewsWithIds.put(R.id.tv_max_number, 3);
        sViewsWithIds.put(R.id.rv_upload_image_view, 4);
        sViewsWithIds.put(R.id.tv_circel, 5);
        sViewsWithIds.put(R.id.tv_circel_name, 6);
        sViewsWithIds.put(R.id.tv_topic, 7);
        sViewsWithIds.put(R.id.tv_topic_name, 8);
        sViewsWithIds.put(R.id.tv_push_address, 9);
        sViewsWithIds.put(R.id.tv_visible_range, 10);
        // tv_push is slot 11, the highest index, and the slot count below must stay above it.
        sViewsWithIds.put(R.id.tv_push, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven ids, indexed 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The TextView slots reach the superclass in the order 5, 6, 3, 11, 9, 7, 8, 2, 10, not
     * ascending; reordering them would put views into the wrong fields.
     */
    private ActivityEditDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Casts the root to LinearLayout, which throws ClassCastException if the layout root is
        // another type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, whose pass binds nothing.
        invalidateAll();
    }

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
                // Only bit 0x1 is ever set, so any nonzero value means one pending pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass consists of clearing the flag, because no view receives data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
