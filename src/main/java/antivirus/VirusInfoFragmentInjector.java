/*
 * Sets VirusInfoFragment's injected adapter by a direct field write, which needs that field to be
 * public.
 */
package antivirus;

import com.cyrilio.antivirusv2.ui.antivirus.VirusInfoFragment;

/** Sets the @Inject members of VirusInfoFragment (what Dagger generates as its MembersInjector). */
public final class VirusInfoFragmentInjector {
    private VirusInfoFragmentInjector() {
    }

    public static void injectAdapter(VirusInfoFragment instance, com.cyrilio.antivirusv2.ui.antivirus.VirusInfoAdapter value) {
        instance.adapter = value;
    }
}
