// Stand-in server part: the event's quiz and opinion poll, its feedback forms and the user's own
// profile. Questions and forms come from the seed (seed/engage.json); the answers, feedback and
// profile changes the app sends are kept in memory and answered back.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.Http.ApiException;
import server.Http.Part;
import server.Http.Request;
import server.Http.Response;

final class Engage {
    private final Server server;
    /** "event/user/kind" -> question or form id -> the answer given. */
    private final Map<String, Map<Integer, JsonObject>> answers = new ConcurrentHashMap<>();
    /** Uploaded profile photos by the name they are served under. */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    Engage(Server server) {
        this.server = server;
        server.router.get("/nevendo/{id}/sessionpoll/{programId}", r -> questions(r, "poll"))
                .post("/nevendo/{id}/sessionpoll/{programId}", r -> answer(r, "poll"))
                .get("/nevendo/{id}/sessionquiz/{programId}", r -> questions(r, "quiz"))
                .post("/nevendo/{id}/sessionquiz/{programId}", r -> answer(r, "quiz"))
                .get("/nevendo/{id}/feedback", this::feedback)
                .post("/nevendo/{id}/feedback", this::sendFeedback)
                .get("/nevendo/{id}/myprofile", this::profile)
                .post("/nevendo/{id}/myprofile", this::updateProfile)
                .post("/nevendo/{id}/myprofilephoto", this::updatePhoto)
                .get("/profile_photos/{name}", r -> photo(photos.get(r.pathParam("name"))));
    }

    private Map<Integer, JsonObject> answersOf(Server.Session s, String kind) {
        String key = s == null ? "" : s.eventId + "/" + s.user.get("user_id").getAsInt() + "/" + kind;
        return s == null ? Map.of() : answers.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }

    /** The event's (programme 0) or a programme's poll or quiz questions, each with the caller's answer. */
    private JsonArray questionsOf(JsonObject ev, String kind, int programId) {
        JsonObject byProgram = ev.has(kind) ? ev.getAsJsonObject(kind) : new JsonObject();
        return byProgram.has(String.valueOf(programId)) ? byProgram.getAsJsonArray(String.valueOf(programId)) : new JsonArray();
    }

    private Response questions(Request r, String kind) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.caller(r);
        server.requireReader(s, ev);
        Map<Integer, JsonObject> mine = answersOf(s, kind + r.pathInt("programId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : questionsOf(ev, kind, r.pathInt("programId"))) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            JsonObject a = mine.get(q.get("id").getAsInt());
            q.addProperty("answer", a == null ? null : a.get("answer_id").getAsString());
            out.add(q);
        }
        JsonObject o = new JsonObject();
        o.add("poll", kind.equals("poll") ? out : null);
        o.add("quiz", kind.equals("quiz") ? out : null);
        o.addProperty("edit", Server.intOr(ev, kind + "_edit", 1));
        o.addProperty("current_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        return Response.json(o);
    }

    /** One answer: the question must be the programme's and the option one of that question's. */
    private Response answer(Request r, String kind) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        Integer question = Http.toInt(r.form("question_id"));
        Integer option = Http.toInt(r.form("answer_id"));
        for (JsonElement e : questionsOf(ev, kind, r.pathInt("programId"))) {
            JsonObject q = e.getAsJsonObject();
            if (question != null && q.get("id").getAsInt() == question) {
                for (JsonElement o : q.getAsJsonArray("options")) {
                    if (option != null && o.getAsJsonObject().get("id").getAsInt() == option) {
                        JsonObject a = new JsonObject();
                        a.addProperty("answer_id", option);
                        answersOf(s, kind + r.pathInt("programId")).put(question, a);
                        return Response.json(Http.message(true, "Answer saved"));
                    }
                }
                throw new ApiException(422, "Choose one of the options");
            }
        }
        throw new ApiException(404, "No such question");
    }

    /** The forms named by the "form" query (default "event"), each with the caller's last answer. */
    private JsonArray formsOf(JsonObject ev, String form) {
        JsonObject forms = ev.has("feedback") ? ev.getAsJsonObject("feedback") : new JsonObject();
        String name = form == null ? "event" : form;
        return forms.has(name) ? forms.getAsJsonArray(name) : new JsonArray();
    }

