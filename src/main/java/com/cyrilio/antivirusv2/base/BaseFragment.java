/*
 * Gives every screen a data-bound view, Hilt injection and view models, and a main-thread
 * coroutine scope. onAttach remembers the activity and creates the component manager. onCreateView
 * inflates the layout named by getLayoutId, and onViewCreated runs the screen hooks in a fixed
 * order. onDestroy cancels the scope. The remaining public hooks default to false or do nothing.
 */
package com.cyrilio.antivirusv2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyrilio.antivirusv2.ui.host.HostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Base of the program's screens. It inflates the data-bound layout from getLayoutId() into
 * mBinding (also reached as binding and getDataBinding()), injects the fragment when its activity
 * is a Hilt one, is a coroutine scope that ends with the fragment, and calls the screen's hooks in
 * onViewCreated: binding set-up, then views, then observers. Each screen overrides the hooks it
 * uses, under the names its code gives them.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment
        implements CoroutineScope, GeneratedComponentManagerHolder {
    /**
     * mBinding is null before onCreateView. It is not cleared when the view is destroyed, so it
     * can still point at the last view.
     */
    public B mBinding;
    /**
     * MainScope runs on the main dispatcher. The scope is cancelled in onDestroy, not
     * onDestroyView, so its coroutines can outlive the view.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private FragmentComponentManager componentManager;
    private AppCompatActivity attachedActivity;

    public int getLayoutId() {
        // Screens override either getLayoutId or getLayoutResId. With neither, 0 names no layout
        // and inflation fails.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public B getBinding() {
        return mBinding;
    }

    public B getDataBinding() {
        return mBinding;
    }

    /** The program's host; only screens shown in HostActivity use it. */
    public HostActivity getHostActivity() {
        // Throws when the fragment is detached or its activity is not a HostActivity.
        return (HostActivity) requireActivity();
    }

    /**
     * The activity showing this screen, whichever it is; after the screen is left it is still the
     * one it was shown in, for work that ends on another thread.
     */
    public AppCompatActivity getHostAct() {
        // Before the first attach this falls back to requireActivity, which throws.
        return attachedActivity != null ? attachedActivity : (AppCompatActivity) requireActivity();
    }

    protected void setupBinding() {
    }

    protected void initBinding() {
    }

    protected void bindAdapter() {
    }

    protected void initAdapter() {
    }

    protected void setupListeners() {
    }

    protected void initViews() {
    }

    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void initFragment(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void observeViewModel() {
    }

    protected void observeViewModels() {
    }

    protected void observeData() {
    }

    protected void listenFlowStates() {
    }

    /** Asked by the host when back is pressed on this screen. */
    public void showExitDialog() {
    }

    public boolean shouldShowToolbar() {
        return false;
    }

    public boolean isResultShowing() {
        return false;
    }

    public void hideResultPage() {
    }

    /** Whether a permission request of this screen is still waiting for the user. */
    public boolean isPermissionPending() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An activity that is not an AppCompatActivity is not stored, which leaves getHostAct to
        // use requireActivity.
        if (requireActivity() instanceof AppCompatActivity) attachedActivity = (AppCompatActivity) requireActivity();
        // The null check keeps injection to the first attach, and a fragment attached again keeps
        // its manager.
        if (componentManager == null) {
            componentManager = HiltFragments.inject(this);
        }
    }

    @Override
    public FragmentComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        // componentManager is null before onAttach, so a call any earlier fails.
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Hilt's factory is used only once a component manager exists; until then the plain
        // default factory serves.
        return componentManager != null ? DefaultViewModelFactories.getFragmentFactory(this, factory) : factory;
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Ties binding expressions on LiveData to the view's lifecycle, so they stop updating once
        // the view is destroyed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The hooks run as binding, adapters, listeners, views, then observers last, so observers
        // start only after the views they update exist.
        super.onViewCreated(view, savedInstanceState);
        setupBinding();
        initBinding();
        bindAdapter();
        initAdapter();
        setupListeners();
        initViews();
        initView(view, savedInstanceState);
        initFragment(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
        observeViewModel();
        observeViewModels();
        observeData();
        listenFlowStates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every coroutine in this scope that is still running; null means no cause is
        // given.
        CoroutineScopeKt.cancel(scope, null);
    }
}
