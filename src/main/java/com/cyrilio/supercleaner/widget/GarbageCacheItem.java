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
import com.bumptech.glide.RequestManager;
import com.cyrilio.supercleaner.entity.GarbageDescription;
import com.cyrilio.supercleaner.newbase.CollectionExtKt;
import util.FileSizeFormatter;
import com.mera.antivirus.supercleaner.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row for one garbage category. It shows a spinner until applyScanResult, then icon, texts, size
 * and a tri-state selection icon.
 */
public final class GarbageCacheItem extends RelativeLayout {

    private boolean enabledItemClick = true;
    private Function1<? super Integer, Unit> onGarbageSelectedListener;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final Lazy mViewLazy;

    private GarbageDescription garbageDesc;

    private final View getMView() {
        return (View) this.mViewLazy.getValue();
    }

    public GarbageCacheItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public GarbageCacheItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Reading getMView here forces the layout to be inflated inside the constructor, before
        // any binding.
        this.mViewLazy = LazyKt.lazy(new ItemViewInflater(context, this));
        ((LinearLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_result_holder)).setVisibility(INVISIBLE);
        ((ProgressBar) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_scanning)).setVisibility(View.VISIBLE);
        ((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_clean_state)).setOnClickListener(view -> {
            // While clicks are disabled, taps on the state icon change nothing and notify no one.
            if (!this.enabledItemClick) {
                return;
            }
            Integer currentState = null;
            if (this.garbageDesc != null) {
                currentState = this.garbageDesc.getSelectedState();
            }
            // Selected (0) becomes unselected (2); partly selected (1) or unselected (2) becomes selected (0)
            if (currentState != null && currentState == 0) {
                if (this.garbageDesc != null) {
                    this.garbageDesc.setSelectedState(2);
                }
            } else if (currentState != null && (currentState == 1 || currentState == 2)) {
                if (this.garbageDesc != null) {
                    this.garbageDesc.setSelectedState(0);
                }
            }
            // Without a description, nothing changes, the icon is left as is, and the listener
            // still receives 0.
            int state = this.garbageDesc != null ? this.garbageDesc.getSelectedState() : 0;
            this.updateSelectedIcon(state);
            Function1<? super Integer, Unit> listener = this.onGarbageSelectedListener;
            if (listener != null) {
                int selectedState = this.garbageDesc != null ? this.garbageDesc.getSelectedState() : 0;
                listener.invoke(selectedState);
            }
        });
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. The
     * two-argument constructor passes 4, so it keeps attributeSet and uses style 0.
     */
    public GarbageCacheItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A null description binds the launcher icon, empty texts and size 0, and leaves the selection
     * icon untouched.
     */
    public final void bindDescription(GarbageDescription garbageDescription) {
        this.garbageDesc = garbageDescription;
        RequestManager requestManager = Glide.with(this.getContext());
        GarbageDescription iconDescription = this.garbageDesc;
        requestManager.load(iconDescription != null ? iconDescription.getGarbageIcon() : R.mipmap.ic_launcher).into((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_icon));

        TextView summaryView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_summary);
        garbageDescription = this.garbageDesc;
        String summary;
        if (garbageDescription == null || (summary = garbageDescription.getGarbageSummary()) == null) {
            summary = "";
        }
        summaryView.setText(summary);

        TextView descriptionView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_description);

        garbageDescription = this.garbageDesc;
        String description;
        if (garbageDescription == null || (description = garbageDescription.getGarbageDescription()) == null) {
            description = "";
        }
        descriptionView.setText(description);

        TextView lengthView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_length);
        FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;
        garbageDescription = this.garbageDesc;
        long size = garbageDescription != null ? garbageDescription.getGarbageSize() : 0L;
        lengthView.setText(formatter.format(size));

        GarbageDescription boundDescription = this.garbageDesc;
        if (boundDescription != null) {
            int selectedState = boundDescription.getSelectedState();
            this.updateSelectedIcon(selectedState);
        }
    }

    /**
     * Disabling also writes state 2 into the description via updateSelectedIcon. Re-enabling does
     * not restore the earlier state.
     */
    public final void updateEnabledState(boolean selected) {
        this.enabledItemClick = selected;
        if (!selected) {
            this.updateSelectedIcon(2);
        }
        RelativeLayout relativeLayout = (RelativeLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_item_root);
        Context context = this.getContext();
        relativeLayout.setBackgroundColor(CollectionExtKt.getColor(context, selected ? R.color.color_page_default : R.color.color_disabled));
    }

    /**
     * No-op without a description. The values are stored before rebinding so the displayed texts
     * and icon reflect them. After that, the result holder is shown and the spinner hidden.
     */
    public final void applyScanResult(long size, int selectedState, List<File> files) {
        if (this.garbageDesc == null) {
            return;
        }
        GarbageDescription garbageDescription = this.garbageDesc;
        if (garbageDescription != null) {
            garbageDescription.setGarbageSize(size);
        }
        if ((garbageDescription = this.garbageDesc) != null) {
            garbageDescription.setSelectedState(selectedState);
        }
        if ((garbageDescription = this.garbageDesc) != null) {
            garbageDescription.setGarbageFile(files);
        }
        this.bindDescription(this.garbageDesc);
        ((LinearLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_result_holder)).setVisibility(VISIBLE);
        ((ProgressBar) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_scanning)).setVisibility(INVISIBLE);
    }

    /** The result with every file selected (state 0). */
    public final void applyScanResult(long size) {
        applyScanResult$default(this, size, 0, null, 6, null);
    }

    /**
     * Bit 2 of mask defaults selectedState to 0 (selected) and bit 4 defaults the file list to a
     * new empty list; size has no default.
     */
    public static void applyScanResult$default(GarbageCacheItem garbageCacheItem, long size, int selectedState, List<File> files, int mask, Object unused) {
        if ((mask & 2) != 0) {
            selectedState = 0;
        }
        mask = (mask & 4) != 0 ? 1 : 0;
        if (mask != 0) {
            files = new ArrayList<>();
        }
        garbageCacheItem.applyScanResult(size, selectedState, files);
    }

    /**
     * Stores selectedState into the description, then picks the icon: 0 selected, 1 partly
     * selected, any other value unselected. Does nothing without a description.
     */
    public final void updateSelectedIcon(int selectedState) {
        Integer iconRes;
        if (this.garbageDesc == null) {
            return;
        }
        GarbageDescription garbageDescription = this.garbageDesc;
        if (garbageDescription != null) {
            garbageDescription.setSelectedState(selectedState);
        }
        RequestManager requestManager = Glide.with(this.getContext());
        Integer state;
        garbageDescription = this.garbageDesc;
        if (garbageDescription != null) {
            state = garbageDescription.getSelectedState();
        } else {
            state = null;
        }
        if (state != null && state == 0) {
            iconRes = R.drawable.blue_selected;
        } else if (state != null && state == 1) {
            iconRes = R.drawable.blue_selected_part;
        } else {
            iconRes = R.drawable.blue_unselected;
        }
        requestManager.load(iconRes).into((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_clean_state));
    }

    public final boolean getEnabledItemClick() {
        return this.enabledItemClick;
    }

    public final GarbageDescription getGarbageDesc() {
        return this.garbageDesc;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getOnGarbageSelectedListener() {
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
        if (this.enabledItemClick) {
            super.setOnClickListener(onClickListener);
        }
    }

    public final void setOnGarbageSelectedListener(Function1<? super Integer, Unit> listener) {
        this.onGarbageSelectedListener = listener;
    }
}
