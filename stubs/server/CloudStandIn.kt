package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the cloud services the app talks to (the virus verdict service, its hash
 * collector, and the hosts of the package lists and clean rules), which cannot be reached from
 * here. A small HTTP server on this machine answers from the files of a data folder
 * (stubs/server/data by default):
 * - GET /<sha1>.json: the verdict file of that digest, or {"data":{}} for a digest the service
 *   has no verdict for;
 * - GET any other path: the file at that path below the folder ("{base}" in it becomes this
 *   server's address), else 404;
 * - POST /api/multiple/v2: records the reported digests in [reported].
 * Point the app at it with the system property `cleaner.service.base` set to [start]'s result.
 */
class CloudStandIn(private val dataDir: File = File("stubs/server/data")) {
    private lateinit var server: HttpServer
    lateinit var base: String
        private set
    val reported = CopyOnWriteArrayList<String>()

    fun start(): String {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        return base
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (exchange.requestMethod == "POST" && path == "/api/multiple/v2") {
            val body = exchange.requestBody.readBytes().decodeToString()
            Regex("\"data\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1)?.split(',')
                ?.filter { it.isNotEmpty() }?.let { reported.addAll(it) }
            send(exchange, 200, "{\"code\":0}")
            return
        }
        val file = File(dataDir, path.trimStart('/'))
        when {
            file.isFile -> send(exchange, 200, file.readText().replace("{base}", base))
            Regex("/[0-9a-f]{40}\\.json").matches(path) -> send(exchange, 200, "{\"data\":{}}")
            else -> send(exchange, 404, "not found")
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
