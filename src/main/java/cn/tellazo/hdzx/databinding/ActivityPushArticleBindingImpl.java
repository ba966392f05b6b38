/*
 * Concrete binding for activity_push_article. A static table assigns twelve view ids to slots 1
 * through 12 of the array that mapBindings fills, and slot 0 holds the root LinearLayout. The
 * constructor passes these views to ActivityPushArticleBinding. The layout has no variables or
 * expressions, so the dirty flags only record whether a rebind pass is pending, and
 * executeBindings just clears them.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public class ActivityPushArticleBindingImpl extends ActivityPushArticleBinding  {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the bindings array. The 13 passed to mapBindings is that
        // array's length: the twelve ids plus the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_dynamic_content, 1);
        sViewsWithIds.put(R.id.tv_max_number, 2);
        sViewsWithIds.put(R.id.tv_upload_number, 3);
        sViewsWithIds.put(R.id.rv_upload_image_view, 4);
        sViewsWithIds.put(R.id.tv_circel, 5);
        sViewsWithIds.put(R.id.tv_circel_name, 6);
        sViewsWithIds.put(R.id.tv_topic, 7);
        sViewsWithIds.put(R.id.tv_topic_name, 8);
        sViewsWithIds.put(R.id.tv_push_address, 9);
        sViewsWithIds.put(R.id.tv_visible_range, 10);
        sViewsWithIds.put(R.id.tv_push, 11);
        sViewsWithIds.put(R.id.tv_save_draft, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set at the start, so the binding counts as pending from creation until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityPushArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPushArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in superclass parameter order, not slot order. For example, tvMaxNumber sits in
        // slot 2 but is the fifth view argument, and tvSaveDraft in slot 12 is the eighth. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it. setRootTag then records this
        // binding on root so that it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit before requestRebind schedules the pass. The lock keeps this
                // write ordered with the reads in hasPendingBindings and the reset in
                // executeBindings.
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
        // Accepts every id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, running the pass only resets the flags to 0. After
        // that, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
