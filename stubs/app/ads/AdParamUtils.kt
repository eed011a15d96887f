package app.ads

import android.content.Context

/** Stand-in for the ad SDK's helpers: it starts no download service, so there is none to stop. */
object AdParamUtils {
    fun stopDownloadServices(context: Context) {}
}
