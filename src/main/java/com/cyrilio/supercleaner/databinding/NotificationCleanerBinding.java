/*
 * Holds the notification-clean screen's toolbar and clean button, plus the activity that handles
 * the button's click.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrilio.antivirusv2.databinding.BoundLayout;

/** Binding of layout/activity_notification_cleaner.xml */
public abstract class NotificationCleanerBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView cleanButton;

    /**
     * Null until setHandler is called. While it is null, the subclass's bind() leaves the clean
     * button without a click listener.
     */
    @Nullable
    protected com.cyrilio.supercleaner.view.activity.NotificationCleanerActivity mHandler;

    protected NotificationCleanerBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView cleanButton) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.cleanButton = cleanButton;
    }

    @Nullable
    public com.cyrilio.supercleaner.view.activity.NotificationCleanerActivity getHandler() {
        return mHandler;
    }

    /**
     * Stores the activity and calls changed(). bind() reads this field to attach a listener that
     * calls its cleanNotification, and passing null removes that listener.
     */
    public void setHandler(@Nullable com.cyrilio.supercleaner.view.activity.NotificationCleanerActivity handler) {
        this.mHandler = handler;
        changed();
    }
}
