/*
 * Declares the permission request dialog's six views and three variables: a PermissionGuideDialog
 * used as the click handler, a PermissionAdapter for the list, and an app name. Each setter stores
 * its value and calls changed(), so one rebind applies all three together, and setting them in any
 * order before that rebind gives the same result.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/dialog_permission_request.xml */
public abstract class DialogPermissionRequestBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView dialogTitle;

    @NonNull
    public final android.widget.TextView permissionTitleDesc;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView permissionList;

    @NonNull
    public final android.widget.TextView dialogLinks;

    @NonNull
    public final android.widget.TextView tvDisclaimer;

    @NonNull
    public final android.widget.TextView tvOk;

    /**
     * Kept so the rebind can attach click listeners that call into it; while null, those views get
     * no listeners.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.permission.PermissionGuideDialog mHandler;

    @Nullable
    protected com.cyrilio.antivirusv2.ui.permission.PermissionAdapter mAdapter;

    /**
     * Shown in dialogTitle; permissionTitleDesc is not bound and keeps its layout text.
     */
    @Nullable
    protected String mAppName;

    protected DialogPermissionRequestBinding(Object bindingComponent, View root, android.widget.TextView dialogTitle, android.widget.TextView permissionTitleDesc, androidx.recyclerview.widget.RecyclerView permissionList, android.widget.TextView dialogLinks, android.widget.TextView tvDisclaimer, android.widget.TextView tvOk) {
        super(bindingComponent, root);
        this.dialogTitle = dialogTitle;
        this.permissionTitleDesc = permissionTitleDesc;
        this.permissionList = permissionList;
        this.dialogLinks = dialogLinks;
        this.tvDisclaimer = tvDisclaimer;
        this.tvOk = tvOk;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.permission.PermissionGuideDialog getHandler() {
        return mHandler;
    }

    /**
     * A new handler replaces the listeners at the next rebind, and null removes them.
     */
    public void setHandler(@Nullable com.cyrilio.antivirusv2.ui.permission.PermissionGuideDialog handler) {
        this.mHandler = handler;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.permission.PermissionAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(@Nullable com.cyrilio.antivirusv2.ui.permission.PermissionAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }

    @Nullable
    public String getAppName() {
        return mAppName;
    }

    public void setAppName(@Nullable String appName) {
        this.mAppName = appName;
        changed();
    }
}
