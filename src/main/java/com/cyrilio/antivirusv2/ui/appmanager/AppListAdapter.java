/*
 * Binds each app row's name, icon and size, and wires its uninstall button. User apps go straight
 * to AppUninstaller, while other apps go through a confirmation dialog first.
 * BaseRvHeaderFooterAdapter holds the list and calls bindItem for each data row.
 */
package com.cyrilio.antivirusv2.ui.appmanager;

import android.content.DialogInterface;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.Glide;

import com.cyrilio.antivirusv2.databinding.RecyclerAppListItemBinding;
import com.cyrilio.base_module.base_adapter.BaseRvHeaderFooterAdapter;
import com.cyrilio.supercleaner.bean.AppInfo;
import com.cyrilio.supercleaner.util.AppUninstaller;
import com.mera.antivirus.supercleaner.R;

/**
 * App list rows. Each row has a delete button that uninstalls the app.
 */
public class AppListAdapter extends BaseRvHeaderFooterAdapter<AppInfo> {

    @Override
    protected int getDataViewType(int position) {
        // All rows share one view type, so a single layout is used.
        return 0;
    }

    @Override
    protected int getLayoutId(int position) {
        // A fixed layout that matches the single view type above.
        return R.layout.recycler_app_list_item;
    }

    @Override
    protected void bindItem(ViewDataBinding binding,final AppInfo appInfo, int position) {
        // The cast holds because every row is inflated from recycler_app_list_item.
        RecyclerAppListItemBinding appBinding = (RecyclerAppListItemBinding) binding;
        appBinding.appName.setText(appInfo.getAppName());
        // Glide loads the icon off the main thread, and a new into() on a reused view replaces
        // that view's earlier request.
        Glide.with(appBinding.appIcon.getContext()).load(appInfo.getAppIcon()).into(appBinding.appIcon);
        appBinding.appSize.setText(appInfo.getPkgSizeStr());
        getBindPosition();
        // A new listener is set on every bind, and it captures the row's appInfo, so a recycled
        // row always acts on the app it currently shows.
        appBinding.uninstall.setOnClickListener(new View.OnClickListener() {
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
                    // Confirming calls the same uninstall helper that the user-app branch uses.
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
