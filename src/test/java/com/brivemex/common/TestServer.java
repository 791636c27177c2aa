package com.brivemex.common;

import android.content.Context;

import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

/**
 * An HTTP server on 127.0.0.1 answering the REST calls of a test, with JWSdkAPI pointed at it. The
 * answer function gets the path and the body and gives the JSON to send, or null to drop the
 * connection as a failing network would. backend(context) points JWSdkAPI at the backend stand-in.
 */
public class TestServer implements AutoCloseable {

    public static BackendStandIn backend(Context context) {
        return backend(context, null);
    }

    /** The backend stand-in, with the SDK's realtime events read from serverSentEventsHost (host:port). */
    public static BackendStandIn backend(Context context, String serverSentEventsHost) {
        BackendStandIn backend = new BackendStandIn(0).start();
        pointAt(context, backend.getPort(), serverSentEventsHost);
        return backend;
    }

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TestServer(Context context, BiFunction<String, String, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress(BackendStandIn.HOST, 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String json = answer.apply(path, body);
            if (json != null) {
                byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                requests.add(path + " " + body);
            }
            exchange.close();
        });
        server.start();
        pointAt(context, server.getAddress().getPort(), null);
    }

    private static void pointAt(Context context, int port, String serverSentEventsHost) {
        JWSdkAPI.Configuration.Builder builder = new JWSdkAPI.Configuration.Builder()
                .environment(false, BackendStandIn.HOST, String.valueOf(port), null)
                .scope(JWSdkAPI.Scope.J_PASS)
                .onSessionExpiredListener(silent -> { });
        builder.setServerSentEnvetsHost(serverSentEventsHost);
        JWSdkAPI.INSTANCE.init(context, builder.build(), true);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
