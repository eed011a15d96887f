/*
 * Sets FileManagerFragment's adapter field directly; as the fragment lives in another package,
 * that field must be public.
 */
package filemanager;

import com.cyrilio.antivirusv2.ui.filemanager.FileManagerFragment;

/** Sets the @Inject members of FileManagerFragment (what Dagger generates as its MembersInjector). */
public final class FileManagerFragmentInjector {
    private FileManagerFragmentInjector() {
    }

    /**
     * Replaces whatever adapter was there.
     */
    public static void injectAdapter(FileManagerFragment instance, com.cyrilio.antivirusv2.ui.filemanager.FileManagerAdapter value) {
        instance.adapter = value;
    }
}
