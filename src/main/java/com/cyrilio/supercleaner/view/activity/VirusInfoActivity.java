/*
 * Shows the per-engine result of one scan as a list under a toolbar. The "result" extra is handed
 * unchanged to VirusInfoAdapter.setResult, which splits a JSON object into one row per engine. The
 * "title" extra becomes the action bar title.
 */
package com.cyrilio.supercleaner.view.activity;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.cyrilio.antivirus.bean.Scan;
import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.supercleaner.databinding.ActivityVirusInfoBinding;
import com.cyrilio.antivirusv2.ui.antivirus.VirusInfoAdapter;
import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VirusInfoActivity extends BaseActivity<ActivityVirusInfoBinding> {

    private VirusInfoAdapter adapter;
    private ActionBar actionBar;
    private String resultJson;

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
        return R.layout.activity_virus_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(17, this);
        resultJson = getIntent().getStringExtra("result");
        String title = getIntent().getStringExtra("title");
        // The toolbar must become the action bar before getSupportActionBar can return it for the
        // up arrow and the title; a null action bar skips both.
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        adapter = new VirusInfoAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached with its layout manager before setResult, so the rows it sets go
        // to a list that can already lay them out.
        binding.recycler.setAdapter(adapter);
        adapter.setResult(resultJson);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //点击Home按钮，退出
        if (id == android.R.id.home) {
            // Only the home item finishes the screen, but every item is reported as handled.
            ActivityStack.finishActivity(this);
        }
        return true;
    }

    @Override
    protected void initView() {

    }
}
