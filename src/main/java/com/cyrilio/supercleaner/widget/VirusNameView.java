/*
 * Collects names in a list and shows them as newline-joined text only when update() is called.
 */
package com.cyrilio.supercleaner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/** The names of the apps found infected so far, one a line; update() shows what addItem gathered. */
public class VirusNameView extends AppCompatTextView {
    private final List<String> names = new ArrayList<>();

    public VirusNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Names build up across calls, duplicates included, and nothing here removes any; adding does
     * not redraw, so many can be added before one update.
     */
    public void addItem(String name) {
        names.add(name);
    }

    public void update() {
        setText(TextUtils.join("\n", names));
    }
}
