/*
 * Writes AntiVirusFragment's two adapter fields directly, each from its own injected
 * VirusCheckAdapter, so both fields must be public.
 */
package antivirus;

import com.cyrilio.antivirusv2.ui.antivirus.AntiVirusFragment;

/** Sets the @Inject members of AntiVirusFragment (what Dagger generates as its MembersInjector). */
public final class AntiVirusFragmentInjector {
    /**
     * Never instantiated; its methods are static.
     */
    private AntiVirusFragmentInjector() {
    }

    public static void injectVirusCheckAdapter(AntiVirusFragment instance, com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter value) {
        instance.virusCheckAdapter = value;
    }

    public static void injectVirusAdapter(AntiVirusFragment instance, com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter value) {
        instance.virusAdapter = value;
    }
}
