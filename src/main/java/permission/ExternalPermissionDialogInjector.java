/*
 * Sets ExternalPermissionDialog's adapter field directly; as the dialog lives in another package,
 * that field must be public.
 */
package permission;

import com.cyrilio.antivirusv2.ui.permission.ExternalPermissionDialog;

/** Sets the @Inject members of ExternalPermissionDialog (what Dagger generates as its MembersInjector). */
public final class ExternalPermissionDialogInjector {
    private ExternalPermissionDialogInjector() {
    }

    /**
     * Replaces whatever adapter was there.
     */
    public static void injectAdapter(ExternalPermissionDialog instance, com.cyrilio.antivirusv2.ui.permission.ExternalPermissionAdapter value) {
        instance.adapter = value;
    }
}
