/*
 * Pulls name_input, cancel and confirm out of the root by id, casting the first to EditText, then
 * tags the root and calls invalidateAll, whose rebind runs the empty base bind().
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogFileCreateBindingImpl extends DialogFileCreateBinding {
    public DialogFileCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.EditText) root.findViewById(R.id.name_input),
                (android.widget.TextView) root.findViewById(R.id.cancel),
                (android.widget.TextView) root.findViewById(R.id.confirm));
        setRootTag(root);
        invalidateAll();
    }
}
