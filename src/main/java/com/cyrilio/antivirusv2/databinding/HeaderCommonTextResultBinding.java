/*
 * Wraps a header layout's result_text TextView, with no bound values.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/header_common_text_result.xml */
public abstract class HeaderCommonTextResultBinding extends BoundLayout {
    /**
     * Its text is set by callers, not through binding.
     */
    @NonNull
    public final android.widget.TextView resultText;

    protected HeaderCommonTextResultBinding(Object bindingComponent, View root, android.widget.TextView resultText) {
        super(bindingComponent, root);
        this.resultText = resultText;
    }
}
