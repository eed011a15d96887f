package ads.sdk.core.manager.callback;

/** Stand-in for the ad SDK's load callback (see app.ads.AdManager): only "no ad" is ever reported. */
public interface AdListener {
    default void onAdLoaded(String placement) {
    }

    default void onAdFailed(String placement) {
    }

    default void onAdClosed(String placement) {
    }
}
