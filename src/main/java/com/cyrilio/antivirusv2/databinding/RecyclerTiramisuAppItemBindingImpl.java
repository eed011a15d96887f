/*
 * Binds an app row. The app name and package name text come from an AppDataPermission, while the
 * icon, permission state and checker views are only exposed for other code to set. The constructor
 * resolves six view slots, passes four to the parent type and keeps the root and package name view
 * itself, then invalidateAll schedules the first bind. setAppData flags a change and requests a
 * rebind, and executeBindings reads and clears the flags under a lock before it writes both texts.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mera.antivirus.supercleaner.R;

public class RecyclerTiramisuAppItemBindingImpl extends RecyclerTiramisuAppItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_icon, 3);
        sViewsWithIds.put(R.id.permission_state, 4);
        sViewsWithIds.put(R.id.state_checker, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView packageNameView;

    public RecyclerTiramisuAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 app name, 2 package name, and 3 to 5 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RecyclerTiramisuAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the tag-located views (app name, root, package name) get their tags cleared. The
        // id-mapped slots are left alone.
        this.appName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.packageNameView = (android.widget.TextView) bindings[2];
        this.packageNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so the initial -1 becomes 0x2 and any pending 0x1
                // is dropped. No update is lost, because executeBindings reads mAppData whatever
                // the bits are.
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
        // The row's single bindable variable. Other ids return false and change nothing.
        if (3 == variableId) {
            setAppData((com.cyrilio.antivirusv2.entity.AppDataPermission) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppData(@Nullable com.cyrilio.antivirusv2.entity.AppDataPermission AppData) {
        this.mAppData = AppData;
        synchronized(this) {
            // OR preserves an unprocessed 0x2, for example 0x2 | 0x1 = 0x3 before the first frame.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Taking a snapshot and clearing under the lock keeps a concurrent setAppData from
            // having its bit wiped without being bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrilio.antivirusv2.entity.AppDataPermission appData = mAppData;
        java.lang.String appDataAppName = null;
        java.lang.String appDataPackageName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When appData is null, both names stay null and that null is pushed to both text
                // views, replacing earlier text.
                if (appData != null) {
                    // read appData.appName
                    appDataAppName = appData.getAppName();
                    // read appData.packageName
                    appDataPackageName = appData.getPackageName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, appDataAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageNameView, appDataPackageName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appData
        flag 1 (0x2L): null
    flag mapping end*/
}
