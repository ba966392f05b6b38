/*
 * Binds the views of one layout to typed fields, with nothing to bind beyond finding the views. A
 * static table maps seven view IDs to array slots 2 through 8. The public constructor has the
 * library collect the views under root into a nine-slot array. The private constructor passes the
 * ID-mapped views to the parent and keeps the two LinearLayouts in slots 0 and 1 itself. A single
 * dirty flag records whether a rebind is pending: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.tellazo.hdzx.R;

public class FragmentFoundBindingImpl extends FragmentFoundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array. These slots must match the
        // casts in the private constructor, or a view of the wrong type is cast and a
        // ClassCastException follows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_view, 2);
        sViewsWithIds.put(R.id.bar_layout, 3);
        sViewsWithIds.put(R.id.rv_topic, 4);
        sViewsWithIds.put(R.id.tv_more_circle, 5);
        sViewsWithIds.put(R.id.rv_circle, 6);
        sViewsWithIds.put(R.id.xTablayout, 7);
        sViewsWithIds.put(R.id.vp_view, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, slots 0 through 8, one per bound view. mapBindings fills it from
        // the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Views are passed in the parent's parameter order, not slot order: bindings[3]
        // comes first as the AppBarLayout, and bindings[8] comes second to last as the ViewPager.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (com.androidkun.xtablayout.XTabLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the view carried into mapping; from here on the view is reached through
        // this field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so assigning it instead of OR-ing loses
                // nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. That includes the all-ones start value, which the
            // constructor's invalidateAll replaces with 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so any id and value are accepted, nothing is stored and
        // true is returned each time.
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
            // Nothing is bound, so clearing the flag is the whole rebind; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
