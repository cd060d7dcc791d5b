// Stand-in for the server's delegates, speakers, profiles, programme details, session ratings and
// session questions (part of the server replacement, see Server.java). Data comes from
// seed/delegates.json; ratings and questions the app posts are kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.Server.array;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

public final class Delegates {
    /** Delegates in a page of the list. */
    static final int PER_PAGE = 5;

    private final Server server;
    /** Programme id -> ratings posted for it, in order. */
    private final Map<Integer, List<JsonObject>> ratings = new ConcurrentHashMap<>();
    /** Programme id -> questions posted for it, in order. */
    private final Map<Integer, List<JsonObject>> questions = new ConcurrentHashMap<>();

    Delegates(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/delegates", r -> list(r, false))
              .get("/nevendo/{id}/speakers", r -> list(r, true))
              .get("/nevendo/{id}/delegates/{delegateId}", this::delegate)
              .get("/nevendo/{id}/visitors/{visitorId}", this::visitor)
              .get("/nevendo/{id}/programmes/{programId}", this::programme)
              .post("/nevendo/{id}/sessionrating/{programId}", this::rate)
              .post("/nevendo/{id}/program/{programId}/sessionquery", this::ask);
    }

    /** The ratings posted for a programme (each with user_id, rating, type, speakerid). */
    public List<JsonObject> ratings(int programId) {
        return new ArrayList<>(ratings.getOrDefault(programId, List.of()));
    }

    /** The questions posted for a programme. */
    public List<JsonObject> questions(int programId) {
        return new ArrayList<>(questions.getOrDefault(programId, List.of()));
    }

    // ---- lists and profiles

