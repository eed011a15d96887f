/*
 * Inflates the row layout for GarbageCacheItem on demand.
 */
package com.cyrilio.supercleaner.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mera.antivirus.supercleaner.R;

import kotlin.jvm.functions.Function0;

final class ItemViewInflater implements Function0<View> {
    ItemViewInflater(Context context, GarbageCacheItem garbageCacheItem) {
        this.context = context;
        this.item = garbageCacheItem;
    }

    final Context context;
    final GarbageCacheItem item;

    @Override
    public final View invoke() {
        // With attachToRoot true, the item_garbage views are added to item and inflate returns
        // item itself, so getMView yields the row.
        return LayoutInflater.from(this.context).inflate(R.layout.item_garbage, item, true);
    }
}
