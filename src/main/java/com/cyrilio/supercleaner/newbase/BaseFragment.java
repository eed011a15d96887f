package com.cyrilio.supercleaner.newbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.y.d.j;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.e0;
import kotlinx.coroutines.f0;

/**
 * Base for fragments built from a layout resource. initViews runs after rootView is set.
 */
abstract public class BaseFragment extends Fragment implements e0 {
    abstract public int getLayoutRes();
    abstract public void initViews(Bundle savedInstanceState);
    private final /* synthetic */ e0 $$delegate_0 = f0.a();

    public Map<Integer, View> viewCache;
    protected View rootView;

    /**
     * Forwards to the same delegate instance for the whole life of the fragment.
     */
    @Override
    public d.v.g e() {
        return this.$$delegate_0.e();
    }

    public BaseFragment() {
        this.viewCache = new LinkedHashMap();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * rootView is set only in onCreateView; calling this earlier takes the j.t path.
     */
    protected final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        j.t("mView");
        return null;
    }

    protected final void setRootView(View view) {
        j.f(view, "<set-?>");
        this.rootView = view;
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j.f(inflater, "inflater");
        // The instance is kept across configuration changes, so its fields survive. The view is
        // still rebuilt each time.
        setRetainInstance(true);
        View inflate = inflater.inflate(getLayoutRes(), container, false);
        j.e(inflate, "inflater.inflate(fragmen\u2026tRes(), container, false)");
        setRootView(inflate);
        return getRootView();
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        f0.c(this, null, 1, null);
    }

    /**
     * Clearing the cache keeps its entries from outliving the view hierarchy they came from.
     */
    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        j.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }
}
