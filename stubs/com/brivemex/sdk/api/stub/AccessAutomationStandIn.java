/*
 * Stand-in for the backend's access-automation routes (v2/ smartaccess/..., simply-connect/..., supplier(s)), its business
 * model and allow list routes (bm/v1/, al/v1/) and its realtime events host (/subscribeSSE). Their servers command devices,
 * so this is a plain stand-in: one in-memory store keyed by the route, with no answer of its own and no check of the token.
 * BackendStandIn hands it the requests it has no route for. A route's names are those of the SDK's routes (read from its
 * Retrofit interfaces); any other segment is an id, a 404 when the store doesn't hold it (a public key's type before its
 * id, public-key/{type}/{identifierPublicKey}, is neither: the key is held under its id). A name picks a collection (a
 * plural names the same one as its singular, the smartaccess/ and simply-connect/ families and the routes in SAME name one
 * resource the same; create, list and cancel name none; an id may come as the query's id instead). A POST, PUT or PATCH
 * stores its body and the query's toggles under the path's id, or the body's id or mobileId, or a new one, merged into
 * what is held there; a GET of an id gives it, of a collection its list through the query's filters (and, below an id,
 * the last thing stored there); DELETE removes an id, or the held items whose fields the body gives (all for no body).
 * Computed from the store and the request: counts by the route's name (all held; online, offline, in error, non-smart
 * access points; access points installed and interventions done in the last 30 days; intervention events in the next 30
 * days; distinct users holding a public key), active-service counters and enterprise status, a purchase code per
 * request, a new access id, the events' access point and maintainers as objects, a device's install item, the mobile
 * default public key; the helper info gives what the query asks (the assistance info is BackendStandIn's, from its
 * seed). The business model's card page is BackendStandIn's payment page (credit-card/get-add-url), unpaid until markPaid.
 * Events streams, as server-sent events, what a test's own queue(...) call gives, in the JSON JWWebSocket reads.
 */
package com.brivemex.sdk.api.stub;

import com.brivemex.sdk.api.services.accessautomation.enpoints.AccessPointEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.CiscoEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.DeviceEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.DocumentsEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.EventEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.HomeAssistantEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.InterventionEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.OrganizationEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.PlaceEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.PublicKeyEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.SiteEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.StatisticsEndPoints;
import com.brivemex.sdk.api.services.accessautomation.enpoints.SuppliersEndPoints;
import com.brivemex.sdk.api.services.digitalservice.endpoints.AllowListEndPoints;
import com.brivemex.sdk.api.services.digitalservice.endpoints.BusinessModelEndPoints;
import com.brivemex.sdk.api.services.i18n.endpoints.I18nEndPoints;
import com.brivemex.sdk.api.services.messages.endpoints.MessagesEndPoint;
import com.brivemex.sdk.api.services.user.endpoints.UserEndPoints;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.HTTP;

public final class AccessAutomationStandIn {
    private static final Pattern PATH = Pattern.compile("^/(?:(bm|al)/)?v\\d+/(?:management/)*(.*?)/?$");
    private static final Pattern ACCESS_AUTOMATION = Pattern.compile("(?:simply-connect|smartaccess|suppliers?)(?:/.*)?");
    private static final Set<String> ACTIONS = Set.of("create", "list", "cancel");
    /** Route names that name another's collection: a resource is one collection whichever route family writes or reads it. */
    private static final Map<String, String> SAME = Map.of("simply-connect", "", "smartaccess", "", "automation", "access-point",
            "organizations-from-installer", "organization", "installer-organization", "organization",
            "authorize-third-party", "third-party-provider", "public-keys-mobile-default", "public-key",
            "count-linked-smart-user", "user/public-key/count-linked-smart-user", "non-smart", "");
    /** A public key's type before its id (public-key/{type}/{identifierPublicKey}): the key is held under its id alone. */
    private static final Pattern KEY_TYPE = Pattern.compile("(?<=/public-key)/[^/]+(?=/)");
    /** The list filters the SDK sends, by query name: whether a held item passes the query's value. */
    private static final Map<String, BiPredicate<JsonObject, String>> FILTERS = Map.of(
            "isDisabled", (o, v) -> v.equals(String.valueOf(o.has("isDisabled") && o.get("isDisabled").getAsBoolean())),
            "type", (o, v) -> v.equals(text(o, "eventType")) || v.equals(text(o, "type")),
            "placeName", (o, v) -> text(o, "name") != null && text(o, "name").toLowerCase().contains(v.toLowerCase()),
            "mobileId", (o, v) -> v.equals(text(o, "mobileId")));
    /** The counts, by the route's name: what a held item of the counted collection counts as (each value once), null for none. */
    private static final Map<String, Function<JsonObject, String>> COUNTS = Map.of("count", o -> text(o, "id"),
            "count-online", o -> "true".equals(text(o, "online")) ? text(o, "id") : null,
            "count-offline", o -> "true".equals(text(o, "online")) ? null : text(o, "id"),
            "count-error", o -> "true".equals(text(o, "inError")) ? text(o, "id") : null,
            "count-non-smart", o -> "true".equals(text(o, "isSmart")) ? null : text(o, "id"),
            "count-last-installations", o -> within(o, "installationDate", -30) ? text(o, "id") : null,
            "count-last-interventions", o -> within(o, "dateEnd", -30) ? text(o, "id") : null,
            "future-intervention-count", o -> "INTERVENT".equals(text(o, "eventType")) && within(o, "dateBegin", 30) ? text(o, "id") : null,
            "count-linked-smart-users", o -> text(o, "userId"));
    /** Counters of active services: the DTO's field and the status or substatus it counts. */
    private static final Map<String, String> STATUS_COUNTERS = Map.of("qtyActive", "status=active", "qtyNew", "status=new",
            "qtyOnGoing", "status=on_going", "qtyPending", "status=pending", "qtyEndless", "substatus=endless");
    private static final Map<String, String> SUBSTATUS_COUNTERS = Map.of("qtyExpired", "substatus=expired",
            "qtyExpiring", "substatus=expiring", "qtyGraceTime", "substatus=grace_time", "qtyValid", "substatus=valid");
    /** The names in the SDK's routes for these services, read from its Retrofit interfaces: any other segment is an id. */
    private static final Set<String> NAMES = new HashSet<>(ACTIONS);
    private static final Gson GSON = new Gson();

