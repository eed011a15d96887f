package com.cyrilio.antivirusv2.entity

import android.graphics.drawable.Drawable

/** A package list from the cloud service (black or white list). */
class PackageList(val data: List<PackageData> = emptyList()) {
    class PackageData(val name: String = "", val desc: String = "")
}

/** The black list's index: the URLs of its parts. */
class BlackListData(val data: List<String> = emptyList())

/** The cloud verdict for one APK digest. */
class VirusDispatchResponse(val data: Data? = null) {
    class Data(val multiengines: MultiEngines? = null)

    class MultiEngines(val positives: Int = 0)
}

/** One scanned app and its verdict; extraInfo holds the engines' results (JSON) or the black list's description. */
class VirusCheckEntity(
    val packageName: String,
    val appName: String,
    val icon: Drawable,
    val isVirus: Boolean,
    val extraInfo: String,
)
