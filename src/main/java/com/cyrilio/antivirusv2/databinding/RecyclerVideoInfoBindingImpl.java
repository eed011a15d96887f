/*
 * Binds a video entry row. Only the file name text is derived from the CustomCleanFileExt, while
 * the thumbnail, size and check views are exposed for other code. The constructor resolves five
 * slots, three of them by id, then invalidateAll marks the row dirty. setCleanFile sets bit 0x1
 * and requests a rebind. executeBindings clears the bits under a lock, then walks from the entry
 * to its File and on to the name.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mera.antivirus.supercleaner.R;

public class RecyclerVideoInfoBindingImpl extends RecyclerVideoInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_thumb, 2);
        sViewsWithIds.put(R.id.video_size, 3);
        sViewsWithIds.put(androidx.appcompat.R.id.checked, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecyclerVideoInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RecyclerVideoInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: checked is slot 4, fileName 1, videoSize 3,
        // videoThumb 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.fileName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value with the full-refresh bit, so the name is bound on
                // the first pass even without an entry.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Any other id is refused with false, and mCleanFile is left unchanged.
        if (37 == variableId) {
            setCleanFile((com.cyrilio.antivirusv2.entity.CustomCleanFileExt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCleanFile(@Nullable com.cyrilio.antivirusv2.entity.CustomCleanFileExt CleanFile) {
        this.mCleanFile = CleanFile;
        synchronized(this) {
            // OR keeps a pending 0x2, so the mask check below still passes on 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrilio.antivirusv2.entity.CustomCleanFileExt cleanFile = mCleanFile;
        java.io.File cleanFileFile = null;
        java.lang.String cleanFileFileName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Two null guards run in sequence: a null entry leaves cleanFileFile null, and
                // that skips the name lookup too.
                if (cleanFile != null) {
                    // read cleanFile.file
                    cleanFileFile = cleanFile.getFile();
                }


                // The name is read only when both the entry and its File exist. Otherwise null is
                // written to fileName.
                if (cleanFileFile != null) {
                    // read cleanFile.file.name
                    cleanFileFileName = cleanFileFile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, cleanFileFileName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cleanFile
        flag 1 (0x2L): null
    flag mapping end*/
}
