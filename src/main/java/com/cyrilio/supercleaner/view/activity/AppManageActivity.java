package com.cyrilio.supercleaner.view.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_adapter.BaseFragmentPagerAdapter;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.supercleaner.databinding.AppManageBinding;
import com.cyrilio.supercleaner.event.AppInfoEvent;
import com.cyrilio.supercleaner.helper.AppInfoHelper;
import com.cyrilio.supercleaner.view.fragment.AppManageFragment;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用管理
 *
 */
public class AppManageActivity extends BaseActivity<AppManageBinding> {

    /**
     * Index 0 is the user-app tab and index 1 the system-app tab, in the same order as titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;
    private String[] titles = new String[2];
    private boolean eventRegistered;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments.add(new AppManageFragment(0));
        fragments.add(new AppManageFragment(1));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        titles[0] = getResources().getString(R.string.tab_app_user);
        titles[1] = getResources().getString(R.string.tab_app_system);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void initView() {

    }

    /**
     * Called on every resume. The flag keeps AppInfoHelper.register from running again until an
     * event reports unregistration.
     */
    public void registerEventBus() {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.navigateUp(this);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
    }
}
