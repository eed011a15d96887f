/*
 * A base activity that creates its Dagger component lazily and injects itself once, as soon as the
 * activity has a context.
 */
package com.cyrilio.antivirusv2.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import di.ActivityComponent;

/**
 * What Hilt generates into each activity's Hilt_ base, written by hand once: the activity's
 * component comes from the application's, the activity is injected once a context is available,
 * and its view models come from Hilt's factory.
 */
public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile together with the lock gives double-checked creation, so there is one manager even
     * if threads race.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    protected HiltActivity() {
        super();
        // The listener fires during ComponentActivity.onCreate, so fields are set before a
        // subclass's onCreate continues past super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    private void inject() {
        // The flag keeps injection to one run even if the listener fires again.
        if (!injected) {
            injected = true;
            inject((ActivityComponent) generatedComponent());
        }
    }

    /** Hands this activity to its inject method of the component. */
    protected abstract void inject(ActivityComponent component);

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so @HiltViewModel view models get their dependencies, while
        // other view models fall through to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
