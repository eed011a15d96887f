/*
 * Puts the tab titles and the tab fragments into TiramisuAppPermissionActivity by direct writes to
 * its public fields. The two lists are paired by index, so the orders the providers give must
 * agree.
 */
package androidtpermission;

import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionActivity;

/** Sets the @Inject members of TiramisuAppPermissionActivity (what Dagger generates as its MembersInjector). */
public final class TiramisuAppPermissionActivityInjector {
    private TiramisuAppPermissionActivityInjector() {
    }

    public static void injectTitles(TiramisuAppPermissionActivity instance, java.util.List<String> value) {
        instance.titles = value;
    }

    public static void injectFragments(TiramisuAppPermissionActivity instance, java.util.List<androidx.fragment.app.Fragment> value) {
        instance.fragments = value;
    }
}
