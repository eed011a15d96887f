/*
 * Declares the web detail screen's toolbar and WebView plus one variable, the title. setTitle
 * stores the value and calls changed(), so the next rebind pushes it into the views; getTitle
 * returns only what was last set, which is null until the first call.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/activity_web_detail.xml */
public abstract class ActivityWebDetailBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.webkit.WebView webView;

    @Nullable
    protected String mTitle;

    protected ActivityWebDetailBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, android.webkit.WebView webView) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        changed();
    }
}
