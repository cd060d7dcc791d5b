// Stand-in for the server side of the older version's saved-notes list and scanned-contacts list:
// the api/index.php types they call, in the older protocol ({status, msg, info}). The notes are
// those OlderHome keeps for the delegate page, which also deletes them. Each user's scanned list
// starts from the "older_scans" field of seed/older_lists.json (user id -> the user ids on the
// list) and is kept in memory, so a delete takes the person off for good.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import static server.OlderScreens.msg;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class OlderLists {
    private final Server server;
    /** "field:event:user" -> user ids on that list. */
    private final Map<String, List<String>> lists = new ConcurrentHashMap<>();

    OlderLists(Server server, OlderHome home) {
        this.server = server;
        server.apiTypes.put("delegate_note_list", r -> list(r, s -> home.notesOf(s).keySet()));
        server.apiTypes.put("contact_list_scanned", r -> list(r, s -> of(s, "older_scans")));
        server.apiTypes.put("delete_scanned", r -> delete(r, "older_scans", "Contact deleted"));
    }

    private Response list(Request r, Function<Server.Session, Collection<String>> ids) {
        Server.Session s = session(r);
        if (s == null) {
            return Response.json(msg(false, "Invalid Token"));
        }
        JsonObject ev = server.event(s.eventId);
        JsonArray info = new JsonArray();
        for (String id : ids.apply(s)) {
            for (JsonElement e : ev.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (id.equals(Server.str(u, "user_id"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("delegate_id", id);
                    d.add("badge", u.get("name"));
                    d.add("designation", u.get("designation"));
                    d.add("company", u.get("company"));
                    d.add("img_link", u.get("photo"));
                    info.add(d);
                }
            }
        }
        JsonObject o = msg(true, info.size() + " found");
        o.add("info", info);
        return Response.json(o);
    }

    private Response delete(Request r, String field, String done) {
        Server.Session s = session(r);
        if (s == null) {
            return Response.json(msg(false, "Invalid Token"));
        }
        List<String> list = of(s, field);
        synchronized (list) {
            return Response.json(list.remove(String.valueOf(r.query("delegate_id")))
                    ? msg(true, done) : msg(false, "Not in your list"));
        }
    }

    /** The caller's list, copied from the seed on first use. */
    private List<String> of(Server.Session s, String field) {
        String user = s.user.get("user_id").getAsString();
        return lists.computeIfAbsent(field + ":" + s.eventId + ":" + user, k -> {
            List<String> ids = new ArrayList<>();
            JsonObject ev = server.event(s.eventId);
            JsonArray seeded = ev.has(field) ? ev.getAsJsonObject(field).getAsJsonArray(user) : null;
            for (JsonElement e : seeded == null ? new JsonArray() : seeded) {
                ids.add(e.getAsString());
            }
            return ids;
        });
    }

    private Server.Session session(Request r) {
        try {
            return server.caller(r);
        } catch (ApiException e) {
            return null;
        }
    }
}
