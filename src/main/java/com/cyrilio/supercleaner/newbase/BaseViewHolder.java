/*
 * Holds an item view and exposes that same view through getHolderView, which the adapter passes to
 * bindItem and to click listeners.
 */
package com.cyrilio.supercleaner.newbase;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final View holderView;

    public BaseViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.holderView = view;
    }

    public final View getHolderView() {
        return this.holderView;
    }
}
