/*
 * Handles each server-sent event: it skips ping keep-alives, parses the data as JSON, feeds it
 * into the shared message handler in SSE mode, then reports the raw text frame to the network
 * inspector under the request id.
 */
package com.brivemex.sdk.api.websoket

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import com.brivemex.sdk.api.Log
import com.saladevs.rxsse.ServerSentEvent

import io.reactivex.functions.Consumer

import org.json.JSONObject

internal class SseEventConsumer constructor(
    private val requestId: String
) : Consumer<ServerSentEvent> {
    override fun accept(event: ServerSentEvent) {
        try {
            // A literal ping payload is dropped before any logging, parsing or inspector
            // reporting.
            if (event.data == "ping") return

            Log.d(
                "JWWebSocket-SSE",
                "on notify: ${event.data}"
            )
            JWWebSocket.onMessage(
                JSONObject(event.data),
                JWWebSocket.Mode.SSE
            )
            // Reached only if parsing and onMessage did not throw, so frames that fail are never
            // reported to the inspector.
            JWWebSocket.reporter.webSocketFrameReceived(
                SimpleTextInspectorWebSocketFrame(
                    requestId,
                    event.data
                )
            )
        } catch (e: Exception) {
            // The failure is logged and swallowed, so the exception never reaches the Rx stream
            // and later events keep arriving.
            Log.e(
                "JWWebSocket-SSE",
                "on error",
                e
            )
        }
    }
}
