// The server replacement's B2B meetings (seed/b2b.json: each event's meeting hours, slot length
// and venues): the booking form for another user, the slots taken on a date, booking, the caller's
// meetings a page at a time, one meeting, accepting, rejecting and cancelling. Meetings are kept
// in memory. Status: 10 pending, 20 confirmed, 30 rejected, 40 cancelled.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Http.ApiException;
import server.Http.Request;
import server.Http.Response;

final class B2b {
    static final int PAGE_SIZE = 10;

    private final Server server;
    private final List<JsonObject> meetings = new ArrayList<>();
    /** Meeting id -> the file sent with the request. */
    private final Map<Integer, byte[]> files = new HashMap<>();

    B2b(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/b2bbooking/{userId}", this::form)
                .get("/nevendo/{id}/b2bbookedslot/{date}", this::taken)
                .post("/nevendo/{id}/bookmeeting", this::book)
                .get("/nevendo/{id}/b2bbookeddetails", this::summary)
                .get("/nevendo/{id}/b2bbookeddetails/{meetingId}", this::details)
                .get("/nevendo/{id}/b2bfile/{meetingId}", this::file)
                .post("/nevendo/{id}/b2bbookingupdate/{meetingId}", this::update)
                .post("/nevendo/{id}/b2bbookingcancel/{meetingId}", this::cancel);
    }

    /** Meeting hours, slots a day, venues and the other party (a user of the event). */
    private Response form(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        server.requireUser(r, ev);
        JsonObject user = user(ev, r.pathInt("userId"));
        JsonObject b2b = ev.getAsJsonObject("b2b");
        JsonObject o = new JsonObject();
        o.addProperty("event_start_date", Server.str(ev, "event_start_date"));
        o.addProperty("event_end_date", Server.str(ev, "event_end_date"));
        if (b2b == null) {
            o.addProperty("message", "B2B meetings are not open for this event");
            return Response.json(o);
        }
        for (String f : new String[] {"start_time", "end_time", "duration", "meeting_type", "venue_others", "slot_block"}) {
            o.add(f, b2b.get(f));
        }
        JsonObject times = new JsonObject();
        for (LocalDate d = LocalDate.parse(Server.str(ev, "event_start_date"));
             !d.isAfter(LocalDate.parse(Server.str(ev, "event_end_date"))); d = d.plusDays(1)) {
            JsonArray slots = new JsonArray();
            int step = Server.intOr(b2b, "duration", 30);
            LocalTime end = LocalTime.parse(Server.str(b2b, "end_time"));
            for (LocalTime t = LocalTime.parse(Server.str(b2b, "start_time")); !t.plusMinutes(step).isAfter(end); t = t.plusMinutes(step)) {
                JsonArray slot = new JsonArray();
                slot.add(t.toString());
                slot.add(t.plusMinutes(step).toString());
                slots.add(slot);
            }
            times.add(d.toString(), slots);
        }
        o.add("meeting_time", times);
        o.add("venue", b2b.get("venues"));
        JsonObject delegate = new JsonObject();
        delegate.add("delegate_id", user.get("user_id"));
        delegate.add("delegate_badge_name", user.get("name"));
        delegate.add("delegate_company", user.get("company"));
        delegate.add("delegate_designation", user.get("designation"));
        delegate.add("delegate_photo", user.get("photo"));
        JsonArray delegates = new JsonArray();
        delegates.add(delegate);
        o.add("delegates", delegates);
        o.add("data", new JsonObject());
        return Response.json(o);
    }

    /** Slots of a date that the caller or the given user already has (pending or confirmed). */
    private Response taken(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int me = Server.intOr(server.requireUser(r, ev).user, "user_id", 0);
        Integer other = Http.toInt(r.query("user_id"));
        JsonArray out = new JsonArray();
        synchronized (meetings) {
            for (JsonObject m : meetings) {
                if (open(m, Server.eventId(ev), r.pathParam("date"), null) && (involves(m, me) || other != null && involves(m, other))) {
                    JsonObject b = new JsonObject();
                    for (String f : new String[] {"meeting_id", "bookingdate", "timeslot", "meeting_status"}) {
                        b.add(f, m.get(f));
                    }
                    out.add(b);
                }
            }
        }
        return Response.json(out);
    }

    /** A request for a meeting (multipart); refused for oneself and for a slot either side has taken. */
    private Response book(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        JsonObject me = server.requireUser(r, ev).user;
        Map<String, String> parts = new HashMap<>();
        byte[] file = multipart(r, parts);
        int meId = Server.intOr(me, "user_id", 0);
        JsonObject other = user(ev, Http.toInt(parts.get("exhibitorid")));
        int otherId = other.get("user_id").getAsInt();
        String date = parts.get("bookingdate");
        String slot = parts.get("timeslot");
        if (otherId == meId) {
            throw new ApiException(400, "Self appointment is not allowed");
        }
        if (ev.get("b2b") == null || date == null || slot == null) {
            throw new ApiException(400, "Choose a date and a time slot");
        }
        JsonObject venue = null;
        for (JsonElement v : ev.getAsJsonObject("b2b").getAsJsonArray("venues")) {
            if (String.valueOf(v.getAsJsonObject().get("venue_id")).equals(parts.get("venue"))) {
                venue = v.getAsJsonObject();
            }
        }
        synchronized (meetings) {
            for (JsonObject m : meetings) {
                if (open(m, Server.eventId(ev), date, slot) && (involves(m, meId) || involves(m, otherId))) {
                    throw new ApiException(409, "This slot is already booked");
                }
            }
            JsonObject m = new JsonObject();
            int id = meetings.size() + 1;
            m.addProperty("meeting_id", id);
            m.addProperty("event_id", Server.eventId(ev));
            m.addProperty("from_id", meId);
            m.add("from_name", me.get("name"));
            m.add("from_company", me.get("company"));
            m.addProperty("to_id", otherId);
            m.add("to_name", other.get("name"));
            m.add("to_company", other.get("company"));
            m.addProperty("bookingdate", date);
            m.addProperty("timeslot", slot);
            m.addProperty("venue_name", venue != null ? Server.str(venue, "venue_name") : parts.get("venue_others"));
            m.addProperty("comments", parts.get("comments"));
            m.addProperty("file", file == null ? null : "{base}nevendo/" + Server.eventId(ev) + "/b2bfile/" + id);
            m.addProperty("meeting_status", 10);
            m.addProperty("rejection_note", (String) null);
            meetings.add(m);
            if (file != null) {
                files.put(id, file);
            }
        }
        return Response.json(Http.message(true, "Meeting requested"));
    }

