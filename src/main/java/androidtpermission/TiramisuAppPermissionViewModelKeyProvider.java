/*
 * Returns the view model's fully qualified class name as its factory key, so moving or renaming
 * that class means changing this literal.
 */
package androidtpermission;

/** The key under which Hilt's view-model factory knows TiramisuAppPermissionViewModel. */
public final class TiramisuAppPermissionViewModelKeyProvider {
    private TiramisuAppPermissionViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionViewModel";
    }
}
