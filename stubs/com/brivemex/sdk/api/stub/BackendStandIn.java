/*
 * Stand-in for the parking backend's REST server: the real server can't be had (and it commands gates),
 * so this plain HTTP server on 127.0.0.1 answers the endpoints the SDK's jobs call (com.brivemex.sdk.api,
 * base http://127.0.0.1:{port}/v2/, bm/v1/, al/v1/) with JSON in the shapes the SDK's DTOs read. It keeps
 * what the app writes (users, sessions, plates, cards, tickets, bookings, passes, favourites...) in memory
 * and serves it back, checks the bearer token where the SDK sends one (401 with the SDK's error body when
 * it is unknown or expired), and takes its seed data (parkings with areas and tariffs, seasonal types,
 * events, strings, legal documents, currencies...) from backend-seed.json, which sits beside this file and the build
 * copies to the class path.
 * It also serves the minimum-version JSON the splash screen reads and a plain payment page: a payment stays
 * unpaid until markPaid(objectId) is called; the page reports that outcome to the app's "android" bridge. An automatic
 * payment of a ticket with the stored card is refused until cardPaid(ticketId) is called. Mail and SMS it would send go to outbox().
 * Use: new BackendStandIn(0).start(), getPort(), stop(); from a shell: java ... BackendStandIn [port].
 */
package com.brivemex.sdk.api.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The constructor loads the seed, adds its users with verified e-mail and registers each route
 * through on(), which turns every {name} into a capture group. exchange reads the whole body and
 * dispatches under the instance's lock, the same lock the synchronized hooks take. The first route
 * whose method matches and whose pattern matches the path, less its version prefix, answers, after
 * a Bearer token is checked on routes not open to all. Unmatched requests fall to
 * AccessAutomationStandIn; a Fail becomes its status and error body, and any other
 * RuntimeException becomes a 400. Per-user data sits in tables keyed owner/kind, and each purchase
 * registers a Payment whose callback settle runs at most once.
 */
public final class BackendStandIn {
    public static final String HOST = "127.0.0.1";
    private static final Pattern API_PREFIX = Pattern.compile("^/(?:(?:bm|al)/)?v\\d+/(?:management/)?(.*)$");
    private static final int TOKEN_LIFETIME_SECONDS = 3600;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Gson GSON = new Gson();

    private enum Auth { NONE, OPTIONAL, USER }

    private interface Handler { Object handle(Call c); }

    private static final class Route {
        final String method; final Pattern pattern; final List<String> names; final Auth auth; final Handler handler;
        Route(String method, Pattern pattern, List<String> names, Auth auth, Handler handler) {
            this.method = method; this.pattern = pattern; this.names = names; this.auth = auth; this.handler = handler;
        }
    }

    /** An answer with an HTTP error status and the SDK's error body {status, error{code, message}}. */
    static final class Fail extends RuntimeException {
        final int status; final String code;
        Fail(int status, String code) { super(code); this.status = status; this.code = code; }
    }

    private static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static final class Session {
        final String id; final String userId; final String appName; final long loginMillis;
        String token; String refreshToken; long expiresAtMillis;
        Session(String id, String userId, String appName) {
            this.id = id; this.userId = userId; this.appName = appName; this.loginMillis = System.currentTimeMillis();
        }
    }

    /** A payment the payment page shows; what it settles runs once it is marked paid. */
    private static final class Payment {
        final String userId; final String service; final double amount; final String currency; final JsonObject site;
        final String itemId; final Runnable onPaid; boolean paid;
        Payment(String userId, String service, double amount, String currency, JsonObject site, String itemId, Runnable onPaid) {
            this.userId = userId; this.service = service; this.amount = amount; this.currency = currency; this.site = site;
            this.itemId = itemId; this.onPaid = onPaid;
        }
    }

    final class Call {
        final String method; final Map<String, String> query; final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange; final byte[] raw; JsonObject user; Session session; JsonObject body;

