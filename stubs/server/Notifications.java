// The server replacement's notifications (seed/notifications.json): the list, a page at a time,
// with each user's read marks (notification_details_status 20 unread, 10 read), and the older
// api/index.php type "notification_markread" that sets a mark.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import server.Http.Request;
import server.Http.Response;
import server.Server.Session;

final class Notifications {
    static final int PAGE_SIZE = 10;
    static final int UNREAD = 20;
    static final int READ = 10;

    private final Server server;
    /** "event id/user id" -> ids of the notifications that user has read. */
    private final Map<String, Set<Integer>> read = new ConcurrentHashMap<>();

    Notifications(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/notifications", this::list);
        server.apiTypes.put("notification_markread", this::markRead);
    }

    private Set<Integer> readBy(Session s) {
        return read.computeIfAbsent(s.eventId + "/" + Server.str(s.user, "user_id"), k -> ConcurrentHashMap.newKeySet());
    }

    private Response list(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Session s = server.caller(r);
        server.requireReader(s, ev);
        Set<Integer> mine = s == null ? Set.of() : readBy(s);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : Exhibitors.items(ev, "notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("notification_details_status", mine.contains(n.get("notification_id").getAsInt()) ? READ : UNREAD);
            all.add(n);
        }
        return Response.json(Exhibitors.page(all, Http.toInt(r.query("page")), PAGE_SIZE));
    }

    /** Answers as the older endpoints do: {status, msg}, "Invalid Token" for a token not given out. */
    private Response markRead(Request r) {
        Integer id = Http.toInt(r.query("id"));
        for (JsonObject ev : server.events.values()) {
            for (JsonElement e : Exhibitors.items(ev, "notifications")) {
                if (id == null || e.getAsJsonObject().get("notification_id").getAsInt() != id) {
                    continue;
                }
                Session s;
                try {
                    s = byToken(r);
                    server.requireReader(s, ev);
                } catch (Http.ApiException ex) {
                    return answer(false, ex.getMessage());
                }
                if (s == null) {
                    return answer(true, "A guest keeps no read marks");
                }
                readBy(s).add(id);
                return answer(true, "Marked as read");
            }
        }
        return answer(false, "Notification not found");
    }

    /** The session of the request's {@code token} parameter, checked as a bearer token is. */
    private Session byToken(Request r) {
        Headers h = new Headers();
        String token = r.query("token");
        if (token != null && !token.isEmpty()) {
            h.add("Authorization", "Bearer " + token);
        }
        return server.caller(new Request(r.method, r.path, null, h, new byte[0]));
    }

    private static Response answer(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("msg", msg);
        return Response.json(o);
    }
}
