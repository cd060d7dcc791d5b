// Stand-in for the app's server (the event backend behind ApiInterface.kt and GlobalStuffs.domain).
// It serves only the endpoints the app calls, from the data in stubs/server/seed.json plus what the
// app posts while it runs (kept in memory, never written back). It binds to 127.0.0.1 only.
// Adding an endpoint: write a handler method and add one line to routes().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;
import server.Http.Router;

public final class Server {

    /** Seed location, relative to the working directory. */
    public static final String SEED_FILE = "stubs/server/seed.json";
    /** System property naming the seed file, used when {@link #SEED_FILE} is not found. */
    public static final String SEED_PROPERTY = "nevendo.seed";
    /** System property: when "true", each request is logged to stderr. */
    public static final String LOG_PROPERTY = "nevendo.server.log";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool;
    final Router router = new Router();
    private final String baseUrl;
    private final Path filesDir;
    private final boolean log = Boolean.getBoolean(LOG_PROPERTY);

    /** Events of the seed by event_id, in seed order. */
    final Map<Integer, JsonObject> events = new LinkedHashMap<>();

    // ---- in-memory state
    /** Token -> signed-in user. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Normalised key (trimmed, lower case) -> OTP last sent to it. */
    private final Map<String, Otp> otps = new ConcurrentHashMap<>();
    /** Event id -> menu name -> clicks. */
    private final Map<Integer, Map<String, Integer>> clicks = new ConcurrentHashMap<>();

    static final class Session {
        final int eventId;
        final JsonObject user;
        final String fcmToken;

        Session(int eventId, JsonObject user, String fcmToken) {
            this.eventId = eventId;
            this.user = user;
            this.fcmToken = fcmToken;
        }
    }

    private static final class Otp {
        final int eventId;
        final JsonObject user;
        final String code;

        Otp(int eventId, JsonObject user, String code) {
            this.eventId = eventId;
            this.user = user;
            this.code = code;
        }
    }

    // ================================================================== lifecycle

