// Stand-in for the server's programme schedule: venues, the day's programmes, the abstract
// schedule's categories and sessions, favourites, PPT views, and the questions and ratings the
// session screens post. The programmes are the seed's "programmes" (shared with the programme
// details); what the app posts is kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.Server.array;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

public final class Programme {
    private final Server server;
    /** "eventId/userId" -> ids of the sessions the user marked as favourite. */
    private final Map<String, Set<Integer>> favourites = new ConcurrentHashMap<>();
    /** Sub-session id -> views of its PPT. */
    private final Map<Integer, Integer> pptViews = new ConcurrentHashMap<>();
    /** Questions and ratings as posted, each with the asking user's id. */
    private final List<JsonObject> questions = new ArrayList<>();
    private final List<JsonObject> ratings = new ArrayList<>();

    Programme(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/venues", this::venues)
              .get("/nevendo/{id}/programmes", this::programmes)
              .get("/nevendo/{id}/categories", this::categories);
        server.apiTypes.put("session_schedule", this::sessionSchedule);
        server.apiTypes.put("seminar_favorite", this::favourite);
        server.apiTypes.put("ppt_count", this::pptCount);
        server.apiTypes.put("session_query", this::sessionQuery);
        server.apiTypes.put("session_rating", this::sessionRating);
    }

    /** How often the PPT of a sub-session was opened. */
    public int pptViews(int subSessionId) {
        return pptViews.getOrDefault(subSessionId, 0);
    }

    /** The questions posted so far (id, speaker, query, show_member, user_id). */
    public List<JsonObject> questions() {
        synchronized (questions) {
            return new ArrayList<>(questions);
        }
    }

    /** The ratings posted so far (id, rate, note, user_id). */
    public List<JsonObject> ratings() {
        synchronized (ratings) {
            return new ArrayList<>(ratings);
        }
    }

    // ---- Retrofit: venues, programmes of a day, categories

    /** The venues that hold programmes on the date (all venues without a date). */
    private Response venues(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        String date = r.query("date");
        JsonArray out = new JsonArray();
        for (JsonElement v : array(ev, "venues")) {
            int id = v.getAsJsonObject().get("venue_id").getAsInt();
            boolean used = date == null;
            for (JsonObject p : programmes(ev)) {
                used |= date != null && date.equals(Server.str(p, "program_schedule_date"))
                        && Server.intOr(p, "program_schedule_venue_id", 0) == id;
            }
            if (used) {
                out.add(v);
            }
        }
        return Response.json(out);
    }

    /**
     * The programmes of a date, at a venue when one is given, of a track when a track other than
     * "all" is given. From the abstract schedule (from_page=abstract_schedule) they come as
     * sessions of the given category, each with the caller's favourite mark and its sub-sessions.
     */
    private Response programmes(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.caller(r);
        server.requireReader(s, ev);
        boolean abstracts = "abstract_schedule".equals(r.query("from_page"));
        Integer venue = Http.toInt(r.query("venue_id"));
        String track = r.query("track");
        String category = r.query("category");
        JsonArray out = new JsonArray();
        for (JsonObject p : programmes(ev)) {
            if (!p.has("program_schedule_date") || !p.get("program_schedule_date").getAsString().equals(r.query("date"))
                    || venue != null && Server.intOr(p, "program_schedule_venue_id", 0) != venue
                    || track != null && !track.equals("all") && !track.equals(Server.str(p, "track"))
                    || abstracts && (category == null || !category.equals(Server.str(p, "category_id")))) {
                continue;
            }
            out.add(abstracts ? session(ev, p, s) : listItem(ev, p));
        }
        return Response.json(out);
    }

    private Response categories(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        return Response.json(array(ev, "session_categories"));
    }

    /** A programme as the schedule lists it: its own fields and its venue, without sub-programmes. */
    private static JsonObject listItem(JsonObject ev, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("sub_programmes_new");
        o.remove("speakers");
        for (JsonElement v : array(ev, "venues")) {
            if (v.getAsJsonObject().get("venue_id").getAsInt() == Server.intOr(p, "program_schedule_venue_id", 0)) {
                o.add("venue", v);
            }
        }
        return o;
    }

