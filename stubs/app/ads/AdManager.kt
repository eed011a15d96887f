package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ad.sdk.core.manager.listener.AdLoadListener
import ads.sdk.core.manager.callback.AdListener

/**
 * Stand-in for the ad SDKs (ad mediation, native, interstitial and splash ads), which cannot be had
 * here. It shows no ad: every load reports "no ad" at once so the calling code goes on, and the
 * set-up calls only record that they ran.
 */
class AdManager private constructor() {
    fun showNative(activity: Activity, container: ViewGroup, placement: String) = showNativeAd(activity, container, placement)

    fun showNativeAd(context: Context, container: ViewGroup, placement: String, width: Int? = null) {
        container.removeAllViews()
    }

    fun loadNativeAd(activity: Activity, container: ViewGroup, placement: String, width: Int?, listener: AdListener?) {
        container.removeAllViews()
        listener?.onAdFailed(placement)
    }

    fun loadInterstitialAd(activity: Activity, placement: String, listener: AdListener?) {
        listener?.onAdFailed(placement)
    }

    fun showAd(activity: Activity, container: ViewGroup, placement: String, width: Int, listener: AdLoadListener?) {
        container.removeAllViews()
        listener?.onAdFailed(placement)
    }

    fun destroyNativeAds() {}

    fun destroyNativeAd() {}

    fun destroyInterstitialAd() {}

    fun release() {}

    companion object {
        private val manager = AdManager()

        /** Placements registered by the splash screen, and whether set-up ran. */
        val placements = mutableSetOf<String>()
        var initialized = false
            private set

        @JvmStatic
        fun getInstance() = manager

        @JvmStatic
        fun get() = manager

        @JvmStatic
        fun setPlacements(activity: Activity, vararg names: String) {
            placements.addAll(names)
        }

        @JvmStatic
        fun init(activity: Activity) {
            initialized = true
        }

        @JvmStatic
        fun init(context: Context, appId: String, appName: String, placementId: String, key: String, debug: Boolean, test: Boolean) {
            initialized = true
        }

        @JvmStatic
        fun initSdk(context: Context, appId: String, appName: String, mediaId: String, key: String, debug: Boolean, test: Boolean) {
            initialized = true
        }
    }
}
