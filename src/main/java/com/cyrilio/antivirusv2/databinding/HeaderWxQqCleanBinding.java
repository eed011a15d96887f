/*
 * Exposes a header's deep_clean_button TextView; no values are bound.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/header_wx_qq_clean.xml */
public abstract class HeaderWxQqCleanBinding extends BoundLayout {
    /**
     * No listener is attached here, so tap handling belongs to whoever holds the binding.
     */
    @NonNull
    public final android.widget.TextView deepCleanButton;

    protected HeaderWxQqCleanBinding(Object bindingComponent, View root, android.widget.TextView deepCleanButton) {
        super(bindingComponent, root);
        this.deepCleanButton = deepCleanButton;
    }
}
