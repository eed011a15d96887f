/*
 * Runs blocking HTTP calls through one shared OkHttp client, optionally sending endpoint URLs to
 * another base. A call is built on HttpRequest with url, which resolves the URL at once, and an
 * optional body, then run by request or post. A successful response goes to ResponseReader.read,
 * which reads the body and closes it.
 */
package app.logging

import app.util.GsonHelper
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Where the app's services live. The code names its endpoints by their full URLs; when the system
 * property `cleaner.service.base` is set (for example `http://127.0.0.1:8089`), every such URL is
 * sent to that base instead, its path kept. Unset, URLs are used as written.
 */
object ServiceUrls {
    const val PROPERTY = "cleaner.service.base"

    fun resolve(url: String): String {
        val base = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        val path = url.substringAfter("://").let { rest -> rest.indexOf('/').let { if (it < 0) "" else rest.substring(it) } }
        return base + path
    }
}

/**
 * A blocking HTTP call: set the URL, optionally a JSON body, then `request("get")` or `post()`.
 * A response that is not 2xx gives null; a network failure throws.
 */
class HttpRequest {
    private var url = ""
    private var json: String? = null

    fun url(url: String) = apply { this.url = ServiceUrls.resolve(url) }

    fun body(json: String) = apply { this.json = json }

    /**
     * url must be set first. Any method other than "post", in any letter case, sends a GET.
     * execute blocks and throws on network failure, so keep this call off the main thread.
     */
    fun request(method: String): Response? {
        val builder = Request.Builder().url(url)
        if (method.equals("post", ignoreCase = true)) {
            builder.post((json ?: "").toRequestBody(JSON))
        } else {
            builder.get()
        }
        val response = client.newCall(builder.build()).execute()
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        return response
    }

    /**
     * The response post returns is already closed, so a non-null result only tells that the call
     * got a 2xx status.
     */
    fun post(): Response? = request("post")?.also { it.close() }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }
}

/** Reads response bodies and writes request bodies. */
object ResponseReader {
    /**
     * use closes the response even if reading throws; a response without a body gives null.
     */
    fun read(response: Response): String? = response.use { it.body?.string() }

    fun bodyOf(values: Map<String, Any?>): String = GsonHelper.instance.toJson(values)
}
