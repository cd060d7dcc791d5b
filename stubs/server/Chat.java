// Stand-in for the chat endpoints of the app's server: signing a user up for chat (the id the chat
// database knows the user by) and the push notification that tells a chat peer of a new message.
// The notifications are kept in memory, per chat id, instead of being sent to a phone.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.Http.Request;
import server.Http.Response;

final class Chat {
    private final Server server;
    /** "event:user" -> chat id given out to a user the seed has none for. */
    private final Map<String, String> given = new ConcurrentHashMap<>();
    /** Chat id -> "sender: message" of each notification sent to it, oldest first. */
    private final Map<String, List<String>> pushes = new ConcurrentHashMap<>();

    Chat(Server server) {
        this.server = server;
        server.router.post("/nevendo/{id}/signup_chat", this::signUp)
                     .post("/nevendo/{eventId}/pushnotification", this::push);
    }

    /** The user's chat id: the event's {@code chat_tokens} entry for the user, else a new one kept for later. */
    private Response signUp(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        JsonObject user = server.requireUser(r, ev).user;
        String userId = user.get("user_id").getAsString();
        JsonObject seeded = ev.getAsJsonObject("chat_tokens");
        JsonElement token = seeded == null ? null : seeded.get(userId);
        String chatToken = token != null ? token.getAsString()
                : given.computeIfAbsent(Server.eventId(ev) + ":" + userId,
                        k -> UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        JsonObject o = Http.message(true, "Chat account ready");
        o.addProperty("chat_token", chatToken);
        return Response.json(o);
    }

    private Response push(Request r) {
        JsonObject ev = server.event(r.pathInt("eventId"));
        JsonObject user = server.requireUser(r, ev).user;
        String to = r.form("chat_token");
        String message = r.form("message");
        if (to == null || to.trim().isEmpty() || message == null || message.trim().isEmpty()) {
            return Response.json(Http.message(false, "chat_token and message are required"));
        }
        pushes.computeIfAbsent(to, k -> java.util.Collections.synchronizedList(new ArrayList<>()))
              .add(Server.str(user, "name") + ": " + message);
        return Response.json(Http.message(true, "Notification sent"));
    }

    /** The notifications sent to this chat id ("sender: message"), oldest first. */
    List<String> pushesTo(String chatToken) {
        List<String> l = pushes.get(chatToken);
        return l == null ? List.of() : new ArrayList<>(l);
    }
}
