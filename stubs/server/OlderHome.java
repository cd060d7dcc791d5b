// Stand-in for the server side of the older version's home screen and the screens only it reaches
// (update check, sponsor adverts, survey, spot registration, chat sign-up, speakers, delegates and
// their profiles, favourites, notes, appointments, sponsors, advertisers): the api/index.php types
// they call, in the older protocol ({status, msg, info}), from the event's users and the "older_*"
// fields of seed/older_home.json. It keeps favourites, notes (which the older saved-notes list shows),
// appointments, spot registrations, chat ids and advert views in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.OlderScreens.info;
import static server.OlderScreens.key;
import static server.OlderScreens.msg;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class OlderHome {
    private final Server server;
    /** "event:user" -> favourite delegate ids. */
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** "event:user" -> delegate id -> note. */
    private final Map<String, Map<String, String>> notes = new ConcurrentHashMap<>();
    /** "event:user" -> chat id given at chat sign-up. */
    final Map<String, String> chatIds = new ConcurrentHashMap<>();
    /** "event:email" -> spot registration. */
    final Map<String, JsonObject> spots = new ConcurrentHashMap<>();
    final Map<Integer, Integer> adViews = new ConcurrentHashMap<>();
    /** Appointments: id, event_id, from_user, to_user, date, from, to, location, remarks, status. */
    final List<JsonObject> appointments = new ArrayList<>();

    OlderHome(Server server) {
        this.server = server;
        guestsToo("forceupdate", this::forceUpdate);
        type("sponsors_ad", (r, s) -> info(server.older(s, "older_sponsor_ads")));
        type("ads_count", (r, s) -> {
            adViews.merge(s.eventId, 1, Integer::sum);
            return Response.json(msg(true, "Counted"));
        });
        type("survey_status", (r, s) -> Response.json(server.event(s.eventId).has("older_survey_open")
                && server.event(s.eventId).get("older_survey_open").getAsBoolean()
                ? msg(true, "Open") : msg(false, "Event feedback is not open yet")));
        type("chat_registration", (r, s) -> {
            chatIds.put(key(s), r.query("fcm_user_id"));
            return Response.json(msg(true, "Registered"));
        });
        guestsToo("spot_registration", this::spotStatus);
        guestsToo("spot_register", this::spotRegister);
        type("speaker_list", this::speakers);
        type("category_list", this::categories);
        type("delegate_list", this::delegates);
        type("delegate_profile", this::profile);
        type("add_favourite", this::favourite);
        type("delegate_note", this::saveNote);
        type("delegate_note_details", (r, s) -> {
            JsonObject o = msg(true, "Note");
            o.addProperty("note", notesOf(s).getOrDefault(r.query("delegate_id"), ""));
            return Response.json(o);
        });
        type("delete_note", (r, s) -> Response.json(notesOf(s).remove(r.query("delegate_id")) != null
                ? msg(true, "Note deleted") : msg(false, "No note")));
        type("appointment_add", this::addAppointment);
        type("appointment_list", this::appointmentList);
        type("appointment_accept", (r, s) -> answerAppointment(r, s, "10"));
        type("appointment_cancel", (r, s) -> answerAppointment(r, s, "30"));
        type("advertisers", (r, s) -> info(server.older(s, "older_advertisers")));
        type("sponsor_list", (r, s) -> info(server.older(s, "older_sponsors")));
    }

    private void type(String type, OlderScreens.Part part) {
        register(type, part, false);
    }

    /**
     * Also for a guest (no token): the older version was one event's app, so its server answers a
     * guest for the event marked "older_api_event" in the seed.
     */
    private void guestsToo(String type, OlderScreens.Part part) {
        register(type, part, true);
    }

    private void register(String type, OlderScreens.Part part, boolean guests) {
        server.apiTypes.put(type, r -> {
            Server.Session s;
            try {
                s = server.caller(r);
            } catch (ApiException e) {
                return Response.json(msg(false, "Invalid Token"));
            }
            if (s == null && guests) {
                s = new Server.Session(server.events.values().stream().filter(e -> e.has("older_api_event"))
                        .mapToInt(Server::eventId).findFirst().orElse(0), new JsonObject(), null);
            }
            return s == null ? Response.json(msg(false, "Invalid Token")) : part.handle(r, s);
        });
    }

    // ---- home

    /** An app older than the event's least version must update; type "20" lets the user go on. */
    private Response forceUpdate(Request r, Server.Session s) {
        JsonObject ev = server.event(s.eventId);
        int least = Server.intOr(ev, "older_least_version", 0);
        int version;
        try {
            version = Integer.parseInt(r.query("version_code"));
        } catch (NumberFormatException e) {
            version = 0;
        }
        if (version >= least) {
            return Response.json(msg(true, "Up to date"));
        }
        JsonObject o = msg(false, "Update your app");
        o.addProperty("type", str(ev, "older_update_type"));
        return Response.json(o);
    }

    private Response spotStatus(Request r, Server.Session s) {
        JsonObject o = msg(true, "Spot registration");
        o.addProperty("reg_status", str(server.event(s.eventId), "older_spot_reg"));
        return Response.json(o);
    }

    private Response spotRegister(Request r, Server.Session s) {
        String name = trim(r.form("name"));
        String email = trim(r.form("email"));
        if (name.isEmpty() || !email.contains("@")) {
            return Response.json(msg(false, name.isEmpty() ? "Enter your name" : "Enter a valid email"));
        }
        JsonObject spot = new JsonObject();
        spot.addProperty("spot_id", "SPOT-" + s.eventId + "-" + (spots.size() + 1));
        for (String f : new String[] {"name", "email", "mobile", "company"}) {
            spot.addProperty(f, trim(r.form(f)));
        }
        spots.put(s.eventId + ":" + email, spot);
        JsonObject o = msg(true, "Registered");
        o.add("spot_id", spot.get("spot_id"));
        return Response.json(o);
    }

    // ---- speakers and delegates

    private Response speakers(Request r, Server.Session s) {
        JsonArray info = new JsonArray();
        for (JsonElement u : server.event(s.eventId).getAsJsonArray("users")) {
            if (speaks(s, str(u.getAsJsonObject(), "user_id"))) {
                info.add(row(u.getAsJsonObject()));
            }
        }
        return info(info);
    }

    private Response categories(Request r, Server.Session s) {
        JsonObject cats = new JsonObject();
        cats.add("delegate_category", server.older(s, "older_delegate_categories"));
        JsonObject o = msg(true, "Success");
        o.add("info", cats);
        return Response.json(o);
    }

    /** Everyone but the caller, whose name, company or designation holds the search, in the category. */
    private Response delegates(Request r, Server.Session s) {
        String search = trim(r.form("search")).toLowerCase(Locale.ROOT);
        String category = trim(r.form("category_id"));
        JsonArray info = new JsonArray();
        for (JsonElement e : server.event(s.eventId).getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String text = (str(u, "name") + " " + str(u, "company") + " " + str(u, "designation"))
                    .toLowerCase(Locale.ROOT);
            boolean inCategory = category.isEmpty() || u.has("delegate_category_ids")
                    && u.getAsJsonArray("delegate_category_ids").toString().matches(".*\\b" + category + "\\b.*");
            if (!str(u, "user_id").equals(str(s.user, "user_id")) && text.contains(search) && inCategory) {
                info.add(row(u));
            }
        }
        return info(info);
    }

    private Response profile(Request r, Server.Session s) {
        JsonObject u = user(s, r.query("delegate_id"));
        if (u == null) {
            return Response.json(msg(false, "Delegate not found"));
        }
        JsonObject p = row(u);
        p.add("mobile", u.get("phone"));
        p.add("email", u.get("email"));
        JsonObject more = server.event(s.eventId).has("older_profiles")
                ? server.event(s.eventId).getAsJsonObject("older_profiles").getAsJsonObject(str(u, "user_id")) : null;
        for (String f : new String[] {"comany_description", "product", "address", "state", "country", "website"}) {
            p.addProperty(f, more != null && more.has(f) ? str(more, f) : "");
        }
        p.addProperty("favourite", favourites.getOrDefault(key(s), Set.of()).contains(str(u, "user_id")) ? "10" : "20");
        JsonArray sessions = new JsonArray();
        for (JsonElement e : server.older(s, "older_sessions")) {
            JsonObject ses = e.getAsJsonObject();
            for (JsonElement sub : ses.getAsJsonArray("sub_sessions")) {
                for (JsonElement sp : sub.getAsJsonObject().getAsJsonArray("speakers")) {
                    if (str(sp.getAsJsonObject(), "delgate_id").equals(str(u, "user_id"))) {
                        JsonObject row = new JsonObject();
                        row.add("id", ses.get("id"));
                        row.add("main_topic", ses.get("name"));
                        row.add("topic", sub.getAsJsonObject().get("name"));
                        for (String f : new String[] {"date", "start_time", "end_time"}) {
                            row.add(f, ses.get(f));
                        }
                        sessions.add(row);
                    }
                }
            }
        }
        p.add("session_list", sessions);
        JsonArray info = new JsonArray();
        info.add(p);
        return info(info);
    }

    private Response favourite(Request r, Server.Session s) {
        String id = r.query("delegate_id");
        if (user(s, id) == null) {
            return Response.json(msg(false, "Delegate not found"));
        }
        Set<String> favs = favourites.computeIfAbsent(key(s), k -> ConcurrentHashMap.newKeySet());
        boolean added = favs.add(id) || !favs.remove(id);
        JsonObject o = msg(true, added ? "Added to favourites" : "Removed from favourites");
        o.addProperty("favourite", added ? "10" : "20");
        return Response.json(o);
    }

    private Response saveNote(Request r, Server.Session s) {
        String id = r.form("delegate_id") != null ? r.form("delegate_id") : r.query("delegate_id");
        String note = r.form("note") != null ? r.form("note") : trim(r.query("note"));
        if (user(s, id) == null) {
            return Response.json(msg(false, "Delegate not found"));
        }
        notesOf(s).put(id, note);
        return Response.json(msg(true, "Note saved"));
    }

    /** The caller's notes (delegate id -> note), which start from the seed's "older_notes". */
    Map<String, String> notesOf(Server.Session s) {
        return notes.computeIfAbsent(key(s), k -> {
            Map<String, String> mine = new ConcurrentHashMap<>();
            JsonObject ev = server.event(s.eventId);
            JsonObject seeded = ev.has("older_notes") ? ev.getAsJsonObject("older_notes").getAsJsonObject(str(s.user, "user_id")) : null;
            if (seeded != null) {
                seeded.entrySet().forEach(e -> mine.put(e.getKey(), e.getValue().getAsString()));
            }
            return mine;
        });
    }

    // ---- appointments

    private Response addAppointment(Request r, Server.Session s) {
        String to = trim(r.form("delegate_id"));
        JsonObject other = user(s, to);
        if (other == null || to.equals(str(s.user, "user_id"))) {
            return Response.json(msg(false, other == null ? "Choose a delegate" : "Self appointments are not allowed"));
        }
        if (!str(other, "category_settings").contains("allow_b2b")) {
            return Response.json(msg(false, "Appointments are blocked"));
        }
        if (trim(r.form("date")).isEmpty() || trim(r.form("from")).isEmpty() || trim(r.form("to")).isEmpty()) {
            return Response.json(msg(false, "Choose the date and time"));
        }
        JsonObject a = new JsonObject();
        synchronized (appointments) {
            a.addProperty("id", String.valueOf(appointments.size() + 1));
            a.addProperty("event_id", s.eventId);
            a.addProperty("from_user", str(s.user, "user_id"));
            a.addProperty("to_user", to);
            for (String f : new String[] {"date", "from", "to", "location", "remarks"}) {
                a.addProperty(f, trim(r.form(f)));
            }
            a.addProperty("status", "20");
            appointments.add(a);
        }
        return Response.json(msg(true, "Appointment requested"));
    }

    /** The caller's appointments on that day (all days when none is given), seen from the caller's side. */
    private Response appointmentList(Request r, Server.Session s) {
        String me = str(s.user, "user_id");
        String date = trim(r.query("date"));
        JsonArray info = new JsonArray();
        synchronized (appointments) {
            for (JsonObject a : appointments) {
                boolean mine = str(a, "from_user").equals(me);
                if (Server.intOr(a, "event_id", 0) != s.eventId || !mine && !str(a, "to_user").equals(me)
                        || !date.isEmpty() && !date.equals(str(a, "date"))) {
                    continue;
                }
                JsonObject other = user(s, str(a, mine ? "to_user" : "from_user"));
                JsonObject row = row(other);
                for (String f : new String[] {"id", "date", "from", "to", "location", "remarks"}) {
                    row.add(f, a.get(f));
                }
                String status = str(a, "status");
                // A request waits for the one it was sent to ("20"); its sender sees it as sent ("40").
                row.addProperty("b2b_status", status.equals("20") && mine ? "40" : status);
                info.add(row);
            }
        }
        return info(info);
    }

    /** Confirm ("10"): only the one asked, while it waits. Reject or cancel ("30"): either side. */
    private Response answerAppointment(Request r, Server.Session s, String status) {
        String me = str(s.user, "user_id");
        synchronized (appointments) {
            for (JsonObject a : appointments) {
                if (Server.intOr(a, "event_id", 0) == s.eventId && str(a, "id").equals(r.query("id"))) {
                    boolean asked = str(a, "to_user").equals(me);
                    if (!asked && !str(a, "from_user").equals(me)
                            || status.equals("10") && (!asked || !str(a, "status").equals("20"))) {
                        return Response.json(msg(false, "Not allowed"));
                    }
                    a.addProperty("status", status);
                    return Response.json(msg(true, status.equals("10") ? "Appointment confirmed" : "Appointment cancelled"));
                }
            }
        }
        return Response.json(msg(false, "Appointment not found"));
    }

    // ---- lookups

    private JsonObject row(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("delegate_id", u.get("user_id"));
        o.add("badge", u.get("name"));
        o.add("designation", u.get("designation"));
        o.add("company", u.get("company"));
        o.add("img_link", u.get("photo"));
        o.addProperty("fcm_user_id", chatIds.getOrDefault(eventOf(u) + ":" + str(u, "user_id"), ""));
        o.addProperty("chat", str(u, "category_settings").contains("allow_chat") ? "10" : "20");
        o.addProperty("appointment", str(u, "category_settings").contains("allow_b2b") ? "10" : "20");
        return o;
    }

    private int eventOf(JsonObject u) {
        for (JsonObject ev : server.events.values()) {
            if (ev.getAsJsonArray("users").contains(u)) {
                return Server.eventId(ev);
            }
        }
        return 0;
    }

    private JsonObject user(Server.Session s, String id) {
        for (JsonElement e : server.event(s.eventId).getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "user_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean speaks(Server.Session s, String id) {
        for (JsonElement e : server.older(s, "older_sessions")) {
            for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("sub_sessions")) {
                for (JsonElement sp : sub.getAsJsonObject().getAsJsonArray("speakers")) {
                    if (str(sp.getAsJsonObject(), "delgate_id").equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String str(JsonObject o, String f) {
        return trim(Server.str(o, f));
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }
}
