/*
 * Builds the antivirus screen's binding from an inflated root view. Each child view is found by
 * its id and handed to the AntivirusBinding constructor, and the order of its parameters decides
 * which field gets which view. Once the fields are set, setRootTag and invalidateAll run on the
 * finished binding.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityAntivirusBindingImpl extends AntivirusBinding {
    public ActivityAntivirusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The argument order must match AntivirusBinding's constructor. Swapping two of the plain
        // View slots would still compile but would bind the wrong view to a field.
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.virus_recycler_view),
                (android.view.View) root.findViewById(R.id.result_layout),
                (android.view.View) root.findViewById(R.id.scan_content_layout),
                (com.airbnb.lottie.LottieAnimationView) root.findViewById(R.id.scan_animation_view),
                (android.view.View) root.findViewById(R.id.scan_header_layout),
                (android.widget.LinearLayout) root.findViewById(R.id.scan_item_container),
                (android.widget.ScrollView) root.findViewById(R.id.scan_scroll_view),
                (com.cyrilio.supercleaner.widget.VirusNameView) root.findViewById(R.id.virus_name_view));
        setRootTag(root);
        invalidateAll();
    }
}
