/*
 * Exposes the placeholder_container FrameLayout of a header layout; there are no bindable values.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/header_common_frame_placeholder.xml */
public abstract class HeaderCommonFramePlaceholderBinding extends BoundLayout {
    /**
     * Its content is never set by the binding.
     */
    @NonNull
    public final android.widget.FrameLayout placeholderContainer;

    protected HeaderCommonFramePlaceholderBinding(Object bindingComponent, View root, android.widget.FrameLayout placeholderContainer) {
        super(bindingComponent, root);
        this.placeholderContainer = placeholderContainer;
    }
}
