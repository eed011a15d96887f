/*
 * Concrete battery-manager binding: the constructor pulls each view out of the inflated root by
 * id, and bind() turns the current handler into the clean button's click listener.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentBatteryManageBindingImpl extends FragmentBatteryManageBinding {
    public FragmentBatteryManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.google.android.material.appbar.CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar_layout),
                (com.google.android.material.appbar.AppBarLayout) root.findViewById(R.id.app_bar),
                (android.view.View) root.findViewById(R.id.loading_view),
                (android.widget.LinearLayout) root.findViewById(R.id.app_list_layout),
                (android.widget.TextView) root.findViewById(R.id.app_count_text),
                (androidx.core.widget.NestedScrollView) root.findViewById(R.id.scroll_view),
                (com.cyrilio.supercleaner.widget.BatteryView) root.findViewById(R.id.battery_view),
                (android.view.View) root.findViewById(R.id.bottom_layout),
                (android.widget.FrameLayout) root.findViewById(R.id.llt_resul_container),
                (android.widget.TextView) root.findViewById(R.id.clean_button));
        // Tagging and invalidating come only after super has stored every view, so whatever they
        // start sees all view fields already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Copied into a final local so the lambda keeps the handler that was current at bind time.
        // A later setHandler takes effect only when bind runs again.
        final com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment handler = mHandler;
        // A null handler passes null, which removes any earlier listener. Otherwise a tap calls
        // clean with the tapped view.
        cleanButton.setOnClickListener(handler == null ? null : v -> handler.clean(v));
    }
}
