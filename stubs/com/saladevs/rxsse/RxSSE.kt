// Stand-in for RxSSE (com.saladevs:rxsse), which no repository here serves: server-sent events read
// over OkHttp 3 and emitted as an RxJava 2 Flowable, with the members the SDK calls.
package com.saladevs.rxsse

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class ServerSentEvent(val data: String)

class RxSSE(private val client: OkHttpClient) {

    /**
     * Opens the stream on subscription; each event (lines up to a blank line) with data lines is
     * emitted with those lines joined by "\n". Comments (":") and other fields are skipped. The
     * Flowable completes when the server ends the stream and fails on an I/O error or a non-2xx code.
     */
    fun connectTo(url: String): Flowable<ServerSentEvent> = Flowable.create({ emitter ->
        val call = client.newCall(Request.Builder().url(url).header("Accept", "text/event-stream").build())
        emitter.setCancellable { call.cancel() }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("SSE: HTTP ${response.code()} from $url")
                val source = response.body()!!.source()
                val data = mutableListOf<String>()
                while (!emitter.isCancelled) {
                    val line = source.readUtf8Line() ?: break
                    if (line.isEmpty()) {
                        if (data.isNotEmpty()) emitter.onNext(ServerSentEvent(data.joinToString("\n")))
                        data.clear()
                    } else if (line.substringBefore(':') == "data") {
                        data.add(line.substringAfter(':', "").removePrefix(" "))
                    }
                }
            }
            emitter.onComplete()
        } catch (e: IOException) {
            emitter.tryOnError(e)
        }
    }, BackpressureStrategy.BUFFER)
}
