/*
 * Returns the view model's fully qualified class name as its lookup key.
 */
package diskclean;

/** The key under which Hilt's view-model factory knows DiskCleanViewModel. */
public final class DiskCleanViewModelKeyProvider {
    private DiskCleanViewModelKeyProvider() {
    }

    /**
     * A constant that must change together with that class's name or package.
     */
    public static String provide() {
        return "com.cyrilio.antivirusv2.ui.diskclean.DiskCleanViewModel";
    }
}
