/*
 * Narrows Hilt's fragment-component builder so fragment() chains and build() yields the program's
 * FragmentComponent.
 */
package com.cyrilio.antivirusv2;

import androidx.fragment.app.Fragment;

import di.FragmentComponent;

public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    @Override
    FragmentComponentBuilder fragment(Fragment fragment);

    @Override
    FragmentComponent build();
}
