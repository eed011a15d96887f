/*
 * Builds a virus-list row's binding by finding its icon, row root and name views by id. It fills
 * the name text from the bound VirusEntity.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecycleItemVirusBindingImpl extends ItemVirusBinding {
    public RecycleItemVirusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.ImageView) root.findViewById(R.id.app_icon),
                (android.view.View) root.findViewById(R.id.item_root),
                (android.widget.TextView) root.findViewById(R.id.app_name));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A null mVirus sets the text to null, which blanks the name instead of keeping a reused
        // row's old text.
        appName.setText(mVirus == null ? null : mVirus.getAppName());
    }
}
