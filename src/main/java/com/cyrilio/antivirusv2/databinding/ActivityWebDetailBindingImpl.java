/*
 * Finds the toolbar and WebView in the root and copies the title variable into the toolbar each
 * time the binding rebinds.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityWebDetailBindingImpl extends ActivityWebDetailBinding {
    public ActivityWebDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (android.webkit.WebView) root.findViewById(R.id.web_view));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Runs once from invalidateAll and again after each setTitle; before any title is set this
        // passes null, so the toolbar shows no title.
        toolbar.setTitle(mTitle);
    }
}
