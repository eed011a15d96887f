/*
 * Shows an ExternalPermissionItem's title and description in a permission row. setItem, or
 * setVariable with id 25, stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings swaps out the dirty flags under the lock and, when bit 0x1 or 0x2 is set, writes
 * the permission title to title and the description to mboundView2. The constructor maps the views
 * and calls invalidateAll, so the first pass always writes the texts.
 */
package com.cyrilio.antivirusv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mera.antivirus.supercleaner.R;

public class RecyclerExternalPermissionBindingImpl extends RecyclerExternalPermissionBinding  {

    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
	
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    /**
     * Bit 0x1 means a new item and bit 0x2 means a full invalidation. The initial -1 makes the
     * binding report pending work before its first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        // The arrow has no binding tag, so it is found by id and placed in slot 3 of the four-slot
        // array. Slots 0 to 2 hold the tagged root, title and description views.
        sViewsWithIds.put(R.id.arr, 3);
        }

    public RecyclerExternalPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerExternalPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // title comes from tagged slot 1, so its tag is cleared like the other bound views. The
        // arrow is left alone because it was found by id.
        this.title.setTag(null);
        setRootTag(root);

        // Setting bit 0x2 guarantees the 0x3 mask matches on the first executeBindings, even with
        // no item set.
        invalidateAll();
    }

   @Override
    public boolean hasPendingBindings() {
            synchronized (this) {
         if (mDirtyFlags != 0L) {
             return true;
         }
        }

        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        
    }

    @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 25 maps to setItem. Other ids return false so the caller knows the variable
            // was not taken.
            if (25 == variableId) {
                setItem((com.cyrilio.antivirusv2.entity.ExternalPermissionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyrilio.antivirusv2.entity.ExternalPermissionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is raised under the lock before requestRebind, so the scheduled pass sees it.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, so a setItem that arrives during
            // the text writes schedules a fresh pass.
            mDirtyFlags = 0;
        }
        com.cyrilio.antivirusv2.entity.ExternalPermissionItem Item = mItem;
        java.lang.String ItemPermissionDesc = null;
        java.lang.String ItemPermissionTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and both text views are then cleared.
                if (Item != null) {
                    // read Item.permissionDesc
                    ItemPermissionDesc = Item.getPermissionDesc();
                    // read Item.permissionTitle
                    ItemPermissionTitle = Item.getPermissionTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemPermissionDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ItemPermissionTitle);
        }
        }


}
