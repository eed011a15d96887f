package ad.sdk.core.manager.listener;

/** Stand-in for the ad SDK's load callback (see app.ads.AdManager): only "no ad" is ever reported. */
public interface AdLoadListener {
    default void onAdLoaded(String placement) {
    }

    default void onAdFailed(String placement) {
    }
}
