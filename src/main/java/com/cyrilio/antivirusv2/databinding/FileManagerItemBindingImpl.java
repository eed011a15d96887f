/*
 * Finds path_text in the root and copies the path variable into it on every rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FileManagerItemBindingImpl extends FileManagerItemBinding {
    public FileManagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.path_text));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Before setPath is called this passes null, which TextView treats as empty text.
        pathText.setText(mPath);
    }
}