    private Server(int port, JsonObject seed, Path filesDir) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            events.put(ev.get("event_id").getAsInt(), ev);
        }
        this.filesDir = filesDir;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        AtomicInteger n = new AtomicInteger();
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        routes();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) on daemon threads, with the default seed. */
    public static Server start(int port) {
        return start(port, findSeed());
    }

    /** Starts the server with the given seed file; images are served from {@code files/} beside it. */
    public static Server start(int port, Path seedFile) {
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
            Path dir = seedFile.toAbsolutePath().getParent();
            mergeSeedParts(seed, dir.resolve("seed"));
            Server s = new Server(port, seed, dir.resolve("files"));
            // HttpServer's dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(s.http::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start stub server with seed " + seedFile, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds each {@code seed/*.json} beside the seed file (an object of event id -> fields) to the
     * events of the seed, so that each part of the app keeps its data in a file of its own.
     */
    private static void mergeSeedParts(JsonObject seed, Path partsDir) throws IOException {
        if (!Files.isDirectory(partsDir)) {
            return;
        }
        try (java.util.stream.Stream<Path> parts = Files.list(partsDir)) {
            for (Path part : (Iterable<Path>) parts.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
                JsonObject byEvent = JsonParser.parseString(Files.readString(part, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : seed.getAsJsonArray("events")) {
                    JsonObject fields = byEvent.getAsJsonObject(e.getAsJsonObject().get("event_id").getAsString());
                    if (fields != null) {
                        fields.entrySet().forEach(f -> e.getAsJsonObject().add(f.getKey(), f.getValue()));
                    }
                }
            }
        }
    }

    /** {@code stubs/server/seed.json} under the working directory, else the file named by -Dnevendo.seed. */
    static Path findSeed() {
        Path p = Paths.get(SEED_FILE);
        if (Files.isRegularFile(p)) {
            return p;
        }
        String prop = System.getProperty(SEED_PROPERTY);
        if (prop != null && !prop.isEmpty() && Files.isRegularFile(Paths.get(prop))) {
            return Paths.get(prop);
        }
        throw new IllegalStateException("Seed not found: neither " + p.toAbsolutePath()
                + " nor -D" + SEED_PROPERTY + "=" + prop);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. {@code http://127.0.0.1:8089/} (with the trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** How often the app reported a tap on the event's menu of this name. */
    public int clicks(int eventId, String menu) {
        Map<String, Integer> counts = clicks.getOrDefault(eventId, Map.of());
        synchronized (counts) {
            return counts.getOrDefault(menu, 0);
        }
    }

    private Chat chat;

    /** The chat notifications sent to this chat id ("sender: message"), oldest first. */
    public java.util.List<String> pushesTo(String chatToken) {
        return chat.pushesTo(chatToken);
    }

    /** The OTP last sent to this key (email or phone, any case), or null when none was sent. */
    public String otpFor(String key) {
        if (key == null) {
            return null;
        }
        Otp o = otps.get(normKey(key));
        return o == null ? null : o.code;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Server s = start(port);
        System.err.println("Stub server listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    // ================================================================== routes

    private void routes() {
        router.get("/events", this::listEvents)
              .get("/events/{id}", this::eventDetails)
              .post("/nevendo/{id}/send_otp", this::sendOtp)
              .post("/nevendo/{id}/verify_otp", this::verifyOtp)
              .post("/nevendo/{id}/logout", this::logout)
              .get("/menu", this::menu)
              .post("/nevendo/{id}/menu_click", this::menuClick)
              .get("/nevendo/{id}/advertisements", this::advertisements)
              .get("/nevendo/{id}/badge", this::badge)
              .get("/web/{page*}", this::webPage)
              .get("/files/{name}", this::file)
              .get("/api/index.php", this::apiIndex)
              .post("/api/index.php", this::apiIndex);
        // Each part of the app adds its routes and api/index.php types from a file of its own here.
        new Engage(this);
        new Venue(this);
        new Exhibitors(this);
        new Notifications(this);
        chat = new Chat(this);
        new Community(this);
        delegates = new Delegates(this);
        new Contacts(this);
        programme = new Programme(this);
        new OlderScreens(this);
        new B2b(this);
        new Moderator(this);
        new OlderLists(this, new OlderHome(this));
    }

    /** Delegates, profiles, programme details, session ratings and questions. */
    public Delegates delegates;

    /** Venues, programmes, abstract sessions, favourites, PPT views, session questions and ratings. */
    public Programme programme;

    /** The older endpoints, {@code api/index.php?type=...}: handlers by type. */
    final Map<String, Http.Handler> apiTypes = new ConcurrentHashMap<>();

    private Response apiIndex(Request r) throws Exception {
        Http.Handler h = apiTypes.get(String.valueOf(r.query("type")));
        if (h == null) {
            throw new ApiException(404, "Unknown type " + r.query("type"));
        }
        return h.handle(r);
    }

    // ---- events

    /** The public EventSwitching fields of a seed event. */
    private static final String[] EVENT_FIELDS = {
        "event_id", "event_logo", "event_name", "event_start_date", "event_end_date", "event_unique",
        "registration_enable", "registration_button_text", "guest_enable", "guest_button_text",
        "event_short_name", "mobilesettings"
    };

    private static JsonObject eventSwitching(JsonObject ev) {
        JsonObject o = new JsonObject();
        for (String f : EVENT_FIELDS) {
            o.add(f, ev.has(f) ? ev.get(f).deepCopy() : null);
        }
        return o;
    }

    private Response listEvents(Request r) {
        String code = r.query("code");
        JsonArray data = new JsonArray();
        for (JsonObject ev : events.values()) {
            if (code == null || code.isEmpty() || code.equals(str(ev, "event_unique"))) {
                data.add(eventSwitching(ev));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", 1);
        o.addProperty("last_page", 1);
        o.add("data", data);
        return Response.json(o);
    }

    private Response eventDetails(Request r) {
        return Response.json(eventSwitching(event(r.pathInt("id"))));
    }

    // ---- sign-in

    private Response sendOtp(Request r) {
        JsonObject ev = event(r.pathInt("id"));
        int id = eventId(ev);
        String key = r.form("key") == null ? "" : r.form("key").trim();
        if (key.isEmpty()) {
            return Response.json(Http.message(false, "Enter your email or mobile number"));
        }
        JsonObject user = findUser(ev, key);
        if (user == null) {
            return Response.json(Http.message(false, "No registration found for " + key));
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        otps.put(normKey(key), new Otp(id, user, code));
        System.err.println("OTP for " + key + ": " + code);
        return Response.json(Http.message(true, "OTP sent to " + key));
    }

    private Response verifyOtp(Request r) {
        int id = eventId(event(r.pathInt("id")));
        String key = r.form("key") == null ? "" : r.form("key").trim();
        String otp = r.form("otp") == null ? "" : r.form("otp").trim();
        Otp sent = otps.get(normKey(key));
        if (key.isEmpty() || otp.isEmpty() || sent == null || sent.eventId != id || !sent.code.equals(otp)) {
            return Response.json(Http.message(false, "Invalid OTP"));
        }
        otps.remove(normKey(key), sent);
        String token = newToken();
        sessions.put(token, new Session(id, sent.user, r.form("fcm_token")));
        JsonObject u = sent.user;
        JsonObject user = new JsonObject();
        user.add("user_id", u.get("user_id"));
        user.add("user_type", u.get("user_type"));
        user.add("name", u.get("name"));
        user.add("email", u.get("email"));
        user.add("photo", u.get("photo"));
        user.add("category_settings", u.get("category_settings"));
        user.addProperty("delegate_category_ids", joinInts(u.getAsJsonArray("delegate_category_ids")));
        user.add("login_type", u.get("login_type"));
        user.add("profile_status", u.get("profile_status"));
        user.addProperty("event_id", id);
        JsonObject o = Http.message(true, "Login successful");
        o.addProperty("token", token);
        o.add("user", user);
        return Response.json(o);
    }

    private Response logout(Request r) {
        JsonObject ev = event(r.pathInt("id"));
        requireUser(r, ev);
        sessions.remove(r.bearerToken());
        return Response.json(Http.message(true, "Logged out"));
    }

    // ---- home

    private Response menu(Request r) {
        Session s = caller(r);
        JsonObject ev = event(Http.toInt(r.query("key")));
        requireReader(s, ev);
        JsonObject o = new JsonObject();
        o.add("event_id", ev.get("event_id"));
        o.add("functionalities", ev.get("functionalities").deepCopy());
        o.add("app_theme", ev.get("app_theme").deepCopy());
        o.add("mobile_settings", ev.get("mobile_settings").deepCopy());
        o.add("mobile_titles", ev.get("mobile_titles").deepCopy());
        return Response.json(o);
    }

    /** Counts menu taps. Guests may always post (the app sends these without a token). */
    private Response menuClick(Request r) {
        Session s = caller(r);
        int id = eventId(event(r.pathInt("id")));
        if (s != null && s.eventId != id) {
            throw invalidToken();
        }
        JsonElement body = r.json();
        if (!body.isJsonObject()) {
            throw new ApiException(400, "Invalid JSON body");
        }
        Map<String, Integer> counts = clicks.computeIfAbsent(id, k -> new LinkedHashMap<>());
        JsonObject out;
        synchronized (counts) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                int add = 1;
                JsonElement v = e.getValue();
                if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    add = v.getAsInt();
                }
                counts.merge(e.getKey(), add, Integer::sum);
            }
            out = GSON.toJsonTree(counts).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("counts", out);
        return Response.json(o);
    }

    private Response advertisements(Request r) {
        Session s = caller(r);
        JsonObject ev = event(r.pathInt("id"));
        requireReader(s, ev);
        Integer type = Http.toInt(r.query("ad_type"));
        JsonArray out = new JsonArray();
        for (JsonElement e : ev.getAsJsonArray("advertisements")) {
            JsonObject ad = e.getAsJsonObject();
            if (type != null && ad.get("ad_type").getAsInt() != type) {
                continue;
            }
            JsonObject a = new JsonObject();
            for (String f : new String[] {"ad_id", "ad_name", "ad_image", "ad_url", "ad_position"}) {
                a.add(f, ad.get(f));
            }
            out.add(a);
        }
        return Response.json(out);
    }

    private Response badge(Request r) {
        JsonObject ev = event(r.pathInt("id"));
        JsonObject u = requireUser(r, ev).user;
        JsonObject d = new JsonObject();
        for (String f : new String[] {"name", "company", "designation", "category", "category_color", "qrcode", "photo"}) {
            d.add(f, u.get(f));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", d);
        return Response.json(o);
    }

    // ---- web pages and files

    private Response webPage(Request r) {
        String page = r.pathParam("page");
        String token = r.query("token");
        Session s = token == null || token.isEmpty() ? null : sessions.get(token);
        String who = s == null ? "No valid token (guest view)" : "Valid token: signed in as " + str(s.user, "name");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Http.escapeHtml(page)
                + "</title></head><body><h1>" + Http.escapeHtml(page) + "</h1><p id=\"auth\">"
                + Http.escapeHtml(who) + "</p></body></html>";
        return Response.html(200, html);
    }

    private Response file(Request r) throws IOException {
        String name = r.pathParam("name");
        Path p = filesDir.resolve(name).normalize();
        if (!name.matches("[A-Za-z0-9._-]+") || !p.startsWith(filesDir) || !Files.isRegularFile(p)) {
            throw new ApiException(404, "Not found");
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        return Response.bytes(200, type, Files.readAllBytes(p));
    }

    // ================================================================== auth and lookups

    static ApiException invalidToken() {
        return new ApiException(401, "Invalid Token");
    }

    /** The caller's session; null for a guest (no token); 401 for a token the server did not give out. */
    Session caller(Request r) {
        String token = r.bearerToken();
        if (token == null) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null) {
            throw invalidToken();
        }
        return s;
    }

    /** A signed-in user of this event, else 401. */
    Session requireUser(Request r, JsonObject ev) {
        Session s = caller(r);
        if (s == null || s.eventId != eventId(ev)) {
            throw invalidToken();
        }
        return s;
    }

    /** Public data: a user of this event, or a guest when the event allows guests; else 401. */
    void requireReader(Session s, JsonObject ev) {
        if (s == null) {
            if (intOr(ev, "guest_enable", 0) != 1) {
                throw invalidToken();
            }
        } else if (s.eventId != eventId(ev)) {
            throw invalidToken();
        }
    }

    JsonObject event(Integer id) {
        JsonObject ev = id == null ? null : events.get(id);
        if (ev == null) {
            throw new ApiException(404, "Event not found");
        }
        return ev;
    }

    static int eventId(JsonObject ev) {
        return ev.get("event_id").getAsInt();
    }

    private static JsonObject findUser(JsonObject ev, String key) {
        for (JsonElement e : ev.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (key.equalsIgnoreCase(str(u, "email")) || key.equalsIgnoreCase(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private static String normKey(String key) {
        return key.trim().toLowerCase(Locale.ROOT);
    }

    private static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The array field, or an empty array when the object has none. */
    static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One of the caller's event's "older_*" seed arrays (empty when the seed has none). */
    JsonArray older(Session s, String field) {
        return array(event(s.eventId), field);
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOr(JsonObject o, String f, int dflt) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    private static String joinInts(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getAsInt());
        }
        return sb.toString();
    }

    // ================================================================== HTTP plumbing

    private void dispatch(HttpExchange ex) throws IOException {
        Response resp;
        Request req = null;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            req = new Request(ex.getRequestMethod(), decodedPath(ex.getRequestURI().getRawPath()),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            resp = router.resolve(req).handle(req);
        } catch (ApiException e) {
            resp = Response.json(e.status, e.body());
        } catch (Exception e) {
            e.printStackTrace();
            resp = Response.json(500, Http.message(false, "Server error: " + e));
        }
        byte[] out = resp.json != null
                ? GSON.toJson(withBase(resp.json)).getBytes(StandardCharsets.UTF_8)
                : resp.bytes;
        if (log) {
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
        }
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, head || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) {
                os.write(out);
            }
        }
    }

    private static String decodedPath(String raw) {
        StringBuilder sb = new StringBuilder();
        for (String seg : raw.split("/")) {
            if (!seg.isEmpty()) {
                sb.append('/').append(Http.decodePathSegment(seg));
            }
        }
        return sb.length() == 0 ? "/" : sb.toString();
    }

    /** A copy of the tree with every "{base}" in string values replaced by {@link #baseUrl()}. */
    private JsonElement withBase(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().contains("{base}")
                    ? new JsonPrimitive(p.getAsString().replace("{base}", baseUrl)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withBase(x));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            o.add(en.getKey(), withBase(en.getValue()));
        }
        return o;
    }
}
