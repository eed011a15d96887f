/*
 * Finds the home screen's views by id. In bind() it sets the hint visibility, fills each
 * navigation entry's icon and title through that entry's own nested binding, and routes taps to
 * the fragment.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (com.cyrilio.antivirusv2.widget.ReleaseMemoryView) root.findViewById(R.id.memory_view),
                (android.widget.TextView) root.findViewById(R.id.wx_hint),
                (android.widget.TextView) root.findViewById(R.id.qq_hint),
                (android.view.View) root.findViewById(R.id.nav_cpu_cool),
                (android.view.View) root.findViewById(R.id.nav_junk_clean),
                (android.view.View) root.findViewById(R.id.nav_file_manager),
                (android.view.View) root.findViewById(R.id.nav_full_scan),
                (android.widget.TextView) root.findViewById(R.id.data_access_hint),
                (android.widget.TextView) root.findViewById(R.id.all_files_hint),
                (android.widget.TextView) root.findViewById(R.id.bottom_hint),
                (android.widget.FrameLayout) root.findViewById(R.id.home_ad_container));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // GONE takes the hint out of the layout entirely, so the views after it move up instead of
        // leaving a blank gap.
        wxHint.setVisibility(safeUnbox(mPrimaryHintVisible) ? View.VISIBLE : View.GONE);
        qqHint.setVisibility(safeUnbox(mSecondaryHintVisible) ? View.VISIBLE : View.GONE);
        // These calls run on every bind, before the fragment check, so the entries show their icon
        // and title even when no fragment is set.
        navItem(navCpuCool, R.drawable.ic_speed, R.string.cpu_cool);
        navItem(navJunkClean, R.drawable.ic_trash, R.string.junk_file_clean);
        navItem(navFileManager, R.drawable.ic_file_folder_dracula, R.string.file_manager);
        navItem(navFullScan, R.drawable.ic_big_files, R.string.full_scan_clean);
        final com.cyrilio.antivirusv2.ui.home.HomeFragment fragment = mFragment;
        // Without a fragment, bind ends here after visibility and the nav items, and no click
        // listener is set on this pass.
        if (fragment == null) {
            return;
        }
        navCpuCool.setOnClickListener(v -> fragment.navigateToCpuCool());
        navJunkClean.setOnClickListener(v -> fragment.navigateToDiskRuleClean());
        navFileManager.setOnClickListener(v -> fragment.navigateToFileManager());
        navFullScan.setOnClickListener(v -> fragment.navigateToFullScan());
        // The two permission hints each go to their own fragment action. bind never changes their
        // visibility.
        dataAccessHint.setOnClickListener(v -> fragment.showPermissionDialog());
        allFilesHint.setOnClickListener(v -> fragment.requestAllFilesAccess());
        }

        /**
         * Reuses the binding already attached to the included item or creates one on first use. It
         * then sets the icon resource and the resolved title string.
         */
        private static void navItem(View item, int icon, int title) {
            IncludeHomeNavItemBinding binding = androidx.databinding.DataBindingUtil.getBinding(item);
            if (binding == null) {
                binding = androidx.databinding.DataBindingUtil.bind(item);
            }
            binding.setSrc(icon);
            binding.setTitle(item.getResources().getString(title));
            // Flushes the nested binding at once, so the icon and title are in place when this
            // bind returns instead of waiting for a later pass.
            binding.executePendingBindings();
    }
}
