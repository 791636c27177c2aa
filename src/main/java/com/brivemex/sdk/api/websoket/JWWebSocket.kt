/*
 * Receives server push notifications about access points over a Socket.IO WebSocket, a Server-Sent
 * Events stream, or both, and hands each one to registered listeners on the main thread. The mode
 * property picks the channels; open, restart and close manage the connections, and the running
 * flag decides whether restart does anything. onMessage accepts JSON from either channel tagged
 * with its Mode, wraps it into one envelope shape, reads the notification kind, parses the
 * matching response class with Gson and calls one Listener method on every listener. All
 * listener-list access is posted to a main-looper Handler, and Stetho wrappers report both
 * channels' traffic to its network inspector.
 */
package com.brivemex.sdk.api.websoket

import android.os.Handler
import android.os.Looper
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.brivemex.sdk.api.JWSdkAPI
import com.brivemex.sdk.api.Log
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.MqttMessageRequest
import com.brivemex.sdk.api.session.JWSessionManager
import com.brivemex.sdk.api.websoket.response.AccessPointCommandResultData
import com.brivemex.sdk.api.websoket.response.AccessPointCommandResultResponse
import com.brivemex.sdk.api.websoket.response.AccessPointConfigurationChangedResponse
import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateData
import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateResponse
import com.brivemex.sdk.api.websoket.response.AccessPointNewIdResponse
import com.brivemex.sdk.api.websoket.response.AccessPointParameterChangedData
import com.brivemex.sdk.api.websoket.response.AccessPointParameterChangedResponse
import com.brivemex.sdk.api.websoket.response.AccessPointResponse
import com.brivemex.sdk.api.websoket.response.AccessPointStatusChangedData
import com.brivemex.sdk.api.websoket.response.AccessPointStatusChangedResponse
import com.brivemex.sdk.api.websoket.response.AccessPointWrongChecksumResponse
import com.brivemex.sdk.api.websoket.response.AddedWithOTKResponse
import com.brivemex.sdk.api.websoket.response.Data
import com.brivemex.sdk.api.websoket.response.DeviceCleanWhitelistResponse
import com.brivemex.sdk.api.websoket.response.DeviceCleanWhitelistResultData
import com.brivemex.sdk.api.websoket.response.ImpendingEventNotificationResponse
import com.brivemex.sdk.api.websoket.response.ResponseData
import com.saladevs.rxsse.RxSSE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * A process-wide singleton: the connection handles, the running flag and the listener list are
 * shared by every caller, and only the listener list is confined to one thread.
 */
object JWWebSocket {

    /**
     * WS uses only the Socket.IO connection and SSE only the event stream. BOTH opens both, but
     * bypass drops the WebSocket copies, so listeners are notified only from SSE.
     */
    enum class Mode {
        WS,
        SSE,
        BOTH
    }

    /**
     * Defaults to SSE. Every assignment, even of the current value, calls open() at once. That
     * reconnects the channels of the new mode and sets running to true, so assigning after close()
     * reopens the connections.
     */
    var mode = Mode.SSE
        set(value) {
            field = value
            open()
        }

    /**
     * Stetho reporter used by the SSE setup and by the WebSocket factory classes. Each connection
     * gets its own request id, so the inspector shows it as a separate socket.
     */
    internal val reporter: NetworkEventReporter = NetworkEventReporterImpl.get()
    private val gson = Gson()
    /**
     * The Socket.IO client. It is null after close, when no WebSocket URL is configured, or when
     * building the socket threw.
     */
    private var webSocket: Socket? = null
    /**
     * Handle of the SSE subscription; disposing it ends the stream.
     */
    private var serverSentEvents: Disposable? = null
    /**
     * True after open() and false after close(); restart() returns early while it is false. open()
     * sets it even when no URL was configured and nothing connected.
     */
    private var running: Boolean = false
    /**
     * Every add, remove and dispatch is posted to the main looper. They therefore run one at a
     * time in posting order, and listener callbacks always arrive on the main thread.
     */
    private val listeners = SequentialAccessMutableListWrapper<Listener>(
        Handler(Looper.getMainLooper())
    )

