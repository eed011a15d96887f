package sdk.ads.mediation.core.listener;

/** Stand-in for the splash-ad callback of the ad SDK (see app.ads.AdManager). */
public abstract class SplashAdListener {
    public void onAdFinished() {
    }

    public void onAdError() {
    }

    public void onAdShown(int style) {
    }

    public void onAdClosed() {
    }

    public void onAdTimeout() {
    }
}
