/*
 * The screen shows a result card under a collapsing toolbar. The title comes from the "title"
 * extra, and a ResultFragment is built from the "type" extra. The fragment is added only on a
 * fresh start, and up navigation finishes the screen through the shared activity stack.
 */
package com.cyrilio.supercleaner.view.activity;

import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;

import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.supercleaner.databinding.ResultBinding;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.mera.antivirus.supercleaner.R;

public class ResultActivity extends BaseActivity<ResultBinding> {

    private String resultTitle = "";
    private int resultType;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(11, this);
        // The extra may be absent, which gives null. The action bar then falls back to an empty
        // title, while the collapsing toolbar gets the value as it is.
        resultTitle = getIntent().getStringExtra("title");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        CollapsingToolbarLayout collapsingToolbarLayout = binding.collapsingToolbar;
        actionBar.setTitle(!TextUtils.isEmpty(resultTitle)? resultTitle:"");
        collapsingToolbarLayout.setTitle(resultTitle);
        // A re-created screen gets its card back from the saved state.
        if (savedInstanceState == null) {
            setupResultFragment();
        }
    }

    @Override
    protected void initView() {

    }

    private void setupResultFragment() {
        // The type is one of ResultFragment's (65280 no virus, 65281 cooler, 65284 memory, 65285
        // others). Without a "type" extra, -1 is passed and the card stays empty.
        resultType = getIntent().getIntExtra("type", -1);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.llt_content_container, ResultFragment.newInstance(resultType));
        // Allowing state loss lets the add go through even after state is saved, at the cost that
        // the card may be missing if the screen is later restored from that state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The screen is finished through ActivityStack before the default up handling runs.
        ActivityStack.finishActivity(this);
        return super.onSupportNavigateUp();
    }
}