    /** A programme as a session of the abstract schedule (ProgramSession). */
    private JsonObject session(JsonObject ev, JsonObject p, Server.Session s) {
        JsonObject o = new JsonObject();
        int id = p.get("program_schedule_id").getAsInt();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("name", Server.str(p, "program_schedule_title"));
        o.addProperty("type", String.valueOf(Server.intOr(p, "program_schedule_type", 10)));
        o.addProperty("start_time", Server.str(p, "program_schedule_start"));
        o.addProperty("end_time", Server.str(p, "program_schedule_end"));
        o.addProperty("description", Server.str(p, "program_schedule_description"));
        o.addProperty("favorite", s != null && favourites(s).contains(id) ? "10" : "20");
        JsonObject venue = listItem(ev, p).getAsJsonObject("venue");
        o.addProperty("venue", venue == null ? "" : Server.str(venue, "venue_name"));
        for (JsonElement c : array(ev, "session_categories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(Server.str(p, "category_id"))) {
                o.addProperty("category", Server.str(c.getAsJsonObject(), "name"));
            }
        }
        JsonObject sub = new JsonObject();
        sub.add("info", subSessions(ev, p));
        sub.add("live_subsession", live(p));
        o.add("sub_program", sub);
        return o;
    }

    // ---- api/index.php types (Volley): the token comes as a parameter, answers carry "msg"

    /** The sub-sessions of a main session, with their speakers and live links. */
    private Response sessionSchedule(Request r) {
        Integer id = Http.toInt(param(r, "id"));
        Server.Session s;
        try {
            s = volleyCaller(r);
        } catch (ApiException e) {
            return invalid();
        }
        for (JsonObject ev : server.events.values()) {
            for (JsonObject p : programmes(ev)) {
                if (id != null && id == p.get("program_schedule_id").getAsInt()) {
                    try {
                        server.requireReader(s, ev);
                    } catch (ApiException e) {
                        return invalid();
                    }
                    JsonObject o = reply(true, "Sessions");
                    o.add("info", subSessions(ev, p));
                    o.add("live_subsession", live(p));
                    return Response.json(o);
                }
            }
        }
        return Response.json(reply(false, "Session not found"));
    }

    /** Marks or unmarks a session as the signed-in user's favourite. */
    private Response favourite(Request r) {
        return asUser(r, (s, ev) -> {
            Integer id = Http.toInt(param(r, "id"));
            if (id == null || find(ev, id) == null) {
                return reply(false, "Session not found");
            }
            Set<Integer> mine = favourites(s);
            synchronized (mine) {
                boolean on = mine.add(id) || !mine.remove(id);
                JsonObject o = reply(true, on ? "Added to favourites" : "Removed from favourites");
                o.addProperty("favorite", on ? "10" : "20");
                return o;
            }
        });
    }

    /** Counts a view of a sub-session's PPT. */
    private Response pptCount(Request r) {
        return asUser(r, (s, ev) -> {
            Integer id = Http.toInt(param(r, "id"));
            JsonObject sub = id == null ? null : find(ev, id);
            if (sub == null || str(sub, "ppt").isEmpty()) {
                return reply(false, "No PPT for this session");
            }
            JsonObject o = reply(true, "Counted");
            o.addProperty("count", pptViews.merge(id, 1, Integer::sum));
            return o;
        });
    }

