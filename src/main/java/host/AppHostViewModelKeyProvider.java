/*
 * Returns AppHostViewModel's fully qualified class name as its lookup key.
 */
package host;

/** The key under which Hilt's view-model factory knows AppHostViewModel. */
public final class AppHostViewModelKeyProvider {
    private AppHostViewModelKeyProvider() {
    }

    /**
     * Must change together with that class's name or package.
     */
    public static String provide() {
        return "com.cyrilio.antivirusv2.ui.host.AppHostViewModel";
    }
}
