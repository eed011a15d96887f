/*
 * Owns the application-wide Dagger component and injects CleanerApplication into it once, at the
 * start of onCreate.
 */
package com.cyrilio.antivirusv2;

import androidx.annotation.CallSuper;

import com.cyrilio.supercleaner.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import di.SingletonComponent;

/**
 * Hilt's generated application base, written by hand: it builds DaggerApplicationComponent on first
 * use and injects the application in onCreate.
 */
public abstract class Hilt_CleanerApplication extends BaseApplication implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The lambda runs on the first generatedComponent call, so the component is built lazily, with
     * this application as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerApplicationComponent.builder()
                    .appModule(new ApplicationContextModule(Hilt_CleanerApplication.this))
                    .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so BaseApplication's start-up already sees the
        // injected fields.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // The flag keeps injection to one run even if onCreate or hiltInternalInject is called
        // again. The cast makes this work only for a CleanerApplication.
        if (!injected) {
            injected = true;
            ((SingletonComponent) generatedComponent()).injectApplication((CleanerApplication) this);
        }
    }
}
