// Stand-in for the app's server, continued: the moderator's tools. Each moderator's permissions,
// the questions to moderate and the contestants come from the seed ("moderator_permissions",
// "moderator_questions", "contestants"); session logins, gifts, question states, session settings
// and attendance are kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Server.array;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class Moderator {
    private final Server server;
    /** "event:programme" -> delegate id -> login (a SessionLogin) in first-login order. */
    private final Map<String, Map<Integer, JsonObject>> logins = new LinkedHashMap<>();
    /** "event:slug" -> ids of the delegates given that gift. */
    private final Map<String, List<Integer>> gifts = new LinkedHashMap<>();

    Moderator(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/moderator_permission", this::permissions)
                .post("/nevendo/{id}/sessionlogin/{pdm}", this::login)
                .post("/nevendo/{id}/sessionlogin_report", this::loginReport)
                .post("/nevendo/{id}/giftissue", this::gift)
                .get("/nevendo/{id}/program/{pid}/questions", r -> questionPage(r, false))
                .get("/nevendo/{id}/program/{pid}/questions_unhideall", r -> questionPage(r, true))
                .post("/nevendo/{id}/program/{pid}/questions/{qid}", this::questionState)
                .get("/nevendo/{id}/program/{pid}/questions_shownext", this::showNext)
                .get("/nevendo/{id}/sessionlist/{pid}", this::settings)
                .post("/nevendo/{id}/sessionlist/{pid}", this::changeSetting)
                .get("/nevendo/{id}/contestant/{pid}/list", this::contestants)
                .post("/nevendo/{id}/contestant/{pid}/list", this::attendance);
    }

    /** The caller, who must be signed in to the event and hold a moderator permission. */
    private Server.Session moderator(Request r, JsonObject ev) {
        Server.Session s = server.requireUser(r, ev);
        if (permissionsOf(ev, s).size() == 0) {
            throw new ApiException(403, "You are not a moderator of this event");
        }
        return s;
    }

    private static JsonArray permissionsOf(JsonObject ev, Server.Session s) {
        JsonObject all = ev.has("moderator_permissions") ? ev.getAsJsonObject("moderator_permissions") : new JsonObject();
        JsonArray mine = all.getAsJsonArray(s.user.get("user_id").getAsString());
        return mine == null ? new JsonArray() : mine;
    }

    private Response permissions(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        return Response.json(permissionsOf(ev, server.requireUser(r, ev)));
    }

    // ---- session logins and gifts (the delegate comes as the code on their badge)

    private Response login(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        JsonObject p = programme(ev, r.pathInt("pdm"));
        JsonObject u = byCode(ev, r.form("delegate_id"));
        String who = Server.str(u, "name");
        synchronized (logins) {
            Map<Integer, JsonObject> in = logins.computeIfAbsent(ev.get("event_id") + ":" + p.get("program_schedule_id"), k -> new LinkedHashMap<>());
            JsonObject l = in.get(u.get("user_id").getAsInt());
            JsonObject last = new JsonObject();
            last.addProperty("session_login_details_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (l == null) {
                l = new JsonObject();
                l.addProperty("session_logins_id", in.size() + 1);
                l.addProperty("login_count", 0);
                l.add("delegate", delegate(u));
                in.put(u.get("user_id").getAsInt(), l);
            }
            l.addProperty("login_count", l.get("login_count").getAsInt() + 1);
            l.add("session_logins_last", last);
            int n = l.get("login_count").getAsInt();
            return Response.json(n == 1 ? Http.message(true, who + " logged in to " + Server.str(p, "program_schedule_title"))
                    : Http.message(false, who + " is already logged in (scan " + n + ")"));
        }
    }

    /** A programme's logins, a page of 10 (search by name), as SessionLoginModel. */
    private Response loginReport(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        JsonObject p = programme(ev, Http.toInt(r.form("program_id")));
        List<JsonObject> found = new ArrayList<>();
        synchronized (logins) {
            for (JsonObject l : logins.getOrDefault(ev.get("event_id") + ":" + p.get("program_schedule_id"), Map.of()).values()) {
                if (matches(l.getAsJsonObject("delegate"), r.query("search"))) {
                    found.add(l.deepCopy());
                }
            }
        }
        return Response.json(page(found, Http.toInt(r.query("page")), 10));
    }

    private Response gift(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        JsonObject u = byCode(ev, r.form("delegate_id"));
        synchronized (gifts) {
            List<Integer> given = gifts.computeIfAbsent(ev.get("event_id") + ":" + r.form("slug"), k -> new ArrayList<>());
            if (given.contains(u.get("user_id").getAsInt())) {
                return Response.json(Http.message(false, Server.str(u, "name") + " has already received the gift"));
            }
            given.add(u.get("user_id").getAsInt());
        }
        return Response.json(Http.message(true, "Gift issued to " + Server.str(u, "name")));
    }

    // ---- questions of a programme (its sub-sessions' questions), as QaModeratorItem

    private Response questionPage(Request r, boolean unhideAll) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        List<JsonObject> shown = new ArrayList<>();
        synchronized (ev) {
            for (JsonObject q : questions(ev, r.pathInt("pid"))) {
                if (unhideAll) {
                    q.addProperty("hidden", false);
                }
                if (!q.has("hidden") || !q.get("hidden").getAsBoolean()) {
                    shown.add(item(ev, q));
                }
            }
        }
        // pinned first, latest pin on top
        shown.sort((a, b) -> Integer.compare(b.get("program_queries_pin_order").getAsInt(), a.get("program_queries_pin_order").getAsInt()));
        return Response.json(page(shown, Http.toInt(r.query("page")), 20));
    }

    /** show_status 10 shows the question live, 20 hides it, 30 pins it, 40 unpins it. */
    private Response questionState(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        Integer action = Http.toInt(r.form("show_status"));
        synchronized (ev) {
            List<JsonObject> all = questions(ev, r.pathInt("pid"));
            JsonObject q = null;
            int pins = 0;
            for (JsonObject x : all) {
                pins = Math.max(pins, Server.intOr(x, "pin_order", 0));
                if (Integer.valueOf(x.get("id").getAsInt()).equals(r.pathInt("qid"))) {
                    q = x;
                }
            }
            if (q == null || action == null || action < 10 || action > 40 || action % 10 != 0) {
                throw new ApiException(404, "No such question, or no such change");
            }
            if (action == 10) {
                live(all, q);
            } else if (action == 20) {
                q.addProperty("hidden", true);
                q.addProperty("show_status", 10);
            } else {
                q.addProperty("pin_order", action == 30 ? pins + 1 : 0);
            }
            return Response.json(item(ev, q));
        }
    }

    /** Shows live the next question (in list order) after the live one. */
    private Response showNext(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        synchronized (ev) {
            List<JsonObject> open = new ArrayList<>();
            int current = -1;
            for (JsonObject q : questions(ev, r.pathInt("pid"))) {
                if (!q.has("hidden") || !q.get("hidden").getAsBoolean()) {
                    if (Server.intOr(q, "show_status", 10) == 20) {
                        current = open.size();
                    }
                    open.add(q);
                }
            }
            if (current + 1 >= open.size()) {
                throw new ApiException(404, "No more questions to show");
            }
            live(open, open.get(current + 1));
            return Response.json(item(ev, open.get(current + 1)));
        }
    }

    private static void live(List<JsonObject> all, JsonObject q) {
        all.forEach(x -> x.addProperty("show_status", 10));
        q.addProperty("show_status", 20);
        q.addProperty("show_count", Server.intOr(q, "show_count", 0) + 1);
    }

    /** The seed's questions of the programme or of one of its sub-sessions. */
    private List<JsonObject> questions(JsonObject ev, Integer programme) {
        JsonObject p = programme(ev, programme);
        List<Integer> ids = new ArrayList<>();
        ids.add(p.get("program_schedule_id").getAsInt());
        for (JsonElement sub : array(p, "sub_programmes_new")) {
            ids.add(sub.getAsJsonObject().get("program_schedule_id").getAsInt());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(ev, "moderator_questions")) {
            if (ids.contains(e.getAsJsonObject().get("program_id").getAsInt())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject item(JsonObject ev, JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("program_queries_id", q.get("id"));
        o.add("program_queries_question", q.get("question"));
        o.addProperty("program_queries_show_member", Server.intOr(q, "show_member", 20));
        o.addProperty("program_queries_pin_order", Server.intOr(q, "pin_order", 0));
        o.addProperty("program_queries_show_status", Server.intOr(q, "show_status", 10));
        o.addProperty("program_queries_show_count", Server.intOr(q, "show_count", 0));
        o.add("author", delegate(user(ev, Server.intOr(q, "author", 0))));
        o.add("speakers", delegate(user(ev, Server.intOr(q, "speaker", 0))));
        JsonObject sub = programme(ev, q.get("program_id").getAsInt()).deepCopy();
        sub.remove("sub_programmes_new");
        sub.remove("speakers");
        o.add("programs", sub);
        return o;
    }

    // ---- session settings: each key is a field of the programme (and of its sub-sessions)

    private static final String[][] SETTINGS = {
        {"program_schedule_question", "Questions and answers"},
        {"program_schedule_rating_open", "Session rating"},
        {"program_schedule_poll_open", "Opinion poll"},
        {"program_schedule_quiz_open", "Quiz"},
    };

    private Response settings(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        synchronized (ev) {
            return Response.json(settingsOf(programme(ev, r.pathInt("pid"))));
        }
    }

    /** Opens (value 10) or closes (20) a feature of the session, then answers all its settings. */
    private Response changeSetting(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        Integer value = Http.toInt(r.form("value"));
        String key = r.form("key");
        if (value == null || value != 10 && value != 20 || java.util.Arrays.stream(SETTINGS).noneMatch(k -> k[0].equals(key))) {
            throw new ApiException(422, "No such setting");
        }
        synchronized (ev) {
            JsonObject p = programme(ev, r.pathInt("pid"));
            p.addProperty(key, value);
            for (JsonElement sub : array(p, "sub_programmes_new")) {
                sub.getAsJsonObject().addProperty(key, value);
            }
            return Response.json(settingsOf(p));
        }
    }

    private static JsonObject settingsOf(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("program_schedule_id", p.get("program_schedule_id"));
        o.add("program_schedule_title", p.get("program_schedule_title"));
        o.add("program_schedule_type", p.get("program_schedule_type"));
        JsonObject keys = new JsonObject();
        for (String[] k : SETTINGS) {
            JsonObject v = new JsonObject();
            v.addProperty("title", k[1]);
            v.addProperty("value", Server.intOr(p, k[0], 20));
            keys.add(k[0], v);
        }
        o.add("keys", keys);
        return o;
    }

    // ---- contestants of a programme, their attendance and remarks

    private Response contestants(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        List<JsonObject> out = new ArrayList<>();
        synchronized (ev) {
            for (JsonObject c : contestantsOf(ev, r.pathInt("pid"))) {
                JsonObject o = c.deepCopy();
                o.add("delegate", delegate(user(ev, c.get("contestant_program_schedules_delegate_id").getAsInt())));
                if (matches(o.getAsJsonObject("delegate"), r.query("search"))) {
                    out.add(o);
                }
            }
        }
        return Response.json(page(out, Http.toInt(r.query("page")), 20));
    }

    /** Records a contestant's attendance (10 present, 20 absent) and remark. */
    private Response attendance(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        moderator(r, ev);
        Integer id = Http.toInt(r.form("contestant_program_schedules_id"));
        Integer attendance = Http.toInt(r.form("attendance"));
        synchronized (ev) {
            for (JsonObject c : contestantsOf(ev, r.pathInt("pid"))) {
                if (id != null && id == c.get("contestant_program_schedules_id").getAsInt()) {
                    if (attendance != null) {
                        c.addProperty("attendance", attendance);
                    }
                    if (r.form("remark_note") != null) {
                        c.addProperty("remark_note", r.form("remark_note"));
                    }
                    String name = Server.str(user(ev, c.get("contestant_program_schedules_delegate_id").getAsInt()), "name");
                    return Response.json(Http.message(true, name + (Server.intOr(c, "attendance", 20) == 10 ? " is present" : " is absent")));
                }
            }
        }
        throw new ApiException(404, "No such contestant in this programme");
    }

    private static List<JsonObject> contestantsOf(JsonObject ev, Integer programme) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(ev, "contestants")) {
            if (programme != null && programme == e.getAsJsonObject().get("contestant_program_schedules_mainprogram_id").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- helpers

    /** A page of the list: {current_page, data, last_page, total}. */
    private static JsonObject page(List<JsonObject> all, Integer page, int size) {
        int p = page == null || page < 1 ? 1 : page;
        JsonArray data = new JsonArray();
        all.stream().skip((long) (p - 1) * size).limit(size).forEach(data::add);
        JsonObject o = new JsonObject();
        o.addProperty("current_page", p);
        o.add("data", data);
        o.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        o.addProperty("total", all.size());
        return o;
    }

    private static boolean matches(JsonObject delegate, String search) {
        return search == null || search.isEmpty()
                || String.valueOf(Server.str(delegate, "delegate_badge_name")).toLowerCase().contains(search.toLowerCase());
    }

    private static JsonObject programme(JsonObject ev, Integer id) {
        for (JsonElement e : array(ev, "programmes")) {
            JsonObject p = e.getAsJsonObject();
            if (id != null && p.get("program_schedule_id").getAsInt() == id) {
                return p;
            }
            for (JsonElement sub : array(p, "sub_programmes_new")) {
                if (id != null && sub.getAsJsonObject().get("program_schedule_id").getAsInt() == id) {
                    return sub.getAsJsonObject();
                }
            }
        }
        throw new ApiException(404, "Programme not found");
    }

    private static JsonObject byCode(JsonObject ev, String code) {
        for (JsonElement e : array(ev, "users")) {
            if (e.getAsJsonObject().get("qrcode").getAsString().equals(code == null ? null : code.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(404, "No badge of this event has the code " + code);
    }

    private static JsonObject user(JsonObject ev, int id) {
        for (JsonElement e : array(ev, "users")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : array(ev, "delegates")) {
            if (e.getAsJsonObject().get("delegate_id").getAsInt() == id) {
                JsonObject d = e.getAsJsonObject();
                JsonObject u = new JsonObject();
                u.add("user_id", d.get("delegate_id"));
                u.add("name", d.get("delegate_badge_name"));
                u.add("designation", d.get("delegate_designation"));
                u.add("company", d.get("delegate_company"));
                u.add("photo", d.get("delegate_photo"));
                return u;
            }
        }
        return null;
    }

    /** A user as the Delegate model reads one. */
    private static JsonObject delegate(JsonObject u) {
        if (u == null) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.add("delegate_id", u.get("user_id"));
        d.add("delegate_badge_name", u.get("name"));
        d.add("delegate_designation", u.get("designation"));
        d.add("delegate_company", u.get("company"));
        d.add("delegate_photo", u.get("photo"));
        d.add("thumbnail", u.get("photo"));
        return d;
    }
}
