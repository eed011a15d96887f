/*
 * Declares the activity-scoped Hilt component as an abstract class whose concrete subclass is
 * generated: it injects three activities, hands out the builder for fragment components and
 * supplies the view-model factory through Hilt's entry-point interfaces.
 */
package di;

import com.cyrilio.antivirusv2.FragmentComponentBuilder;
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionActivity;
import com.cyrilio.antivirusv2.ui.host.HostActivity;
import com.cyrilio.antivirusv2.ui.splash.SplashActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ActivityComponent implements dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
    public abstract void injectHostActivity(HostActivity activity);

    public abstract void injectSplashActivity(SplashActivity activity);

    public abstract void injectTiramisuAppPermissionActivity(TiramisuAppPermissionActivity activity);

    /**
     * FragmentComponentManager reaches this through FragmentComponentBuilderEntryPoint to create
     * each fragment's component.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    /**
     * Hilt's entry point asks under its own method name; this only forwards to the generated
     * getViewModelFactory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactory();
    }
}
