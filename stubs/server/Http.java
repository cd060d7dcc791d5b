package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The small HTTP toolkit behind {@link Server}: a route table (method + path pattern with
 * {@code {name}} parts), a parsed request with helpers for query strings, form bodies and JSON
 * bodies, and a response value. Nothing here knows about the app's endpoints.
 */
final class Http {

    private Http() {
    }

    /** One endpoint. Throw {@link ApiException} to answer with an error status and JSON body. */
    @FunctionalInterface
    interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** Ends a handler early with the given status and {@code {"status":false,"message":...}}. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("message", getMessage());
            return o;
        }
    }

    // ------------------------------------------------------------------ request

    static final class Request {
        final String method;
        /** Decoded path without a trailing slash, e.g. {@code /nevendo/1/send_otp}. */
        final String path;
        final Headers headers;
        final byte[] body;
        private final Map<String, List<String>> query;
        private Map<String, String> pathParams = Collections.emptyMap();
        private Map<String, List<String>> form;

        Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.query = parseUrlEncoded(rawQuery);
        }

        void setPathParams(Map<String, String> params) {
            this.pathParams = params;
        }

        /** A {@code {name}} part of the matched route pattern. */
        String pathParam(String name) {
            return pathParams.get(name);
        }

        /** A {@code {name}} part as an int, or null when it is not a number. */
        Integer pathInt(String name) {
            return toInt(pathParams.get(name));
        }

        /** First value of a query parameter, or null when absent. */
        String query(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** All values of a query parameter (e.g. {@code dates[]}), never null. */
        List<String> queryAll(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        /** First value of an application/x-www-form-urlencoded body field, or null when absent. */
        String form(String name) {
            List<String> v = formMap().get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The whole form body (field -> values, in order). Empty for other content types. */
        Map<String, List<String>> formMap() {
            if (form == null) {
                String ct = header("Content-Type");
                boolean isForm = ct == null || ct.toLowerCase().startsWith("application/x-www-form-urlencoded");
                form = isForm ? parseUrlEncoded(bodyText()) : Collections.emptyMap();
            }
            return form;
        }

        /** The body parsed as JSON; answers 400 when it is not JSON. */
        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(bodyText());
                if (e == null || e.isJsonNull()) {
                    throw new ApiException(400, "Invalid JSON body");
                }
                return e;
            } catch (JsonParseException ex) {
                throw new ApiException(400, "Invalid JSON body");
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /**
         * The token of {@code Authorization: Bearer <token>} (else of the {@code token} parameter),
         * or null when there is none, it is not a Bearer header, or it is empty (a guest).
         */
        String bearerToken() {
            String h = header("Authorization");
            if (h == null) {
                // The older api/index.php endpoints send it as a "token" parameter.
                String t = query("token") != null ? query("token") : form("token");
                return t == null || t.isEmpty() ? null : t;
            }
            h = h.trim();
            if (h.regionMatches(true, 0, "Bearer", 0, 6)) {
                String t = h.substring(6).trim();
                return t.isEmpty() ? null : t;
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ response

    static final class Response {
        final int status;
        final String contentType;
        /** Set for JSON answers; the server serialises it (and fills in {@code {base}}). */
        final JsonElement json;
        final byte[] bytes;

        private Response(int status, String contentType, JsonElement json, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.json = json;
            this.bytes = bytes;
        }

        static Response json(JsonElement body) {
            return json(200, body);
        }

        static Response json(int status, JsonElement body) {
            return new Response(status, "application/json; charset=utf-8", body, null);
        }

        static Response html(int status, String html) {
            return new Response(status, "text/html; charset=utf-8", null, html.getBytes(StandardCharsets.UTF_8));
        }

        static Response bytes(int status, String contentType, byte[] bytes) {
            return new Response(status, contentType, null, bytes);
        }
    }

    /** {@code {"status":<ok>,"message":<message>}} */
    static JsonObject message(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    // ------------------------------------------------------------------ routing

    /**
     * Route table. A pattern is a path whose segments are literals, {@code {name}} (one segment)
     * or, as the last segment, {@code {name*}} (the rest of the path, one or more segments).
     */
    static final class Router {
        private final List<Route> routes = new ArrayList<>();

        Router add(String method, String pattern, Handler handler) {
            routes.add(new Route(method, split(pattern), handler));
            return this;
        }

        Router get(String pattern, Handler handler) {
            return add("GET", pattern, handler);
        }

        Router post(String pattern, Handler handler) {
            return add("POST", pattern, handler);
        }

        /** The matching handler (path params stored on the request), or an ApiException 404/405. */
        Handler resolve(Request request) {
            List<String> segs = split(request.path);
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> params = r.match(segs);
                if (params == null) {
                    continue;
                }
                pathKnown = true;
                if (r.method.equalsIgnoreCase(request.method)) {
                    request.setPathParams(params);
                    return r.handler;
                }
            }
            if (pathKnown) {
                throw new ApiException(405, "Method not allowed");
            }
            throw new ApiException(404, "Not found");
        }

        private static List<String> split(String path) {
            List<String> out = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
            return out;
        }
    }

    private static final class Route {
        final String method;
        final List<String> pattern;
        final Handler handler;

        Route(String method, List<String> pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        Map<String, String> match(List<String> segs) {
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < pattern.size(); i++) {
                String p = pattern.get(i);
                if (p.startsWith("{") && p.endsWith("*}")) {
                    if (i >= segs.size()) {
                        return null;
                    }
                    params.put(p.substring(1, p.length() - 2), String.join("/", segs.subList(i, segs.size())));
                    return params;
                }
                if (i >= segs.size()) {
                    return null;
                }
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), segs.get(i));
                } else if (!p.equals(segs.get(i))) {
                    return null;
                }
            }
            return pattern.size() == segs.size() ? params : null;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Parses {@code a=1&b=x%20y&a=2} (query string or form body); blank input gives an empty map. */
    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Decodes one path segment ('+' stays '+'). */
    static String decodePathSegment(String s) {
        return decode(s.replace("+", "%2B"));
    }

    static Integer toInt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String escapeHtml(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
