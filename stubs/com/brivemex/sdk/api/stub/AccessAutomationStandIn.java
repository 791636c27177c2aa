/*
 * Stand-in for the backend's access-automation routes (v2/ smartaccess/..., simply-connect/..., supplier(s)), its business
 * model and allow list routes (bm/v1/, al/v1/) and its realtime events host (/subscribeSSE). Their servers command devices,
 * so this is a plain stand-in: one in-memory store keyed by the route, with no answer of its own and no check of the token.
 * BackendStandIn hands it the requests it has no route for. Segments of a route that the store holds as ids, or that carry
 * a digit, are ids; the others name a collection (a plural names the same one as its singular; create, list and cancel
 * name none; an id may come as the query's id instead). A POST, PUT or PATCH to a collection stores its body under the
 * body's id or a new one, and to an id merges it into what is held; a GET of an id gives it, of a collection its list (empty
 * when nothing is held) and the last thing stored there; DELETE removes an id, or all a collection holds. An id it doesn't
 * hold is a 404.
 * Events streams, as server-sent events, what a test's own queue(...) call gives, in the JSON JWWebSocket reads.
 */
package com.brivemex.sdk.api.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccessAutomationStandIn {
    private static final Pattern PATH = Pattern.compile("^/(?:(bm|al)/)?v\\d+/(?:management/)*(.*?)/?$");
    private static final Pattern ACCESS_AUTOMATION = Pattern.compile("(?:simply-connect|smartaccess|suppliers?)(?:/.*)?");
    private static final Set<String> ACTIONS = Set.of("create", "list", "cancel");
    private static final Gson GSON = new Gson();

    private final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    private long nextId = 1;

    /** The answer to a request on these routes; 404 "not-supported" for any other route. */
    JsonObject answer(BackendStandIn.Call c, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || m.group(1) == null && !ACCESS_AUTOMATION.matcher(m.group(2)).matches())
            throw new BackendStandIn.Fail(404, "not-supported");
        String collection = m.group(1) == null ? "" : m.group(1), id = null;
        for (String raw : m.group(2).split("/")) {
            String segment = URLDecoder.decode(raw, StandardCharsets.UTF_8);
            if (id != null) collection += "/" + id;
            id = null;
            Map<String, JsonObject> held = store.get(collection);
            if (held != null && held.containsKey(segment) || segment.matches(".*\\d.*")) {
                if (held == null || !held.containsKey(segment)) throw new BackendStandIn.Fail(404, "invalid-parameters");
                id = segment;
            } else if (!ACTIONS.contains(segment)) {
                collection += "/" + segment.replaceAll("s$", "");
            }
        }
        Map<String, JsonObject> held = store.computeIfAbsent(collection, k -> new LinkedHashMap<>());
        if (id == null && c.q("id") != null) { // an id may come in the query instead
            id = c.q("id");
            if (!held.containsKey(id)) throw new BackendStandIn.Fail(404, "invalid-parameters");
        }
        switch (c.method) {
            case "GET":
                if (id != null) return BackendStandIn.item(held.get(id));
                List<JsonObject> all = new ArrayList<>(held.values());
                JsonObject list = BackendStandIn.page(all, c);
                list.add("items", GSON.toJsonTree(all));
                if (!all.isEmpty()) list.add("item", all.get(all.size() - 1));
                return list;
            case "DELETE":
                if (id != null) return BackendStandIn.item(held.remove(id));
                held.clear();
                return BackendStandIn.ok();
            default: // POST, PUT, PATCH
                String text = new String(c.raw, StandardCharsets.UTF_8).trim();
                JsonElement sent = text.startsWith("{") || text.startsWith("[") ? JsonParser.parseString(text) : null;
                JsonObject o = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
                if (sent != null && !sent.isJsonObject()) o.add("value", sent);
                if (id != null) {
                    JsonObject updated = held.get(id);
                    o.entrySet().forEach(e -> updated.add(e.getKey(), e.getValue()));
                    o = updated;
                } else {
                    id = o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsString() : String.valueOf(nextId++);
                }
                o.addProperty("id", id);
                held.put(id, o);
                return BackendStandIn.item(o);
        }
    }

    /**
     * The realtime events host (the SDK environment's SSE host, {@link #host()}): GET /subscribeSSE streams what queue(...)
     * was given, oldest first, to the newest stream only.
     */
    public static final class Events {
        private final BlockingQueue<String> queued = new LinkedBlockingQueue<>();
        private final AtomicInteger streams = new AtomicInteger();
        private final ExecutorService threads = Executors.newCachedThreadPool();
        private HttpServer server;

        public Events start() {
            try {
                server = HttpServer.create(new InetSocketAddress(BackendStandIn.HOST, 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/subscribeSSE", this::stream);
            server.setExecutor(threads);
            server.start();
            return this;
        }

        public void stop() {
            streams.incrementAndGet();
            server.stop(0);
            threads.shutdownNow();
        }

        /** host:port, for the SDK environment's SSE host. */
        public String host() { return BackendStandIn.HOST + ":" + server.getAddress().getPort(); }

        /** An event to stream: the notification (a Data.Notification name) beside its data's fields, without an envelope. */
        public void queue(String notification, Object... keysAndValues) {
            JsonObject event = new JsonObject();
            event.addProperty("notification", notification);
            for (int i = 0; i < keysAndValues.length; i += 2) event.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
            queued.add(GSON.toJson(event));
        }

        private void stream(HttpExchange exchange) throws IOException {
            int stream = streams.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                while (stream == streams.get()) {
                    String event = queued.poll(50, TimeUnit.MILLISECONDS);
                    if (event == null) continue;
                    out.write(("data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
