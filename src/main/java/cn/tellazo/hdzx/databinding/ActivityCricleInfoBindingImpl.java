/*
 * Connects the views of activity_cricle_info to the fields of its abstract parent. A static table
 * gives each view id a slot number. The public constructor has mapBindings walk the root and fill
 * a 28-entry array by that table. The private constructor then hands slots 1 to 27 to the parent
 * and keeps slot 0, the root. The layout declares no variables or expressions, so the only state
 * is mDirtyFlags, guarded by the instance lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

public class ActivityCricleInfoBindingImpl extends ActivityCricleInfoBinding {

    /**
     * There are no included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must be unique and below the array size passed to mapBindings; 0 is left
        // out because it is the root's slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cricle_bg, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.view_top_view, 4);
        sViewsWithIds.put(R.id.tv_cricle_name, 5);
        sViewsWithIds.put(R.id.ll_add_cricle, 6);
        sViewsWithIds.put(R.id.iv_add_icon, 7);
        sViewsWithIds.put(R.id.tv_add_state, 8);
        sViewsWithIds.put(R.id.tv_introduce, 9);
        sViewsWithIds.put(R.id.tv_jj, 10);
        sViewsWithIds.put(R.id.iv_more_introduce, 11);
        sViewsWithIds.put(R.id.view_line1, 12);
        sViewsWithIds.put(R.id.tv_exit_who, 13);
        sViewsWithIds.put(R.id.tv_cricle_personnel_number, 14);
        sViewsWithIds.put(R.id.rv_personnel_list, 15);
        sViewsWithIds.put(R.id.view_line2, 16);
        sViewsWithIds.put(R.id.tv_about_couse, 17);
        sViewsWithIds.put(R.id.tv_cricle_couse_number, 18);
        sViewsWithIds.put(R.id.rv_circle_couse, 19);
        sViewsWithIds.put(R.id.view_line3, 20);
        sViewsWithIds.put(R.id.tv_cricle_topic, 21);
        sViewsWithIds.put(R.id.tv_cricle_topic_number, 22);
        sViewsWithIds.put(R.id.rv_circle_topic, 23);
        sViewsWithIds.put(R.id.iv_circle_icon, 24);
        sViewsWithIds.put(R.id.xTablayout, 25);
        sViewsWithIds.put(R.id.vp_view, 26);
        sViewsWithIds.put(R.id.iv_create_article, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCricleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the 27 views listed in the table plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityCricleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Each cast takes the slot the table gave that view's id:
        // iv_add_icon was put at 7, so bindings[7] becomes ivAddIcon, the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            , (com.androidkun.xtablayout.XTabLayout) bindings[25]
            );
        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which lets the static bind methods find it again
        // for the same tree.
        setRootTag(root);
        // Marks bindings pending so the first scheduled pass runs executeBindings; before this,
        // the field initializer has left mDirtyFlags at all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, so setting it marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the pending state that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
