/*
 * Builds the notification-clean screen's binding from its root and wires the clean button's click
 * to the activity that is set as handler.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityNotificationCleanerBindingImpl extends NotificationCleanerBinding {
    public ActivityNotificationCleanerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (android.widget.TextView) root.findViewById(R.id.clean_button));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // The handler is read into a local once, so the listener keeps the activity seen when bind
        // ran. A null handler clears the button's listener rather than leaving an old one in
        // place.
        final com.cyrilio.supercleaner.view.activity.NotificationCleanerActivity handler = mHandler;
        cleanButton.setOnClickListener(handler == null ? null : v -> handler.cleanNotification(v));
    }
}
