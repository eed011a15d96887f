/*
 * Binds one permission row, a LinearLayout root with title and description text views, to a
 * PermissionItem. The constructor maps the inflated views into a three-slot array, passes the two
 * text views to the parent type, then calls invalidateAll so the first frame binds everything.
 * setItem or setVariable stores the item, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock and copies both strings onto the
 * views. mDirtyFlags is the state that all of these methods share.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerPermissionItemBindingImpl extends RecyclerPermissionItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public RecyclerPermissionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the description and 2 the title, which matches the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RecyclerPermissionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once the array is built, the tags that were used to find these views are no longer
        // needed, so they are cleared.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.desc.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2, so the first executeBindings runs with the
        // full-refresh bit set even if no item was ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the data: 0x1 from setItem or 0x2 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is bound. Any other id leaves the state untouched and returns
        // false. A value of the wrong class fails the cast with ClassCastException.
        if (25 == variableId) {
            setItem((com.cyrilio.supercleaner.bean.PermissionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyrilio.supercleaner.bean.PermissionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so setting an item before the first bind
            // leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setter running on another thread either
            // lands in this pass or leaves its bit for the next one, and the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrilio.supercleaner.bean.PermissionItem item = this.mItem;
        java.lang.String itemPermissionDescription = null;
        java.lang.String itemPermissionTitle = null;

        // Mask 0x3 fires on either bit: 0x1 after setItem, 0x2 after invalidateAll, or 0x3 when
        // both are pending.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and null is what reaches both text
                // views.
                if (item != null) {
                    // read item.permissionDescription
                    itemPermissionDescription = item.getPermissionDescription();
                    // read item.permissionTitle
                    itemPermissionTitle = item.getPermissionTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPermissionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, itemPermissionDescription);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
