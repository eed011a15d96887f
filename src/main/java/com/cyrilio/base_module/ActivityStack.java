/*
 * BaseActivity adds each activity in onCreate and removes it in onDestroy. Every method that
 * touches the list is synchronized on the class, and navigateUp uses the list only through
 * finishActivity.
 */
package com.cyrilio.base_module;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.List;

/** The activities of the app that are alive, oldest first. */
public final class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        // An activity already finishing is not finished again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static synchronized void finishAll() {
        // The loop runs over a copy, so a remove during it cannot break it. The list is then
        // cleared whether or not the activities are destroyed yet.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Goes to the declared parent screen if there is one, else just closes this one. */
    public static void navigateUp(Activity activity) {
        // NavUtils reads the parent from the activity's manifest entry; null means none is
        // declared.
        Intent up = NavUtils.getParentActivityIntent(activity);
        if (up != null) {
            NavUtils.navigateUpTo(activity, up);
        } else {
            finishActivity(activity);
        }
    }
}
