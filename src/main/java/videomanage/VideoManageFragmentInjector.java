/*
 * Lets code outside VideoManageFragment's package assign its public videoInfoAdapter field a given
 * VideoInfoAdapter. It is a static-only holder with a private constructor.
 */
package videomanage;

import com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment;

/** Sets the @Inject members of VideoManageFragment (what Dagger generates as its MembersInjector). */
public final class VideoManageFragmentInjector {
    private VideoManageFragmentInjector() {
    }

    public static void injectAdapter(VideoManageFragment instance, com.cyrilio.antivirusv2.ui.videomanage.VideoInfoAdapter value) {
        instance.videoInfoAdapter = value;
    }
}
