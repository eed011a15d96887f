/*
 * Overrides build() with a narrower return type, so callers get the program's
 * ActivityRetainedComponent without casting.
 */
package com.cyrilio.antivirusv2;

import di.ActivityRetainedComponent;

/** Builds the retained component (Hilt's internal builder, as the generated code types it). */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    ActivityRetainedComponent build();
}