    /** One page of the event's delegates (or of those who speak in a programme), by name. */
    private Response list(Request r, boolean speakers) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        String search = r.query("search") == null ? "" : r.query("search").trim().toLowerCase(Locale.ROOT);
        String category = r.query("category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(ev, "delegates")) {
            JsonObject d = e.getAsJsonObject();
            int id = d.get("delegate_id").getAsInt();
            if ((category == null || category.equals(Server.str(d, "category")))
                    && (!speakers || !programmesOf(ev, id).isEmpty())
                    && (search.isEmpty() || matches(d, search))) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparing(d -> Server.str(d, "delegate_badge_name")));
        int lastPage = Math.max(1, (found.size() + PER_PAGE - 1) / PER_PAGE);
        Integer asked = Http.toInt(r.query("page"));
        int page = asked == null || asked < 1 ? 1 : asked;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(found.size(), page * PER_PAGE); i++) {
            data.add(found.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", lastPage);
        o.addProperty("total", found.size());
        o.add("data", data);
        return Response.json(o);
    }

    private static boolean matches(JsonObject d, String search) {
        for (String f : new String[] {"delegate_badge_name", "delegate_company", "delegate_designation"}) {
            String v = Server.str(d, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** A delegate with the sessions they speak in. */
    private Response delegate(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireUser(r, ev);
        JsonObject d = find(array(ev, "delegates"), "delegate_id", r.pathInt("delegateId"), "Delegate not found").deepCopy();
        JsonArray programs = new JsonArray();
        programmesOf(ev, d.get("delegate_id").getAsInt()).forEach(programs::add);
        d.add("programs", programs);
        return Response.json(d);
    }

    private Response visitor(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireUser(r, ev);
        return Response.json(find(array(ev, "visitors"), "visitor_id", r.pathInt("visitorId"), "Visitor not found"));
    }

    /** The sub-programmes a delegate speaks in, each naming its programme as its parent. */
    private static List<JsonObject> programmesOf(JsonObject ev, int delegateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : array(ev, "programmes")) {
            for (JsonElement s : array(p.getAsJsonObject(), "sub_programmes_new")) {
                JsonObject sub = s.getAsJsonObject();
                for (JsonElement id : array(sub, "speakers")) {
                    if (id.getAsInt() == delegateId) {
                        JsonObject o = sub.deepCopy();
                        o.remove("speakers");
                        o.add("program_schedule_parent_id", p.getAsJsonObject().get("program_schedule_id"));
                        // A profile lists its sessions with full UTC time stamps (the event's zone is UTC).
                        for (String f : new String[] {"program_schedule_start", "program_schedule_end"}) {
                            String t = Server.str(o, f);
                            if (t != null && !t.contains("T")) {
                                o.addProperty(f, Server.str(o, "program_schedule_date") + "T" + t + ".000Z");
                            }
                        }
                        out.add(o);
                    }
                }
            }
        }
        return out;
    }

    // ---- programme details

    /** A programme (or one of its sub-programmes) with its sub-programmes and their speakers. */
    private Response programme(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireReader(server.caller(r), ev);
        JsonObject p = programmeById(ev, r.pathInt("programId")).deepCopy();
        JsonArray subs = new JsonArray();
        for (JsonElement s : array(p, "sub_programmes_new")) {
            JsonObject sub = s.getAsJsonObject();
            sub.addProperty("program_schedule_parent_id", p.get("program_schedule_id").getAsInt());
            sub.add("speakers", speakers(ev, sub));
            subs.add(sub);
        }
        p.add("sub_programmes_new", subs);
        p.add("speakers", speakers(ev, p));
        return Response.json(p);
    }

    private static JsonObject programmeById(JsonObject ev, Integer id) {
        for (JsonElement e : array(ev, "programmes")) {
            JsonObject p = e.getAsJsonObject();
            if (id != null && p.get("program_schedule_id").getAsInt() == id) {
                return p;
            }
            for (JsonElement s : array(p, "sub_programmes_new")) {
                if (id != null && s.getAsJsonObject().get("program_schedule_id").getAsInt() == id) {
                    return s.getAsJsonObject();
                }
            }
        }
        throw new ApiException(404, "Programme not found");
    }

    /** The speaker ids of a programme as the app reads them: {speaker_ppt, delegate}. */
    private static JsonArray speakers(JsonObject ev, JsonObject programme) {
        JsonArray out = new JsonArray();
        for (JsonElement id : array(programme, "speakers")) {
            if (!id.isJsonPrimitive()) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.add("speaker_ppt", null);
            m.add("delegate", find(array(ev, "delegates"), "delegate_id", id.getAsInt(), "Delegate not found"));
            out.add(m);
        }
        return out;
    }

    // ---- rating and questions

    private Response rate(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        int programId = programmeById(ev, r.pathInt("programId")).get("program_schedule_id").getAsInt();
        Integer rating = Http.toInt(r.form("rating"));
        if (rating == null || rating < 1 || rating > 5) {
            throw new ApiException(422, "Please select a rating");
        }
        JsonObject o = new JsonObject();
        o.add("user_id", s.user.get("user_id"));
        o.addProperty("rating", rating);
        o.addProperty("type", Http.toInt(r.form("type")));
        o.addProperty("speakerid", Http.toInt(r.form("speakerid")));
        ratings.computeIfAbsent(programId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(o);
        return Response.json(Http.message(true, "Thank you for rating"));
    }

    /** Stores a question for a speaker of one of the programme's sessions; answers with them all. */
    private Response ask(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        JsonObject p = programmeById(ev, r.pathInt("programId"));
        int programId = p.get("program_schedule_id").getAsInt();
        String note = r.form("note") == null ? "" : r.form("note").trim();
        if (note.isEmpty()) {
            throw new ApiException(422, "Please enter your query");
        }
        Integer subId = Http.toInt(r.form("subprogram_id"));
        JsonObject sub = find(array(p, "sub_programmes_new"), "program_schedule_id", subId, "Session not found");
        Integer speakerId = Http.toInt(r.form("speaker_id"));
        boolean speaks = false;
        for (JsonElement id : array(sub, "speakers")) {
            speaks |= speakerId != null && id.getAsInt() == speakerId;
        }
        if (!speaks) {
            throw new ApiException(422, "Choose a speaker of this session");
        }
        List<JsonObject> list = questions.computeIfAbsent(programId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        boolean anonymous = Integer.valueOf(20).equals(Http.toInt(r.form("show_status")));
        JsonObject q = new JsonObject();
        q.addProperty("question_id", list.size() + 1);
        q.addProperty("program_id", programId);
        q.addProperty("subprogram_id", subId);
        q.addProperty("speaker_id", speakerId);
        q.addProperty("note", note);
        q.addProperty("show_status", anonymous ? 20 : 10);
        q.add("user_id", s.user.get("user_id"));
        q.add("name", anonymous ? null : s.user.get("name"));
        list.add(q);
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        return Response.json(all);
    }

    // ---- helpers

    private static JsonObject find(JsonArray a, String idField, Integer id, String notFound) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (id != null && o.get(idField).getAsInt() == id) {
                return o;
            }
        }
        throw new ApiException(404, notFound);
    }
}
