/*
 * Shows a web page in a toolbar screen whose up button goes back, with JavaScript and file access
 * turned off. The title extra is bound into the layout. The url extra is loaded only after all
 * WebView settings are applied, so the page is fetched with those settings in force.
 */
package com.cyrilio.antivirusv2.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.webkit.WebSettings;

import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.antivirusv2.databinding.ActivityWebDetailBinding;
import com.mera.antivirus.supercleaner.R;

/**
 * Shows the "url" extra in a WebView under the "title" extra. Use start() so both extras are set.
 */
public class WebDetailActivity extends BaseActivity<ActivityWebDetailBinding> {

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
        return R.layout.activity_web_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setTitle(getIntent().getStringExtra("title"));
        // The toolbar holds its title before it becomes the action bar, which keeps it from the activity's label.
        binding.executePendingBindings();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //保险起见把所有jsinterface全部移除
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // With JavaScript off, the DOM storage and window-opening settings only matter if
        // JavaScript is later turned on.
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //禁止file域
        binding.webView.getSettings().setAllowFileAccess(false);
        //禁止密码在 WebView 中保存
        binding.webView.getSettings().setSavePassword(false);
        //设置加载模式。LOAD_DEFAULT : 默认模式，根据 HTTP 头决定是否使用本地缓存。LOAD_CACHE_ELSE_NETWORK ：本地有缓存则使用缓存，否则使用网络，即使过期也用。
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled, but only the home item acts, by going back.
        return true;
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
