package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mera.antivirus.supercleaner.R;

/**
 * Binds a tools child row. Only the title text comes from the ToolsChildItem; the icon and divider
 * are exposed untouched. The constructor fills four slots, two of them by view id, then
 * invalidateAll marks the row dirty. setItem sets bit 0x1 and requests a rebind, and
 * executeBindings snapshots and clears the bits under a lock before it writes the title.
 */
public class RecyclerToolsChildBindingImpl extends RecyclerToolsChildBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_child_icon, 2);
        sViewsWithIds.put(R.id.tools_child_div, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecyclerToolsChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the casts: root, title, icon, divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecyclerToolsChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tag-located views have their tags cleared here.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value with the full-refresh bit 0x2, so the first pass
                // binds the title even with no item set.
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
        // Any other id returns false and leaves mItem untouched.
        if (8 == variableId) {
            setItem((com.cyrilio.antivirusv2.entity.ToolsChildItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyrilio.antivirusv2.entity.ToolsChildItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps a pending refresh bit, so setting an item before the first frame gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
        com.cyrilio.antivirusv2.entity.ToolsChildItem item = mItem;
        java.lang.String itemTitle = null;

        // Either bit triggers the bind: 0x1 on a new item, 0x2 on a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTitle null, and that null is written to the title view.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
