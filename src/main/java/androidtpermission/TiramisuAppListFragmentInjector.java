/*
 * Gives TiramisuAppListFragment its injected adapter by writing the field directly from another
 * package, so that field has to stay public.
 */
package androidtpermission;

import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppListFragment;

/** Sets the @Inject members of TiramisuAppListFragment (what Dagger generates as its MembersInjector). */
public final class TiramisuAppListFragmentInjector {
    /**
     * Never instantiated; only the static method is used.
     */
    private TiramisuAppListFragmentInjector() {
    }

    public static void injectAdapter(TiramisuAppListFragment instance, com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppAdapter value) {
        instance.adapter = value;
    }
}
