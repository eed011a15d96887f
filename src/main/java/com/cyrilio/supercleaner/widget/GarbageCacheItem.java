/*
 * Shows one kind of garbage in a row: an icon, a summary, a description, a formatted size and a
 * selection icon. The layout is inflated into the row itself on the first getMView call, which the
 * constructor makes. The row then shows a progress bar with the result area hidden until
 * applyScanResult fills in the size and files and swaps the two. Tapping the selection icon
 * toggles the bound GarbageDescription's state, where 0 is selected, 1 partly selected and 2
 * unselected, and reports the new state to onGarbageSelectedListener. enabledItemClick gates that
 * toggle and decides which click listeners are accepted.
 */
package com.cyrilio.supercleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrilio.supercleaner.entity.GarbageDescription;
import com.cyrilio.supercleaner.newbase.CollectionExtKt;
import util.FileSizeFormatter;
import com.mera.antivirus.supercleaner.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GarbageCacheItem extends RelativeLayout {

    /**
     * While false, taps on the selection icon are ignored and setOnClickListener drops new
     * listeners.
     */
    private boolean enabledItemClick = true;
    private Function1<? super Integer, Unit> onGarbageSelectedListener;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Yields the inflated layout; LazyKt.lazy builds it once on first access and returns the same
     * view afterwards.
     */
    private final Lazy mViewLazy;

    private GarbageDescription garbageDesc;

    private final View getMView() {
        return (View) this.mViewLazy.getValue();
    }

    public GarbageCacheItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GarbageCacheItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // This must be set before the lookups below, because their first getMView call runs the
        // inflation.
        this.mViewLazy = LazyKt.lazy(new ItemViewInflater(context, this));
        ((LinearLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_result_holder)).setVisibility(INVISIBLE);
        ((ProgressBar) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_scanning)).setVisibility(View.VISIBLE);
        ((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_clean_state)).setOnClickListener(view -> {
            if (!this.enabledItemClick) {
                return;
            }
            Integer currentState = null;
            if (this.garbageDesc != null) {
                currentState = this.garbageDesc.getSelectedState();
            }
            // Selected (0) becomes unselected (2); partly selected (1) or unselected (2) becomes selected (0)
            if (currentState != null && currentState == 0) {
                this.garbageDesc.setSelectedState(2);
            } else if (currentState != null && (currentState == 1 || currentState == 2)) {
                this.garbageDesc.setSelectedState(0);
            }
            // Without a description nothing is toggled, updateSelectedIcon returns early and the
            // listener still receives 0. States other than 0, 1 and 2 are left as they are and
            // reported unchanged.
            int state = this.garbageDesc != null ? this.garbageDesc.getSelectedState() : 0;
            this.updateSelectedIcon(state);
            if (this.onGarbageSelectedListener != null) {
                this.onGarbageSelectedListener.invoke(state);
            }
        });
    }

    /**
     * Refreshes every field from the description. A null description gives the launcher icon,
     * empty texts and a size of 0, and leaves the selection icon as it was.
     */
    public final void bindDescription(GarbageDescription garbageDescription) {
        this.garbageDesc = garbageDescription;
        Glide.with(this.getContext()).load(garbageDescription != null ? garbageDescription.getGarbageIcon() : R.mipmap.ic_launcher).into((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_icon));

        TextView summaryView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_summary);
        String summary;
        if (garbageDescription == null || (summary = garbageDescription.getGarbageSummary()) == null) {
            summary = "";
        }
        summaryView.setText(summary);

        TextView descriptionView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_description);
        String description;
        if (garbageDescription == null || (description = garbageDescription.getGarbageDescription()) == null) {
            description = "";
        }
        descriptionView.setText(description);

        TextView lengthView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_length);
        long size = garbageDescription != null ? garbageDescription.getGarbageSize() : 0L;
        lengthView.setText(FileSizeFormatter.INSTANCE.format(size));

        if (garbageDescription != null) {
            this.updateSelectedIcon(garbageDescription.getSelectedState());
        }
    }

    /**
     * The parameter enables or disables the row. Disabling forces state 2 into the description and
     * greys the background; enabling only restores the background, so the earlier selection is not
     * brought back.
     */
    public final void updateEnabledState(boolean selected) {
        this.enabledItemClick = selected;
        if (!selected) {
            this.updateSelectedIcon(2);
        }
        RelativeLayout relativeLayout = (RelativeLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_item_root);
        relativeLayout.setBackgroundColor(CollectionExtKt.getColor(this.getContext(), selected ? R.color.color_page_default : R.color.color_disabled));
    }

    public final void applyScanResult(long size, int selectedState, List<File> files) {
        // Without a bound description nothing happens and the row keeps showing the progress bar.
        // Otherwise the result is stored, every field is redrawn through bindDescription, and the
        // result area replaces the progress bar.
        if (this.garbageDesc == null) {
            return;
        }
        this.garbageDesc.setGarbageSize(size);
        this.garbageDesc.setSelectedState(selectedState);
        this.garbageDesc.setGarbageFile(files);
        this.bindDescription(this.garbageDesc);
        ((LinearLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_result_holder)).setVisibility(VISIBLE);
        ((ProgressBar) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_scanning)).setVisibility(INVISIBLE);
    }

    /** The result with every file selected (state 0). */
    public final void applyScanResult(long size) {
        applyScanResult(size, 0, new ArrayList<>());
    }

    /**
     * Stores selectedState into the description, then picks the icon: 0 selected, 1 partly
     * selected, any other value unselected. Does nothing without a description.
     */
    public final void updateSelectedIcon(int selectedState) {
        int iconRes;
        if (this.garbageDesc == null) {
            return;
        }
        this.garbageDesc.setSelectedState(selectedState);
        int state = this.garbageDesc.getSelectedState();
        if (state == 0) {
            iconRes = R.drawable.blue_selected;
        } else if (state == 1) {
            iconRes = R.drawable.blue_selected_part;
        } else {
            iconRes = R.drawable.blue_unselected;
        }
        // The icon goes into the same view whose click listener toggles the state.
        Glide.with(this.getContext()).load(iconRes).into((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_clean_state));
    }

    public final boolean getEnabledItemClick() {
        return this.enabledItemClick;
    }

    public final GarbageDescription getGarbageDesc() {
        return this.garbageDesc;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getOnGarbageSelectedListener() {
        // The stored listener accepts any supertype of Integer, so handing it out as a listener of
        // Integer works for callers that pass Integer values.
        return (Function1<Integer, Unit>) this.onGarbageSelectedListener;
    }

    public final void setEnabledItemClick(boolean enabled) {
        this.enabledItemClick = enabled;
    }

    public final void setGarbageDesc(GarbageDescription garbageDescription) {
        this.garbageDesc = garbageDescription;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // A listener set while item clicks are disabled is dropped and is not installed when they
        // are enabled later; one set while enabled stays after disabling.
        if (this.enabledItemClick) {
            super.setOnClickListener(onClickListener);
        }
    }

    public final void setOnGarbageSelectedListener(Function1<? super Integer, Unit> listener) {
        this.onGarbageSelectedListener = listener;
    }
}
