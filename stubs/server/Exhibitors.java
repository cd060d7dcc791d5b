// The server replacement's exhibitors (seed/exhibitors.json): the list, a page at a time with a
// search by name, and one exhibitor's details.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class Exhibitors {
    static final int PAGE_SIZE = 6;
    /** The fields of an exhibitor that the list shows. */
    private static final String[] LIST_FIELDS = {"exhibitor_id", "company_name", "company_logo_thumb", "address", "booth_numbers"};

    private final Server server;

    Exhibitors(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/exhibitors", this::list)
                .get("/nevendo/{id}/exhibitors/{exhibitorId}", this::details);
    }

    private Response list(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        String search = r.query("search") == null ? "" : r.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items(ev, "exhibitors")) {
            JsonObject x = e.getAsJsonObject();
            if (String.valueOf(Server.str(x, "company_name")).toLowerCase(Locale.ROOT).contains(search)) {
                JsonObject row = new JsonObject();
                for (String f : LIST_FIELDS) {
                    row.add(f, x.get(f));
                }
                found.add(row);
            }
        }
        return Response.json(page(found, Http.toInt(r.query("page")), PAGE_SIZE));
    }

    private Response details(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        Integer id = r.pathInt("exhibitorId");
        for (JsonElement e : items(ev, "exhibitors")) {
            if (id != null && e.getAsJsonObject().get("exhibitor_id").getAsInt() == id) {
                return Response.json(e.deepCopy());
            }
        }
        throw new ApiException(404, "Exhibitor not found");
    }

    /** The event's seed list of that name; empty when the event has none. */
    static JsonArray items(JsonObject ev, String name) {
        return ev.has(name) ? ev.getAsJsonArray(name) : new JsonArray();
    }

    /** One page (from 1; a missing page is the first) as {current_page, last_page, data}. */
    static JsonObject page(List<JsonObject> all, Integer page, int size) {
        int last = Math.max(1, (all.size() + size - 1) / size);
        int current = page == null || page < 1 ? 1 : page;
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            data.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", current);
        o.addProperty("last_page", last);
        o.add("data", data);
        return o;
    }
}