    /** A question to a speaker, in a sub-session that takes questions. */
    private Response sessionQuery(Request r) {
        return asUser(r, (s, ev) -> {
            Integer id = Http.toInt(param(r, "id"));
            JsonObject sub = id == null ? null : find(ev, id);
            String query = param(r, "query") == null ? "" : param(r, "query").trim();
            Integer speaker = Http.toInt(param(r, "speaker"));
            if (sub == null || Server.intOr(sub, "program_schedule_question", 20) != 10) {
                return reply(false, "Questions are not open for this session");
            }
            if (speaker == null || person(ev, speaker) == null || query.isEmpty()) {
                return reply(false, "Choose a speaker and write a question");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", id);
            q.addProperty("speaker", speaker);
            q.addProperty("query", query);
            q.addProperty("show_member", param(r, "show_member"));
            q.add("user_id", s.user.get("user_id"));
            synchronized (questions) {
                questions.add(q);
            }
            return reply(true, "Query posted");
        });
    }

    /** A rating of 1 to 5 (and a note) for a sub-session. */
    private Response sessionRating(Request r) {
        return asUser(r, (s, ev) -> {
            Integer id = Http.toInt(param(r, "id"));
            JsonObject sub = id == null ? null : find(ev, id);
            float rate;
            try {
                rate = Float.parseFloat(String.valueOf(param(r, "rate")));
            } catch (NumberFormatException e) {
                rate = 0;
            }
            if (sub == null) {
                return reply(false, "Session not found");
            }
            if (rate < 1 || rate > 5) {
                return reply(false, "Rate the session from 1 to 5");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("rate", rate);
            o.addProperty("note", param(r, "note") == null ? "" : param(r, "note"));
            o.add("user_id", s.user.get("user_id"));
            synchronized (ratings) {
                ratings.add(o);
            }
            return reply(true, "Feedback posted");
        });
    }

    // ---- helpers

    private interface UserAction {
        JsonObject run(Server.Session s, JsonObject ev);
    }

    /** Runs the action for a signed-in user; "Invalid Token" (status false) otherwise. */
    private Response asUser(Request r, UserAction action) {
        Server.Session s;
        try {
            s = volleyCaller(r);
        } catch (ApiException e) {
            return invalid();
        }
        return s == null ? invalid() : Response.json(action.run(s, server.event(s.eventId)));
    }

    /** The caller by the {@code token} query or form parameter, checked as a bearer token is. */
    private Server.Session volleyCaller(Request r) {
        Headers h = new Headers();
        h.add("Authorization", "Bearer " + (param(r, "token") == null ? "" : param(r, "token")));
        return server.caller(new Request(r.method, r.path, null, h, new byte[0]));
    }

    private static String param(Request r, String name) {
        return r.query(name) != null ? r.query(name) : r.form(name);
    }

    private static JsonObject reply(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("msg", msg);
        return o;
    }

    private static Response invalid() {
        return Response.json(reply(false, "Invalid Token"));
    }

    private Set<Integer> favourites(Server.Session s) {
        return favourites.computeIfAbsent(s.eventId + "/" + s.user.get("user_id"), k -> new HashSet<>());
    }

    /** The sub-sessions of a programme as the session screens read them. */
    private static JsonArray subSessions(JsonObject ev, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(p, "sub_programmes_new")) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", sub.get("program_schedule_id").getAsString());
            o.addProperty("name", str(sub, "program_schedule_title"));
            o.addProperty("start_time", str(sub, "program_schedule_start"));
            o.addProperty("end_time", str(sub, "program_schedule_end"));
            o.addProperty("note", str(sub, "program_schedule_description"));
            o.addProperty("question", String.valueOf(Server.intOr(sub, "program_schedule_question", 20)));
            o.addProperty("feedback", String.valueOf(Server.intOr(sub, "program_schedule_rating_open", 20)));
            o.addProperty("pdf", str(sub, "ppt"));
            JsonArray speakers = new JsonArray();
            for (int id : ids(sub, "speakers")) {
                JsonObject d = person(ev, id);
                if (d != null) {
                    speakers.add(d);
                }
            }
            o.add("speakers", speakers);
            JsonArray links = new JsonArray();
            if (!str(sub, "zoom_id").isEmpty()) {
                links.add(link("zoom", "zoom_id", str(sub, "zoom_id")));
            }
            if (!str(sub, "youtube_link").isEmpty()) {
                links.add(link("youtube", "url", str(sub, "youtube_link")));
            }
            if (!str(sub, "other_link").isEmpty()) {
                links.add(link("web", "url", str(sub, "other_link")));
            }
            o.add("zoom_session", links);
            out.add(o);
        }
        return out;
    }

    private static JsonObject link(String type, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty(field, value);
        return o;
    }

    private static JsonObject live(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("meeting_id", str(p, "zoom_link"));
        o.addProperty("youtube_id", str(p, "youtube_link"));
        return o;
    }

    /** A speaker as a Delegate: from the event's delegates, else from its registered users. */
    private static JsonObject person(JsonObject ev, int id) {
        for (JsonElement e : array(ev, "delegates")) {
            if (e.getAsJsonObject().get("delegate_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : array(ev, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user_id").getAsInt() == id) {
                JsonObject d = new JsonObject();
                d.addProperty("delegate_id", id);
                d.add("delegate_badge_name", u.get("name"));
                return d;
            }
        }
        return null;
    }

    /** A programme or sub-programme of the event by id, or null. */
    private static JsonObject find(JsonObject ev, int id) {
        for (JsonObject p : programmes(ev)) {
            if (p.get("program_schedule_id").getAsInt() == id) {
                return p;
            }
            for (JsonElement sub : array(p, "sub_programmes_new")) {
                if (sub.getAsJsonObject().get("program_schedule_id").getAsInt() == id) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static List<JsonObject> programmes(JsonObject ev) {
        List<JsonObject> out = new ArrayList<>();
        array(ev, "programmes").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<Integer> ids(JsonObject o, String field) {
        List<Integer> out = new ArrayList<>();
        array(o, field).forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    private static String str(JsonObject o, String field) {
        String v = Server.str(o, field);
        return v == null ? "" : v;
    }
}
