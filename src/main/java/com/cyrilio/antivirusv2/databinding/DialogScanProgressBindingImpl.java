/*
 * Takes message and progress_bar from the inflated root and passes them in the order the base
 * constructor expects, then tags the root and requests a first rebind that updates no views.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogScanProgressBindingImpl extends DialogScanProgressBinding {
    public DialogScanProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.message),
                (android.widget.ProgressBar) root.findViewById(R.id.progress_bar));
        setRootTag(root);
        invalidateAll();
    }
}
