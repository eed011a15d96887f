package com.cyrilio.supercleaner.newbase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import d.y.d.j;

/**
 * holderView is the same view as itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final View holderView;

    public BaseViewHolder(View view) {
        super(view);
        j.f(view, "view");
        this.holderView = view;
    }

    public final View getHolderView() {
        return this.holderView;
    }
}
