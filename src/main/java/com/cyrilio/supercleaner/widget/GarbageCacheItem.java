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

    public GarbageCacheItem(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        // Reading getMView here forces the layout to be inflated inside the constructor, before
        // any binding.
        this.mViewLazy = LazyKt.lazy(new ItemViewInflater(context, this));
        ((LinearLayout) GarbageCacheItem.this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_result_holder)).setVisibility(INVISIBLE);
        ((ProgressBar) GarbageCacheItem.this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_scanning)).setVisibility(View.VISIBLE);
        ((ImageView) GarbageCacheItem.this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_clean_state)).setOnClickListener(view -> {
            // While clicks are disabled, taps on the state icon change nothing and notify no one.
            if (!GarbageCacheItem.this.enabledItemClick) {
                return;
            }
            Integer num = null;
            if (GarbageCacheItem.this.garbageDesc != null) {
                num = GarbageCacheItem.this.garbageDesc.getSelectedState();
            }
            // Selected (0) becomes unselected (2); partly selected (1) or unselected (2) becomes selected (0)
            if (num != null && num == 0) {
                if (GarbageCacheItem.this.garbageDesc != null) {
                    GarbageCacheItem.this.garbageDesc.setSelectedState(2);
                }
            } else if (num != null && (num == 1 || num == 2)) {
                if (GarbageCacheItem.this.garbageDesc != null) {
                    GarbageCacheItem.this.garbageDesc.setSelectedState(0);
                }
            }
            // Without a description, nothing changes, the icon is left as is, and the listener
            // still receives 0.
            int state = GarbageCacheItem.this.garbageDesc != null ? GarbageCacheItem.this.garbageDesc.getSelectedState() : 0;
            GarbageCacheItem.this.updateSelectedIcon(state);
            Function1<? super Integer, Unit> listener = GarbageCacheItem.this.onGarbageSelectedListener;
            if (listener != null) {
                int selectedState = GarbageCacheItem.this.garbageDesc != null ? GarbageCacheItem.this.garbageDesc.getSelectedState() : 0;
                listener.invoke(Integer.valueOf(selectedState));
            }
        });
    }

    /**
     * Bit 2 of n2 replaces attributeSet with null and bit 4 replaces n with 0. The two-argument
     * constructor passes 4, so it keeps attributeSet and uses style 0.
     */
    public GarbageCacheItem(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker marker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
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

        TextView textView = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_summary);
        garbageDescription = this.garbageDesc;
        String string;
        if (garbageDescription == null || (string = garbageDescription.getGarbageSummary()) == null) {
            string = "";
        }
        textView.setText((CharSequence) string);

        TextView textView2 = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_description);

        garbageDescription = this.garbageDesc;
        String string2;
        if (garbageDescription == null || (string2 = garbageDescription.getGarbageDescription()) == null) {
            string2 = "";
        }
        textView2.setText((CharSequence) string2);

        TextView textView3 = (TextView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_length);
        FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;
        garbageDescription = this.garbageDesc;
        long l = garbageDescription != null ? (long) garbageDescription.getGarbageSize() : 0L;
        textView3.setText((CharSequence) formatter.format(l));

        GarbageDescription garbageDescription3 = this.garbageDesc;
        if (garbageDescription3 != null) {
            int n = garbageDescription3.getSelectedState();
            this.updateSelectedIcon(n);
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
    public final void applyScanResult(long l, int n, List<File> list) {
        if (this.garbageDesc == null) {
            return;
        }
        GarbageDescription garbageDescription = this.garbageDesc;
        if (garbageDescription != null) {
            garbageDescription.setGarbageSize(l);
        }
        if ((garbageDescription = this.garbageDesc) != null) {
            garbageDescription.setSelectedState(n);
        }
        if ((garbageDescription = this.garbageDesc) != null) {
            garbageDescription.setGarbageFile(list);
        }
        this.bindDescription(this.garbageDesc);
        ((LinearLayout) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_result_holder)).setVisibility((int) 0);
        ((ProgressBar) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_scanning)).setVisibility(INVISIBLE);
    }

    /**
     * Bit 2 of n2 defaults n to 0 (selected) and bit 4 defaults the file list to a new empty list;
     * l has no default.
     */
    /** The result with every file selected (state 0). */
    public final void applyScanResult(long l) {
        applyScanResult$default(this, l, 0, null, 6, null);
    }

    public static void applyScanResult$default(GarbageCacheItem garbageCacheItem, long l, int n, List list, int n2, Object o) {
        if ((n2 & 2) != 0) {
            n = 0;
        }
        n2 = (n2 & 4) != 0 ? 1 : 0;
        if (n2 != 0) {
            list = (List) (new ArrayList());
        }
        garbageCacheItem.applyScanResult(l, n, list);
    }

    /**
     * Stores n into the description, then picks the icon: 0 selected, 1 partly selected, any other
     * value unselected. Does nothing without a description.
     */
    public final void updateSelectedIcon(int n) {
        Integer n2;
        if (this.garbageDesc == null) {
            return;
        }
        GarbageDescription garbageDescription = this.garbageDesc;
        if (garbageDescription != null) {
            garbageDescription.setSelectedState(n);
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
            n2 = R.drawable.blue_selected;
        } else if (state != null && state == 1) {
            n2 = R.drawable.blue_selected_part;
        } else {
            n2 = R.drawable.blue_unselected;
        }
        requestManager.load(n2).into((ImageView) this.getMView().findViewById(com.cyrilio.supercleaner.R.id.garbage_clean_state));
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

    public final void setEnabledItemClick(boolean bl) {
        this.enabledItemClick = bl;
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

    public final void setOnGarbageSelectedListener(Function1<? super Integer, Unit> l) {
        this.onGarbageSelectedListener = l;
    }
}
