package support

import app.logging.ServiceUrls
import app.scan.FileHasher
import java.io.File
import server.CloudStandIn

/** The cloud stand-in as the virus tests set it up: the shipped lists plus verdicts they choose. */
object Cloud {
    var service: CloudStandIn? = null

    /** Installs an app whose APK holds [content]; its SHA-1 is what the cloud is asked about. */
    fun app(packageName: String, content: String): File =
        Files.put("apks/$packageName.apk", 0).apply { writeText(content) }.also { Files.install(packageName, packageName, apk = it) }

    /** The stand-in's copy of the data files, which a test may change while it runs. */
    val data: File get() = File(Files.storage.parentFile, "cloud")

    /** Starts the stand-in with these verdicts (APK to engine results) and points the app at it. */
    fun start(verdicts: Map<File, String>) {
        // copyRecursively does not overwrite by default, so this throws if the copy already exists
        // in this storage.
        File("stubs/server/data").copyRecursively(data)
        verdicts.forEach { (apk, json) -> File(data, FileHasher.computeFileDigest(apk.path, "SHA-1") + ".json").writeText(json) }
        service = CloudStandIn(data).also { System.setProperty(ServiceUrls.PROPERTY, it.start()) }
    }

    /**
     * scans goes in unescaped and must itself be JSON: verdict(1, "{}") gives
     * {"data":{"multiengines":{"positives":1,"scans":{}}}}.
     */
    fun verdict(positives: Int, scans: String) = """{"data":{"multiengines":{"positives":$positives,"scans":$scans}}}"""

    fun stop() {
        service?.stop()
        service = null
    }
}
