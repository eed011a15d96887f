/*
 * Finds the six views by id and, on each rebind, puts the app name into the title, sets the
 * permission adapter, and hooks the OK and disclaimer taps to the handler.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogPermissionRequestBindingImpl extends DialogPermissionRequestBinding {
    public DialogPermissionRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.dialog_title),
                (android.widget.TextView) root.findViewById(R.id.permission_title_desc),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.permission_list),
                (android.widget.TextView) root.findViewById(R.id.dialog_links),
                (android.widget.TextView) root.findViewById(R.id.tv_disclaimer),
                (android.widget.TextView) root.findViewById(R.id.tv_ok));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        dialogTitle.setText(mAppName);
        permissionList.setAdapter(mAdapter);
        // Copied to a final local so the lambdas capture the handler seen by this bind, not
        // whatever mHandler holds when the tap happens.
        final com.cyrilio.antivirusv2.ui.permission.PermissionGuideDialog handler = mHandler;
        tvOk.setOnClickListener(handler == null ? null : v -> handler.confirmPermissions());
        // Both listeners are built again on every rebind, so changing only the adapter or the name
        // also replaces them.
        tvDisclaimer.setOnClickListener(handler == null ? null : v -> handler.notifyCancelAndDismiss());
    }
}
