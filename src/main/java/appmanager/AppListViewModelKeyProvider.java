/*
 * Returns the view model's fully qualified class name as its factory key, so this literal must
 * follow that class.
 */
package appmanager;

/** The key under which Hilt's view-model factory knows AppListViewModel. */
public final class AppListViewModelKeyProvider {
    private AppListViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.cyrilio.antivirusv2.ui.appmanager.AppListViewModel";
    }
}
