// Stand-in for the app's server, continued: notes on profiles, scanned badges and the user's
// contacts (favourites from the seed, scans from what the app posts), kept in memory per user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static server.Server.array;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class Contacts {
    private final Server server;
    private final AtomicInteger ids = new AtomicInteger();
    /** "event:user" -> "user_type:commentable_id" -> note (a NoteList). */
    private final Map<String, Map<String, JsonObject>> notes = new ConcurrentHashMap<>();
    /** "event:user" -> scanned entries (NoteList), in scan order. */
    private final Map<String, List<JsonObject>> scans = new ConcurrentHashMap<>();

    Contacts(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/notes", this::noteList)
                .post("/nevendo/{id}/notes", this::saveNote)
                .get("/nevendo/{id}/notes/{cid}", this::note)
                .get("/nevendo/{id}/scannedlist", this::scannedList)
                .post("/nevendo/{id}/scannedlist", this::scan);
        server.apiTypes.put("contact_list", this::contactList);
    }

    private static String key(Server.Session s) {
        return s.eventId + ":" + s.user.get("user_id").getAsInt();
    }

    // ---- notes

    private Response noteList(Request r) {
        Server.Session s = server.requireUser(r, server.event(r.pathInt("id")));
        JsonArray out = new JsonArray();
        synchronized (notes) {
            notes.getOrDefault(key(s), Map.of()).values().forEach(out::add);
        }
        return Response.json(out);
    }

    private Response note(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        JsonObject o = Http.message(true, "Note");
        synchronized (notes) {
            o.add("data", notes.getOrDefault(key(s), Map.of()).get(r.query("user_type") + ":" + r.pathParam("cid")));
        }
        return Response.json(o);
    }

    private Response saveNote(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        Integer type = Http.toInt(r.form("user_type"));
        Integer cid = Http.toInt(r.form("commentable_id"));
        String title = r.form("title") == null ? "" : r.form("title").trim();
        if (title.isEmpty()) {
            throw new ApiException(422, "Enter a note");
        }
        JsonObject note = entry(ev, type == null ? 0 : type, cid == null ? 0 : cid);
        if (note == null) {
            throw new ApiException(404, "No such profile");
        }
        note.addProperty("title", title);
        synchronized (notes) {
            notes.computeIfAbsent(key(s), k -> new LinkedHashMap<>()).put(type + ":" + cid, note);
        }
        return Response.json(Http.message(true, "Note saved"));
    }

    // ---- scans

    private Response scannedList(Request r) {
        Server.Session s = server.requireUser(r, server.event(r.pathInt("id")));
        Integer type = Http.toInt(r.query("user_type"));
        JsonArray out = new JsonArray();
        for (JsonObject e : scansOf(s)) {
            if (type == null || e.get("user_type").getAsInt() == type) {
                out.add(e);
            }
        }
        return Response.json(out);
    }

    /** Adds the person or exhibitor whose badge code was scanned to the caller's scanned list. */
    private Response scan(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        String code = r.form("qrcode") == null ? "" : r.form("qrcode").trim();
        JsonObject found = null;
        for (JsonElement e : ev.getAsJsonArray("users")) {
            if (code.equals(Server.str(e.getAsJsonObject(), "qrcode"))) {
                JsonObject u = e.getAsJsonObject();
                found = entry(ev, u.get("user_type").getAsInt(), u.get("user_id").getAsInt());
            }
        }
        for (JsonElement e : exhibitors(ev)) {
            if (code.equals(Server.str(e.getAsJsonObject(), "qrcode"))) {
                found = entry(ev, 20, e.getAsJsonObject().get("exhibitor_id").getAsInt());
            }
        }
        if (found == null) {
            throw new ApiException(404, "No badge of this event has the code " + code);
        }
        String name = found.has("delegate") ? Server.str(found.getAsJsonObject("delegate"), "delegate_badge_name")
                : Server.str(found.getAsJsonObject("exhibitor"), "company_name");
        List<JsonObject> list = scans.computeIfAbsent(key(s), k -> new ArrayList<>());
        synchronized (list) {
            for (JsonObject e : list) {
                if (e.get("user_type").equals(found.get("user_type")) && e.get("commentable_id").equals(found.get("commentable_id"))) {
                    return Response.json(Http.message(true, name + " is already in your scanned list"));
                }
            }
            list.add(found);
        }
        return Response.json(Http.message(true, name + " added to your scanned list"));
    }

    private List<JsonObject> scansOf(Server.Session s) {
        List<JsonObject> list = scans.computeIfAbsent(key(s), k -> new ArrayList<>());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    // ---- my contacts (api/index.php?type=contact_list&list_type=10|20&token=)

    private Response contactList(Request r) {
        Server.Session s;
        try {
            Headers h = new Headers();
            h.add("Authorization", "Bearer " + (r.query("token") == null ? "" : r.query("token")));
            s = server.caller(new Request("GET", r.path, null, h, new byte[0]));
        } catch (ApiException e) {
            s = null;
        }
        if (s == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("msg", "Invalid Token");
            return Response.json(o);
        }
        JsonObject ev = server.event(s.eventId);
        JsonArray info = new JsonArray();
        if ("10".equals(r.query("list_type"))) {
            JsonObject favs = ev.has("contact_favourites") ? ev.getAsJsonObject("contact_favourites") : new JsonObject();
            JsonArray mine = favs.getAsJsonArray(s.user.get("user_id").getAsString());
            for (JsonElement id : mine == null ? new JsonArray() : mine) {
                JsonObject d = profile(ev, 30, id.getAsInt());
                if (d != null) {
                    info.add(d);
                }
            }
        } else {
            for (JsonObject e : scansOf(s)) {
                if (e.has("delegate")) {
                    info.add(e.get("delegate"));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("record_count", info.size());
        o.add("info", info);
        return Response.json(o);
    }

    // ---- people and exhibitors of the seed

    /** A NoteList for the profile (user_type 10/30: a user, 20: an exhibitor), or null. */
    private JsonObject entry(JsonObject ev, int type, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ids.incrementAndGet());
        o.add("event_id", ev.get("event_id"));
        o.add("title", null);
        o.addProperty("commentable_id", id);
        o.addProperty("user_type", type);
        if (type == 20) {
            for (JsonElement e : exhibitors(ev)) {
                if (e.getAsJsonObject().get("exhibitor_id").getAsInt() == id) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    x.remove("qrcode");
                    o.add("exhibitor", x);
                    return o;
                }
            }
            return null;
        }
        JsonObject d = profile(ev, type, id);
        if (d == null) {
            return null;
        }
        o.add("delegate", d);
        return o;
    }

    private static JsonArray exhibitors(JsonObject ev) {
        return ev.has("scan_exhibitors") ? ev.getAsJsonArray("scan_exhibitors") : new JsonArray();
    }

    /**
     * The profile as the app's Delegate model reads one, or null: a delegate (30) from the event's
     * delegates, as the delegate list shows them, or a visitor (10) from the users who sign in.
     */
    private static JsonObject profile(JsonObject ev, int type, int id) {
        if (type == 30) {
            for (JsonElement e : array(ev, "delegates")) {
                if (e.getAsJsonObject().get("delegate_id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
        for (JsonElement e : ev.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user_id").getAsInt() == id && u.get("user_type").getAsInt() == type) {
                return delegate(u);
            }
        }
        return null;
    }

    /** A user as the app's Delegate model reads one. */
    private static JsonObject delegate(JsonObject u) {
        JsonObject d = new JsonObject();
        d.add("delegate_id", u.get("user_id"));
        d.add("delegate_badge_name", u.get("name"));
        d.add("delegate_designation", u.get("designation"));
        d.add("delegate_company", u.get("company"));
        d.add("delegate_email", u.get("email"));
        d.add("delegate_phone", u.get("phone"));
        d.add("delegate_photo", u.get("photo"));
        d.add("thumbnail", u.get("photo"));
        return d;
    }
}
