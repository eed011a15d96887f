package sdk.ads.mediation.core

import android.app.Activity
import android.view.ViewGroup
import sdk.ads.mediation.core.listener.SplashAdListener

/**
 * Stand-in for the ad SDK's splash loader: there is no splash ad, so it reports the ad flow as
 * finished at once and asks for no room (height 0).
 */
class AdLoader private constructor() {
    fun showSplashAd(activity: Activity, container: ViewGroup, placement: String, listener: SplashAdListener): Int {
        listener.onAdFinished()
        return 0
    }

    companion object {
        private val loader = AdLoader()

        fun getInstance() = loader
    }
}