    private Response feedback(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.caller(r);
        server.requireReader(s, ev);
        Map<Integer, JsonObject> mine = answersOf(s, "feedback");
        JsonArray out = new JsonArray();
        for (JsonElement e : formsOf(ev, r.query("form"))) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.add("feedback_values", mine.get(f.get("feedback_id").getAsInt()));
            out.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("feedback", out);
        o.addProperty("edit", 1);
        return Response.json(o);
    }

    /** {@code data}: a JSON array of {feedback_id, feedback_option_id, remarks}; every required form answered. */
    private Response sendFeedback(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        Server.Session s = server.requireUser(r, ev);
        JsonArray data;
        try {
            data = JsonParser.parseString(String.valueOf(r.form("data"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiException(400, "data must be a JSON array");
        }
        Map<Integer, JsonObject> given = new ConcurrentHashMap<>();
        for (JsonElement e : data) {
            JsonObject a = e.getAsJsonObject();
            given.put(a.get("feedback_id").getAsInt(), a);
        }
        JsonObject all = ev.has("feedback") ? ev.getAsJsonObject("feedback") : new JsonObject();
        for (Map.Entry<String, JsonElement> list : all.entrySet()) {
            JsonArray forms = list.getValue().getAsJsonArray();
            boolean sent = false;
            for (JsonElement e : forms) {
                sent |= given.containsKey(e.getAsJsonObject().get("feedback_id").getAsInt());
            }
            for (JsonElement e : sent ? forms : new JsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject a = given.get(f.get("feedback_id").getAsInt());
                String remarks = a == null ? null : Server.str(a, "remarks");
                boolean answered = a != null && (a.has("feedback_option_id") || (remarks != null && !remarks.isBlank()));
                if (Server.intOr(f, "feedback_required", 0) == 1 && !answered) {
                    throw new ApiException(422, "Please answer: " + Server.str(f, "feedback_name"));
                }
            }
        }
        answersOf(s, "feedback").putAll(given);
        return Response.json(Http.message(true, "Thank you for your feedback"));
    }

    private Response profile(Request r) {
        JsonObject u = server.requireUser(r, server.event(r.pathInt("id"))).user;
        JsonObject d = new JsonObject();
        d.add("delegate_id", u.get("user_id"));
        d.add("delegate_badge_name", u.get("name"));
        d.add("delegate_email", u.get("email"));
        d.add("delegate_phone", u.get("phone"));
        d.add("delegate_company", u.get("company"));
        d.add("delegate_designation", u.get("designation"));
        d.add("delegate_bio", u.get("bio"));
        d.add("delegate_photo", u.get("photo"));
        return Response.json(d);
    }

    /** Keeps the new designation, company and bio on the user, for every later answer about them. */
    private Response updateProfile(Request r) {
        JsonObject u = server.requireUser(r, server.event(r.pathInt("id"))).user;
        synchronized (u) {
            u.addProperty("designation", r.form("delegate_designation"));
            u.addProperty("company", r.form("delegate_company"));
            u.addProperty("bio", r.form("delegate_bio"));
        }
        return Response.json(Http.message(true, "Profile updated"));
    }

    /** The multipart {@code photo} becomes the user's photo, served from here. */
    private Response updatePhoto(Request r) {
        JsonObject u = server.requireUser(r, server.event(r.pathInt("id"))).user;
        List<Part> parts = Part.parse(r);
        Part photo = parts.stream().filter(p -> p.name.equals("photo") && p.bytes.length > 0).findFirst()
                .orElseThrow(() -> new ApiException(422, "Choose a photo"));
        String name = u.get("user_id").getAsInt() + "-" + photos.size() + "-" + String.valueOf(photo.filename).replaceAll("[^A-Za-z0-9._-]", "");
        photos.put(name, photo.bytes);
        synchronized (u) {
            u.addProperty("photo", "{base}profile_photos/" + name);
        }
        return Response.json(Http.message(true, "Photo updated"));
    }

    private static Response photo(byte[] bytes) {
        if (bytes == null) {
            throw new ApiException(404, "Not found");
        }
        return Response.bytes(200, "image/png", bytes);
    }
}
