/*
 * Builds the two pages in the order the titles list uses. The result is fixed-size, so nothing can
 * be added to it.
 */
package appmanager;

import com.cyrilio.antivirusv2.ui.appmanager.AppListFragment;

/** The app manager's pages: user apps, then system apps. */
public final class AppManagerFragmentsProvider {
    private AppManagerFragmentsProvider() {
    }

    public static java.util.List<androidx.fragment.app.Fragment> provide() {
        return java.util.Arrays.asList(AppListFragment.newInstance(AppListFragment.USER_APPS), AppListFragment.newInstance(AppListFragment.SYSTEM_APPS));
    }
}
