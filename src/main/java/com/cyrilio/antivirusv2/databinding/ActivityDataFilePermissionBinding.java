/*
 * Declares the data-file permission screen's binding, with a toolbar, a message text and a grant
 * button as final fields that the constructor sets once after BoundLayout takes the component and
 * root. There are no variables, so bind() does nothing and text and clicks go on the fields
 * directly.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/activity_data_file_permission.xml */
public abstract class ActivityDataFilePermissionBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView message;

    @NonNull
    public final android.widget.TextView grantButton;

    protected ActivityDataFilePermissionBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView message, android.widget.TextView grantButton) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.message = message;
        this.grantButton = grantButton;
    }
}
