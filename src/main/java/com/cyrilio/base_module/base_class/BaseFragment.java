/*
 * Ties the binding and the EventBus subscription to the fragment's view rather than to the
 * fragment. onCreateView inflates the layout, onViewCreated registers and runs initData then
 * initView, and onDestroyView unregisters. A fragment whose view is rebuilt goes through all of
 * this again.
 */
package com.cyrilio.base_module.base_class;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the older screens' fragments, as BaseActivity is of their activities: binds the layout
 * from getLayoutId(), registers with EventBus while the view lives when useEventBus() says so, and
 * runs initData() then initView().
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;

    protected abstract boolean useEventBus();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The view's lifecycle owner makes layout observers stop when the view goes, even if the
        // fragment stays.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass answering true needs at least one @Subscribe method, or EventBus.register
        // throws.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked here because onViewCreated may not have registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
