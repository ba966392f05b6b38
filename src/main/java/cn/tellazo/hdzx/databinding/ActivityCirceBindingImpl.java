/*
 * Captures the thirteen id-bearing views of the activity_circe layout plus its root, and exposes
 * them through superclass fields without binding any data. Construction runs in two steps. First,
 * mapBindings fills a fourteen-slot array from the root's view tree. Then the private constructor
 * casts each slot to its widget type, including a RoundedImageView, an XTabLayout and a ViewPager.
 * A single dirty bit in mDirtyFlags, guarded by the instance lock, tracks whether a binding pass
 * is due; executeBindings only clears it.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Binding for activity_circe. The layout declares no variables, so binding only locates views.
 */
public class ActivityCirceBindingImpl extends ActivityCirceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 13 ids take slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        // tv_title goes to slot 2, which the private constructor passes as the tenth view
        // argument, after the four number and focus TextViews.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_user_icon, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_focus, 5);
        sViewsWithIds.put(R.id.ll_foucs_view, 6);
        sViewsWithIds.put(R.id.tv_fouces_number, 7);
        sViewsWithIds.put(R.id.ll_fans_view, 8);
        sViewsWithIds.put(R.id.tv_fans_number, 9);
        sViewsWithIds.put(R.id.ll_reply_view, 10);
        sViewsWithIds.put(R.id.tv_reply_number, 11);
        sViewsWithIds.put(R.id.xTablayout, 12);
        sViewsWithIds.put(R.id.vp_view, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCirceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: index 0 for the root and 1 to 13 for the ids above. An id whose view is absent
        // from the inflated layout leaves a null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below throws ClassCastException if the layout uses a different widget class for
     * that id; for example, slot 3 must be a RoundedImageView.
     */
    private ActivityCirceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            , (com.androidkun.xtablayout.XTabLayout) bindings[12]
            );
        // Slot 0 holds the root, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass after construction comes from this call, not from the all-ones field
        // initializer.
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
            // Any set bit means a pass is owed; here only bit 0x1 is ever set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so the id is never checked and true is returned for every
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always declines to mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all a pass does, since no view receives a value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
