/*
 * A notification cleaner button posts a clean request on the event bus. Before that, the screen
 * makes sure this app holds notification-listener access. If access is missing, a dialog sends the
 * user to system settings, and onActivityResult checks again on return. If access is granted but
 * the clean service's running flag is false, the service component is switched off and on, and a
 * progress dialog stays up until a DismissProgressEvent arrives. On API 18 or lower, only an
 * explanation is shown and the screen closes.
 */
package com.cyrilio.supercleaner.view.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.cyrilio.base_module.ActivityStack;
import com.cyrilio.base_module.base_class.BaseActivity;
import com.cyrilio.supercleaner.databinding.NotificationCleanerBinding;
import com.cyrilio.supercleaner.event.CleanNotificationEvent;
import com.cyrilio.supercleaner.event.DismissProgressEvent;
import com.cyrilio.supercleaner.service.NotificationCleanService;
import com.mera.antivirus.supercleaner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCleanerActivity extends BaseActivity<NotificationCleanerBinding> {

    private AlertDialog listenerDialog;
    private AlertDialog versionDialog;

    private ProgressDialog progressDialog;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * It takes a View so the layout can call it as a click handler through the handler variable
     * set in initData.
     */
    public void cleanNotification(View view) {
        EventBus.getDefault().post(new CleanNotificationEvent(true));
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    /**
     * The setting is a colon-separated list of flattened component names, and only the package
     * part is compared. For example, "com.a/com.a.L:com.b/com.b.S" splits into two entries; if
     * either belongs to this package, the result is true. Entries that cannot be parsed give null
     * and are skipped, and an empty or missing setting gives false.
     */
    private boolean isListenerEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void showListenerDialog() {
        listenerDialog = new AlertDialog
                .Builder(this)
                .setTitle(getResources().getString(R.string.notification_listener_service))
                .setMessage(getResources().getString(R.string.notification_listener_service_explanation))
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listenerDialog.dismiss();
                                // Request code 1001 is what onActivityResult matches to recheck
                                // access.
                                startActivityForResult(new Intent("android.settings." +
                                        "ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1001);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listenerDialog.dismiss();
                                // Declining closes the screen, since the cleaner cannot work
                                // without listener access.
                                ActivityStack.finishActivity(NotificationCleanerActivity.this);
                            }
                        })
                .setCancelable(false)
                .create();
        listenerDialog.show();
    }

    private void ensureListenerEnabled() {
        // There are three outcomes: no access shows the dialog; access with the service not
        // running re-enables it; access with the service running does nothing.
        if (!isListenerEnabled())
            showListenerDialog();
        else {
            if (!NotificationCleanService.running)
                enableCleanService();
        }
    }

    private void enableCleanService() {
        PackageManager pm = getPackageManager();
        // toggle the component so the system rebinds the listener service
        pm.setComponentEnabledSetting(new ComponentName(this,
                        NotificationCleanService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this,
                        NotificationCleanService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        // If the running flag is still false right after the toggle, a non-cancelable progress
        // dialog blocks the screen until dismissProgress handles a dismiss event.
        if (!NotificationCleanService.running) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.init_service));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissProgress(DismissProgressEvent event) {
        if (event.isDismiss()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_cleaner;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setHandler(this);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        // JELLY_BEAN_MR2 is API 18. At or below it, the only button closes the screen; newer
        // systems go on to the listener check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            versionDialog = new AlertDialog
                    .Builder(this)
                    .setTitle(getResources().getString(R.string.dialog_hint))
                    .setMessage(getResources().getString(R.string.version_low_explain))
                    .setPositiveButton(getResources().getString(R.string.dialog_ensure),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    versionDialog.dismiss();
                                    ActivityStack.finishActivity(NotificationCleanerActivity.this);
                                }
                            })
                    .create();
            versionDialog.show();
        } else {
            ensureListenerEnabled();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, but true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            ActivityStack.finishActivity(this);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001: {
                // The settings screen is left with back, which gives RESULT_CANCELED, so access
                // is rechecked whatever the result.
                if (isListenerEnabled()) {
                    enableCleanService();
                } else {
                    showListenerDialog();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every dialog still showing goes with the screen.
        if (versionDialog != null) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        if (progressDialog != null) progressDialog.dismiss();
        if (listenerDialog != null) listenerDialog.dismiss();
    }
}
