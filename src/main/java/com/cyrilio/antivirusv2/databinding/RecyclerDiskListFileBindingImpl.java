/*
 * Fills a disk-list file row's name and size text views from the CustomCleanFileExt held in
 * mFileExt. A new entry can arrive through setFileExt or setVariable. Either way a dirty bit is
 * set and a rebind is requested. executeBindings later takes and clears the dirty bits under the
 * object's lock, reads the entry's File name and formatted size, and writes them to the two text
 * views. The constructor maps the views and then calls invalidateAll, so the first binding pass
 * always runs.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mera.antivirus.supercleaner.R;

public class RecyclerDiskListFileBindingImpl extends RecyclerDiskListFileBinding  {

    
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
     * Bit 0x1 marks a new fileExt and bit 0x2 marks a full invalidation. Starting at -1, with all
     * bits set, makes hasPendingBindings report true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        // These views are found by id rather than by binding tag: the thumb goes into slot 3 and
        // the checked image into slot 4 of the five-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_thumb, 3);
        sViewsWithIds.put(androidx.appcompat.R.id.checked, 4);
        }

    public RecyclerDiskListFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecyclerDiskListFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);

        // Bit 0x2 alone still passes the 0x3 mask in executeBindings, so the text views are
        // written once even if no fileExt is ever set.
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
            // Only variable id 14 is accepted. Any other id returns false and leaves the binding
            // unchanged.
            if (14 == variableId) {
                setFileExt((com.cyrilio.antivirusv2.entity.CustomCleanFileExt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFileExt(@Nullable com.cyrilio.antivirusv2.entity.CustomCleanFileExt FileExt) {
        this.mFileExt = FileExt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set under the lock before the rebind request, so the next
        // executeBindings sees this value. For example, 0x1 & 0x3 = 1, which is nonzero, so the
        // texts are rewritten.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setter that runs during the writes below
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.io.File fileExtFileName = null;
        com.cyrilio.antivirusv2.entity.CustomCleanFileExt fileExt = mFileExt;
        java.lang.String fileExtFormatSize = null;
        java.lang.String fileExtFileOriName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null fileExt leaves both name and size null, so both views get null text. A
                // null File only leaves the name null.
                if (fileExt != null) {
                    // read fileExt.file
                    fileExtFileName = fileExt.getFile();
                    // read fileExt.formatSize
                    fileExtFormatSize = fileExt.getFormatSize();
                }


                if (fileExtFileName != null) {
                    // read fileExt.file.name
                    fileExtFileOriName = fileExtFileName.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, fileExtFileOriName);
            TextViewBindingAdapter.setText(this.mboundView2, fileExtFormatSize);
        }
        }


}
