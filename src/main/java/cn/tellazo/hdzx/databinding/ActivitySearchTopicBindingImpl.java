/*
 * Locates the tab strip, view pager and results panel of the activity_search_topic layout and
 * keeps them for the screen's code without binding data. mapBindings fills a five-slot array from
 * the root's tree, using the id-to-slot table in the static block. The private constructor casts
 * those slots into the superclass and requests a pass. The only changing state is mDirtyFlags,
 * which is set by invalidateAll and cleared by executeBindings, always under the instance lock.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Binding for activity_search_topic. The layout declares no variables, so binding only locates views.
 */
public class ActivitySearchTopicBindingImpl extends ActivitySearchTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 4 ids take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        // xTablayout takes slot 1 but is the last view argument to the superclass, cast to
        // XTabLayout.
        sViewsWithIds.put(R.id.xTablayout, 1);
        sViewsWithIds.put(R.id.vp_view, 2);
        sViewsWithIds.put(R.id.ll_show_results, 3);
        sViewsWithIds.put(R.id.tv_search_message, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids, indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots go to the superclass in the order 3, 4, 2, 1; any other order would place views in the
     * wrong fields or fail a cast.
     */
    private ActivitySearchTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.androidkun.xtablayout.XTabLayout) bindings[1]
            );
        // Throws ClassCastException unless the root view is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first, empty pass.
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
                // Any nonzero flag means a pass is still owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so change notifications never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to views; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
