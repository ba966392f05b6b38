/*
 * Finds the views of one adapter_focus_circle row and hands them to AdapterFocusCircleBinding,
 * keeping a single dirty flag as its only state. mapBindings fills 23 slots from the root's tree
 * in one walk. The private constructor casts them into the superclass's parameter order, attaches
 * the binding to the root and calls invalidateAll. Since the layout has no variables and no
 * observed fields, executeBindings writes no view and only clears the flag that hasPendingBindings
 * reports.
 */
package cn.tellazo.hdzx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.tellazo.hdzx.R;

/**
 * Binding for adapter_focus_circle. The layout declares no variables, so binding only locates views.
 */
public class AdapterFocusCircleBindingImpl extends AdapterFocusCircleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null: there are no include tags, so each slot holds a plain view.
        sIncludes = null;
        // Slot 0 is the root, so the 22 ids take slots 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_icon, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.iv_focus_state, 3);
        sViewsWithIds.put(R.id.tv_focus_state, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.tv_focus_content, 6);
        sViewsWithIds.put(R.id.iv_image1, 7);
        sViewsWithIds.put(R.id.rv_view, 8);
        sViewsWithIds.put(R.id.tv_circle_type, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_address, 11);
        sViewsWithIds.put(R.id.iv_comment_icon, 12);
        sViewsWithIds.put(R.id.tv_comment_number, 13);
        sViewsWithIds.put(R.id.cb_like, 14);
        sViewsWithIds.put(R.id.tv_like_number, 15);
        sViewsWithIds.put(R.id.ll_frist_comment, 16);
        sViewsWithIds.put(R.id.tv_frist_comment_user_name, 17);
        sViewsWithIds.put(R.id.tv_frist_comment_content, 18);
        sViewsWithIds.put(R.id.ll_two_comment, 19);
        sViewsWithIds.put(R.id.tv_two_comment_user_name, 20);
        sViewsWithIds.put(R.id.tv_two_comment_content, 21);
        sViewsWithIds.put(R.id.tv_go_comment, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterFocusCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 sizes the array: slot 0 plus the highest mapped slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Example: the superclass's first view parameter, cbLike, gets slot 14, where R.id.cb_like was
     * put, and its last, tvUserName, gets slot 2. Slot 8 must hold a RecyclerView or the cast
     * throws ClassCastException.
     */
    private AdapterFocusCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings write it under. It
     * is true from construction until the first pass runs.
     */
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

    /**
     * With 0 observed fields given to the superclass, no field is registered to report here, and
     * false asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears every dirty bit and touches no view, as the layout has no variables whose values
     * would need copying.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
