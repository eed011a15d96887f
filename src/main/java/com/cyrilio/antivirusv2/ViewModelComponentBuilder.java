/*
 * The builder used for each view model: it takes the view model's SavedStateHandle and lifecycle,
 * then builds the program's ViewModelComponent. Each method is narrowed to the program's types.
 */
package com.cyrilio.antivirusv2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import di.ViewModelComponent;

public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

    @Override
    ViewModelComponent build();
}
