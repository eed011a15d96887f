/*
 * Lets code outside ToolsFragment's package set its public toolsAdapter field directly to a
 * supplied ToolsAdapter. The class is static-only and never instantiated.
 */
package tools;

import com.cyrilio.antivirusv2.ui.tools.ToolsFragment;

/** Sets the @Inject members of ToolsFragment (what Dagger generates as its MembersInjector). */
public final class ToolsFragmentInjector {
    private ToolsFragmentInjector() {
    }

    public static void injectAdapter(ToolsFragment instance, com.cyrilio.antivirusv2.ui.tools.ToolsAdapter value) {
        instance.toolsAdapter = value;
    }
}