    /**
     * Every callback is an open no-op, so a subclass overrides only the events it needs. onMessage
     * calls them on the main thread, once per matching notification.
     */
    abstract class Listener {

        open fun onAccessPointStatusChanged(data: AccessPointStatusChangedData) {
        }

        open fun onAccessPointConnectivityChanged(data: AccessPointStatusChangedData) {
        }

        open fun onAccessPointParameterChanged(data: AccessPointParameterChangedData) {
        }

        // enabled is true for LIVE_ENABLED and false for LIVE_DISABLED.
        open fun onAccessPointLiveChanged(accessPointId: String, enabled: Boolean) {
        }

        // Called for any of the four AUTOMATION_SYSTEM_NOTIFICATIONS kinds alike; the listener is
        // not told which one arrived.
        open fun onAccessPointNotificationsUpdated(accessPointId: String) {
        }

        open fun onAddedToWhiteList(accessPointId: String) {
        }

        open fun onRemovedFromWhiteList(accessPointId: String) {
        }

        open fun onAccessPointMaintenanceStarted(accessPointId: String) {
        }

        open fun onAccessPointAlreadyInMaintenance(accessPointId: String) {
        }

        open fun onAccessPointMaintenanceCompleted(accessPointId: String) {
        }

        open fun onAccessPointParametersSaved(accessPointId: String) {
        }

        open fun onAccessPointMaintenanceInError(accessPointId: String) {
        }

        // Shared by the security and command Bus2Easy changes, intercom changes and encoder
        // changes.
        open fun onAccessPointBus2EasyAndIntercomsUpdated(accessPointId: String) {
        }

        open fun onAccessPointWrongPassword(data: AccessPointCommandResultData) {
        }

        // Receives COMMAND_ERROR, COMMAND_OK, COMMAND_NOT_AUTHORIZED and COMMAND_NOT_ALLOWED
        // through the same call; the kind is not passed separately.
        open fun onAccessPointCommandResult(resultData: AccessPointCommandResultData) {
        }

        open fun onAccessPointConfigurationChanged(accessPointId: String, newConfiguration: String?) {
        }

        open fun onAccessPointPaired(accessPointId: String) {
        }

        open fun onAccessPointFirmwareDownloadUpdate(data: AccessPointFirmwareDownloadUpdateData) {
        }

        open fun onAccessPointFirmwareUpdateProgress(data: AccessPointFirmwareDownloadUpdateData) {
        }

        open fun onAccessPointOTABusy(accessPointId: String) {
        }

        // commandCode is the result of MqttMessageRequest.Command.getFromCode on the payload's
        // command, passed on as it is, and idx comes straight from the payload.
        open fun onAccessPointWrongChecksum(accessPointId: String, commandCode: MqttMessageRequest.Command?, idx: Int?) {
        }

        open fun onAccessPointInstallerPaired(accessPointId: String, newAccessPointId: String) {
        }

        open fun onUserNotInDeviceWhitelist(accessPointId: String) {
        }

        open fun onDeviceBusy(data: AccessPointCommandResultData) {
        }

        // No payload is parsed for this event.
        open fun onRemovedFromOrganization() {
        }

        open fun onImpendingNotificationEvent(eventName: String) {
        }

        // success is false both when the payload says false and when the field is missing.
        open fun onAddedWithOTK(deviceId: String, uuidm: String?, success: Boolean) {
        }

        open fun onReadyToCleanDeviceWhitelist(data: DeviceCleanWhitelistResultData) {
        }

        open fun onCleanDeviceWhitelistFailed(data: DeviceCleanWhitelistResultData) {
        }
    }

