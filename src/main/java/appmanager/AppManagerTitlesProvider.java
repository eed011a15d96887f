/*
 * Reads both page titles from the application's resources, so CleanerApplication.instance must
 * already be set. The order matches the pages list.
 */
package appmanager;

import com.cyrilio.antivirusv2.CleanerApplication;
import com.mera.antivirus.supercleaner.R;

/** The titles of the app manager's pages, in their order. */
public final class AppManagerTitlesProvider {
    private AppManagerTitlesProvider() {
    }

    public static java.util.List<String> provide() {
        return java.util.Arrays.asList(CleanerApplication.instance.getString(R.string.tab_app_user), CleanerApplication.instance.getString(R.string.tab_app_system));
    }
}
