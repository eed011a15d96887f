/*
 * Describes a home navigation item: an icon ImageView and a title TextView, fed by two bindable
 * values, a drawable resource id and a string. Each setter stores its value and then calls
 * changed(), and the Impl's bind() applies them.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/include_home_nav_item.xml */
public abstract class IncludeHomeNavItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView navIcon;

    @NonNull
    public final android.widget.TextView navTitle;

    /**
     * Boxed so it can be null, in which case bind() leaves the icon as it is.
     */
    @Nullable
    protected Integer mSrc;

    /**
     * Passed to the title view as is, null included.
     */
    @Nullable
    protected String mTitle;

    protected IncludeHomeNavItemBinding(Object bindingComponent, View root, android.widget.ImageView navIcon, android.widget.TextView navTitle) {
        super(bindingComponent, root);
        this.navIcon = navIcon;
        this.navTitle = navTitle;
    }

    @Nullable
    public Integer getSrc() {
        return mSrc;
    }

    public void setSrc(@Nullable Integer src) {
        this.mSrc = src;
        changed();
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
