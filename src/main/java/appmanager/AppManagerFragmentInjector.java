/*
 * Writes AppManagerFragment's titles and pages straight into its public fields. The two lists are
 * matched by index, so their orders must agree.
 */
package appmanager;

import com.cyrilio.antivirusv2.ui.appmanager.AppManagerFragment;

/** Sets the @Inject members of AppManagerFragment (what Dagger generates as its MembersInjector). */
public final class AppManagerFragmentInjector {
    private AppManagerFragmentInjector() {
    }

    public static void injectTitles(AppManagerFragment instance, java.util.List<String> value) {
        instance.titles = value;
    }

    public static void injectFragments(AppManagerFragment instance, java.util.List<androidx.fragment.app.Fragment> value) {
        instance.fragments = value;
    }
}
