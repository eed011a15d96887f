/*
 * Lets a fragment take part in injection through static helpers: hasComponent checks that the host
 * activity is a GeneratedComponentManager, and inject builds a FragmentComponentManager for the
 * fragment and calls inject on its component cast to FragmentComponent. Call inject only once the
 * fragment is attached, because before that getActivity() returns null and the check fails.
 */
package com.cyrilio.antivirusv2.base;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import di.FragmentComponent;

/**
 * What Hilt's generated fragment bases do, written by hand: a fragment hosted by a Hilt activity
 * gets its component from the activity's and has its members injected on attach.
 */
public final class HiltFragments {
    private HiltFragments() {
    }

    /** True when the fragment's activity carries a Hilt component. */
    public static boolean hasComponent(Fragment fragment) {
        return fragment.getActivity() instanceof GeneratedComponentManager;
    }

    /** Builds the fragment's component and injects it; a fragment outside a Hilt activity is left alone. */
    public static FragmentComponentManager inject(Fragment fragment) {
        if (!hasComponent(fragment)) {
            // Callers must handle null here: no manager was built and no member was injected.
            return null;
        }
        // Each call builds a new manager, so calling inject twice injects the fragment's members
        // twice.
        FragmentComponentManager manager = new FragmentComponentManager(fragment);
        ((FragmentComponent) manager.generatedComponent()).inject(fragment);
        return manager;
    }
}
