/*
 * Resolves both tab titles through the application instance, so CleanerApplication.onCreate must
 * have set that instance first.
 */
package androidtpermission;

import com.cyrilio.antivirusv2.CleanerApplication;
import com.mera.antivirus.supercleaner.R;

/** The titles of the app-data permission screen's tabs, in their order. */
public final class TiramisuPermissionTitlesProvider {
    private TiramisuPermissionTitlesProvider() {
    }

    public static java.util.List<String> provide() {
        // Both strings are read once, in the locale current at the time of the call.
        return java.util.Arrays.asList(CleanerApplication.instance.getString(R.string.tab_not_granted), CleanerApplication.instance.getString(R.string.tab_granted));
    }
}
