/*
 * Backs a full-clean group row that has no data variables. The constructor finds the checked
 * image, the expansion-state image and the description text by id, and then calls invalidateAll.
 * Because nothing is bound, setVariable stores nothing and executeBindings only clears the dirty
 * flags, which ends the pending state.
 */
package com.cyrilio.antivirusv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mera.antivirus.supercleaner.R;

public class RecyclerFullCleanItemBindingImpl extends RecyclerFullCleanItemBinding  {

    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
	
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * The initial -1, and the 1 set by invalidateAll, keep hasPendingBindings true until
     * executeBindings zeroes this field.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        // All three views are found by id, in slots 1 to 3 of a four-slot array; slot 0 is the
        // tagged root. This is why only mboundView0 has its tag cleared.
        sViewsWithIds.put(R.id.expanded_state, 1);
        sViewsWithIds.put(R.id.group_desc, 2);
        sViewsWithIds.put(androidx.appcompat.R.id.checked, 3);
        }

    public RecyclerFullCleanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerFullCleanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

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
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        
    }

    @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so callers get no signal that a variable
        // went unused.
        return true;
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags under the lock is the only work done here; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
