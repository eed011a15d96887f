/*
 * Sets MainFragment's two child-fragment fields directly, which must be public because this class
 * lives in another package.
 */
package main;

import com.cyrilio.antivirusv2.ui.main.MainFragment;

/** Sets the @Inject members of MainFragment (what Dagger generates as its MembersInjector). */
public final class MainFragmentInjector {
    private MainFragmentInjector() {
    }

    public static void injectHomeFragment(MainFragment instance, com.cyrilio.antivirusv2.ui.home.HomeFragment value) {
        instance.homeFragment = value;
    }

    /**
     * The SettingFragment value lands in a field spelled settingsFragment, unlike the class name.
     */
    public static void injectSettingFragment(MainFragment instance, com.cyrilio.antivirusv2.ui.settings.SettingFragment value) {
        instance.settingsFragment = value;
    }
}
