/*
 * Declares the activity-retained Hilt component, which survives configuration changes, as an
 * abstract class implemented by generated code.
 */
package di;

import com.cyrilio.antivirusv2.ActivityComponentBuilder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public abstract class ActivityRetainedComponent implements dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * ActivityComponentManager calls this through its entry point to create each activity's
     * component.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();
}
