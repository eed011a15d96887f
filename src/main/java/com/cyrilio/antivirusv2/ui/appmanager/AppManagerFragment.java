/*
 * Holds the app-manager toolbar and two tabs built from the fragments and titles lists. It stays
 * on EventBus for the life of its view. On each resume it registers with AppInfoHelper unless its
 * flag shows that registration is still in place. An AppInfoEvent marked unregistered clears the
 * flag, so the next resume registers again.
 */
package com.cyrilio.antivirusv2.ui.appmanager;

import android.os.Bundle;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;

import com.cyrilio.antivirusv2.base.BaseFragment;
import com.cyrilio.antivirusv2.databinding.FragmentAppManagerBinding;
import com.cyrilio.base_module.base_adapter.BaseFragmentPagerAdapter;
import com.cyrilio.supercleaner.event.AppInfoEvent;
import com.cyrilio.supercleaner.util.AppInfoHelper;
import com.cyrilio.supercleaner.util.EventBusUtils;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 应用管理
 *
 */
@AndroidEntryPoint
public class AppManagerFragment extends BaseFragment<FragmentAppManagerBinding> {

    /**
     * Index 0 is the user-app tab and index 1 the system-app tab, in the same order as titles.
     * Both are injected (AppManagerFragmentsProvider, AppManagerTitlesProvider).
     */
    public List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;
    public List<String> titles = new ArrayList<>();
    /**
     * False at the start, so the first resume registers.
     */
    private boolean eventRegistered;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_manager;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each view registers once.
        EventBusUtils.register(this);
        getHostAct().setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getHostAct().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.app_manager);
        }
        // The child fragment manager nests the tab fragments inside this one. Titles are copied
        // into an array here, so later edits to titles do not reach the tabs.
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles.toArray(new String[0]));
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    /**
     * Called on every resume. The flag keeps AppInfoHelper.register from running again until an
     * event reports unregistration.
     */
    public void registerEventBus() {
        // A repeated resume before any unregistered event does nothing.
        if (eventRegistered) {
            return;
        }
        eventRegistered = true;
        AppInfoHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInfoEvent(AppInfoEvent event) {
        // Clearing the flag lets the next onResume register again.
        if (event.unregistered) {
            eventRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
    }
}
