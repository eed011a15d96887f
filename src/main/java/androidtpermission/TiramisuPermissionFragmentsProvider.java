/*
 * Builds the two tab fragments in the same order as the titles list, so the entries at each index
 * belong together.
 */
package androidtpermission;

import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppListFragment;

/** The app-data permission screen's tabs: the apps not yet granted, then the granted ones. */
public final class TiramisuPermissionFragmentsProvider {
    private TiramisuPermissionFragmentsProvider() {
    }

    public static java.util.List<androidx.fragment.app.Fragment> provide() {
        // Arrays.asList gives a fixed-size list, so adding or removing an element throws
        // UnsupportedOperationException.
        return java.util.Arrays.asList(TiramisuAppListFragment.newInstance(false), TiramisuAppListFragment.newInstance(true));
    }
}
