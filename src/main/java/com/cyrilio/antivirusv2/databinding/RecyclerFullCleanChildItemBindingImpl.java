/*
 * Shows a full-scan child row. It walks a FullScanFile to its CustomCleanFileExt and on to the
 * File, and writes the file name and formatted size into two text views. setItem, or setVariable
 * with id 14, stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings swaps out
 * the dirty flags under the lock and rewrites both texts whenever bit 0x1 or 0x2 is set. The
 * constructor maps five view slots and calls invalidateAll, so the texts are written on the first
 * pass.
 */
package com.cyrilio.antivirusv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirusv2.entity.FullScanFile;
import com.mera.antivirus.supercleaner.R;

public class RecyclerFullCleanChildItemBindingImpl extends RecyclerFullCleanChildItemBinding  {

    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
	
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;

    /**
     * Bit 0x1 flags a new item and bit 0x2 a full invalidation. Starting at -1 makes
     * hasPendingBindings true until the first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        // The thumb and checked images are found by id, in slots 3 and 4. Slots 0 to 2 are the
        // tagged root and the two text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_thumb, 3);
        sViewsWithIds.put(androidx.appcompat.R.id.checked, 4);
        }

    public RecyclerFullCleanChildItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecyclerFullCleanChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);

        // Bit 0x2 falls inside the 0x3 mask, so the rows' texts are bound once even if setItem is
        // never called.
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
            // Id 14 is the only id handled here. Any other id yields false.
            if (14 == variableId) {
                setItem((FullScanFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyrilio.antivirusv2.entity.FullScanFile Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset in one locked step, so a setItem that races with the
            // writes below triggers another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.cyrilio.antivirusv2.entity.CustomCleanFileExt itemFileExt = null;
        java.lang.String itemFileExtFormatSize = null;
        java.io.File itemFileExtFile = null;
        java.lang.String itemFileExtFileName = null;
        com.cyrilio.antivirusv2.entity.FullScanFile Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each link is null-checked in turn. A null item or a null fileExt leaves both
                // name and size null, and a null File leaves only the name null.
                if (Item != null) {
                    // read Item.fileExt
                    itemFileExt = Item.getFileExt();
                }


                if (itemFileExt != null) {
                    // read Item.fileExt.formatSize
                    itemFileExtFormatSize = itemFileExt.getFormatSize();
                    // read Item.fileExt.file
                    itemFileExtFile = itemFileExt.getFile();
                }


                // getName keeps only the last path segment: a File for /data/x/y.apk shows y.apk.
                if (itemFileExtFile != null) {
                    // read Item.fileExt.file.name
                    itemFileExtFileName = itemFileExtFile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null strings clear the text views, so a recycled row never keeps the previous item's
            // texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemFileExtFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemFileExtFormatSize);
        }
        }


}
