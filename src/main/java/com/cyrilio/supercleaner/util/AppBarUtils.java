/*
 * Installs a drag callback on the app bar's CoordinatorLayout behavior. When locked is true,
 * canDrag returns false.
 */
package com.cyrilio.supercleaner.util;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/** Locks a collapsing app bar against the user's drags, so only the screen moves it. */
public final class AppBarUtils {
    private AppBarUtils() {
    }

    public static void apply(AppBarLayout appBar, final boolean locked) {
        // The app bar must be a direct child of a CoordinatorLayout; otherwise this cast throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // A bar without a behavior gets a new default one, so the callback always has a behavior
        // to attach to.
        if (behavior == null) {
            behavior = new AppBarLayout.Behavior();
            params.setBehavior(behavior);
        }
        // Each call replaces any earlier callback. locked is captured by value, so changing the
        // lock means calling apply again.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return !locked;
            }
        });
    }
}