    /** The caller's meetings, soonest first, filtered by dates[] and meeting_status[], a page at a time. */
    private Response summary(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int me = Server.intOr(server.requireUser(r, ev).user, "user_id", 0);
        List<String> dates = r.queryAll("dates[]");
        List<String> statuses = r.queryAll("meeting_status[]");
        List<JsonObject> found = new ArrayList<>();
        synchronized (meetings) {
            for (JsonObject m : meetings) {
                if (m.get("event_id").getAsInt() == Server.eventId(ev) && involves(m, me)
                        && (dates.isEmpty() || dates.contains(Server.str(m, "bookingdate")))
                        && (statuses.isEmpty() || statuses.contains(Server.str(m, "meeting_status")))) {
                    found.add(m.deepCopy());
                }
            }
        }
        found.sort((a, b) -> (Server.str(a, "bookingdate") + Server.str(a, "timeslot"))
                .compareTo(Server.str(b, "bookingdate") + Server.str(b, "timeslot")));
        return Response.json(Exhibitors.page(found, Http.toInt(r.query("page")), PAGE_SIZE));
    }

    private Response details(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        return Response.json(mine(r, ev).deepCopy());
    }

    private Response file(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        mine(r, ev);
        return Response.bytes(200, "application/octet-stream", files.getOrDefault(r.pathInt("meetingId"), new byte[0]));
    }

    /** The one asked accepts (20) or rejects (30, with a note) a pending meeting. */
    private Response update(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        JsonObject m = mine(r, ev);
        int status = Http.toInt(r.form("status")) == null ? 0 : Http.toInt(r.form("status"));
        synchronized (meetings) {
            if (Server.intOr(m, "to_id", 0) != Server.intOr(server.requireUser(r, ev).user, "user_id", 0)) {
                throw new ApiException(403, "Only the one asked can accept or reject a meeting");
            }
            if (Server.intOr(m, "meeting_status", 0) != 10 || (status != 20 && status != 30)) {
                throw new ApiException(400, "This meeting can no longer be changed");
            }
            m.addProperty("meeting_status", status);
            m.addProperty("rejection_note", status == 30 ? r.form("rejection_note") : null);
        }
        return Response.json(Http.message(true, status == 20 ? "Meeting confirmed" : "Meeting rejected"));
    }

    /** Either side cancels a pending or confirmed meeting; its slot is free again. */
    private Response cancel(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        JsonObject m = mine(r, ev);
        synchronized (meetings) {
            if (Server.intOr(m, "meeting_status", 0) > 20) {
                throw new ApiException(400, "This meeting can no longer be changed");
            }
            m.addProperty("meeting_status", 40);
            m.addProperty("rejection_note", r.form("rejection_note"));
        }
        return Response.json(Http.message(true, "Meeting cancelled"));
    }

    /** A meeting of this event that the caller is part of, else 404. */
    private JsonObject mine(Request r, JsonObject ev) {
        int me = Server.intOr(server.requireUser(r, ev).user, "user_id", 0);
        Integer id = r.pathInt("meetingId");
        synchronized (meetings) {
            for (JsonObject m : meetings) {
                if (id != null && m.get("meeting_id").getAsInt() == id && m.get("event_id").getAsInt() == Server.eventId(ev) && involves(m, me)) {
                    return m;
                }
            }
        }
        throw new ApiException(404, "Meeting not found");
    }

    /** Pending or confirmed, of the event, on the date (and at the slot, when one is given). */
    private static boolean open(JsonObject m, int eventId, String date, String slot) {
        return m.get("event_id").getAsInt() == eventId && Server.intOr(m, "meeting_status", 0) <= 20
                && String.valueOf(date).equals(Server.str(m, "bookingdate"))
                && (slot == null || slot.equals(Server.str(m, "timeslot")));
    }

    private static boolean involves(JsonObject m, int userId) {
        return Server.intOr(m, "from_id", 0) == userId || Server.intOr(m, "to_id", 0) == userId;
    }

    private static JsonObject user(JsonObject ev, Integer id) {
        for (JsonElement e : ev.getAsJsonArray("users")) {
            if (id != null && e.getAsJsonObject().get("user_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(404, "User not found");
    }

    /** Reads a multipart/form-data body: text parts into the map; returns the file part's bytes, if any. */
    private static byte[] multipart(Request r, Map<String, String> parts) {
        String ct = String.valueOf(r.header("Content-Type"));
        int at = ct.indexOf("boundary=");
        if (at < 0) {
            throw new ApiException(400, "Expected a multipart body");
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split("--" + ct.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
