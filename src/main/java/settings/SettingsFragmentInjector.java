/*
 * Lets code outside the fragment's package set SettingsFragment's public mineAdapter field to a
 * given ToolsAdapter. The private constructor means it is only ever used statically.
 */
package settings;

import com.cyrilio.antivirusv2.ui.settings.SettingsFragment;

/** Sets the @Inject members of SettingsFragment (what Dagger generates as its MembersInjector). */
public final class SettingsFragmentInjector {
    private SettingsFragmentInjector() {
    }

    public static void injectAdapter(SettingsFragment instance, com.cyrilio.antivirusv2.ui.tools.ToolsAdapter value) {
        instance.mineAdapter = value;
    }
}
