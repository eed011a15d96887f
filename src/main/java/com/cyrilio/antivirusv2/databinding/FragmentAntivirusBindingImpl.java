/*
 * Looks up the four views and, on each rebind, sets both list adapters and passes the click
 * callback to the virus adapter.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentAntivirusBindingImpl extends FragmentAntivirusBinding {
    public FragmentAntivirusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.check_list),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.virus_list),
                (android.widget.FrameLayout) root.findViewById(R.id.no_virus));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        checkList.setAdapter(mVirusCheckAdapter);
        virusList.setAdapter(mVirusAdapter);
        // The null check skips the callback while no virus adapter is set, and the check-list
        // adapter never gets it; a null callback is still passed on when the adapter exists.
        if (mVirusAdapter != null) {
            mVirusAdapter.setOnItemClick(mOnItemClick);
        }
    }
}
