/*
 * Lists detected apps with a round icon and, on tap, offers in a dialog to uninstall the tapped
 * app. bindItem hands each VirusEntity to the row binding, loads its icon with Glide and sets a
 * click listener that builds a new dialog on each tap. The two optional listeners let the owner
 * fill the dialog's content area and learn which row was chosen before AppUninstaller.uninstall
 * runs.
 */
package com.cyrilio.supercleaner.view.adapter;

import android.content.Context;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.cyrilio.base_module.base_adapter.BaseRvHeaderFooterAdapter;
import com.cyrilio.supercleaner.databinding.ItemVirusBinding;
import com.cyrilio.supercleaner.entity.VirusEntity;
import com.cyrilio.supercleaner.util.AppUninstaller;
import com.mera.antivirus.supercleaner.R;

public class VirusAdapter extends BaseRvHeaderFooterAdapter<VirusEntity> {

    /**
     * Holds the most recently created dialog. Both buttons dismiss whatever dialog this field
     * points to when they are pressed.
     */
    private AlertDialog dialog;
    private UninstallListener uninstallListener;
    /**
     * Optional. When set, it receives the dialog's content holder before the dialog is shown, so
     * it can add views to it.
     */
    private DialogContentListener dialogContentListener;
    private final View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public VirusAdapter(Context context) {
        super(context);
    }

    public void setDialogContentListener(DialogContentListener dialogContentListener) {
        this.dialogContentListener = dialogContentListener;
    }

    public void setUninstallListener(UninstallListener uninstallListener) {
        this.uninstallListener = uninstallListener;
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.recycle_item_virus;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, final VirusEntity entity, final int position) {
        ((ItemVirusBinding) binding).setVirus(entity);
        // circleCrop makes the icon round whatever the drawable's shape.
        Glide.with(context).load(entity.getAppDrawable(context))
                .apply(new RequestOptions().circleCrop())
                .into(((ItemVirusBinding) binding).appIcon);
        ((ItemVirusBinding) binding).root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.uninstall_dialog, null, false);
                FrameLayout contentHolder = dialogView.findViewById(R.id.flt_container);
                TextView btnNegative = dialogView.findViewById(R.id.uninstall_negative);
                TextView btnPositive = dialogView.findViewById(R.id.uninstall_positive);
                // The button bar is set visible each time the dialog is built.
                dialogView.findViewById(R.id.rlt_bottom).setVisibility(View.VISIBLE);

                if (dialogContentListener != null) {
                    dialogContentListener.onDialogContentReady(contentHolder);
                }

                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the position this row had when it was bound, before
                        // uninstall is called with the entity's package name. A null listener
                        // skips only this notification.
                        if (uninstallListener != null) {
                            uninstallListener.onUninstallRequested(position);
                        }
                        AppUninstaller.uninstall(context, entity.getPkgName());
                        dialog.dismiss();
                    }
                });
                // The dialog is created after the button listeners are set, but those listeners
                // read the field only when clicked, so by then it points to this dialog.
                dialog = new AlertDialog.Builder(context).setView(dialogView).create();
                dialog.show();
            }
        });

    }

    public interface DialogContentListener {
        void onDialogContentReady(ViewGroup container);
    }

    public interface UninstallListener {
        void onUninstallRequested(int position);
    }
}
