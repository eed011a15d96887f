/*
 * Sets AppListFragment's injected adapter by writing the field directly, which requires that field
 * to be public.
 */
package appmanager;

import com.cyrilio.antivirusv2.ui.appmanager.AppListFragment;

/** Sets the @Inject members of AppListFragment (what Dagger generates as its MembersInjector). */
public final class AppListFragmentInjector {
    private AppListFragmentInjector() {
    }

    public static void injectAdapter(AppListFragment instance, com.cyrilio.antivirusv2.ui.appmanager.AppListAdapter value) {
        instance.adapter = value;
    }
}
