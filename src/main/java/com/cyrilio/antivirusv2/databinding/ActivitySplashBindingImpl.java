/*
 * Looks up no views: the constructor only tags the root with this binding and calls invalidateAll,
 * whose rebind runs the empty base bind().
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }
}
