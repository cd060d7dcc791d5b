// Stand-in server part: the event's sponsors, video bytes, support desk, logistics (documents and
// the caller's pickups) and venue places, from the seed (seed/venue.json). All of these are read
// only. The api/index.php types take the sign-in token as the "token" parameter and answer
// {"status": false, "msg": ...} when it is missing or unknown, as the app's parsers expect.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class Venue {
    private final Server server;

    Venue(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/sponsors", this::sponsors)
                .get("/nevendo/{id}/videobites", this::videoBytes);
        server.apiTypes.put("support_list", r -> info(r, (ev, s) -> list(ev, "support_desk")));
        server.apiTypes.put("logistics", r -> info(r, (ev, s) -> list(ev, "logistics_docs")));
        server.apiTypes.put("delegate_pickup", r -> info(r, (ev, s) -> {
            JsonObject byUser = ev.has("pickups") ? ev.getAsJsonObject("pickups") : new JsonObject();
            JsonElement mine = byUser.get(s.user.get("user_id").getAsString());
            return mine == null ? new JsonArray() : mine.getAsJsonArray();
        }));
        server.apiTypes.put("venue_list", r -> info(r, (ev, s) -> list(ev, "venue_places")));
    }

    private static JsonArray list(JsonObject ev, String field) {
        return ev.has(field) ? ev.getAsJsonArray(field) : new JsonArray();
    }

    private JsonObject readable(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        return ev;
    }

    /**
     * The sponsors in categories, one for each value of the field the "group" parameter names
     * (the tier by default), in the order they first appear; categories are numbered from 1.
     */
    private Response sponsors(Request r) {
        JsonObject ev = readable(r);
        String group = r.query("group") == null ? "tier" : r.query("group");
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonElement e : list(ev, "sponsor_list")) {
            JsonObject sponsor = e.getAsJsonObject();
            String name = Server.str(sponsor, group);
            if (name == null) {
                continue;
            }
            JsonObject cat = categories.computeIfAbsent(name, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("sponsor_category_id", categories.size() + 1);
                c.addProperty("sponsor_category_name", k);
                c.add("sponsors", new JsonArray());
                return c;
            });
            cat.getAsJsonArray("sponsors").add(sponsor);
        }
        JsonArray out = new JsonArray();
        categories.values().forEach(out::add);
        return Response.json(out);
    }

    /** The event's video bytes; each other parameter that names a field keeps the videos with that value. */
    private Response videoBytes(Request r) {
        JsonObject ev = readable(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : list(ev, "video_bytes")) {
            JsonObject v = e.getAsJsonObject();
            boolean keep = true;
            for (String field : v.keySet()) {
                String wanted = r.query(field);
                keep &= wanted == null || wanted.equals(Server.str(v, field));
            }
            if (keep) {
                out.add(v);
            }
        }
        return Response.json(out);
    }

    interface Lookup {
        JsonArray of(JsonObject ev, Server.Session s);
    }

    /** {"status": true, "info": [...]} for the event of the caller's token. */
    private Response info(Request r, Lookup lookup) {
        String token = r.query("token");
        if (token == null || token.isEmpty()) {
            return failed("Sign in to see this");
        }
        Headers h = new Headers();
        h.add("Authorization", "Bearer " + token);
        Server.Session s;
        try {
            s = server.caller(new Request(r.method, r.path, null, h, new byte[0]));
        } catch (ApiException e) {
            return failed(e.getMessage());
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("info", lookup.of(server.event(s.eventId), s));
        return Response.json(o);
    }

    private static Response failed(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("msg", msg);
        return Response.json(o);
    }
}
