/*
 * Resolves nav_icon and nav_title from the root; bind() sets the icon from mSrc when present and
 * always writes mTitle to the title.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeHomeNavItemBindingImpl extends IncludeHomeNavItemBinding {
    public IncludeHomeNavItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.ImageView) root.findViewById(R.id.nav_icon),
                (android.widget.TextView) root.findViewById(R.id.nav_title));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Guard needed because setImageResource takes an int, and unboxing null would throw
        // NullPointerException.
        if (mSrc != null) {
            navIcon.setImageResource(mSrc);
        }
        // A null title is written too, which leaves the TextView empty.
        navTitle.setText(mTitle);
    }
}