    static {
        for (Class<?> api : List.of(AccessPointEndPoints.class, CiscoEndPoints.class, DeviceEndPoints.class, DocumentsEndPoints.class,
                EventEndPoints.class, HomeAssistantEndPoints.class, InterventionEndPoints.class, OrganizationEndPoints.class,
                PlaceEndPoints.class, PublicKeyEndPoints.class, SiteEndPoints.class, StatisticsEndPoints.class, SuppliersEndPoints.class,
                BusinessModelEndPoints.class, AllowListEndPoints.class, UserEndPoints.class, MessagesEndPoint.class, I18nEndPoints.class)) {
            for (Method method : api.getMethods()) {
                for (Annotation a : method.getAnnotations()) {
                    try {
                        Object route = a.annotationType().getMethod(a instanceof HTTP ? "path" : "value").invoke(a);
                        if (route instanceof String) for (String name : ((String) route).split("[/?]")) if (!name.startsWith("{")) NAMES.add(name);
                    } catch (ReflectiveOperationException e) { // an annotation without a route (@Multipart)
                    }
                }
            }
        }
    }

    private final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    private long nextId = 1;

    /** The answer to a request on these routes; 404 "not-supported" for any other route. */
    JsonObject answer(BackendStandIn.Call c, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || m.group(1) == null && !ACCESS_AUTOMATION.matcher(m.group(2)).matches())
            throw new BackendStandIn.Fail(404, "not-supported");
        String collection = m.group(1) == null ? "" : m.group(1), id = null;
        Matcher counters = Pattern.compile("active-services/counters/([^/]+)").matcher(m.group(2));
        if (counters.matches()) return BackendStandIn.item(counters(collection + "/active-service", counters.group(1)));
        boolean underId = false;
        String route = KEY_TYPE.matcher(m.group(2)).replaceFirst(""), last = route.substring(route.lastIndexOf('/') + 1);
        for (String raw : route.split("/")) {
            String segment = URLDecoder.decode(raw, StandardCharsets.UTF_8);
            if (id != null) collection += "/" + id;
            underId |= id != null;
            id = null;
            Map<String, JsonObject> held = store.get(collection);
            if (held != null && held.containsKey(segment) || !NAMES.contains(segment)) {
                if (held == null || !held.containsKey(segment)) throw new BackendStandIn.Fail(404, "invalid-parameters");
                id = segment;
            } else if (!ACTIONS.contains(segment)) {
                String name = segment.replaceAll("(?<!s)s$", "");
                name = SAME.getOrDefault(name, name);
                if (!name.isEmpty()) collection += "/" + name;
            }
        }
        Map<String, JsonObject> held = store.computeIfAbsent(collection, k -> new LinkedHashMap<>());
        if (id == null && c.q("id") != null) { // an id may come in the query instead
            id = c.q("id");
            if (!held.containsKey(id)) throw new BackendStandIn.Fail(404, "invalid-parameters");
        }
        String text = new String(c.raw, StandardCharsets.UTF_8).trim();
        JsonElement sent = text.startsWith("{") || text.startsWith("[") ? JsonParser.parseString(text) : null;
        JsonObject o = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        switch (c.method) {
            case "GET":
                if (id != null) return BackendStandIn.item(held.get(id));
                String parent = collection.substring(0, Math.max(collection.lastIndexOf('/'), 0));
                if (COUNTS.containsKey(last)) return BackendStandIn.item(new JsonPrimitive(held(parent).values().stream()
                        .map(COUNTS.get(last)).filter(Objects::nonNull).distinct().count()));
                if (path.endsWith("/purchase-code")) return BackendStandIn.item(new JsonPrimitive("PC-" + nextId++));
                if (path.endsWith("/enterprise-status")) return BackendStandIn.item(held(parent).values().stream()
                        .filter(s -> "ENTERPRISE".equals(text(s, "type"))).findFirst().orElse(obj("status", "not_active")));
                if (path.endsWith("/helper/info")) { // what the request asks: no helper is held
                    JsonObject asked = new JsonObject();
                    c.query.forEach(asked::addProperty);
                    return BackendStandIn.item(asked);
                }
                List<JsonObject> all = new ArrayList<>(held.values());
                all.removeIf(i -> c.query.entrySet().stream().anyMatch(q -> FILTERS.containsKey(q.getKey()) && !FILTERS.get(q.getKey()).test(i, q.getValue())));
                JsonObject list = BackendStandIn.page(all, c);
                list.add("items", GSON.toJsonTree(all));
                if (underId && !all.isEmpty()) list.add("item", all.get(all.size() - 1));
                return list;
            case "DELETE":
                if (id != null) return BackendStandIn.item(held.remove(id));
                held.values().removeIf(i -> o.entrySet().stream().allMatch(e -> e.getValue().equals(i.get(e.getKey())))); // those the body names, or all
                return BackendStandIn.ok();
            default: // POST, PUT, PATCH
                if (sent != null && !sent.isJsonObject()) o.add("value", sent);
                c.query.forEach((k, v) -> { // toggles sent in the query are fields too
                    if (!k.startsWith("page")) o.add(k, v.matches("true|false") ? new JsonPrimitive(Boolean.valueOf(v)) : new JsonPrimitive(v));
                });
                if (id == null) id = o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsString()
                        : o.has("mobileId") ? o.get("mobileId").getAsString() : String.valueOf(nextId++);
                JsonObject updated = held.getOrDefault(id, new JsonObject());
                o.entrySet().forEach(e -> updated.add(e.getKey(), e.getValue()));
                updated.addProperty("id", id);
                if (collection.endsWith("/access-id")) updated.addProperty("accessId", id);
                if (collection.endsWith("/event")) { // the event type reads its access point and maintainers as objects
                    if (updated.has("accessPoint") && updated.get("accessPoint").isJsonPrimitive())
                        updated.add("accessPoint", held("/access-point").getOrDefault(text(updated, "accessPoint"), obj("id", text(updated, "accessPoint"))));
                    JsonArray maintainers = new JsonArray();
                    if (updated.has("maintainers")) updated.getAsJsonArray("maintainers").forEach(u -> maintainers.add(u.isJsonPrimitive() ? obj("userId", u.getAsString()) : u));
                    updated.add("maintainers", maintainers);
                }
                if (path.contains("/public-keys-mobile-default/")) held.values().forEach(k -> k.addProperty("isMobileDefault", k == updated));
                held.put(id, updated);
                return BackendStandIn.item(collection.equals("/device") && "POST".equals(c.method) ? obj("device", updated, "broker", new JsonObject()) : updated);
        }
    }

    private Map<String, JsonObject> held(String collection) { return store.computeIfAbsent(collection, k -> new LinkedHashMap<>()); }

    /** The status and substatus counters of the held active services of a type. */
    private JsonObject counters(String collection, String type) {
        JsonObject status = new JsonObject(), substatus = new JsonObject();
        STATUS_COUNTERS.forEach((qty, field) -> status.addProperty(qty, count(collection, type, field)));
        SUBSTATUS_COUNTERS.forEach((qty, field) -> substatus.addProperty(qty, count(collection, type, field)));
        return obj("statusCounter", status, "activeSubstatusCounter", substatus);
    }

    private long count(String collection, String type, String field) {
        String[] f = field.split("=");
        return held(collection).values().stream().filter(s -> type.equals(text(s, "type")) && f[1].equals(text(s, f[0]))).count();
    }

    /** Whether an item's date (an ISO instant) falls within the next days from now, or the last ones for negative days. */
    private static boolean within(JsonObject o, String key, int days) {
        if (text(o, key) == null) return false;
        long at = Instant.parse(text(o, key)).toEpochMilli(), now = System.currentTimeMillis(), edge = now + days * 86_400_000L;
        return Math.min(now, edge) <= at && at <= Math.max(now, edge);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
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
