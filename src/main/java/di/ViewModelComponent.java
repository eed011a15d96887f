/*
 * Declares the view-model Hilt component, whose generated map from string key to provider backs
 * HiltViewModelFactory.
 */
package di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelComponent implements dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map<String, Provider<ViewModel>> getViewModelMap();

    /**
     * Forwards to the generated map, which HiltViewModelFactory reads through its entry point.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return getViewModelMap();
    }
}
