// Stand-in for the server side of the older version's screens that the menus start (event details
// and its programme, abstracts, settings, awards): the api/index.php types they call, answered in
// the older protocol ({status, msg, info}) from the "older_*" fields of seed/older.json. It keeps
// favourites, questions, ratings, PPT opens and each user's settings in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class OlderScreens {
    private final Server server;
    /** "event:user" -> favourite session ids. */
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** "event:user" -> setting (appointment, chat, contact_hide) -> "10"/"20". */
    private final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
    /** Questions and ratings sent, each with the event, user and form fields. */
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final Map<String, Integer> pptOpens = new ConcurrentHashMap<>();

    OlderScreens(Server server) {
        this.server = server;
        type("event_details", this::eventDetails);
        type("session_category_list", (r, s) -> info(server.older(s, "older_session_categories")));
        type("program_schedule", this::programme);
        type("seminar_query_status", (r, s) -> openFor(r, s, "question", "Questions are not allowed for this session"));
        type("theme_list", (r, s) -> info(server.older(s, "older_themes")));
        type("abstract_list", this::abstracts);
        type("abstract_details", this::abstractDetails);
        type("award_list", (r, s) -> info(server.older(s, "older_awards")));
        type("settings", this::settings);
        type("block_appointment", (r, s) -> setting(r, s, "appointment", "status"));
        type("block_chat", (r, s) -> setting(r, s, "chat", "status"));
        type("contact_hide", (r, s) -> setting(r, s, "contact_hide", "contact_hide"));
        // The main version's programme screens call these types too: a session or sub-session that
        // is not among these screens' is left to the handler registered before this one.
        shared("session_schedule", this::sessionSchedule);
        shared("seminar_rating_status", (r, s) -> openFor(r, s, "feedback", "Rating is not allowed for this session"));
        shared("seminar_favorite", this::favourite);
        shared("session_query", this::question);
        shared("session_rating", this::rating);
        shared("ppt_count", this::pptCount);
    }

    /** A handler that answers null for what it does not hold. */
    interface Part {
        Response handle(Request r, Server.Session s) throws Exception;
    }

    private void type(String type, Part part) {
        server.apiTypes.put(type, r -> answer(r, part, null));
    }

    private void shared(String type, Part part) {
        Http.Handler before = server.apiTypes.get(type);
        server.apiTypes.put(type, r -> answer(r, part, before));
    }

    /**
     * Only signed-in users: the token names the event; the older protocol says "Invalid Token" in a
     * 200 answer. What this part does not hold goes to the handler before it, if any.
     */
    private Response answer(Request r, Part part, Http.Handler before) throws Exception {
        Server.Session s;
        try {
            s = server.caller(r);
        } catch (ApiException e) {
            s = null;
        }
        Response out = s == null ? null : part.handle(r, s);
        if (out != null || before != null) {
            return out != null ? out : before.handle(r);
        }
        return Response.json(msg(false, s == null ? "Invalid Token" : "Not found"));
    }

    // ---- event details and its programme

    private Response eventDetails(Request r, Server.Session s) {
        JsonObject ev = server.event(s.eventId);
        JsonObject o = ev.getAsJsonObject("older_event").deepCopy();
        o.add("event_name", ev.get("event_name"));
        JsonArray dates = new JsonArray();
        LocalDate day = LocalDate.parse(Server.str(ev, "event_start_date"));
        LocalDate end = LocalDate.parse(Server.str(ev, "event_end_date"));
        for (int n = 1; !day.isAfter(end) && n <= 4; n++, day = day.plusDays(1)) {
            JsonObject d = new JsonObject();
            d.addProperty("date", day.toString());
            d.addProperty("day_name", "Day " + n + ", " + day.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)));
            dates.add(d);
        }
        o.add("dates", dates);
        JsonArray info = new JsonArray();
        info.add(o);
        return info(info);
    }

    private Response programme(Request r, Server.Session s) {
        String date = r.query("date");
        String category = r.query("category");
        Set<String> favs = favourites.getOrDefault(key(s), Set.of());
        JsonArray info = new JsonArray();
        for (JsonElement e : server.older(s, "older_sessions")) {
            JsonObject ses = e.getAsJsonObject();
            boolean anyCategory = category == null || category.isEmpty() || category.equals("0");
            if (Server.str(ses, "date").equals(date) && (anyCategory || category.equals(Server.str(ses, "category")))) {
                JsonObject row = new JsonObject();
                for (String f : new String[] {"id", "name", "start_time", "end_time", "description", "venue", "type", "date"}) {
                    row.add(f, ses.get(f));
                }
                row.addProperty("favorite", favs.contains(Server.str(ses, "id")) ? "10" : "20");
                info.add(row);
            }
        }
        return info(info);
    }

    private Response favourite(Request r, Server.Session s) {
        String id = r.query("id");
        if (session(s, id) == null) {
            return null;
        }
        Set<String> favs = favourites.computeIfAbsent(key(s), k -> ConcurrentHashMap.newKeySet());
        boolean added = favs.add(id) || !favs.remove(id);
        return Response.json(msg(true, added ? "Added to favourites" : "Removed from favourites"));
    }

    private Response sessionSchedule(Request r, Server.Session s) {
        JsonObject ses = session(s, r.query("id"));
        return ses == null ? null : info(ses.getAsJsonArray("sub_sessions"));
    }

    /** Whether a sub-session of the main session takes questions (or ratings): flag "10". */
    private Response openFor(Request r, Server.Session s, String flag, String closed) {
        JsonObject ses = session(s, r.query("main_seminar_id"));
        if (ses == null) {
            return null;
        }
        for (JsonElement sub : ses.getAsJsonArray("sub_sessions")) {
            if ("10".equals(Server.str(sub.getAsJsonObject(), flag))) {
                return Response.json(msg(true, "Open"));
            }
        }
        return Response.json(msg(false, closed));
    }

    private Response question(Request r, Server.Session s) {
        JsonObject sub = subSession(s, r.form("id"));
        if (sub == null) {
            return null;
        }
        String query = r.form("query") == null ? "" : r.form("query").trim();
        if (query.isEmpty() || !"10".equals(Server.str(sub, "question"))) {
            return Response.json(msg(false, query.isEmpty() ? "Enter your question" : "Questions are not allowed"));
        }
        synchronized (questions) {
            questions.add(sent(r, s, "id", "speaker", "query", "show_member"));
        }
        return Response.json(msg(true, "Query posted"));
    }

    private Response rating(Request r, Server.Session s) {
        JsonObject sub = subSession(s, r.form("id"));
        if (sub == null) {
            return null;
        }
        double rate;
        try {
            rate = Double.parseDouble(String.valueOf(r.form("rate")));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (rate < 1 || rate > 5 || !"10".equals(Server.str(sub, "feedback"))) {
            return Response.json(msg(false, rate < 1 || rate > 5 ? "Give a rating of 1 to 5" : "Rating is not allowed"));
        }
        synchronized (ratings) {
            ratings.add(sent(r, s, "id", "rate", "note"));
        }
        return Response.json(msg(true, "Rating saved"));
    }

    private Response pptCount(Request r, Server.Session s) {
        String id = r.query("id");
        if (subSession(s, id) == null) {
            return null;
        }
        pptOpens.merge(id, 1, Integer::sum);
        return Response.json(msg(true, "Counted"));
    }

    // ---- abstracts

    private Response abstracts(Request r, Server.Session s) {
        String search = r.form("search") == null ? "" : r.form("search").trim().toLowerCase(Locale.ROOT);
        String theme = r.form("theme_id") == null ? "" : r.form("theme_id");
        JsonArray info = new JsonArray();
        for (JsonElement e : server.older(s, "older_abstracts")) {
            JsonObject a = e.getAsJsonObject();
            String text = (Server.str(a, "abstract_heading") + " " + Server.str(a, "author") + " "
                    + Server.str(a, "organisation")).toLowerCase(Locale.ROOT);
            if (text.contains(search) && (theme.isEmpty() || theme.equals(Server.str(a, "theme_id")))) {
                JsonObject row = new JsonObject();
                for (String f : new String[] {"abstract_id", "abstract_heading", "organisation", "author", "abstract_file"}) {
                    row.add(f, a.get(f));
                }
                info.add(row);
            }
        }
        return info(info);
    }

    private Response abstractDetails(Request r, Server.Session s) {
        for (JsonElement e : server.older(s, "older_abstracts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (Server.str(a, "abstract_id").equals(r.query("abstract_id"))) {
                a.add("id", a.get("abstract_id"));
                for (JsonElement t : server.older(s, "older_themes")) {
                    if (Server.str(t.getAsJsonObject(), "id").equals(Server.str(a, "theme_id"))) {
                        a.add("theme_name", t.getAsJsonObject().get("name"));
                    }
                }
                JsonArray info = new JsonArray();
                info.add(a);
                return info(info);
            }
        }
        return Response.json(msg(false, "Abstract not found"));
    }

    // ---- settings

    private Map<String, String> settingsOf(Server.Session s) {
        return settings.computeIfAbsent(key(s), k -> {
            Map<String, String> m = new ConcurrentHashMap<>();
            m.put("appointment", "10");
            m.put("chat", "10");
            m.put("contact_hide", "20");
            return m;
        });
    }

    private Response settings(Request r, Server.Session s) {
        JsonObject o = msg(true, "Settings");
        settingsOf(s).forEach(o::addProperty);
        return Response.json(o);
    }

    private Response setting(Request r, Server.Session s, String name, String param) {
        String value = r.query(param);
        if (!"10".equals(value) && !"20".equals(value)) {
            return Response.json(msg(false, "Unknown value " + value));
        }
        settingsOf(s).put(name, value);
        return Response.json(msg(true, "Settings updated"));
    }

    // ---- lookups

    private JsonObject session(Server.Session s, String id) {
        for (JsonElement e : server.older(s, "older_sessions")) {
            if (Server.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject subSession(Server.Session s, String id) {
        for (JsonElement e : server.older(s, "older_sessions")) {
            for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("sub_sessions")) {
                if (Server.str(sub.getAsJsonObject(), "id").equals(id)) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject sent(Request r, Server.Session s, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("event_id", s.eventId);
        o.add("user_id", s.user.get("user_id"));
        for (String f : fields) {
            o.addProperty(f, r.form(f));
        }
        return o;
    }

    static String key(Server.Session s) {
        return s.eventId + ":" + Server.str(s.user, "user_id");
    }

    static JsonObject msg(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("msg", msg);
        return o;
    }

    static Response info(JsonArray info) {
        JsonObject o = msg(true, "Success");
        o.add("info", info);
        return Response.json(o);
    }
}
