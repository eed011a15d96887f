/*
 * onCreate runs in a fixed order: record the activity in ActivityStack, apply immersive flags,
 * bind the layout, register with EventBus, then call initData and initView. onDestroy unregisters
 * and removes the activity again. Analytics gets each resume and pause unless isUmengEnabled()
 * says no. A subclass therefore has its binding and event subscription ready when its initData
 * runs.
 */
package com.cyrilio.base_module.base_class;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.base_module.ActivityStack;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the older screens: binds the layout from getLayoutId(), registers with EventBus when
 * useEventBus() says so, runs initData() then initView() (the screens create in
 * initData what initView wires), and reports pages to analytics.
 * homePressed is set when the user leaves with Home.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B binding;
    protected boolean homePressed;

    protected abstract boolean useEventBus();

    /** Whether the screen draws under the status bar (this also answers Activity.isImmersive()). */
    public abstract boolean isImmersive();

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected boolean isUmengEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        // These flags let the layout extend under the status bar, which is then made transparent.
        if (isImmersive()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // With a lifecycle owner, LiveData used in the layout updates the views and stops with the
        // activity.
        binding.setLifecycleOwner(this);
        // The isRegistered check avoids registering twice. A subclass answering true needs at
        // least one @Subscribe method, or register throws.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initView();
    }

    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Fires on any user-initiated leave, and nothing here resets it to false.
        homePressed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUmengEnabled()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isUmengEnabled()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters whenever registered, whatever useEventBus() now returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.remove(this);
        super.onDestroy();
    }
}