    // In BOTH mode notifications are taken from the SSE channel only
    private fun bypass(channel: Mode, notification: Data.Notification): Boolean {
        // Returns true only in BOTH mode for messages tagged WS. In WS mode the WebSocket is the
        // only channel and nothing is dropped.
        return (mode == Mode.BOTH && channel == Mode.WS)
    }

    /**
     * Every exception from parsing or dispatch is caught and logged, so a malformed message never
     * propagates into the socket or stream callback. Listener calls are posted, so they run on the
     * main thread after this method has returned.
     */
    internal fun onMessage(jsonObject: JSONObject, channel: Mode) {
        try {
            // SSE payloads arrive without the outer "data" envelope
            val result = if (channel == Mode.SSE) {
                val dataObject = JSONObject().apply {
                    put("data", jsonObject)
                }
                dataObject.toString(0)
            } else {
                jsonObject.toString(0)
            }

            // This first pass only reads the notification kind. It returns without dispatching
            // when data is missing or the kind is absent or not one Gson can map to
            // Data.Notification.
            val responseData = gson.fromJson(result, ResponseDataImpl::class.java)
            val notification = responseData.data?.notification ?: return
            Log.d("JWWebSocket", "JWWebSocket.onMessage => $channel - $notification")
            // Checked after logging, so dropped WebSocket duplicates still show up in the log.
            if (bypass(channel, notification)) {
                return
            }
            // Each branch parses result again into its own response class and returns before
            // posting anything if data is null. Kinds not listed here reach the empty else branch
            // and are ignored.
            when (notification) {
                Data.Notification.ADDED_TO_WHITELIST -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    // Here the id is checked before posting; a missing id means no listener is
                    // called.
                    val data = response.data ?: return
                    val accessPointId = data.accessPointId ?: return
                    listeners.perform { list -> list.forEach { it.onAddedToWhiteList(accessPointId) } }
                }

                Data.Notification.REMOVED_FROM_WHITELIST -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    val accessPointId = data.accessPointId ?: return
                    listeners.perform { list -> list.forEach { it.onRemovedFromWhiteList(accessPointId) } }
                }

                Data.Notification.ADDED_WITH_OTK -> {
                    val response = gson.fromJson(result, AddedWithOTKResponse::class.java)
                    val data = response.data ?: return
                    val deviceId = data.deviceId ?: return
                    listeners.perform { list ->
                        list.forEach {
                            // response.data is read again inside the posted action; uuidm may be
                            // null, and a null success becomes false.
                            it.onAddedWithOTK(deviceId, response.data?.uuidm, response.data?.success == true)
                        }
                    }
                }

                Data.Notification.IMPENDING_EVENT_NOTIFICATION -> {
                    val response = gson.fromJson(result, ImpendingEventNotificationResponse::class.java)
                    val data = response.data ?: return
                    val eventName = data.eventName ?: return
                    listeners.perform { list -> list.forEach { it.onImpendingNotificationEvent(eventName) } }
                }

                Data.Notification.PAIRED_ACCESS_POINT -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    // Here the id check runs inside the posted action on the main thread. The
                    // outcome is the same as an early return: no callback when the id is missing.
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointPaired(id) } }
                    }
                }

                Data.Notification.LIVE_ENABLED -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    val accessPointId = data.accessPointId ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointLiveChanged(accessPointId, true) } }
                }

                Data.Notification.LIVE_DISABLED -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointLiveChanged(id, false) } }
                    }
                }

                Data.Notification.STATUS_CHANGED -> {
                    val response = gson.fromJson(result, AccessPointStatusChangedResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointStatusChanged(data) } }
                }

                Data.Notification.CONNECTIVITY_CHANGED -> {
                    val response = gson.fromJson(result, AccessPointStatusChangedResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointConnectivityChanged(data) } }
                }

                Data.Notification.PARAMETER_CHANGED -> {
                    val response = gson.fromJson(result, AccessPointParameterChangedResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointParameterChanged(data) } }
                }

                Data.Notification.WRONG_ACCESS_POINT_PASSWORD -> {
                    val response = gson.fromJson(result, AccessPointCommandResultResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointWrongPassword(data) } }
                }

                Data.Notification.CONFIGURATION_CHANGED -> {
                    val response = gson.fromJson(result, AccessPointConfigurationChangedResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id ->
                            list.forEach { it.onAccessPointConfigurationChanged(id, data.newConfiguration) }
                        }
                    }
                }

                // Four kinds collapse into one callback, each requiring an accessPointId.
                Data.Notification.AUTOMATION_SYSTEM_NOTIFICATIONS,
                Data.Notification.AUTOMATION_SYSTEM_NOTIFICATIONS_ANOMALY,
                Data.Notification.AUTOMATION_SYSTEM_NOTIFICATIONS_BLOCKED,
                Data.Notification.AUTOMATION_SYSTEM_NOTIFICATIONS_CLEARED -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointNotificationsUpdated(id) } }
                    }
                }

                Data.Notification.AUTOMATION_MAINTENANCE_STARTED -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointMaintenanceStarted(id) } }
                    }
                }

                Data.Notification.ALREADY_IN_MAINTENANCE -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointAlreadyInMaintenance(id) } }
                    }
                }

                Data.Notification.AUTOMATION_MAINTENANCE_COMPLETED -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointMaintenanceCompleted(id) } }
                    }
                }

                Data.Notification.AUTOMATION_PARAMETERS_SAVED -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointParametersSaved(id) } }
                    }
                }

                Data.Notification.WRONG_CHECKSUM -> {
                    val response = gson.fromJson(result, AccessPointWrongChecksumResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id ->
                            list.forEach { it.onAccessPointWrongChecksum(id, MqttMessageRequest.Command.getFromCode(data.command), data.idx) }
                        }
                    }
                }

                Data.Notification.AUTOMATION_MAINTENANCE_IN_ERROR -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointMaintenanceInError(id) } }
                    }
                }

                // Four kinds map to the Bus2Easy and intercom callback.
                Data.Notification.CHANGED_SECURITY_BUS_2_EASY,
                Data.Notification.CHANGED_COMMAND_BUS_2_EASY,
                Data.Notification.CHANGED_INTERCOM,
                Data.Notification.CHANGED_ENCODERS -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointBus2EasyAndIntercomsUpdated(id) } }
                    }
                }

                // All four command results share one callback that receives the parsed command
                // data.
                Data.Notification.COMMAND_ERROR,
                Data.Notification.COMMAND_OK,
                Data.Notification.COMMAND_NOT_AUTHORIZED,
                Data.Notification.COMMAND_NOT_ALLOWED -> {
                    val response = gson.fromJson(result, AccessPointCommandResultResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointCommandResult(data) } }
                }

                // DOWNLOAD_PERCENTAGE, OTA_BOARD_PROGRESS and OTA_BUSY all parse
                // AccessPointFirmwareDownloadUpdateResponse; OTA_BUSY passes on only the access
                // point id.
                Data.Notification.DOWNLOAD_PERCENTAGE -> {
                    val response = gson.fromJson(result, AccessPointFirmwareDownloadUpdateResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointFirmwareDownloadUpdate(data) } }
                }

                Data.Notification.OTA_BOARD_PROGRESS -> {
                    val response = gson.fromJson(result, AccessPointFirmwareDownloadUpdateResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onAccessPointFirmwareUpdateProgress(data) } }
                }

                Data.Notification.OTA_BUSY -> {
                    val response = gson.fromJson(result, AccessPointFirmwareDownloadUpdateResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onAccessPointOTABusy(id) } }
                    }
                }

                Data.Notification.INSTALLER_PAIRED -> {
                    val response = gson.fromJson(result, AccessPointNewIdResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        val accessPointId = data.accessPointId
                        val newAccessPointId = data.newAccessPointId
                        // Both ids must be present; if either is null, no listener is called.
                        if (accessPointId != null && newAccessPointId != null) {
                            list.forEach { it.onAccessPointInstallerPaired(accessPointId, newAccessPointId) }
                        }
                    }
                }

                Data.Notification.USER_NOT_IN_DEVICE_WHITELIST -> {
                    val response = gson.fromJson(result, AccessPointResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list ->
                        data.accessPointId?.let { id -> list.forEach { it.onUserNotInDeviceWhitelist(id) } }
                    }
                }

                Data.Notification.DEVICE_BUSY -> {
                    val response = gson.fromJson(result, AccessPointCommandResultResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onDeviceBusy(data) } }
                }

                // Dispatched without parsing a payload, so any message of this kind reaches every
                // listener.
                Data.Notification.REMOVED_FROM_ORGANIZATION -> {
                    listeners.perform { list -> list.forEach { it.onRemovedFromOrganization() } }
                }

                Data.Notification.CLEAN_DEVICE_WHITELIST -> {
                    val response = gson.fromJson(result, DeviceCleanWhitelistResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onReadyToCleanDeviceWhitelist(data) } }
                }

                Data.Notification.CLEAN_DEVICE_WHITELIST_ERROR -> {
                    val response = gson.fromJson(result, DeviceCleanWhitelistResponse::class.java)
                    val data = response.data ?: return
                    listeners.perform { list -> list.forEach { it.onCleanDeviceWhitelistFailed(data) } }
                }

                else -> {
                }

            }
        } catch (e: Exception) {
            // localizedMessage can be null, so an empty string is logged with the exception
            // instead.
            Log.e("JWWebSocket", e.localizedMessage ?: "", e)
        }

    }

    /**
     * Each open helper closes its own previous connection first, so calling open() twice in one
     * mode doesn't leave duplicate connections. running is set even if a helper returned early.
     */
    fun open() {
        Log.d("JWWebSocket", "open")
        when (mode) {
            Mode.WS -> {
                openWebSocket()
            }

            Mode.SSE -> {
                openServerSentEvents()
            }

            Mode.BOTH -> {
                openWebSocket()
                openServerSentEvents()
            }
        }
        running = true
    }

    /**
     * Does nothing unless open() has run without a later close(). The WebSocket is always rebuilt,
     * while the SSE stream is rebuilt only when forced is true.
     */
    fun restart(forced: Boolean = false) {
        Log.d("JWWebSocket", "restart")
        if (!running) {
            return
        }
        when (mode) {
            Mode.WS -> {
                openWebSocket()
            }

            Mode.SSE -> {
                // The SSE stream already resubscribes on errors through retryWhen. Forcing is the
                // only way here to rebuild its URL, which embeds the token read when the stream
                // was opened.
                if (forced) {
                    openServerSentEvents()
                }
            }

            Mode.BOTH -> {
                openWebSocket()
                if (forced) {
                    openServerSentEvents()
                }
            }
        }
    }

    private fun openWebSocket() {
        // The socket is closed before the URL check, so a missing configuration or URL leaves no
        // socket at all.
        closeWebSocket()
        val webSocketUrl = JWSdkAPI.configuration?.webSocketUrl ?: return
        Log.d("JWWebSocket-WS", "openWebSocket: $webSocketUrl")

        try {
            val okHttpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(StethoInterceptor())
                .build()

            // forceNew gives this socket its own manager instead of a shared one, reconnection
            // lets Socket.IO reconnect by itself, and the transport list allows only WebSocket,
            // with no polling.
            val options = IO.Options().apply {
                forceNew = true
                reconnection = true
                transports = arrayOf("websocket")
                // Routes the Socket.IO WebSocket through StethoWebSocketsFactory, so its frames
                // appear in the Stetho inspector.
                webSocketFactory = StethoWebSocketsFactory(okHttpClient)
            }

            webSocket = IO.socket(webSocketUrl, options).apply {
                val socket = this
                on(Socket.EVENT_CONNECT) { Log.d("JWWebSocket-WS", "connect: ${socket.id()}") }
                on("whoiam") { args -> Log.d("JWWebSocket-WS", "whoiam: ${args.joinToString()}") }
                on("welcome") { args -> Log.d("JWWebSocket-WS", "welcome: ${args.joinToString()}") }
                // Only "notify" and "global" events reach onMessage, and only when their first
                // argument is a JSONObject. The other events are just logged.
                on("notify") { args -> (args.firstOrNull() as? JSONObject)?.let { onMessage(it, Mode.WS) } }
                on("global") { args -> (args.firstOrNull() as? JSONObject)?.let { onMessage(it, Mode.WS) } }
                on("error") { args -> Log.d("JWWebSocket-WS", "error: ${args.joinToString()}") }
                on(Socket.EVENT_DISCONNECT) { args -> Log.d("JWWebSocket-WS", "disconnect: ${args.joinToString()}") }
                on("message") { args -> Log.d("JWWebSocket-WS", "message: ${args.joinToString()}") }
                on("ping") { Log.d("JWWebSocket-WS", "ping") }
                on("pong") { Log.d("JWWebSocket-WS", "pong") }
                // connect() starts the connection asynchronously; the handlers above run on
                // Socket.IO's threads, not the main thread.
                connect()
            }
        } catch (e: Exception) {
            Log.e("JWWebSocket-WS", e.localizedMessage ?: "", e)
        }
    }

    private fun openServerSentEvents() {
        closeServerSentEvents()

        // Returns with no stream when the configuration or URL is missing; the old stream has
        // already been disposed.
        val configuration = JWSdkAPI.configuration ?: return
        val serverSentEventsUrl = configuration.serverSentEventsUrl ?: return
        // The token is read once here and baked into the URL as a query parameter. The log line
        // prints only the base URL, not the one carrying the token.
        val url = "$serverSentEventsUrl?access_token=${JWSessionManager.getAuthenticationToken()}"
        Log.d("JWWebSocket-SSE", "openServerSentEvents: $serverSentEventsUrl")

        // The stream is registered with Stetho as a WebSocket under a fresh id. The same id goes
        // to SseEventConsumer, so its events are grouped under this entry.
        val requestId = reporter.nextRequestId()
        reporter.webSocketCreated(requestId, url)

        // In OkHttp a zero timeout means no timeout and a zero ping interval disables pings, so an
        // idle long-lived stream is not cut off by a read timeout.
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .pingInterval(0, TimeUnit.SECONDS)
            .addNetworkInterceptor(StethoInterceptor())
            .build()

        // retryWhen feeds each error straight back as a retry signal, so the stream resubscribes
        // immediately with no delay or limit. The connection is subscribed on the io scheduler,
        // and with no observeOn the consumer receives events off the main thread.
        serverSentEvents = RxSSE(okHttpClient).connectTo(url)
            .retryWhen { errors -> errors }
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SseEventConsumer(requestId), { error ->
                Log.e("JWWebSocket-SSE", error.localizedMessage ?: "", error)
            })
    }

    /**
     * Clears running as well, so later restart() calls do nothing until open() or a mode
     * assignment.
     */
    fun close() {
        Log.d("JWWebSocket", "close")
        closeWebSocket()
        closeServerSentEvents()
        running = false
    }

    /**
     * Does nothing when no socket is held; the reference is cleared so a later open starts fresh.
     */
    private fun closeWebSocket() {
        Log.d("JWWebSocket-WS", "closeWebSocket")
        webSocket?.disconnect()
        webSocket = null
    }

    /**
     * Does nothing when no subscription is held.
     */
    private fun closeServerSentEvents() {
        Log.d("JWWebSocket-SSE", "closeServerSentEvents")
        serverSentEvents?.dispose()
        serverSentEvents = null
    }

    /**
     * Takes effect only when the posted action runs. Registering the same listener twice adds it
     * twice, so it is called twice per event.
     */
    fun registerListener(listener: Listener) {
        listeners.perform { it.add(listener) }
    }

    /**
     * MutableList.remove drops only the first occurrence. A dispatch posted before this call still
     * reaches the listener, because handler order is kept.
     */
    fun unregisterListener(listener: Listener) {
        listeners.perform { it.remove(listener) }
    }

    /**
     * A concrete subclass with the type argument fixed to Data, since Gson cannot recover a
     * generic argument from a plain Class object.
     */
    private class ResponseDataImpl : ResponseData<Data>()

    /**
     * The list is touched only inside actions posted to handler, so it is confined to that
     * handler's thread and needs no lock.
     */
    class SequentialAccessMutableListWrapper<T>(private val handler: Handler) {

        private val list = mutableListOf<T>()

        /**
         * post always enqueues, even when called on the main thread, so action runs after perform
         * has returned.
         */
        fun perform(action: (MutableList<T>) -> Unit) {
            handler.post {
                action(list)
            }
        }
    }

    /**
     * Socket.IO asks this factory for each OkHttp WebSocket. It wraps both the listener and the
     * socket so that received and sent frames are reported to Stetho under one request id.
     */
    class StethoWebSocketsFactory(private val httpClient: OkHttpClient) : WebSocket.Factory {

        /**
         * Each new socket, including each Socket.IO reconnection, gets its own request id.
         */
        override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket {
            val requestId = reporter.nextRequestId()
            val stethoWebSocketListener = StethoWebSocketListener(listener, requestId)
            val webSocket = httpClient.newWebSocket(request, stethoWebSocketListener)
            return StethoWebSocket(webSocket, requestId)
        }

        inner class StethoWebSocketListener(private val listener: WebSocketListener, private val requestId: String) :
            WebSocketListener() {

            /**
             * The wrapped listener is called first, then Stetho is told about the socket, using
             * the request URL.
             */
            override fun onOpen(webSocket: WebSocket, response: Response) {
                listener.onOpen(webSocket, response)
                reporter.webSocketCreated(requestId, webSocket.request().url().toString())
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                listener.onClosed(webSocket, code, reason)
                reporter.webSocketClosed(requestId)
            }

            /**
             * t.message may be null, in which case the frame error is reported without text.
             */
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                listener.onFailure(webSocket, t, response)
                reporter.webSocketFrameError(requestId, t.message)
            }

            /**
             * Received frames are forwarded first and then reported as binary or text frames.
             */
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                listener.onMessage(webSocket, bytes)
                reporter.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray()))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                listener.onMessage(webSocket, text)
                reporter.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
            }
        }

        /**
         * Delegates everything to wrappedSocket and only adds Stetho reports for outgoing frames.
         */
        inner class StethoWebSocket(private val wrappedSocket: WebSocket, private val requestId: String) : WebSocket {

            private val reporter: NetworkEventReporter = NetworkEventReporterImpl.get()

            override fun request(): Request {
                return wrappedSocket.request()
            }

            override fun queueSize(): Long {
                return wrappedSocket.queueSize()
            }

            /**
             * The frame is reported before delegating, whatever send returns, even if the socket
             * then refuses it.
             */
            override fun send(text: String): Boolean {
                reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, text))
                return wrappedSocket.send(text)
            }

            override fun send(bytes: ByteString): Boolean {
                reporter.webSocketFrameSent(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray()))
                return wrappedSocket.send(bytes)
            }

            /**
             * close and cancel are not reported here; closure reaches Stetho through
             * StethoWebSocketListener.onClosed.
             */
            override fun close(code: Int, reason: String?): Boolean {
                return wrappedSocket.close(code, reason)
            }

            override fun cancel() {
                return wrappedSocket.cancel()
            }
        }
    }
}