        Call(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange; this.method = exchange.getRequestMethod(); this.raw = raw;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }
        String p(String name) { return params.get(name); }
        String q(String name) { return query.get(name); }
        int qi(String name, int fallback) { return q(name) == null ? fallback : Integer.parseInt(q(name)); }
        JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            }
            return body;
        }
        String b(String name) { return str(body(), name); }
        String uid() { return user == null ? null : str(user, "id"); }
        /** Text parts of a multipart body, by part name; file parts give their file name. */
        Map<String, String> parts() {
            Map<String, String> parts = new LinkedHashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("boundary=")) return parts;
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(part);
                if (split < 0 || !name.find()) continue;
                String value = name.group(2) != null ? name.group(2) : part.substring(split + 4).replaceAll("\r\n$", "");
                parts.put(name.group(1), value);
            }
            return parts;
        }
    }

    private final int requestedPort;
    private final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, String> emailLinks = new HashMap<>();
    private final Set<String> paidCardCharges = new HashSet<>();
    private final List<String> outbox = new CopyOnWriteArrayList<>();
    private final AccessAutomationStandIn accessAutomation = new AccessAutomationStandIn();
    private long nextId = 1000;
    private HttpServer server;

    /** @param port the port to listen on, 0 for a free one */
    public BackendStandIn(int port) {
        this.requestedPort = port;
        try (InputStream in = BackendStandIn.class.getResourceAsStream("backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject s = u.getAsJsonObject();
            JsonObject user = newUser(str(s, "email"), str(s, "firstName"), str(s, "lastName"), s.get("agreement"));
            user.addProperty("emailVerified", true);
            user.addProperty("primaryLicensePlate", str(s, "primaryLicensePlate"));
            passwords.put(str(user, "id"), str(s, "password"));
        }
        routes();
    }

    public static void main(String[] args) {
        BackendStandIn standIn = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Backend stand-in on http://" + HOST + ":" + standIn.getPort() + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
    }

    public synchronized BackendStandIn start() {
        try {
            server = HttpServer.create(new InetSocketAddress(HOST, requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public void stop() {
        HttpServer running;
        synchronized (this) { // not held while stopping: a request still being answered needs the lock to finish
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://" + HOST + ":" + getPort() + "/"; }

    /** Mail and SMS the server sent (verification links, codes), oldest first. */
    public List<String> outbox() { return outbox; }

    /** Every access token expires now; refresh tokens stay good. */
    public synchronized void expireSessions() { sessions.values().forEach(s -> s.expiresAtMillis = 0); }

    /** Every session ends: access and refresh tokens are refused. */
    public synchronized void revokeSessions() { sessions.clear(); }

    /** The payment behind a payment page URL is paid: what it buys is settled. */
    public synchronized void markPaid(String objectId) {
        Payment payment = payments.get(objectId);
        if (payment == null) throw new IllegalArgumentException("no payment " + objectId);
        settle(objectId, payment);
    }

    /** The bank has paid the charge of the user's stored card for this ticket: the app's automatic payment of it goes through once. */
    public synchronized void cardPaid(String ticketId) { paidCardCharges.add(ticketId); }

    /** The parkings' operator accepts, or declines with a note, every pending request to buy a seasonal. */
    public synchronized void answerRequests(boolean accept, String note) {
        tables.entrySet().stream().filter(e -> e.getKey().endsWith("/seasonalRequests")).flatMap(e -> e.getValue().values().stream())
                .filter(r -> "PENDING".equals(str(r, "status"))).forEach(r -> {
                    r.addProperty("status", accept ? "ACCEPTED" : "DECLINED");
                    r.addProperty("responseDate", now());
                    r.addProperty("note", accept ? null : note);
                    r.getAsJsonObject("contractProfile").addProperty("alreadyAccepted", accept);
                });
    }

    /** Whether a ticket the app registered at the parking under this identifier is paid (a parking's host asks before its exit opens). */
    public synchronized boolean isTicketPaid(String installationCode, String identifier) {
        return users.keySet().stream().flatMap(u -> list(u, "tickets").stream()).map(this::refresh).anyMatch(t -> "PAID".equals(status(t))
                && identifier.equals(str(t, "identifier")) && installationCode.equals(str(t.getAsJsonObject("company"), "installationCode")));
    }

    // ---------------------------------------------------------------------------------------- routes

    private void routes() {
        // authentication
        on("POST", "signup", Auth.NONE, c -> {
            String email = c.b("email");
            if (email == null || !email.contains("@")) throw new Fail(400, "invalid-email");
            if (userByIdentifier(email) != null) throw new Fail(409, "user-already-exist");
            JsonObject user = newUser(email, c.b("firstName"), c.b("lastName"), c.body().get("agreement"));
            if (c.b("provider") != null) {
                user.add("identities", arr(obj("userId", c.b("identifier"), "provider", c.b("provider"))));
                user.addProperty("emailVerified", true);
            } else {
                sendVerification(user);
            }
            user.addProperty("hasPassword", c.b("password") != null);
            passwords.put(str(user, "id"), c.b("password"));
            return login(user, c);
        });
        on("POST", "login", Auth.NONE, c -> {
            JsonObject user;
            if (c.b("provider") != null) {
                user = users.values().stream().filter(u -> hasIdentity(u, c.b("provider"), c.b("identifier"))
                        || c.b("email") != null && c.b("email").equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
                if (user == null) throw new Fail(404, "not-existing-user");
            } else {
                user = userByIdentifier(c.b("identifier"));
                if (user == null || !String.valueOf(c.b("password")).equals(passwords.get(str(user, "id"))))
                    throw new Fail(400, "invalid-credentials");
            }
            return login(user, c);
        });
        on("POST", "refresh", Auth.NONE, c -> {
            String refresh = c.b("refreshToken");
            Session s = sessions.values().stream().filter(x -> x.refreshToken.equals(refresh)).findFirst()
                    .orElseThrow(() -> new Fail(401, "invalid-refresh-token"));
            sessions.remove(s.token);
            return item(tokens(s));
        });
        on("GET", "logout", Auth.USER, c -> { sessions.remove(c.session.token); return ok(); });
        on("POST", "user/resend-email-verification", Auth.USER, c -> { sendVerification(c.user); return ok(); });
        on("POST", "password/reset", Auth.NONE, c -> {
            JsonObject user = userByIdentifier(c.b("email"));
            if (user == null) throw new Fail(404, "not-existing-user");
            outbox.add("to " + str(user, "email") + ": reset your password");
            return ok();
        });
        on("GET", "user/sessions", Auth.USER, c -> item(sessionsOf(c, false)));
        on("GET", "user/sessions-paged", Auth.USER, c -> item(sessionsOf(c, true)));
        on("GET", "user/sessions-ids", Auth.USER, c -> items(sessions.values().stream()
                .filter(s -> s.userId.equals(c.uid())).map(s -> GSON.toJsonTree(s.id)).collect(Collectors.toList())));
        on("POST", "user/sessions/close", Auth.USER, c -> {
            List<String> ids = strings(c.body().getAsJsonArray("sessionIds"));
            sessions.values().removeIf(s -> s.userId.equals(c.uid()) && ids.contains(s.id));
            return ok();
        });
        on("GET", "verify-email/{code}", Auth.NONE, c -> {
            JsonObject user = users.get(emailLinks.remove(c.p("code")));
            if (user == null) throw new Fail(404, "invalid-token");
            user.addProperty("emailVerified", true);
            return new Raw("text/html", "<html><body>E-mail verified</body></html>".getBytes(StandardCharsets.UTF_8));
        });

        // profile and account
        on("GET", "user/profile", Auth.USER, c -> item(c.user));
        on("PUT", "user", Auth.USER, c -> { editUser(c); return ok(); });
        on("DELETE", "user", Auth.USER, c -> {
            checkPassword(c, c.b("password"), "invalid-password");
            c.user.addProperty("willBeDeleted", true);
            return ok();
        });
        on("PUT", "user/reactivate-account", Auth.USER, c -> {
            checkPassword(c, c.b("password"), "invalid-password");
            c.user.addProperty("willBeDeleted", false);
            return ok();
        });
        on("POST", "user/email/secondary", Auth.USER, c -> {
            String email = c.b("email");
            if (email == null || !email.contains("@")) throw new Fail(400, "invalid-email");
            if (userByIdentifier(email) != null || strings(c.user.getAsJsonArray("otherEmails")).contains(email))
                throw new Fail(409, "email-already-used");
            c.user.getAsJsonArray("otherEmails").add(email);
            return item(obj("otherEmails", c.user.get("otherEmails")));
        });
        on("DELETE", "user/email/secondary", Auth.USER, c -> {
            c.user.getAsJsonArray("otherEmails").remove(new com.google.gson.JsonPrimitive(c.b("email")));
            return item(obj("otherEmails", c.user.get("otherEmails")));
        });
        on("POST", "user/email/primary", Auth.USER, c -> {
            JsonArray others = c.user.getAsJsonArray("otherEmails");
            if (!others.remove(new com.google.gson.JsonPrimitive(c.b("email")))) throw new Fail(404, "invalid-email");
            others.add(str(c.user, "email"));
            c.user.addProperty("email", c.b("email"));
            return item(obj("email", c.user.get("email"), "otherEmails", others));
        });
        on("POST", "user/phone-number", Auth.USER, c -> {
            String code = String.format("%05d", Math.abs(UUID.randomUUID().hashCode()) % 100000); // the app takes 5 digits
            phoneCodes.put(c.uid() + "/" + c.b("phoneNumber"), code);
            outbox.add("sms to " + c.b("phoneNumber") + ": " + code);
            c.user.addProperty("pinCode", c.b("pinCode"));
            c.user.addProperty("phoneNumberStatus", "pending");
            return ok();
        });
        on("POST", "user/phone-number/verify", Auth.USER, c -> {
            String code = phoneCodes.get(c.uid() + "/" + c.b("phoneNumber"));
            if (code == null || !code.equals(c.b("verificationCode"))) throw new Fail(400, "invalid_verification_code");
            phoneCodes.remove(c.uid() + "/" + c.b("phoneNumber"));
            c.user.addProperty("phoneNumber", c.b("phoneNumber"));
            c.user.addProperty("phoneNumberStatus", "enabled");
            return ok();
        });
        on("POST", "user/recovery-code", Auth.USER, c -> { c.user.addProperty("pinCode", c.b("recoveryCode")); return ok(); });
        on("PATCH", "user/pin-validation", Auth.USER, c -> {
            c.user.add("smartHomeValidationSettings", obj("pin", c.q("pin"), "isActive", Boolean.valueOf(c.q("isActive"))));
            return ok();
        });
        on("POST", "user/password/strength", Auth.NONE, c ->
                item(obj("isLeaked", strings(seed.getAsJsonArray("leakedPasswords")).contains(c.b("password")))));
        on("POST", "user/license-plate", Auth.USER, c -> {
            String plate = c.b("licensePlate");
            if (plates(c.user).contains(plate)) throw new Fail(409, "license-plate-already-exist");
            if (str(c.user, "primaryLicensePlate") == null) c.user.addProperty("primaryLicensePlate", plate);
            else c.user.getAsJsonArray("otherLicensePlates").add(plate);
            return item(platesOf(c.user));
        });
        on("PUT", "user/license-plate/{plate}/primary", Auth.USER, c -> {
            JsonArray others = c.user.getAsJsonArray("otherLicensePlates");
            if (!others.remove(new com.google.gson.JsonPrimitive(c.p("plate")))) throw new Fail(404, "invalid-parameters");
            if (str(c.user, "primaryLicensePlate") != null) others.add(str(c.user, "primaryLicensePlate"));
            c.user.addProperty("primaryLicensePlate", c.p("plate"));
            return item(platesOf(c.user));
        });
        on("DELETE", "user/license-plate/{plate}", Auth.USER, c -> {
            JsonArray others = c.user.getAsJsonArray("otherLicensePlates");
            if (c.p("plate").equals(str(c.user, "primaryLicensePlate"))) {
                c.user.add("primaryLicensePlate", others.size() > 0 ? others.remove(0) : JsonNull.INSTANCE);
            } else if (!others.remove(new com.google.gson.JsonPrimitive(c.p("plate")))) {
                throw new Fail(404, "invalid-parameters");
            }
            return item(platesOf(c.user));
        });
        on("POST", "user/picture", Auth.USER, c -> {
            c.user.addProperty("picture", baseUrl() + "pictures/" + c.uid() + "/" + c.parts().values().iterator().next());
            return item(obj("picture", c.user.get("picture")));
        });
        on("DELETE", "user/picture/delete", Auth.USER, c -> { c.user.add("picture", JsonNull.INSTANCE); return ok(); });

        // blue badge and special groups
        on("PUT", "user/blue-badge", Auth.USER, c -> {
            Map<String, String> parts = c.parts();
            JsonObject old = table(c.uid(), "blueBadge").get("badge");
            JsonObject badge = obj("number", parts.get("number"), "expirationDate", parts.get("expirationDate"),
                    "pictureUrl", parts.containsKey("file") ? baseUrl() + "pictures/" + c.uid() + "/" + parts.get("file")
                            : old == null ? null : str(old, "pictureUrl"), "active", Boolean.valueOf(parts.get("active")));
            table(c.uid(), "blueBadge").put("badge", badge);
            c.user.addProperty("blueBadgeEnabled", bool(badge, "active"));
            return item(badge);
        });
        // a driver who never applied gets an empty badge to fill in
        on("GET", "user/blue-badge", Auth.USER, c -> item(table(c.uid(), "blueBadge").getOrDefault("badge", obj("active", false))));
        on("POST", "user/blue-badge-request", Auth.USER, c -> {
            JsonObject request = obj("id", id("bb"), "userId", c.uid(), "companyId", c.b("parkingId"), "status", "PENDING",
                    "requestTimestamp", now(), "parkings", arr(site(c.b("parkingId"), c.user)), "enabled", bool(c.body(), "enabled"));
            return item(put(c.uid(), "blueBadgeRequests", request));
        });
        on("PUT", "user/blue-badge-request/{id}", Auth.USER, c -> {
            JsonObject request = find(c.uid(), "blueBadgeRequests", c.p("id"), "blue-badge-not-exists");
            request.addProperty("enabled", bool(c.body(), "enabled"));
            return item(request);
        });
        on("GET", "user/blue-badge-requests", Auth.USER, c -> page(list(c.uid(), "blueBadgeRequests"), c));
        on("DELETE", "user/blue-badge-request/{id}", Auth.USER, c -> {
            remove(c.uid(), "blueBadgeRequests", c.p("id"), "blue-badge-not-exists");
            return ok();
        });
        on("GET", "sites/{siteId}/special-groups", Auth.USER, c -> items(seedList("specialGroups", g ->
                c.p("siteId").equals(str(g, "parkingId"))).stream().map(g -> {
                    JsonObject group = g.deepCopy();
                    JsonObject request = list(c.uid(), "specialGroupRequests").stream().filter(r ->
                            str(r.getAsJsonObject("specialGroupData"), "id").equals(str(g, "id"))).findFirst().orElse(null);
                    String status = request == null ? "" : str(request, "status");
                    group.addProperty("isAlreadyRequested", "PENDING".equals(status));
                    group.addProperty("isAlreadyAccepted", "ACCEPTED".equals(status));
                    group.addProperty("isAlreadyDeclined", "DECLINED".equals(status));
                    group.addProperty("isAlreadyRevoked", "REVOKED".equals(status));
                    return group;
                }).collect(Collectors.toList())));
        on("POST", "sites/{siteId}/special-groups/{groupId}/ask-to-register", Auth.USER, c -> {
            JsonObject group = seedList("specialGroups", g -> c.p("groupId").equals(str(g, "id"))).stream().findFirst()
                    .orElseThrow(() -> new Fail(404, "invalid-parameters"));
            put(c.uid(), "specialGroupRequests", obj("id", id("sg"), "parkings", arr(site(c.p("siteId"), c.user)),
                    "requestTimestamp", now(), "specialGroupData", group, "status", "PENDING",
                    "licensePlates", GSON.toJsonTree(new ArrayList<>(c.parts().values()))));
            return ok();
        });
        on("GET", "user/special-group-requests", Auth.USER, c -> page(list(c.uid(), "specialGroupRequests"), c));
        on("DELETE", "user/special-group-requests/{id}", Auth.USER, c -> {
            find(c.uid(), "specialGroupRequests", c.p("id"), "invalid-parameters").addProperty("status", "REVOKED");
            return ok();
        });

        // credit cards and payments
        on("GET", "user/credit-cards", Auth.USER, c -> items(list(c.uid(), "cards")));
        on("POST", "user/credit-card", Auth.USER, c -> {
            String objectId = pay(c.user, "CREDIT_CARD", 0, "EUR", c.q("parkingId"), null, () -> newCard(c));
            return item(obj("paymentPageUrl", payUrl(objectId)));
        });
        on("GET", "credit-card/get-add-url", Auth.USER, c -> item(GSON.toJsonTree(payUrl(pay(c.user, "CREDIT_CARD", 0, "EUR", null, null, () -> newCard(c))))));
        on("PATCH", "user/credit-card/{id}", Auth.USER, c -> {
            JsonObject card = find(c.uid(), "cards", c.p("id"), "invalid-parameters");
            if (c.body().has("nickname")) card.add("nickname", c.body().get("nickname"));
            if (bool(c.body(), "isDefault")) list(c.uid(), "cards").forEach(o -> o.addProperty("isDefault", o == card));
            return ok();
        });
        on("DELETE", "user/credit-card/{id}", Auth.USER, c -> {
            boolean recurring = list(c.uid(), "seasonals").stream().anyMatch(s -> c.p("id").equals(
                    str(s.getAsJsonObject("recurringPaymentSettings"), "jwCreditCardId")));
            if (recurring) throw new Fail(409, "card-used-for-recurring");
            remove(c.uid(), "cards", c.p("id"), "invalid-parameters");
            return ok();
        });
        on("PUT", "user/auto-payment", Auth.USER, c -> {
            c.user.addProperty("autoPaymentEnabled", Boolean.valueOf(c.q("enabled")));
            return ok();
        });
        on("GET", "user/payments", Auth.USER, c -> page(list(c.uid(), "payments"), c));
        on("GET", "user/recurring/subscriptions", Auth.USER, c -> page(list(c.uid(), "seasonals").stream().filter(s ->
                bool(s.getAsJsonObject("recurringPaymentSettings"), "enabled")).map(s -> {
                    JsonObject recurring = s.deepCopy();
                    recurring.add("alternativeCards", GSON.toJsonTree(list(c.uid(), "cards")));
                    return recurring;
                }).collect(Collectors.toList()), c));

        // parkings
        on("GET", "sites-search/near", Auth.OPTIONAL, c -> items(near(c, c.q("radius") == null ? Double.MAX_VALUE : Double.parseDouble(c.q("radius")))));
        // the parkings whose tickets a card registered there pays, nearest first
        on("GET", "sites-search/near/credit-card", Auth.USER, c -> {
            double lat = Double.parseDouble(c.q("latitude")), lon = Double.parseDouble(c.q("longitude"));
            return page(parkings().stream().filter(p -> bool(p, "transientAllowed"))
                    .sorted(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)))
                    .map(p -> view(p, c.user)).collect(Collectors.toList()), c);
        });
        on("POST", "sites-search/advanced", Auth.OPTIONAL, c -> {
            double lat = num(c.body(), "latitude"), lon = num(c.body(), "longitude");
            String category = c.b("parkingCategory");
            long from = millis(c.body().get("startDate")), to = millis(c.body().get("endDate"));
            return items(parkings().stream().filter(p -> {
                double metres = distanceKm(p, lat, lon) * 1000;
                return metres >= num(c.body(), "minRadius") && metres <= num(c.body(), "maxRadius")
                        && (category == null || "ALL".equals(category) || "ON_STREET".equals(category) == bool(p, "isOnStreet"))
                        && (from == 0 || bool(p, "bookingAllowed"));
            }).map(p -> {
                JsonObject view = view(p, c.user);
                JsonArray costs = new JsonArray();
                if (from > 0 && to > from) for (JsonElement area : p.getAsJsonArray("areas"))
                    costs.add(obj("areaId", str(area.getAsJsonObject(), "id"), "cost", cost(p, (to - from) / 60000)));
                view.add("bookingInfoCosts", costs);
                return view;
            }).collect(Collectors.toList()));
        });
        on("GET", "site", Auth.OPTIONAL, c -> {
            JsonObject p = c.q("id") != null ? parking(c.q("id")) : parkings().stream()
                    .filter(x -> c.q("installationCode").equals(str(x, "installationCode"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "parking-not-found"));
            return item(view(p, c.user));
        });
        on("GET", "sites/{id}/occupancy", Auth.OPTIONAL, c -> {
            JsonObject p = parking(c.p("id"));
            long inside = tables.entrySet().stream().filter(e -> e.getKey().endsWith("/tickets"))
                    .flatMap(e -> e.getValue().values().stream()).filter(t -> "ACTIVE".equals(status(t))
                            && c.p("id").equals(str(t.getAsJsonObject("company"), "id"))).count();
            return item(obj("occupancy", obj("actualValue", (long) num(p, "occupied") + inside, "limitValue", (long) num(p, "capacity"))));
        });
        on("GET", "sites/{id}/areas", Auth.OPTIONAL, c -> items(parking(c.p("id")).getAsJsonArray("areas")));
        on("GET", "sites/areas/{areaId}/bays", Auth.USER, c -> items(parkings().stream()
                .flatMap(p -> objects(p.getAsJsonArray("areas")).stream())
                .filter(a -> c.p("areaId").equals(str(a, "id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "invalid-parameters")).getAsJsonArray("bays")));
        on("GET", "sites-search/cities", Auth.USER, c -> {
            double lat = Double.parseDouble(c.q("latitude")), lon = Double.parseDouble(c.q("longitude"));
            return items(seedList("cities", x -> true).stream().map(city -> {
                JsonObject view = city.deepCopy();
                view.addProperty("distance", distanceKm(city, lat, lon) * 1000);
                return view;
            }).sorted((a, b) -> Double.compare(num(a, "distance"), num(b, "distance")))
                    .limit(c.qi("limit", 10)).collect(Collectors.toList()));
        });
        on("GET", "transient-sites", Auth.USER, c -> page(searched(c, "transientAllowed"), c));
        on("GET", "subscription-sites", Auth.OPTIONAL, c -> page(searched(c, "subscriptionAllowed"), c));

        // favourites and ratings
        on("GET", "user/sites/favourites", Auth.USER, c -> items(parkings().stream()
                .filter(p -> table(c.uid(), "favourites").containsKey(str(p, "id"))).map(p -> view(p, c.user))
                .collect(Collectors.toList())));
        on("POST", "sites/{id}/favourite", Auth.USER, c -> {
            parking(c.p("id"));
            Map<String, JsonObject> favourites = table(c.uid(), "favourites");
            boolean now = favourites.remove(c.p("id")) == null;
            if (now) favourites.put(c.p("id"), obj("id", c.p("id")));
            return item(obj("isFavourite", now));
        });
        on("GET", "sites/{id}/reviews/user", Auth.USER, c -> {
            JsonObject rating = table(c.uid(), "ratings").get(c.p("id"));
            return item(obj("rating", rating == null ? null : rating.get("rating")));
        });
        on("POST", "sites/{id}/review", Auth.USER, c -> {
            parking(c.p("id"));
            table(c.uid(), "ratings").put(c.p("id"), obj("id", c.p("id"), "rating", c.body().get("rating")));
            return item(rating(c.p("id")));
        });
        on("DELETE", "sites/{id}/review", Auth.USER, c -> {
            table(c.uid(), "ratings").remove(c.p("id"));
            return item(rating(c.p("id")));
        });

        // tickets
        on("POST", "tickets/transient", Auth.USER, c -> {
            JsonObject p = parkings().stream().filter(x -> c.b("installationCode").equals(str(x, "installationCode")))
                    .findFirst().orElseThrow(() -> new Fail(404, "parking-not-found"));
            boolean exists = list(c.uid(), "tickets").stream().anyMatch(t -> c.b("identifier") != null
                    && c.b("identifier").equals(str(t, "identifier")) && isOpen(t));
            if (exists) throw new Fail(409, "transient-already-exist");
            String created = c.body().has("creationDate") ? ISO.format(Instant.ofEpochMilli(millis(c.body().get("creationDate")))) : now();
            JsonObject ticket = ticket(p, "TRANSIENT_CARD", c.b("mediaType"), created, c.body().get("creationDateGmt"));
            ticket.addProperty("identifier", c.b("identifier"));
            ticket.addProperty("reference", c.b("reference"));
            JsonObject status = ticket.getAsJsonObject("ticketStatus");
            status.add("binaryData", c.body().get("binaryData"));
            status.add("timeToExitInMinutes", c.body().get("timeToExitInMinutes"));
            status.addProperty("lastMobileUpdateDate", now());
            return item(put(c.uid(), "tickets", ticket));
        });
        on("GET", "tickets/{id}", Auth.USER, c -> item(ticketOf(c)));
        on("PATCH", "tickets/{id}", Auth.USER, c -> {
            JsonObject status = ticketOf(c).getAsJsonObject("ticketStatus");
            status.add("binaryData", c.body().get("binaryData"));
            status.add("timeToExitInMinutes", c.body().get("timeToExitInMinutes"));
            status.addProperty("lastMobileUpdateDate", now());
            return ok();
        });
        on("GET", "tickets/{id}/transient/cost", Auth.USER, c -> item(ticketOf(c).getAsJsonObject("ticketStatus").get("toPay")));
        on("GET", "tickets/{id}/pay", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c);
            if ("PAID".equals(status(ticket))) throw new Fail(409, "already-paid-ticket");
            if (!isOpen(ticket)) throw new Fail(409, "already-exited-ticket");
            return item(paymentUrl(payTicket(c, ticket)));
        });
        on("GET", "tickets/{id}/auto-pay", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c);
            if (!bool(c.user, "autoPaymentEnabled") || list(c.uid(), "cards").isEmpty() || !paidCardCharges.remove(str(ticket, "id")))
                throw new Fail(403, "not-allowed");
            markPaid(payTicket(c, ticket));
            return item(ticket);
        });
        on("PUT", "tickets/{id}/pay-with-jp", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c);
            ticket.addProperty("payWithJP", Boolean.valueOf(c.q("enabled")));
            return item(ticket);
        });
        on("PATCH", "tickets/{id}/dispose", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c);
            if (!isOpen(ticket)) throw new Fail(409, "ticket-already-disposed");
            ticket.getAsJsonObject("ticketStatus").addProperty("status", Boolean.parseBoolean(c.q("fromUser")) ? "DISPOSED_BY_APP" : "DISPOSED");
            detail(ticket, status(ticket), null);
            ticket.addProperty("restorable", true);
            return item(ticket);
        });
        on("PATCH", "tickets/{id}/restore", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c);
            if (!bool(ticket, "restorable")) throw new Fail(409, "not-allowed");
            ticket.getAsJsonObject("ticketStatus").addProperty("status", "ACTIVE");
            detail(ticket, "EDITED", null);
            ticket.addProperty("restorable", false);
            return item(refresh(ticket));
        });
        on("POST", "tickets/lpr", Auth.USER, c -> {
            if (!plates(c.user).contains(c.q("plate"))) throw new Fail(404, "invalid-parameters");
            JsonObject p = parking(c.q("parkingId"));
            if (!bool(p, "hasLprManagement")) throw new Fail(400, "not-supported");
            JsonObject ticket = ticket(p, "TRANSIENT_CARD", "LICENSE_PLATE", now(), null);
            ticket.addProperty("identifier", c.q("plate"));
            ticket.add("licensePlates", arr(c.q("plate")));
            ticket.getAsJsonObject("ticketStatus").addProperty("plate", c.q("plate"));
            return item(put(c.uid(), "tickets", ticket));
        });
        on("GET", "tickets-search/active", Auth.USER, c -> page(tickets(c, true), c));
        on("GET", "tickets-search/closed", Auth.USER, c -> page(tickets(c, false), c));

        // bookings
        on("POST", "bookings", Auth.USER, c -> item(paymentUrl(book(c, null))));
        on("POST", "bookings/event", Auth.USER, c -> {
            JsonObject event = event(c.b("eventId"));
            JsonObject bundle = objects(event.getAsJsonArray("bundles")).stream().filter(b -> c.b("bundleId").equals(str(b, "id")))
                    .findFirst().orElseThrow(() -> new Fail(404, "invalid-parameters"));
            return item(paymentUrl(book(c, obj("jwEventId", str(event, "id"), "title", str(event, "title"), "imageUrl", str(event, "imageUrl"),
                    "bundle", bundle, "entryDate", str(bundle, "startDate"), "exitDate", str(bundle, "endDate")))));
        });
        on("PATCH", "bookings/{id}", Auth.USER, c -> {
            JsonObject booking = find(c.uid(), "tickets", c.p("id"), "transient-card-not-found");
            JsonObject status = booking.getAsJsonObject("ticketStatus");
            JsonObject p = parking(str(booking.getAsJsonObject("company"), "id"));
            String entry = c.body().has("entryDate") ? ISO.format(Instant.ofEpochMilli(millis(c.body().get("entryDate")))) : str(status, "scheduledEntryDate");
            String exit = c.body().has("exitDate") ? ISO.format(Instant.ofEpochMilli(millis(c.body().get("exitDate")))) : str(status, "scheduledExitDate");
            if (c.body().has("licensePlates")) booking.add("licensePlates", c.body().get("licensePlates"));
            long minutes = (Instant.parse(exit).toEpochMilli() - Instant.parse(entry).toEpochMilli()) / 60000;
            JsonObject amount = money(num(cost(p, minutes), "value") * booking.get("places").getAsInt(), str(p, "currencyCode"));
            double difference = num(amount, "value") - num(status.getAsJsonObject("paid"), "value");
            // the new dates and amount take effect once nothing is left to pay, as for a new booking
            Runnable edit = () -> { status.addProperty("scheduledEntryDate", entry); status.addProperty("scheduledExitDate", exit); status.add("amount", amount); };
            if (difference <= 0) { edit.run(); return item(obj("objectId", c.p("id"))); }
            String objectId = pay(c.user, "BOOKING", difference, str(p, "currencyCode"), str(p, "id"), c.p("id"), () -> {
                edit.run();
                status.add("paid", money(num(status.getAsJsonObject("paid"), "value") + difference, str(p, "currencyCode")));
            });
            return item(paymentUrl(objectId));
        });
        on("PUT", "bookings/{id}/license-plates", Auth.USER, c -> {
            find(c.uid(), "tickets", c.p("id"), "transient-card-not-found").add("licensePlates", c.body().get("licensePlates"));
            return ok();
        });
        on("DELETE", "bookings/delete/{id}", Auth.USER, c -> {
            JsonObject booking = find(c.uid(), "tickets", c.p("id"), "transient-card-not-found");
            if (!"NOT_ACTIVE".equals(status(booking))) throw new Fail(409, "not-allowed");
            booking.getAsJsonObject("ticketStatus").addProperty("status", "DISPOSED");
            booking.addProperty("deleted", true);
            return ok();
        });

        // on-street
        on("GET", "on-street/cost", Auth.USER, c -> item(cost(c.q("ticketId") == null ? parking(c.q("siteId"))
                : parking(str(ticketOf(c, c.q("ticketId")).getAsJsonObject("company"), "id")), c.qi("duration", 0))));
        on("POST", "on-street", Auth.USER, c -> {
            JsonObject p = parking(c.b("siteId"));
            int minutes = c.body().get("duration").getAsInt();
            JsonObject ticket = ticket(p, "ON_STREET", "LICENSE_PLATE", now(), null);
            ticket.add("onStreetData", obj("licencePlate", c.b("licencePlate"), "bayNumber", c.b("bayNumber")));
            ticket.add("area", area(p, c.b("areaId")));
            ticket.addProperty("canBeExtended", true);
            JsonObject status = ticket.getAsJsonObject("ticketStatus");
            status.addProperty("plate", c.b("licencePlate"));
            status.addProperty("scheduledExitDate", ISO.format(Instant.now().plusSeconds(60L * minutes)));
            JsonObject price = cost(p, minutes);
            status.add("amount", price);
            return item(paymentUrl(pay(c.user, "NEW_ON_STREET_TICKET", num(price, "value"), str(price, "currency"),
                    str(p, "id"), str(ticket, "id"), () -> {
                        status.add("paid", price);
                        status.addProperty("paymentDate", now());
                        put(c.uid(), "tickets", ticket);
                    })));
        });
        on("PUT", "on-street/{id}/extend", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c);
            JsonObject status = ticket.getAsJsonObject("ticketStatus");
            JsonObject p = parking(str(ticket.getAsJsonObject("company"), "id"));
            int minutes = c.body().get("duration").getAsInt();
            JsonObject price = cost(p, minutes);
            return item(paymentUrl(pay(c.user, "ON_STREET_TICKET", num(price, "value"), str(price, "currency"), str(p, "id"),
                    str(ticket, "id"), () -> {
                        status.addProperty("scheduledExitDate", ISO.format(Instant.parse(str(status, "scheduledExitDate")).plusSeconds(60L * minutes)));
                        status.add("paid", money(num(status.getAsJsonObject("paid"), "value") + num(price, "value"), str(price, "currency")));
                    })));
        });
        on("PUT", "on-street/{id}/exit", Auth.USER, c -> {
            JsonObject ticket = ticketOf(c), status = ticket.getAsJsonObject("ticketStatus");
            status.addProperty("status", "CONSUMED");
            status.addProperty("exitDate", now());
            detail(ticket, "EXITED", null);
            return ok();
        });

        // seasonal passes
        on("GET", "sites/{id}/subscriptions/types", Auth.USER, c -> page(seedList("seasonalTypes", t ->
                c.p("id").equals(str(t, "parkingId"))).stream().map(t -> {
                    JsonObject type = t.deepCopy();
                    long bought = list(c.uid(), "seasonals").stream().filter(s -> str(t, "id").equals(str(s, "typeId"))).count();
                    type.addProperty("numberOfPurchasedSubscriptions", bought);
                    type.addProperty("alreadyPurchased", bought > 0);
                    JsonObject request = request(c.uid(), str(t, "id"));
                    type.addProperty("alreadyRequested", request != null);
                    type.addProperty("alreadyAccepted", request != null && "ACCEPTED".equals(str(request, "status")));
                    return type;
                }).collect(Collectors.toList()), c));
        on("POST", "sites/{id}/subscriptions/buy", Auth.USER, c -> {
            JsonObject type = seasonalType(c.p("id"), c.body().get("productProfileId").getAsLong());
            JsonObject request = request(c.uid(), str(type, "id"));
            if (bool(type, "needAuthorization") && (request == null || !"ACCEPTED".equals(str(request, "status"))))
                throw new Fail(403, "not-allowed");
            JsonObject price = type.getAsJsonObject("cost"), seasonal = seasonal(c.user, type, c.body().get("licensePlates"));
            return item(paymentUrl(pay(c.user, "NEW_SUBSCRIPTION", num(price, "value"), str(price, "currency"), c.p("id"), str(seasonal, "id"), () -> {
                put(c.uid(), "seasonals", seasonal);
                if (request != null) table(c.uid(), "seasonalRequests").remove(str(request, "id"));
            }), str(seasonal, "id")));
        });
        on("POST", "sites/{id}/subscriptions/ask-to-buy", Auth.USER, c -> askToBuy(c, c.b("contractProfileId"), null));
        on("POST", "sites/{id}/subscriptions/ask-to-buy-documents", Auth.USER, c ->
                askToBuy(c, c.parts().get("contractProfileId"), GSON.toJsonTree(c.parts()).getAsJsonObject()));
        on("GET", "subscription-requests", Auth.USER, c -> page(list(c.uid(), "seasonalRequests"), c));
        on("DELETE", "subscription-requests/{id}", Auth.USER, c -> {
            remove(c.uid(), "seasonalRequests", c.p("id"), "invalid-parameters");
            return ok();
        });
        on("DELETE", "subscription-requests", Auth.USER, c -> { table(c.uid(), "seasonalRequests").clear(); return ok(); });
        on("GET", "subscriptions", Auth.USER, c -> page(list(c.uid(), "seasonals"), c));
        on("GET", "subscriptions-jp", Auth.USER, c -> page(list(c.uid(), "seasonals").stream()
                .filter(s -> bool(s, "hasJpMediaType")).collect(Collectors.toList()), c));
        on("GET", "subscriptions/{id}", Auth.USER, c -> item(seasonalOf(c)));
        on("POST", "subscriptions/import", Auth.USER, c -> items(objects(c.body().getAsJsonArray("companyMails")).stream().map(m -> {
            String email = str(m, "email"), parkingId = str(m, "jwParkingId");
            List<JsonObject> contracts = seedList("contracts", k -> email.equalsIgnoreCase(str(k, "email")) && parkingId.equals(str(k, "parkingId")));
            JsonObject result = obj("email", email, "parking", parkingId, "status", contracts.isEmpty() ? "error" : "ok",
                    "message", contracts.isEmpty() ? "not-available" : null);
            if (!email.equalsIgnoreCase(str(c.user, "email")) && !strings(c.user.getAsJsonArray("otherEmails")).contains(email)) {
                result.addProperty("status", "error");
                result.addProperty("message", "verify-email");
                return result;
            }
            JsonArray already = new JsonArray(), imported = new JsonArray();
            for (JsonObject contract : contracts) {
                boolean known = list(c.uid(), "seasonals").stream().anyMatch(s -> str(contract, "contractNumber").equals(str(s, "contractNumber")));
                if (known) { already.add(str(contract, "contractNumber")); continue; }
                imported.add(str(contract, "contractNumber"));
                JsonObject seasonal = seasonal(c.user, seasonalType(parkingId, contract.get("productProfileId").getAsLong()), new JsonArray());
                seasonal.addProperty("contractNumber", str(contract, "contractNumber"));
                seasonal.addProperty("hasJpMediaType", false);
                seasonal.getAsJsonArray("seasonalCards").get(0).getAsJsonObject().addProperty("mediaType", "PROXIMITY");
                put(c.uid(), "seasonals", seasonal);
            }
            result.add("importedContracts", imported);
            result.add("alreadyImportedContracts", already);
            return result;
        }).collect(Collectors.toList())));
        on("PUT", "subscriptions/{id}/notifications", Auth.USER, c -> {
            JsonObject seasonal = seasonalOf(c);
            seasonal.add("balanceNotificationThreshold", c.body().get("balanceThreshold"));
            seasonal.add("notificationsEnabled", c.body().get("notificationsEnabled"));
            return ok();
        });
        on("PUT", "subscriptions/{id}/settings/renewal", Auth.USER, c -> {
            JsonObject settings = seasonalOf(c).getAsJsonObject("recurringPaymentSettings");
            boolean enabled = c.body().has("isEnabled") ? bool(c.body(), "isEnabled") : bool(c.body(), "enabled");
            settings.addProperty("enabled", enabled);
            JsonObject options = c.body().getAsJsonObject("options");
            if (options != null && options.has("jwCreditCardId")) {
                JsonObject card = find(c.uid(), "cards", str(options, "jwCreditCardId"), "invalid-parameters");
                settings.add("cardDetails", card);
                settings.addProperty("jwCreditCardId", str(card, "id"));
                settings.addProperty("paymentMethod", "creditCard");
            }
            return ok();
        });
        on("GET", "subscriptions/{id}/renewal/{targetType}", Auth.USER, c -> {
            JsonObject seasonal = seasonalOf(c);
            JsonObject type = seasonalType(str(seasonal, "parkingId"), seasonal.get("productProfileId").getAsLong());
            int units = c.qi("rechargeUnits", 1);
            double amount = c.q("amount") != null ? Double.parseDouble(c.q("amount")) : num(type.getAsJsonObject("cost"), "value") * units;
            return item(paymentUrl(pay(c.user, "SUBSCRIPTION", amount, str(type.getAsJsonObject("cost"), "currency"),
                    str(seasonal, "parkingId"), str(seasonal, "id"), () -> renew(c.uid(), seasonal, type, c.p("targetType"), units, amount)), str(seasonal, "id")));
        });
        on("GET", "subscriptions/{id}/settings/renewal", Auth.USER, c -> {
            JsonObject seasonal = seasonalOf(c);
            // the payment page registers the card that renews the seasonal
            return item(paymentUrl(pay(c.user, "CREDIT_CARD", 0, "EUR", str(seasonal, "parkingId"), str(seasonal, "id"), () -> {
                JsonObject card = newCard(c);
                JsonObject settings = seasonal.getAsJsonObject("recurringPaymentSettings");
                settings.addProperty("enabled", true);
                settings.add("cardDetails", card);
                settings.addProperty("jwCreditCardId", str(card, "id"));
                settings.addProperty("paymentMethod", "creditCard");
            }), str(seasonal, "id")));
        });
        on("POST", "subscriptions/{id}/generate-jp", Auth.USER, c -> { seasonalOf(c).addProperty("hasJpMediaType", true); return ok(); });
        on("PUT", "subscriptions/{id}/license-plates", Auth.USER, c -> {
            seasonalOf(c).add("licensePlates", c.body().get("licensePlates"));
            return ok();
        });
        on("PUT", "subscriptions/{id}/auto-recharge-settings", Auth.USER, c -> {
            JsonObject seasonal = seasonalOf(c);
            c.body().entrySet().forEach(e -> seasonal.add(e.getKey(), e.getValue()));
            return ok();
        });
        on("GET", "subscriptions/{id}/history", Auth.USER, c -> page(objects(seasonalOf(c).getAsJsonArray("history")), c));

        // vouchers
        on("GET", "vouchers", Auth.USER, c -> page(vouchers(c).stream()
                .filter(v -> c.q("status") == null || c.q("status").equals(str(v, "status"))).collect(Collectors.toList()), c));
        on("GET", "vouchers/{id}", Auth.USER, c -> item(vouchers(c).stream().filter(v -> c.p("id").equals(str(v, "id")))
                .findFirst().orElseThrow(() -> new Fail(404, "invalid-parameters"))));
        on("GET", "voucher/ticket", Auth.USER, c -> {
            String siteId = str(find(c.uid(), "tickets", c.q("ticketId"), "transient-card-not-found").getAsJsonObject("company"), "id");
            return items(vouchers(c).stream().filter(v -> "PRINTED".equals(str(v, "status")) && siteId.equals(str(v, "parkingId")))
                    .collect(Collectors.toList()));
        });
        on("POST", "voucher/ticket", Auth.USER, c -> {
            JsonObject ticket = find(c.uid(), "tickets", c.b("ticketId"), "transient-card-not-found");
            JsonObject voucher = vouchers(c).stream().filter(v -> (c.b("voucherId").equals(str(v, "id")) || c.b("voucherId").equals(str(v, "voucherCode")))
                    && "PRINTED".equals(str(v, "status"))).findFirst().orElseThrow(() -> new Fail(409, "validation-already-applied"));
            voucher.addProperty("status", "USED");
            voucher.addProperty("updatedAt", now());
            ticket.addProperty("discount", num(ticket, "discount") + num(voucher.getAsJsonObject("discount"), "value"));
            refresh(ticket);
            return ok();
        });

        // validations (merchant)
        on("GET", "shops", Auth.USER, c -> items(seedList("shops", s -> true)));
        on("GET", "availableDiscounts", Auth.USER, c -> items(seedList("shops", s -> s.get("id").getAsString().equals(c.q("shopId")))
                .stream().flatMap(s -> objects(s.getAsJsonArray("discounts")).stream()).collect(Collectors.toList())));
        on("POST", "applyDiscount", Auth.USER, c -> {
            boolean applied = list(c.uid(), "validations").stream().anyMatch(v -> "VALIDATED".equals(str(v, "status"))
                    && String.valueOf(c.b("ticketIdentifier")).equals(str(v, "ticketIdentifier")));
            if (applied) throw new Fail(409, "validation-already-applied");
            JsonObject discount = seedList("shops", s -> true).stream().flatMap(s -> objects(s.getAsJsonArray("discounts")).stream())
                    .filter(d -> String.valueOf(c.b("discountId")).equals(str(d, "id"))).findFirst().orElse(null);
            put(c.uid(), "validations", obj("id", id("va"), "timestamp", System.currentTimeMillis(), "status", "VALIDATED",
                    "discount", discount, "ticketIdentifier", c.b("ticketIdentifier"), "mediaType", c.b("mediaType"), "note", c.b("note")));
            return ok();
        });
        on("GET", "validations", Auth.USER, c -> page(list(c.uid(), "validations"), c));
        on("DELETE", "validation", Auth.USER, c -> {
            list(c.uid(), "validations").stream().filter(v -> "VALIDATED".equals(str(v, "status")) && (c.b("id").equals(str(v, "id"))
                    || c.b("id").equals(str(v, "ticketIdentifier")))).findFirst().orElseThrow(() -> new Fail(404, "invalid-parameters"))
                    .addProperty("status", "VOID");
            return ok();
        });

        // loyalty
        on("GET", "user/loyalties", Auth.USER, c -> item(obj("loyalties", GSON.toJsonTree(table(c.uid(), "loyalty").keySet()))));
        on("GET", "loyalty/programs/{id}", Auth.USER, c -> item(loyaltyProgram(c.p("id"))));
        on("POST", "loyalty/programs/{id}/subscriptions", Auth.USER, c -> {
            loyaltyProgram(c.p("id"));
            table(c.uid(), "loyalty").putIfAbsent(c.p("id"), obj("programId", Long.valueOf(c.p("id")), "beginDate", now(),
                    "rewardPoints", 0, "totalRewardPoints", 0, "usedPoints", 0, "subscriptionEventObjects", new JsonArray(),
                    "qrReference", "LOY-" + c.uid()));
            return ok();
        });
        on("GET", "loyalty/programs/{id}/subscriptions/{userId}", Auth.USER, c ->
                item(find(c.p("userId"), "loyalty", c.p("id"), "invalid-parameters")));

        // events
        on("GET", "sites/{siteId}/events", Auth.USER, c -> page(seedList("events", e -> strings(e.getAsJsonArray("parkings")).contains(c.p("siteId"))
                && (c.q("endDate") == null || millis(e.get("displayStartDate")) <= Long.parseLong(c.q("endDate")))
                && (c.q("startDate") == null || millis(e.get("displayEndDate")) >= Long.parseLong(c.q("startDate")))), c));
        on("GET", "events/{id}", Auth.USER, c -> {
            JsonObject detail = event(c.p("id")).deepCopy();
            JsonArray sites = new JsonArray();
            for (String id : strings(detail.getAsJsonArray("parkings"))) sites.add(view(parking(id), c.user));
            detail.add("parkings", sites);
            return item(detail);
        });
        // the events within the body's radius (km) of its point whose display period overlaps its dates
        on("POST", "events-search", Auth.USER, c -> items(seedList("events", e ->
                distanceKm(e, num(c.body(), "latitude"), num(c.body(), "longitude")) <= num(c.body(), "radius")
                && millis(e.get("displayStartDate")) <= millis(c.body().get("endDate"))
                && millis(e.get("displayEndDate")) >= millis(c.body().get("startDate")))));

        // statistics of the user's parking
        on("GET", "statistics/money", Auth.USER, c -> item(statistics(c, t -> num(t.getAsJsonObject("ticketStatus").getAsJsonObject("paid"), "value"), true)));
        on("GET", "statistics/time", Auth.USER, c -> item(statistics(c, BackendStandIn::parkedSeconds, false)));
        on("GET", "statistics/parkings-count", Auth.USER, c -> {
            JsonObject count = new JsonObject();
            for (String span : new String[]{"week", "month", "year", "total"}) count.addProperty(span, closedSince(c, span).size());
            return item(count);
        });
        on("GET", "statistics/money/by-period", Auth.USER, c -> item(byPeriod(c, t -> num(t.getAsJsonObject("ticketStatus").getAsJsonObject("paid"), "value"), true)));
        on("GET", "statistics/time/by-period", Auth.USER, c -> item(byPeriod(c, BackendStandIn::parkedSeconds, false)));
        on("GET", "statistics/parkings-count/by-period", Auth.USER, c -> item(byPeriod(c, t -> 1, false)));

        // i18n, legal documents, currencies
        on("GET", "i18n/app", Auth.NONE, c -> items(seed.getAsJsonArray("locales")));
        on("GET", "i18n/app/{code}", Auth.NONE, c -> {
            JsonObject strings = seed.getAsJsonObject("strings").getAsJsonObject(c.p("code"));
            if (strings == null) throw new Fail(404, "invalid-language");
            return item(strings);
        });
        on("GET", "legal-pages/privacy-policy/{locale}", Auth.NONE, c -> legal("privacy-policy", c.p("locale")));
        on("GET", "legal-pages/terms-and-conditions/{locale}", Auth.NONE, c -> legal("terms-and-conditions", c.p("locale")));
        on("GET", "legal-pages/{documentId}", Auth.OPTIONAL, c -> legal(c.p("documentId"), str(c.user, "language")));
        on("GET", "currencies", Auth.NONE, c -> items(seed.getAsJsonObject("exchangeRates").keySet().stream()
                .map(GSON::toJsonTree).collect(Collectors.toList())));
        on("GET", "currencies/exchange-rates", Auth.NONE, c -> {
            JsonObject rates = seed.getAsJsonObject("exchangeRates").getAsJsonObject(c.q("baseCurrency"));
            if (rates == null) throw new Fail(400, "invalid-parameters");
            // the latest rates the seed holds on or before the day
            return item(rates.keySet().stream().filter(day -> day.compareTo(c.q("date")) <= 0).max(Comparator.naturalOrder())
                    .map(rates::get).orElse(new JsonObject()));
        });

        // device tracking, white label, push notifications, messages
        on("POST", "tracking/device/register", Auth.NONE, c -> {
            String deviceId = c.b("deviceId") != null ? c.b("deviceId") : id("dev");
            table("devices", "registrations").put(deviceId, c.body());
            return item(obj("deviceId", deviceId, "configurationId", "cfg-" + deviceId));
        });
        on("POST", "tracking/device/trace", Auth.NONE, c -> { put("devices", "traces", c.body()); return ok(); });
        on("POST", "tracking/user/trace", Auth.USER, c -> { put(c.uid(), "traces", c.body()); return ok(); });
        on("POST", "tracking/user/bind-history", Auth.USER, c -> {
            list("devices", "traces").stream().filter(t -> c.b("deviceId").equals(str(t, "deviceId")))
                    .forEach(t -> put(c.uid(), "traces", t));
            return ok();
        });
        on("GET", "white-label/features", Auth.OPTIONAL, c -> items(seed.getAsJsonArray("features")));
        on("GET", "simply-connect/cisco/sat-info", Auth.USER, c -> { // the assistance the seed holds for the country
            JsonObject assistance = seed.getAsJsonObject("assistance").getAsJsonObject(c.q("country"));
            if (assistance == null) throw new Fail(404, "invalid-parameters");
            return item(assistance);
        });
        on("POST", "push-notifications/token/register", Auth.USER, c -> {
            table(c.uid(), "pushTokens").put(c.b("token"), c.body());
            return ok();
        });
        on("GET", "smartaccess/messages", Auth.USER, c -> {
            List<JsonObject> all = list(c.uid(), "messages");
            int size = c.qi("pageSize", Math.max(all.size(), 1)), index = c.qi("page", 1);
            List<JsonObject> shown = all.stream().skip((long) (index - 1) * size).limit(size).collect(Collectors.toList());
            long unseen = all.stream().filter(m -> !bool(m, "viewed")).count();
            shown.forEach(m -> m.addProperty("viewed", true));
            return item(obj("index", index, "size", size, "total", all.size(), "newNotificationCount", unseen,
                    "notViewedCount", unseen, "notifications", GSON.toJsonTree(shown)));
        });
        on("DELETE", "smartaccess/messages/{id}", Auth.USER, c -> {
            remove(c.uid(), "messages", c.p("id"), "invalid-parameters");
            return ok();
        });

        // digital services: guest cart and allow list
        on("GET", "services", Auth.USER, c -> items(seed.getAsJsonArray("services")));
        on("POST", "cart/guest", Auth.USER, c -> item(cart(c)));
        on("GET", "cart/guest", Auth.USER, c -> item(cart(c)));
        on("GET", "cart/guest/totals", Auth.USER, c -> item(cart(c)));
        on("GET", "cart/guest/count", Auth.USER, c -> item(obj("count", list(c.uid(), "cart").stream()
                .mapToInt(i -> i.get("quantity").getAsInt()).sum())));
        on("PUT", "cart/guest", Auth.USER, c -> {
            JsonObject variant = variant(c.b("sku"));
            long itemId = nextId++;
            table(c.uid(), "cart").put(String.valueOf(itemId), obj("itemId", itemId, "sku", c.b("sku"), "name", str(variant, "name"),
                    "serviceType", c.b("serviceType"), "basePrice", num(variant, "price"), "quantity", c.body().get("qty").getAsInt()));
            return ok();
        });
        on("PATCH", "cart/guest/{itemId}", Auth.USER, c -> {
            find(c.uid(), "cart", c.p("itemId"), "cart-not-found").add("quantity", c.body().get("qty"));
            return item(cart(c));
        });
        on("DELETE", "cart/guest/{itemId}", Auth.USER, c -> { remove(c.uid(), "cart", c.p("itemId"), "cart-not-found"); return ok(); });
        on("POST", "customers-to-validate", Auth.USER, c -> { put(c.uid(), "customersToValidate", c.body()); return ok(); });

        // outside the API: the splash screen's minimum-version JSON and the payment page
        on("GET", "apps-mobile/junglepass/app-versions.json", Auth.NONE, c -> seed.getAsJsonObject("appVersions"));
        on("GET", "pay/{objectId}", Auth.NONE, c -> {
            Payment payment = payments.get(c.p("objectId"));
            if (payment == null) throw new Fail(404, "invalid-parameters");
            String state = payment.paid ? "paid" : "unpaid";
            String html = "<html><body><h1>Payment " + c.p("objectId") + "</h1><p id=\"status\">" + state + "</p><p>"
                    + payment.amount + " " + payment.currency + "</p><script>android.saveUrl(location.href);android.saveResult('"
                    + (payment.paid ? "SUCCESS" : "FAILURE") + "');</script><button onclick=\"android.performClose()\">OK</button></body></html>";
            return new Raw("text/html", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    // -------------------------------------------------------------------------------------- dispatch

    private void on(String method, String path, Auth auth, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, auth, handler));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = dispatch(new Call(exchange, raw));
            }
        } catch (Fail f) {
            status = f.status;
            answer = obj("status", "error", "error", obj("code", f.code, "message", f.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            answer = obj("status", "error", "error", obj("code", "invalid-parameters", "message", String.valueOf(e)));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=utf-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Object dispatch(Call c) {
        String path = c.exchange.getRequestURI().getPath();
        Matcher api = API_PREFIX.matcher(path);
        String relative = api.matches() ? api.group(1) : path.substring(1);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(relative);
            if (!route.method.equals(c.method) || !m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                c.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            String authorization = c.exchange.getRequestHeaders().getFirst("Authorization");
            if (route.auth != Auth.NONE && authorization != null && authorization.startsWith("Bearer ")) {
                Session s = sessions.get(authorization.substring(7));
                if (s == null) throw new Fail(401, "invalid-token");
                if (System.currentTimeMillis() > s.expiresAtMillis) throw new Fail(401, "expired-token");
                c.session = s;
                c.user = users.get(s.userId);
            }
            if (route.auth == Auth.USER && c.user == null) throw new Fail(401, "token-not-found");
            return route.handler.handle(c);
        }
        return accessAutomation.answer(c, path); // 404 "not-supported" past its routes
    }

    // ------------------------------------------------------------------------------- users, sessions

    private JsonObject newUser(String email, String firstName, String lastName, JsonElement agreement) {
        String id = id("u");
        JsonObject user = obj("id", id, "userId", id, "username", email, "email", email, "firstName", firstName,
                "lastName", lastName, "otherEmails", new JsonArray(), "otherLicensePlates", new JsonArray(),
                "emailVerified", false, "phoneNumberStatus", "disabled", "identities", new JsonArray(), "hasPassword", true,
                "language", "en-GB", "currency", "EUR", "autoPaymentEnabled", false, "willBeDeleted", false);
        if (agreement != null && agreement.isJsonObject()) user.add("agreement", agreement(agreement.getAsJsonObject()));
        users.put(id, user);
        return user;
    }

    private static JsonObject agreement(JsonObject accepted) {
        JsonObject agreement = accepted.deepCopy();
        agreement.addProperty("isValid", str(accepted, "termsAndConditions") != null && str(accepted, "privacyPolicyPP") != null);
        return agreement;
    }

    private void editUser(Call c) {
        JsonObject body = c.body();
        if (body.has("newPassword")) {
            checkPassword(c, str(body, "oldPassword"), "old-password-does-not-match");
            if (!str(body, "newPassword").equals(str(body, "confirmPassword"))) throw new Fail(400, "confirm-password-does-not-match");
            passwords.put(c.uid(), str(body, "newPassword"));
            c.user.addProperty("hasPassword", true);
        }
        String username = str(body, "username");
        if (username != null && users.values().stream().anyMatch(u -> u != c.user && username.equalsIgnoreCase(str(u, "username"))))
            throw new Fail(409, "username-already-used");
        for (String key : body.keySet()) {
            if (key.endsWith("Password") || key.equals("id") || key.equals("userId")) continue;
            String field = key.equals("name") ? "firstName" : key.equals("surname") ? "lastName" : key;
            c.user.add(field, key.equals("agreement") ? agreement(body.getAsJsonObject(key)) : body.get(key));
        }
    }

    /** Refuses a sent password that isn't the user's own; a user without one has nothing to check against. */
    private void checkPassword(Call c, String sent, String error) {
        if (c.user.get("hasPassword").getAsBoolean() && !String.valueOf(sent).equals(passwords.get(c.uid())))
            throw new Fail(400, error);
    }

    private JsonObject userByIdentifier(String identifier) {
        if (identifier == null) return null;
        return users.values().stream().filter(u -> identifier.trim().equalsIgnoreCase(str(u, "email"))
                || identifier.trim().equalsIgnoreCase(str(u, "username"))).findFirst().orElse(null);
    }

    private static boolean hasIdentity(JsonObject user, String provider, String identifier) {
        return identifier != null && objects(user.getAsJsonArray("identities")).stream()
                .anyMatch(i -> provider.equals(str(i, "provider")) && identifier.equals(str(i, "userId")));
    }

    private void sendVerification(JsonObject user) {
        String code = UUID.randomUUID().toString();
        emailLinks.put(code, str(user, "id"));
        outbox.add("to " + str(user, "email") + ": verify your e-mail at " + baseUrl() + "verify-email/" + code);
    }

    private JsonObject login(JsonObject user, Call c) {
        String appName = c.exchange.getRequestHeaders().getFirst("app-name");
        Session s = new Session(id("s"), str(user, "id"), appName);
        JsonObject item = tokens(s);
        item.add("user", user);
        return item(item);
    }

    private JsonObject tokens(Session s) {
        s.token = UUID.randomUUID().toString();
        s.refreshToken = UUID.randomUUID().toString();
        s.expiresAtMillis = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000L;
        sessions.put(s.token, s);
        return obj("token", s.token, "refreshToken", s.refreshToken, "tokenExpiresIn", TOKEN_LIFETIME_SECONDS);
    }

    private JsonObject sessionsOf(Call c, boolean paged) {
        List<JsonObject> others = sessions.values().stream().filter(s -> s.userId.equals(c.uid()) && s != c.session)
                .map(BackendStandIn::session).collect(Collectors.toList());
        // paged: the page of the other sessions asked for, grouped by platform
        JsonObject page = paged ? page(others, c).getAsJsonObject("page") : null;
        JsonObject group = obj("platform", "ANDROID", "sessions", paged ? page.get("items") : GSON.toJsonTree(others));
        if (paged) page.add("items", arr(group));
        return obj("current", session(c.session), "other", paged ? page : arr(group));
    }

    private static JsonObject session(Session s) {
        return obj("id", s.id, "loginDate", ISO.format(Instant.ofEpochMilli(s.loginMillis)), "appName", s.appName,
                "os", "android", "ip", HOST);
    }

    private static List<String> plates(JsonObject user) {
        List<String> plates = strings(user.getAsJsonArray("otherLicensePlates"));
        if (str(user, "primaryLicensePlate") != null) plates.add(0, str(user, "primaryLicensePlate"));
        return plates;
    }

    private static JsonObject platesOf(JsonObject user) {
        return obj("primaryLicensePlate", user.get("primaryLicensePlate"), "otherLicensePlates", user.get("otherLicensePlates"));
    }

    // ------------------------------------------------------------------------------------- parkings

    private List<JsonObject> parkings() { return objects(seed.getAsJsonArray("parkings")); }

    private JsonObject parking(String id) {
        return parkings().stream().filter(p -> str(p, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "parking-not-found"));
    }

    private JsonObject site(String id, JsonObject user) { return view(parking(id), user); }

    /** A parking as ParkingDTO reads it, with this user's favourite and everyone's ratings. */
    private JsonObject view(JsonObject parking, JsonObject user) {
        JsonObject view = parking.deepCopy();
        view.remove("areas");
        view.remove("pricing");
        view.remove("occupied");
        String id = str(parking, "id");
        view.addProperty("isFavourite", user != null && table(str(user, "id"), "favourites").containsKey(id));
        rating(id).entrySet().forEach(e -> view.add(e.getKey(), e.getValue()));
        if (user != null) list(str(user, "id"), "blueBadgeRequests").stream()
                .filter(r -> id.equals(str(r, "companyId"))).forEach(r -> view.add("blueBadgeRequestStatus", r.get("status")));
        return view;
    }

    private JsonObject searchedView(JsonObject parking, Double distance) {
        return obj("jwParkingId", str(parking, "id"), "name", str(parking, "name"),
                "address", str(parking, "address"), "type", str(parking, "type"), "distance", distance,
                "defaultPicture", parking.getAsJsonObject("profile").getAsJsonArray("pictures").size() > 0
                        ? parking.getAsJsonObject("profile").getAsJsonArray("pictures").get(0) : null);
    }

    private List<JsonObject> near(Call c, double radiusKm) {
        double lat = Double.parseDouble(c.q("latitude")), lon = Double.parseDouble(c.q("longitude"));
        return parkings().stream().filter(p -> distanceKm(p, lat, lon) <= radiusKm).map(p -> view(p, c.user))
                .collect(Collectors.toList());
    }

    private List<JsonObject> searched(Call c, String allowed) {
        double lat = c.q("latitude") == null ? 0 : Double.parseDouble(c.q("latitude"));
        double lon = c.q("longitude") == null ? 0 : Double.parseDouble(c.q("longitude"));
        return parkings().stream().filter(p -> bool(p, allowed)).map(p -> searchedView(p, distanceKm(p, lat, lon) * 1000))
                .sorted((a, b) -> Double.compare(num(a, "distance"), num(b, "distance"))).collect(Collectors.toList());
    }

    private JsonObject rating(String siteId) {
        List<Double> all = tables.entrySet().stream().filter(e -> e.getKey().endsWith("/ratings") && e.getValue().containsKey(siteId))
                .map(e -> num(e.getValue().get(siteId), "rating")).collect(Collectors.toList());
        return obj("ratingAverage", all.stream().mapToDouble(Double::doubleValue).average().orElse(0), "ratingCount", all.size());
    }

    private static JsonElement area(JsonObject parking, String areaId) {
        return objects(parking.getAsJsonArray("areas")).stream().filter(a -> str(a, "id").equals(areaId)).findFirst()
                .map(a -> { JsonObject v = a.deepCopy(); v.remove("bays"); return (JsonElement) v; }).orElse(JsonNull.INSTANCE);
    }

    /** The parking's tariff: a started hour costs perHour, a day at most maxPerDay. */
    private static JsonObject cost(JsonObject parking, long minutes) {
        JsonObject pricing = parking.getAsJsonObject("pricing");
        long days = minutes / 1440, rest = minutes % 1440;
        double value = days * num(pricing, "maxPerDay") + Math.min(Math.ceil(rest / 60.0) * num(pricing, "perHour"), num(pricing, "maxPerDay"));
        return money(value, str(parking, "currencyCode"));
    }

    private static JsonObject money(double value, String currency) {
        return obj("value", Math.round(value * 100) / 100.0, "currency", currency);
    }

    private static double distanceKm(JsonObject place, double lat, double lon) {
        JsonArray at = place.getAsJsonArray("coordinates");
        double dLat = Math.toRadians(at.get(0).getAsDouble() - lat), dLon = Math.toRadians(at.get(1).getAsDouble() - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(at.get(0).getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ------------------------------------------------------------------------------ tickets, bookings

    private JsonObject ticket(JsonObject parking, String type, String mediaType, String created, JsonElement gmt) {
        String id = id("t");
        JsonObject status = obj("status", "BOOKING".equals(type) ? "NOT_ACTIVE" : "ACTIVE", "creationDate", created,
                "creationDateGmt", gmt == null ? 0 : gmt.getAsInt(), "entryDate", "BOOKING".equals(type) ? null : created,
                "entryDateGmt", gmt == null ? 0 : gmt.getAsInt(), "amount", money(0, str(parking, "currencyCode")),
                "paid", money(0, str(parking, "currencyCode")), "toPay", money(0, str(parking, "currencyCode")),
                "validationResult", "VALID");
        return obj("id", id, "identifier", id, "reference", id, "qrReference", "QR-" + id, "type", type, "mediaType", mediaType,
                "places", 1, "company", view(parking, null), "ticketStatus", status, "hasLprManagement", bool(parking, "hasLprManagement"),
                "ticketDetails", arr(obj("date", created, "status", "BOOKING".equals(type) ? "ISSUED" : "ENTERED")),
                "licensePlates", new JsonArray(), "deleted", false, "restorable", false, "payWithJP", false,
                "canBeExtended", false, "discount", 0, "historyUpdateSuccessful", true);
    }

    private JsonObject ticketOf(Call c) { return ticketOf(c, c.p("id")); }

    private JsonObject ticketOf(Call c, String id) {
        return refresh(find(c.uid(), "tickets", id, "transient-card-not-found"));
    }

    /** An open ticket's amount runs with the clock; toPay is what is left after payments and vouchers. */
    private JsonObject refresh(JsonObject ticket) {
        JsonObject status = ticket.getAsJsonObject("ticketStatus");
        if ("TRANSIENT_CARD".equals(str(ticket, "type")) && isOpen(ticket)) {
            long minutes = (System.currentTimeMillis() - Instant.parse(str(status, "entryDate")).toEpochMilli()) / 60000;
            status.add("amount", cost(parking(str(ticket.getAsJsonObject("company"), "id")), Math.max(minutes, 1)));
        }
        JsonObject amount = status.getAsJsonObject("amount");
        double left = num(amount, "value") - num(status.getAsJsonObject("paid"), "value") - num(ticket, "discount");
        status.add("toPay", money(Math.max(left, 0), str(amount, "currency")));
        if ("PAID".equals(str(status, "status")) && left > 0.001) status.addProperty("status", "ACTIVE");
        // a booking can be edited once it is paid and while its entry is still ahead
        if ("BOOKING".equals(str(ticket, "type")))
            ticket.addProperty("canBeExtended", left <= 0.001 && Instant.parse(str(status, "scheduledEntryDate")).isAfter(Instant.now()));
        return ticket;
    }

    private static String status(JsonObject ticket) { return str(ticket.getAsJsonObject("ticketStatus"), "status"); }

    /** An event of the ticket now, in its history (ticketDetails as TicketDetailDTO reads them). */
    private static void detail(JsonObject ticket, String event, JsonObject amount) {
        ticket.getAsJsonArray("ticketDetails").add(obj("date", now(), "status", event, "amount", amount));
    }

    private static boolean isOpen(JsonObject ticket) {
        String s = status(ticket);
        return "ACTIVE".equals(s) || "PAID".equals(s) || "NOT_ACTIVE".equals(s);
    }

    private List<JsonObject> tickets(Call c, boolean open) {
        return list(c.uid(), "tickets").stream().map(this::refresh).filter(t -> isOpen(t) == open).collect(Collectors.toList());
    }

    private String payTicket(Call c, JsonObject ticket) {
        JsonObject status = ticket.getAsJsonObject("ticketStatus");
        JsonObject toPay = status.getAsJsonObject("toPay");
        return pay(c.user, "TRANSIENT_CARD", num(toPay, "value"), str(toPay, "currency"),
                str(ticket.getAsJsonObject("company"), "id"), str(ticket, "id"), () -> {
                    status.add("paid", money(num(status.getAsJsonObject("paid"), "value") + num(toPay, "value"), str(toPay, "currency")));
                    status.addProperty("status", "PAID");
                    status.addProperty("paymentDate", now());
                    refresh(ticket);
                });
    }

    private String book(Call c, JsonObject event) {
        JsonObject p = parking(c.b("siteId"));
        if (!bool(p, "bookingAllowed")) throw new Fail(400, "booking-failed");
        int places = c.body().has("places") ? c.body().get("places").getAsInt() : 1;
        JsonObject booking = ticket(p, "BOOKING", "QRCODE", now(), null);
        JsonObject status = booking.getAsJsonObject("ticketStatus");
        String entry = event != null ? str(event, "entryDate") : ISO.format(Instant.ofEpochMilli(millis(c.body().get("entryDate"))));
        String exit = event != null ? str(event, "exitDate") : ISO.format(Instant.ofEpochMilli(millis(c.body().get("exitDate"))));
        status.addProperty("scheduledEntryDate", entry);
        status.addProperty("scheduledExitDate", exit);
        booking.addProperty("places", places);
        booking.add("area", area(p, c.b("areaId")));
        booking.add("licensePlates", c.body().has("licensePlates") ? c.body().get("licensePlates") : new JsonArray());
        booking.add("eventData", event);
        JsonObject price = event != null ? money(num(event.getAsJsonObject("bundle"), "unitPrice") * places, str(p, "currencyCode"))
                : cost(p, (Instant.parse(exit).toEpochMilli() - Instant.parse(entry).toEpochMilli()) / 60000);
        if (event == null) price = money(num(price, "value") * places, str(price, "currency"));
        status.add("amount", price);
        JsonObject paid = price;
        return pay(c.user, "NEW_BOOKING", num(price, "value"), str(price, "currency"), str(p, "id"), str(booking, "id"), () -> {
            status.add("paid", paid);
            status.addProperty("paymentDate", now());
            put(c.uid(), "tickets", booking);
        });
    }

    // -------------------------------------------------------------------------------------- payments

    private String pay(JsonObject user, String service, double amount, String currency, String siteId, String itemId, Runnable onPaid) {
        // a ticket's payment (a booking, new or edited, an on-street or a transient ticket) is known by the ticket's id, which the
        // app fetches once it is paid
        String objectId = service.endsWith("BOOKING") || service.endsWith("ON_STREET_TICKET") || "TRANSIENT_CARD".equals(service) ? itemId : id("pay");
        payments.put(objectId, new Payment(str(user, "id"), service, amount, currency,
                siteId == null ? null : parking(siteId), itemId == null ? objectId : itemId, onPaid));
        return objectId;
    }

    private JsonObject paymentUrl(String objectId) { return paymentUrl(objectId, objectId); }

    /** The page of payment pageId, for the object (a seasonal) the app fetches once it is paid. */
    private JsonObject paymentUrl(String pageId, String objectId) { return obj("paymentUrl", payUrl(pageId), "objectId", objectId); }

    private JsonObject newCard(Call c) {
        boolean first = table(c.uid(), "cards").isEmpty();
        JsonObject card = put(c.uid(), "cards", obj("id", id("cc"), "brand", "VISA", "provider", "stand-in", "span", "4242",
                "expireMonth", "12", "expireYear", String.valueOf(java.time.Year.now().getValue() + 3),
                "isDefault", first, "nickname", null, "lastUsage", now()));
        c.user.addProperty("creditCardExpirationDate", ISO.format(Instant.now().plusSeconds(3L * 365 * 86400)));
        return card;
    }

    private String payUrl(String objectId) { return baseUrl() + "pay/" + objectId; }

    private void settle(String objectId, Payment payment) {
        if (payment.paid) return;
        payment.paid = true;
        payment.onPaid.run();
        JsonObject ticket = table(payment.userId, "tickets").get(payment.itemId);
        if (ticket != null) detail(ticket, "PAYED", money(payment.amount, payment.currency));
        if (payment.amount <= 0) return;
        JsonObject site = payment.site == null ? new JsonObject() : payment.site;
        put(payment.userId, "payments", obj("id", id("pay"), "paymentId", objectId, "service", payment.service, "status", "executed",
                "paymentMethod", "creditCard", "itemDetails", obj("itemId", payment.itemId, "parkingName", str(site, "name"),
                        "parkingAddress", str(site, "address")),
                "paymentDetails", obj("amountTotal", String.valueOf(payment.amount), "amountCurrency", payment.currency),
                "history", arr(obj("operationType", "execute", "operationDate", now(), "operationStatus", "success",
                        "operationDetails", obj("amount", obj("total", String.valueOf(payment.amount), "currency", payment.currency))))));
        for (JsonObject loyalty : list(payment.userId, "loyalty")) {
            int points = (int) Math.floor(payment.amount);
            loyalty.addProperty("rewardPoints", loyalty.get("rewardPoints").getAsInt() + points);
            loyalty.addProperty("totalRewardPoints", loyalty.get("totalRewardPoints").getAsInt() + points);
            loyalty.getAsJsonArray("subscriptionEventObjects").add(obj("eventDate", now(), "parkingId", str(site, "id"),
                    "parkingName", str(site, "name"), "rewardPoints", points, "amount", String.valueOf(payment.amount),
                    "currencyCode", payment.currency));
        }
    }

    // ------------------------------------------------------------------------------- seasonal passes

    private JsonObject seasonalType(String siteId, long productProfileId) {
        return seedList("seasonalTypes", t -> siteId.equals(str(t, "parkingId"))
                && t.get("jmsProductProfileId").getAsLong() == productProfileId).stream().findFirst()
                .orElseThrow(() -> new Fail(404, "invalid-parameters"));
    }

    private JsonObject seasonal(JsonObject user, JsonObject type, JsonElement licensePlates) {
        String id = id("sub");
        JsonObject p = parking(str(type, "parkingId"));
        Instant from = Instant.now(), to = from.plusSeconds(86400L * type.get("durationDays").getAsInt());
        boolean valueCard = "VALUE_CARD".equals(str(type, "type"));
        JsonObject status = obj("validFrom", ISO.format(from), "validFromGmt", 0, "validTo", ISO.format(to), "validToGmt", 0,
                "balance", obj("value", 0, "currencyCode", str(p, "currencyCode"), "displayAccountBalance", valueCard));
        JsonObject card = obj("janusSeasonalCardId", nextId++, "cardNumber", "C" + id, "mediaType", "JUNGLE_PASS",
                "accessIdentifiers", arr(obj("identifier", id, "qrReference", "QR-" + id, "area", null, "parking", view(p, null))));
        return obj("id", id, "janusVirtualCardId", nextId++, "typeId", str(type, "id"), "parkingId", str(p, "id"), "productProfileId", type.get("jmsProductProfileId"),
                "contractNumber", "K" + id, "type", obj("type", str(type, "type"), "name", str(type, "name"), "description", str(type, "description")),
                "status", status, "creationDate", ISO.format(from), "lastUpdateDate", ISO.format(from), "updateSuccessful", true,
                "hasJpMediaType", true, "seasonalCards", arr(card), "usableFromJW", true, "hasRecurringPermission", true,
                "hasLprManagement", bool(p, "hasLprManagement"),
                "recurringPaymentSettings", obj("enabled", false), "licensePlates", licensePlates == null ? new JsonArray() : licensePlates,
                "history", new JsonArray(), "ownerId", str(user, "id"), "hasNotificationPermission", valueCard,
                // a value card shows its balance, warns below a threshold and may be topped up by one of its values
                "hasAutoRechargePermission", valueCard, "rechargeableValues", type.get("rechargeableValues"), "renewalCosts", arr(valueCard
                        ? obj("amount", type.get("cost"), "targetType", "RECHARGE", "singleValueType", "MONEY")
                        : obj("amount", type.get("cost"), "targetType", "RENEW", "singleValueType", "MONTH")));
    }

    private JsonObject askToBuy(Call c, String typeId, JsonObject documents) {
        JsonObject type = seedList("seasonalTypes", t -> str(t, "id").equals(typeId)).stream().findFirst()
                .orElseThrow(() -> new Fail(404, "invalid-parameters"));
        put(c.uid(), "seasonalRequests", obj("id", id("rq"), "status", "PENDING", "contractProfile", type.deepCopy(), "documents", documents,
                "parking", searchedView(parking(c.p("id")), null), "requestDate", now(), "note", null));
        return ok();
    }

    /** The user's request to buy a seasonal of this type, if any. */
    private JsonObject request(String userId, String typeId) {
        return list(userId, "seasonalRequests").stream().filter(r -> typeId.equals(str(r.getAsJsonObject("contractProfile"), "id")))
                .findFirst().orElse(null);
    }

    private JsonObject seasonalOf(Call c) { return find(c.uid(), "seasonals", c.p("id"), "invalid-seasonal-id"); }

    private void renew(String userId, JsonObject seasonal, JsonObject type, String targetType, int units, double amount) {
        JsonObject status = seasonal.getAsJsonObject("status");
        if ("RECHARGE".equals(targetType)) {
            JsonObject balance = status.getAsJsonObject("balance");
            balance.addProperty("value", num(balance, "value") + amount);
        } else {
            Instant base = Instant.parse(str(status, "validTo")).isAfter(Instant.now()) ? Instant.parse(str(status, "validTo")) : Instant.now();
            status.addProperty("validTo", ISO.format(base.plusSeconds(86400L * type.get("durationDays").getAsInt() * units)));
        }
        seasonal.addProperty("lastUpdateDate", now());
        seasonal.getAsJsonArray("history").add(obj("status", "PAYED", "timestamp", now(), "parkingId", str(seasonal, "parkingId"),
                "amount", amount, "currencyCode", str(type.getAsJsonObject("cost"), "currency")));
    }

    // ------------------------------------------------------------------- vouchers, events, statistics

    private List<JsonObject> vouchers(Call c) {
        Map<String, JsonObject> mine = table(c.uid(), "vouchers");
        if (mine.isEmpty()) seedList("vouchers", v -> String.valueOf(str(c.user, "email")).equalsIgnoreCase(str(v, "owner")))
                .forEach(v -> mine.put(str(v, "id"), v.deepCopy()));
        return new ArrayList<>(mine.values());
    }

    private JsonObject event(String id) {
        return seedList("events", e -> str(e, "id").equals(id)).stream().findFirst()
                .orElseThrow(() -> new Fail(404, "invalid-parameters"));
    }

    private JsonObject loyaltyProgram(String id) {
        return seedList("loyaltyPrograms", l -> str(l, "id").equals(id)).stream().findFirst()
                .orElseThrow(() -> new Fail(404, "invalid-parameters"));
    }

    private static double parkedSeconds(JsonObject ticket) {
        JsonObject status = ticket.getAsJsonObject("ticketStatus");
        String end = str(status, "exitDate") != null ? str(status, "exitDate") : str(status, "paymentDate");
        if (str(status, "entryDate") == null || end == null) return 0;
        return (Instant.parse(end).toEpochMilli() - Instant.parse(str(status, "entryDate")).toEpochMilli()) / 1000;
    }

    private List<JsonObject> closedSince(Call c, String span) {
        Instant since = "week".equals(span) ? Instant.now().minusSeconds(7 * 86400L) : "month".equals(span)
                ? Instant.now().minusSeconds(30 * 86400L) : "year".equals(span) ? Instant.now().minusSeconds(365 * 86400L) : Instant.EPOCH;
        return list(c.uid(), "tickets").stream().filter(t -> str(t.getAsJsonObject("ticketStatus"), "paymentDate") != null
                && Instant.parse(str(t.getAsJsonObject("ticketStatus"), "paymentDate")).isAfter(since)).collect(Collectors.toList());
    }

    private static JsonObject summary(Collection<JsonObject> tickets, ToDoubleFunction<JsonObject> measure, boolean money, String currency) {
        double max = tickets.stream().mapToDouble(measure).max().orElse(0), sum = tickets.stream().mapToDouble(measure).sum();
        double avg = tickets.isEmpty() ? 0 : sum / tickets.size();
        if (!money) return obj("max", Math.round(max), "avg", Math.round(avg), "sum", Math.round(sum));
        return obj("max", money(max, currency), "avg", money(avg, currency), "sum", money(sum, currency));
    }

    private JsonObject statistics(Call c, ToDoubleFunction<JsonObject> measure, boolean money) {
        JsonObject result = new JsonObject();
        for (String span : new String[]{"week", "month", "year", "total"}) result.add(span, summary(closedSince(c, span), measure, money, str(c.user, "currency")));
        return result;
    }

    /** Paid tickets grouped by day (d) or month (M) between from and to (UTC ISO dates, default the last 30 days). */
    private JsonObject byPeriod(Call c, ToDoubleFunction<JsonObject> measure, boolean money) {
        boolean monthly = "M".equals(c.q("groupingIntervalUnit"));
        Instant to = c.q("to") != null ? Instant.parse(c.q("to").replaceAll("(?<!Z)$", "Z")) : Instant.now();
        Instant from = c.q("from") != null ? Instant.parse(c.q("from").replaceAll("(?<!Z)$", "Z")) : to.minusSeconds(30 * 86400L);
        List<JsonObject> paid = closedSince(c, "total");
        JsonArray values = new JsonArray();
        for (java.time.ZonedDateTime start = from.atZone(ZoneOffset.UTC).truncatedTo(java.time.temporal.ChronoUnit.DAYS);
             start.toInstant().isBefore(to); start = monthly ? start.plusMonths(1) : start.plusDays(1)) {
            Instant a = start.toInstant(), b = (monthly ? start.plusMonths(1) : start.plusDays(1)).toInstant();
            double amount = paid.stream().filter(t -> {
                Instant at = Instant.parse(str(t.getAsJsonObject("ticketStatus"), "paymentDate"));
                return !at.isBefore(a) && at.isBefore(b);
            }).mapToDouble(measure).sum();
            values.add(obj("amount", money ? money(amount, str(c.user, "currency")) : GSON.toJsonTree((long) amount),
                    "timestampRange", obj("from", ISO.format(a), "to", ISO.format(b))));
        }
        JsonObject result = summary(paid.stream().filter(t -> {
            Instant at = Instant.parse(str(t.getAsJsonObject("ticketStatus"), "paymentDate"));
            return !at.isBefore(from) && at.isBefore(to);
        }).collect(Collectors.toList()), measure, money, str(c.user, "currency"));
        result.add("values", values);
        return result;
    }

    private Raw legal(String type, String locale) {
        JsonObject documents = seed.getAsJsonObject("legalDocuments").getAsJsonObject(type);
        if (documents == null) throw new Fail(404, "invalid-parameters");
        JsonElement text = documents.has(locale) ? documents.get(locale) : documents.get("en-GB");
        return new Raw("application/pdf", pdf(text.getAsString()));
    }

    /** A one-page PDF holding the text, one line per sentence. */
    private static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 780 Td 14 TL");
        for (String line : text.split("(?<=\\.) ")) {
            content.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        content.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonObject variant(String sku) {
        return objects(seed.getAsJsonArray("services")).stream().flatMap(p -> objects(p.getAsJsonArray("variant")).stream())
                .filter(v -> str(v, "sku").equals(sku)).findFirst().orElseThrow(() -> new Fail(404, "invalid-parameters"));
    }

    /** The user's guest cart: its items and totals, computed from the seed's service prices. */
    private JsonObject cart(Call c) {
        List<JsonObject> items = list(c.uid(), "cart");
        items.forEach(i -> i.addProperty("baseRowTotal", num(i, "basePrice") * i.get("quantity").getAsInt()));
        double total = items.stream().mapToDouble(i -> num(i, "baseRowTotal")).sum();
        return obj("id", "cart-" + c.uid(), "guestCartId", "cart-" + c.uid(), "userId", c.uid(), "status", "pending",
                "items", GSON.toJsonTree(items), "subtotal", total, "total", total, "baseGrandTotal", total, "quoteCurrencyCode", "EUR");
    }

    // ------------------------------------------------------------------------------- generic store

    private Map<String, JsonObject> table(String owner, String kind) {
        return tables.computeIfAbsent(owner + "/" + kind, k -> new LinkedHashMap<>());
    }

    private List<JsonObject> list(String owner, String kind) { return new ArrayList<>(table(owner, kind).values()); }

    private JsonObject put(String owner, String kind, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", id(kind));
        table(owner, kind).put(str(o, "id"), o);
        return o;
    }

    private JsonObject find(String owner, String kind, String id, String missingCode) {
        JsonObject o = id == null ? null : table(owner, kind).get(id);
        if (o == null) throw new Fail(404, missingCode);
        return o;
    }

    private void remove(String owner, String kind, String id, String missingCode) {
        if (table(owner, kind).remove(id) == null) throw new Fail(404, missingCode);
    }

    private List<JsonObject> seedList(String key, Predicate<JsonObject> filter) {
        return objects(seed.getAsJsonArray(key)).stream().filter(filter).collect(Collectors.toList());
    }

    private synchronized String id(String prefix) { return prefix + "-" + (nextId++); }

    // --------------------------------------------------------------------------------- JSON helpers

    static JsonObject ok() { return obj("status", "ok"); }

    static JsonObject item(JsonElement item) { return obj("status", "ok", "item", item); }

    private static JsonObject items(Collection<? extends JsonElement> items) { return obj("status", "ok", "items", GSON.toJsonTree(items)); }

    private static JsonObject items(JsonArray items) { return obj("status", "ok", "items", items); }

    /** One page (page numbers start at 1; size is the page size asked, or all when none or 0 is asked). */
    static JsonObject page(List<JsonObject> all, Call c) {
        int size = c.qi("pageSize", 0) > 0 ? c.qi("pageSize", 0) : Math.max(all.size(), 1), index = c.qi("page", 1);
        List<JsonObject> shown = all.stream().skip((long) (index - 1) * size).limit(size).collect(Collectors.toList());
        return obj("status", "ok", "page", obj("index", index, "size", size, "totalCount", all.size(), "items", GSON.toJsonTree(shown)));
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        return a;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) array.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Dates arrive as ISO strings, unix seconds or milliseconds. */
    private static long millis(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        if (e.getAsJsonPrimitive().isString() && e.getAsString().contains("T")) return Instant.parse(e.getAsString()).toEpochMilli();
        long value = e.getAsLong();
        return value < 100_000_000_000L ? value * 1000 : value;
    }

    private static String now() { return ISO.format(Instant.now()); }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
