/*
 * Lets code outside WxQQCleanFragment's package set its public cleanAdapter field to a given
 * WxQQCleanAdapter. It is used only statically, since the constructor is private.
 */
package wxqqclean;

import com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment;

/** Sets the @Inject members of WxQQCleanFragment (what Dagger generates as its MembersInjector). */
public final class WxQQCleanFragmentInjector {
    private WxQQCleanFragmentInjector() {
    }

    public static void injectAdapter(WxQQCleanFragment instance, com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanAdapter value) {
        instance.cleanAdapter = value;
    }
}
