/*
 * Narrows Hilt's activity-component builder so that build() returns the program's
 * ActivityComponent without a cast.
 */
package com.cyrilio.antivirusv2;

import android.app.Activity;

import di.ActivityComponent;

public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    ActivityComponentBuilder activity(Activity activity);

    @Override
    ActivityComponent build();
}
