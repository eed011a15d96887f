/*
 * Holds the app-choose sheet's app list, show-system check box and confirm text as final fields.
 * It declares no variables, so the list's adapter and the views' listeners must be set on the
 * fields directly.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/app_menu_choose_sheet.xml */
public abstract class AppMenuChooseSheetBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView appList;

    @NonNull
    public final android.widget.CheckBox showSystem;

    @NonNull
    public final android.widget.TextView confirm;

    protected AppMenuChooseSheetBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView appList, android.widget.CheckBox showSystem, android.widget.TextView confirm) {
        super(bindingComponent, root);
        this.appList = appList;
        this.showSystem = showSystem;
        this.confirm = confirm;
    }
}
