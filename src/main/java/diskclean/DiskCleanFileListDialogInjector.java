/*
 * Sets the dialog's adapter field directly; because this class lives in another package, that
 * field must be public.
 */
package diskclean;

import com.cyrilio.antivirusv2.ui.diskclean.DiskCleanFileListDialog;

/** Sets the @Inject members of DiskCleanFileListDialog (what Dagger generates as its MembersInjector). */
public final class DiskCleanFileListDialogInjector {
    private DiskCleanFileListDialogInjector() {
    }

    /**
     * Overwrites any adapter already set; the value is stored as given.
     */
    public static void injectAdapter(DiskCleanFileListDialog instance, com.cyrilio.antivirusv2.ui.diskclean.DiskFilesAdapter value) {
        instance.adapter = value;
    }
}
