/*
 * Holds the file-create dialog's name input and its cancel and confirm views. There are no
 * variables, so the typed name is read from nameInput and click listeners must be set on the
 * fields directly.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/dialog_file_create.xml */
public abstract class DialogFileCreateBinding extends BoundLayout {
    @NonNull
    public final android.widget.EditText nameInput;

    @NonNull
    public final android.widget.TextView cancel;

    @NonNull
    public final android.widget.TextView confirm;

    protected DialogFileCreateBinding(Object bindingComponent, View root, android.widget.EditText nameInput, android.widget.TextView cancel, android.widget.TextView confirm) {
        super(bindingComponent, root);
        this.nameInput = nameInput;
        this.cancel = cancel;
        this.confirm = confirm;
    }
}
