package com.cyrilio.supercleaner.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.Glide;

import com.cyrilio.base_module.base_adapter.BaseRvHeaderFooterAdapter;
import com.cyrilio.supercleaner.databinding.ItemAppManageBinding;
import com.cyrilio.supercleaner.bean.AppInfo;
import com.cyrilio.supercleaner.utils.AppUninstaller;
import com.cyrilio.supercleaner.view.activity.AppManageActivity;
import com.mera.antivirus.supercleaner.R;

/**
 * App list rows. Each row has a delete button that uninstalls the app.
 */
public class AppManageAdapter extends BaseRvHeaderFooterAdapter<AppInfo> {
    AppManageActivity activity;

    /**
     * The context must be an AppManageActivity, or the cast throws ClassCastException.
     */
    public AppManageAdapter(Context context) {
        super(context);
        this.activity = (AppManageActivity) context;
    }

    @Override
    protected int getDataViewType(int position) {
        // All rows share one view type, so a single layout is used.
        return 0;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_app_manage_item;
    }

    @Override
    protected void bindItem(ViewDataBinding binding,final AppInfo appInfo, int position) {
        ItemAppManageBinding appBinding = (ItemAppManageBinding) binding;
        appBinding.setVariable(2, appInfo);
        Glide.with(appBinding.appIcon.getContext()).load(appInfo.getAppIcon()).into(appBinding.appIcon);
        appBinding.sizeView.setText(appInfo.getPkgSizeStr());
        getBindPosition();
        appBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User apps uninstall immediately. Every other app needs a confirmation dialog
                // first, and cancelling only closes the dialog.
                if (appInfo.isUserApp()){
                    AppUninstaller.uninstall(context, appInfo.getPackName());
                }else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(R.string.dialog_hint);
                    dialog.setMessage(R.string.dialog_uninstall_hint);
                    dialog.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUninstaller.uninstall(context, appInfo.getPackName());
                        }
                    });
                    dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            }
        });
    }
}
