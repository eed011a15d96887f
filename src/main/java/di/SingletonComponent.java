/*
 * Declares the application-level Hilt component as an abstract class: it injects the application
 * and hands out the builder for activity-retained components, exposed to Hilt's runtime through
 * its entry-point interfaces.
 */
package di;

import com.cyrilio.antivirusv2.ActivityRetainedComponentBuilder;
import com.cyrilio.antivirusv2.CleanerApplication;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

/**
 * The application's component, as Hilt's runtime reaches it through its entry points
 * (DaggerApplicationComponent implements it).
 */
public abstract class SingletonComponent implements dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.components.SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public abstract void injectApplication(CleanerApplication application);

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    /**
     * Hilt's activity-retained manager asks through its entry-point method; this forwards to the
     * generated builder accessor.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }
}
