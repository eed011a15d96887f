/*
 * Runs cloud verdict lookups for SHA-1 digests on one shared IO scope and reports each outcome
 * through ScanCallback. scan launches a coroutine that fetches a report-and-json pair. A null
 * report or the missing-engines case becomes ScanException, and any other exception is passed on
 * unchanged. Callbacks run on an IO thread, not the main thread, so UI work must switch threads
 * first.
 */
package virus.scan.client

import app.scan.VirusApiHelper
import com.cyrilio.antivirusv2.entity.VirusDispatchResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The verdict part of the cloud scanner as the older virus screen calls it, joined to the app's
 * own client ([VirusApiHelper]): a verdict per SHA-1, and the report of the digests it had no
 * verdict for.
 */
class PackageScanner private constructor() {
    interface ScanCallback {
        fun onError(e: Exception)

        fun onResult(response: VirusDispatchResponse, jsonStr: String)
    }

    /** The service answered, but has no verdict for the digest. */
    class ScanException : Exception()

    fun scan(sha1: String, callback: ScanCallback) {
        /**
         * SupervisorJob on the shared scope means one failed lookup does not cancel the others.
         */
        scope.launch {
            val (report, json) = try {
                VirusApiHelper.getInstance().fetchVirusReport(sha1)
            } catch (e: VirusApiHelper.MissingMultiEnginesException) {
                callback.onError(ScanException())
                return@launch
            } catch (e: Exception) {
                callback.onError(e)
                return@launch
            }
            if (report == null) callback.onError(ScanException()) else callback.onResult(report, json)
        }
    }

    /**
     * Hands the digests, together with the same shared scope, to reportVirus.
     */
    fun reportNoResponse(shaList: List<String>) = VirusApiHelper.getInstance().reportVirus(shaList, scope)

    companion object {
        private val scanner = PackageScanner()
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun getScanner() = scanner
    }
}
