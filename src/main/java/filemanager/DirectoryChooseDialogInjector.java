/*
 * Sets DirectoryChooseDialog's adapter field directly; as the dialog lives in another package,
 * that field must be public.
 */
package filemanager;

import com.cyrilio.antivirusv2.ui.filemanager.DirectoryChooseDialog;

/** Sets the @Inject members of DirectoryChooseDialog (what Dagger generates as its MembersInjector). */
public final class DirectoryChooseDialogInjector {
    private DirectoryChooseDialogInjector() {
    }

    /**
     * Replaces whatever adapter was there with the given value.
     */
    public static void injectAdapter(DirectoryChooseDialog instance, com.cyrilio.antivirusv2.ui.filemanager.DirectoryChooseAdapter value) {
        instance.adapter = value;
    }
}
