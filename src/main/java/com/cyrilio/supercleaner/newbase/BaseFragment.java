/*
 * Base fragment that inflates the layout a subclass names, stores it as rootView, and then calls
 * initViews once the view exists. It also acts as a coroutine scope on the main thread. That scope
 * is cancelled in onDestroy, and viewCache is cleared when the view is destroyed.
 */
package com.cyrilio.supercleaner.newbase;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

abstract public class BaseFragment extends Fragment implements CoroutineScope {
    abstract public int getLayoutRes();
    abstract public void initViews(Bundle savedInstanceState);
    /**
     * Main-thread scope backing getCoroutineContext; its job is cancelled in onDestroy, so
     * launches made through the fragment end with it.
     */
    private final CoroutineScope mainScope = CoroutineScopeKt.MainScope();

    public Map<Integer, View> viewCache;
    protected View rootView;

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.mainScope.getCoroutineContext();
    }

    public BaseFragment() {
        this.viewCache = new LinkedHashMap();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * rootView is set only in onCreateView; calling this earlier takes the throwUninitializedPropertyAccessException path.
     */
    protected final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        return null;
    }

    protected final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A retained instance survives configuration changes while its view is rebuilt, so
        // mainScope and fields persist and onDestroy is not called on rotation.
        setRetainInstance(true);
        View view = inflater.inflate(getLayoutRes(), container, false);
        setRootView(view);
        return getRootView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Cancels the scope's job, stopping any coroutines still running for this fragment.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // rootView is already set here, so initViews may use getRootView.
        initViews(savedInstanceState);
    }
}
