/*
 * One process-wide instance forwards white-list and black-list requests to VirusApiHelper,
 * adapting its result lambda to a callback interface and passing one shared coroutine scope.
 */
package sdk.antivirus.scanner

import android.content.Context
import app.scan.VirusApiHelper
import com.cyrilio.antivirusv2.entity.PackageList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The package-list part of the cloud scanner as the older screens call it, joined to the app's
 * own client: the white list (scanNames) and the black list (scanPackages) come from
 * [VirusApiHelper].
 */
class PackageScanner private constructor() {
    /**
     * A fun interface, so Kotlin callers can pass a lambda and Java callers can implement it.
     */
    fun interface PackageListCallback {
        fun onPackagesLoaded(list: List<PackageList.PackageData>)
    }

    /**
     * Passes the application context, so the long-lived scope never holds on to the caller's
     * activity.
     */
    fun scanNames(context: Context, callback: PackageListCallback) =
        VirusApiHelper.getInstance().requestWhiteList(context.applicationContext, scope) { callback.onPackagesLoaded(it) }

    fun scanPackages(context: Context, callback: PackageListCallback) =
        VirusApiHelper.getInstance().requestBlackList(context.applicationContext, scope) { callback.onPackagesLoaded(it) }

    companion object {
        private val scanner = PackageScanner()
        /**
         * SupervisorJob keeps one failed request from cancelling the scope and the other running
         * requests.
         */
        private val scope = CoroutineScope(SupervisorJob())

        @JvmStatic
        fun getInstance() = scanner
    }
}
