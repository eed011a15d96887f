/*
 * Sets FullScanFragment's adapter directly; the method is named injectAdapter but writes the
 * public field fullScanAdapter.
 */
package fullscan;

import com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment;

/** Sets the @Inject members of FullScanFragment (what Dagger generates as its MembersInjector). */
public final class FullScanFragmentInjector {
    private FullScanFragmentInjector() {
    }

    public static void injectAdapter(FullScanFragment instance, com.cyrilio.antivirusv2.ui.fullscan.FullScanAdapter value) {
        instance.fullScanAdapter = value;
    }
}
