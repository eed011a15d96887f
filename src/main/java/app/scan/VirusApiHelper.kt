/*
 * Fetches package allow and block lists and virus reports over HTTP, and saves list responses as
 * JSON files in the app's files directory so a failed or short download falls back to the last
 * saved copy. The list methods launch on Dispatchers.IO in the caller's scope and hand their
 * result to a callback. A CoroutineExceptionHandler on each launch logs the failure and then
 * answers from the cached files. Saved files hold the raw response text, and every read passes it
 * through FoHelper.fo before Gson parses it. fetchVirusReport instead suspends until an OkHttp
 * callback resumes it.
 */
package app.scan

import android.content.Context
import app.logging.HttpRequest
import app.logging.Logger
import app.logging.ResponseReader
import app.logging.SingletonHolder
import app.logging.ServiceUrls
import app.logging.errorLazy
import app.util.GsonHelper
import com.audion.fo.FoHelper
import com.cyrilio.antivirusv2.entity.BlackListData
import com.cyrilio.antivirusv2.entity.PackageList
import com.cyrilio.antivirusv2.entity.VirusDispatchResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class VirusApiHelper private constructor() : Logger {
    @Throws(IOException::class)
    private fun blackListFile(context: Context, index: Int): File {
        // Each index has its own file, such as black-list-0.json and black-list-1.json, and the
        // file is created empty when absent so callers can read or write it without checking
        // first.
        val file = File(context.filesDir, "black-list-$index.json")
        val parent = file.parentFile
        if (parent != null && parent.exists().not()) {
            parent.mkdirs()
        }
        if (file.exists().not()) {
            file.createNewFile()
        }
        return file
    }

    private fun cachedBlackList(context: Context): List<PackageList.PackageData> {
        // matches needs the whole lowercased name to fit, so "black-list-12.json" is read but
        // "black-list-12.json.bak" is not; files from indices no longer in the dispatch list are
        // still read.
        val pattern = Regex("black-list-(\\d+).json")
        val arrayList = arrayListOf<PackageList.PackageData>()
        // listFiles gives null when the directory cannot be listed, which leaves the result empty;
        // its file order is not defined, so entries from several files come in no set order.
        context.filesDir.listFiles()?.filterTo(arrayListOf<File>()) {
            it.name.lowercase().let(pattern::matches)
        }?.forEach {
            arrayList.addAll(parsePackageListFile(it))
        }
        return arrayList
    }

    private fun parsePackageListFile(file: File): List<PackageList.PackageData> {
        // A null parse result or a null data field gives an empty list; exceptions from
        // FoHelper.fo or Gson reach the caller.
        return GsonHelper.instance.fromJson(FoHelper.fo(file.readText()), PackageList::class.java)?.data ?: arrayListOf()
    }

    private fun whiteListFile(context: Context): File {
        val file = File(context.filesDir, "white-package-list.json")
        val parent = file.parentFile
        if (parent != null && parent.exists().not()) {
            parent.mkdirs()
        }
        if (file.exists().not()) {
            file.createNewFile()
        }
        return file
    }

    /**
     * Resumes with the parsed response paired with the "scans" object written back to a string;
     * network failures resume with the IOException.
     */
    suspend fun fetchVirusReport(urlPath: String): Pair<VirusDispatchResponse?, String> = suspendCoroutine {
        // A new OkHttpClient is built for every call, and the address passes through
        // ServiceUrls.resolve before use.
        OkHttpClient.Builder().build().newCall(Request.Builder().url(ServiceUrls.resolve("https://data.service.example/$urlPath.json")).get().build()).enqueue(object :
            Callback {
            override fun onFailure(call: Call, e: IOException) {
                it.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body is not an error: it resumes with null and "", so callers must
                // handle a null first element.
                val resultStrRaw = response.body?.string() ?: run {
                    it.resume(null to "")
                    return
                }
                // Text that Gson already sees as JSON is used as it is; other text goes through
                // FoHelper.fo first. The same text feeds both Gson and the JSONObject below.
                val resultStr = if (GsonHelper.instance.isJson(resultStrRaw)) {
                    resultStrRaw
                } else {
                    FoHelper.fo(resultStrRaw)
                }
                // A body that does not parse fails the lookup instead of leaving it waiting.
                val result = try {
                    GsonHelper.instance.fromJson(resultStr, VirusDispatchResponse::class.java)
                } catch (e: Exception) {
                    it.resumeWithException(e)
                    return
                }
                // Success needs data.multiengines to be present; a response without it fails with
                // MissingMultiEnginesException.
                if (result?.data?.multiengines == null) {
                    it.resumeWithException(MissingMultiEnginesException())
                } else {
                    // optJSONObject gives null for a missing key, so a response without "scans"
                    // pairs the result with "".
                    val data = JSONObject(resultStr).optJSONObject("data")?.optJSONObject("multiengines")?.optJSONObject(
                        "scans"
                    )?.toString()
                    it.resume(result to (data ?: ""))
                }
            }

        })
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    internal fun requestWhiteList(
        context: Context,
        scope: CoroutineScope,
        call: (List<PackageList.PackageData>) -> Unit
    ) {
        run {
            // The handler runs after the main coroutine has failed and starts a new one, so the
            // callback still gets the cached list.
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                scope.launch(Dispatchers.IO) {
                    errorLazy { "request white list error: $t" }
                    call(parsePackageListFile(whiteListFile(context)))
                }
            }
            scope.launch(exceptionHandler + Dispatchers.IO) {
                // supervisorScope throws failures from its body back out to the launch, where
                // exceptionHandler takes them.
                supervisorScope {
                    val json = HttpRequest().url("https://data.service.example/package/white/list.json").request("get")
                        ?.let { ResponseReader.read(it) }
                    // Results shorter than 20 characters are not used; the cached file is read instead
                    if (json != null && json.length >= 20) {
                        // Parsed before it is saved, so a body that does not parse leaves the saved
                        // list as it was. The undecoded response is saved, because
                        // parsePackageListFile decodes with FoHelper.fo on every read.
                        val packageList = GsonHelper.instance.fromJson(FoHelper.fo(json), PackageList::class.java)
                        whiteListFile(context)
                            .writeText(json)
                        val packageData = packageList?.data ?: arrayListOf<PackageList.PackageData>()
                        call(packageData)
                    } else {
                        call(parsePackageListFile(whiteListFile(context)))
                    }
                }
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    internal fun requestBlackList(
        context: Context,
        scope: CoroutineScope,
        call: (List<PackageList.PackageData>) -> Unit
    ) {
        run {
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                scope.launch(Dispatchers.IO) {
                    errorLazy { "request black list error: $t" }
                    call(cachedBlackList(context))
                }
            }
            scope.launch(exceptionHandler + Dispatchers.IO) {
                supervisorScope {
                    // Gathers entries from every dispatched address that downloads and parses.
                    val list = arrayListOf<PackageList.PackageData>()
                    val body =
                        HttpRequest().url("https://data.service.example/package/black/list.json").request("get")
                            ?.body?.string() ?: ""
                    val blackListData = try {
                        if (body.isBlank()) {
                            null
                        } else {
                            GsonHelper.instance.fromJson(body, BlackListData::class.java)
                        }
                    } catch (e: Exception) {
                        null
                    }
                    val data = blackListData?.data ?: arrayListOf()
                    // An empty body, a body that fails to parse, or an empty address list all fall
                    // back to every cached black-list file.
                    if (data.isEmpty()) {
                        call(cachedBlackList(context))
                        return@supervisorScope
                    }
                    // An anonymous function is used so that each return skips only this address,
                    // like continue, and the loop goes on to the next.
                    data.forEachIndexed(fun(index, url) {
                        val json = HttpRequest().url(url).request("get")?.let { ResponseReader.read(it) }
                        // Results shorter than 20 characters are skipped
                        if (json == null || json.length < 20) {
                            return
                        }
                        // A body that does not parse is skipped like a short one and keeps the
                        // cached file.
                        val packageList = try {
                            GsonHelper.instance.fromJson(FoHelper.fo(json), PackageList::class.java)
                        } catch (e: Exception) {
                            return
                        }
                        // The position in the dispatch list picks the file, so the third address
                        // always overwrites black-list-2.json.
                        blackListFile(context, index).writeText(json)
                        val packageData = packageList?.data ?: arrayListOf()
                        if (packageData.isNotEmpty()) {
                            list.addAll(packageData)
                        }
                    })
                    // If every address is skipped, the callback gets an empty list rather than the
                    // cached files.
                    call(list)
                }
            }
        }
    }

    /**
     * Posts the sha values joined by commas under the key "data", so ["a","b"] is sent as "a,b";
     * the response is ignored and failures are only logged.
     */
    internal fun reportVirus(shaList: List<String>, scope: CoroutineScope) {
        val exceptionHandler = CoroutineExceptionHandler { _, t ->
            scope.launch(Dispatchers.IO) {
                errorLazy { "report virus error: $t" }
            }
        }
        scope.launch(exceptionHandler + Dispatchers.IO) {
            supervisorScope {
                HttpRequest().url("https://collector.service.example/api/multiple/v2")
                    .body(ResponseReader.bodyOf(mapOf("data" to shaList.joinToString(","))))
                    .post()
            }
        }
    }

    /**
     * Raised by fetchVirusReport when the parsed response has no data.multiengines.
     */
    class MissingMultiEnginesException : Exception()

    /**
     * The single instance is made through SingletonHolder from the private constructor.
     */
    companion object : SingletonHolder<VirusApiHelper>(::VirusApiHelper)
}
