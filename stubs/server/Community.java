// Stand-in for the community part of the app's server (CommunityApiInterface, base "nevendo/"):
// terms, the paged feed, posts with attachments, comments and replies, likes and reports. It starts
// from each event's "community" in seed/community.json and keeps what the app posts in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import server.Http.ApiException;
import server.Http.Part;
import server.Http.Request;
import server.Http.Response;

public final class Community {
    /** Posts or comments a page. */
    static final int PAGE = 5;
    private static final Map<Server, Community> BY_SERVER = new WeakHashMap<>();

    private final Server server;
    private final Map<Integer, Feed> feeds = new HashMap<>();
    /** Uploaded attachments by file name. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    /** One event's community. Posts and comments are kept oldest first. */
    private static final class Feed {
        int version;
        String terms;
        final Set<Integer> accepted = new HashSet<>();
        final List<JsonObject> posts = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();
        final Map<Integer, Set<Integer>> likes = new HashMap<>();
        final Map<Integer, Set<Integer>> commentLikes = new HashMap<>();
        final List<JsonObject> reports = new ArrayList<>();
    }

    Community(Server server) {
        this.server = server;
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }
        String p = "/nevendo/{id}/community/post/{post}";
        server.router.get("/nevendo/{id}/community/terms", this::terms)
              .post("/nevendo/{id}/community/terms", this::acceptTerms)
              .get("/nevendo/{id}/community/post", this::posts)
              .post("/nevendo/{id}/community/post", this::createPost)
              .add("DELETE", p, this::deletePost)
              .post(p + "/likes", this::likePost)
              .post(p + "/report", this::report)
              .get(p + "/comment", this::comments)
              .post(p + "/comment", this::createComment)
              .get(p + "/comment/{comment}", this::comments)
              .add("DELETE", p + "/comment/{comment}", this::deleteComment)
              .post(p + "/comment/{comment}/commentlike", this::likeComment)
              .post(p + "/comment/{comment}/report", this::report)
              .get("/community_files/{name}", this::file);
    }

    /** The community part of this server. */
    public static Community of(Server server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The reports made in this event, as "post <id>" or "comment <id>" with the reason. */
    public synchronized List<String> reports(int eventId) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : feed(server.event(eventId)).reports) {
            int comment = r.get("comment_id").getAsInt();
            out.add((comment == 0 ? "post " + r.get("post_id") : "comment " + comment) + ": " + Server.str(r, "reason"));
        }
        return out;
    }

    private Feed feed(JsonObject ev) {
        return feeds.computeIfAbsent(Server.eventId(ev), k -> {
            Feed f = new Feed();
            JsonObject seed = ev.has("community") ? ev.getAsJsonObject("community") : new JsonObject();
            f.version = Server.intOr(seed, "terms_version", 1);
            f.terms = Server.str(seed, "terms");
            for (String list : new String[] {"posts", "comments"}) {
                if (seed.has(list)) {
                    for (JsonElement e : seed.getAsJsonArray(list)) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        (list.equals("posts") ? f.posts : f.comments).add(o);
                        Set<Integer> likers = new HashSet<>();
                        if (o.has("liked_by")) {
                            o.remove("liked_by").getAsJsonArray().forEach(u -> likers.add(u.getAsInt()));
                        }
                        (list.equals("posts") ? f.likes : f.commentLikes).put(idOf(o), likers);
                    }
                }
            }
            return f;
        });
    }

    private static int idOf(JsonObject o) {
        return (o.has("post_id") ? o.get("post_id") : o.get("comment_id")).getAsInt();
    }

    // ---- terms

    private synchronized Response terms(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        JsonObject o = Http.message(true, "Terms");
        o.addProperty("version", f.version);
        o.addProperty("terms", f.terms);
        o.addProperty("accepted", f.accepted.contains(user));
        return Response.json(o);
    }

    private synchronized Response acceptTerms(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        if (Http.toInt(r.form("version")) == null || Http.toInt(r.form("version")) != f.version) {
            throw new ApiException(422, "These terms are not the current ones");
        }
        f.accepted.add(user);
        return Response.json(Http.message(true, "Terms accepted"));
    }

    // ---- posts

    private synchronized Response posts(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        String search = r.query("search") == null ? "" : r.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (int i = f.posts.size() - 1; i >= 0; i--) {
            JsonObject p = f.posts.get(i);
            String text = (Server.str(p, "post_title") + " " + Server.str(p, "post_description")).toLowerCase(Locale.ROOT);
            if (search.isEmpty() || text.contains(search)) {
                found.add(post(ev, f, p, user));
            }
        }
        return Response.json(page(found, r));
    }

    private JsonObject post(JsonObject ev, Feed f, JsonObject p, int user) {
        JsonObject o = p.deepCopy();
        int id = idOf(p);
        Set<Integer> likers = f.likes.get(id);
        o.addProperty("likes_count", likers.size());
        o.addProperty("is_liked_count", likers.contains(user) ? 1 : 0);
        o.addProperty("comments_count", count(f.comments, c -> c.get("comment_post_id").getAsInt() == id));
        o.add("author", author(ev, f, p.get("post_create_user").getAsInt()));
        return o;
    }

    private JsonObject author(JsonObject ev, Feed f, int userId) {
        JsonObject d = new JsonObject();
        d.addProperty("delegate_id", userId);
        for (JsonElement e : ev.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user_id").getAsInt() == userId) {
                d.add("delegate_badge_name", u.get("name"));
                d.add("delegate_designation", u.get("designation"));
                d.add("delegate_company", u.get("company"));
                d.add("thumbnail", u.get("photo"));
            }
        }
        d.addProperty("posts_count", count(f.posts, p -> p.get("post_create_user").getAsInt() == userId));
        return d;
    }

    private synchronized Response createPost(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        List<Part> parts = Part.parse(r);
        String title = Part.text(parts, "post_title").trim();
        String desc = Part.text(parts, "post_description").trim();
        List<String> notes = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename == null && p.name.startsWith("notes")) {
                notes.add(p.text());
            }
        }
        JsonArray attachments = new JsonArray();
        int id = ++nextId;
        for (Part p : parts) {
            if (p.filename != null && p.bytes.length > 0) {
                String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
                String name = id + "-" + (attachments.size() + 1) + "." + ext;
                files.put(name, p.bytes);
                JsonObject a = new JsonObject();
                a.addProperty("attachment_id", ++nextId);
                a.addProperty("attachment_post_id", id);
                a.addProperty("attachment_type", ext);
                a.addProperty("attachment_name", "{base}community_files/" + name);
                a.addProperty("attachment_note", attachments.size() < notes.size() ? notes.get(attachments.size()) : "");
                attachments.add(a);
            }
        }
        if (title.isEmpty() && desc.isEmpty() && attachments.size() == 0) {
            throw new ApiException(422, "Write something or attach a file to post");
        }
        JsonObject p = new JsonObject();
        p.addProperty("post_id", id);
        p.addProperty("post_title", title);
        p.addProperty("post_description", desc);
        p.addProperty("post_create_user", user);
        p.addProperty("views_count", 0);
        p.addProperty("share_count", 0);
        p.add("attachments", attachments);
        p.addProperty("created_at", now());
        f.posts.add(p);
        f.likes.put(id, new HashSet<>());
        JsonObject o = Http.message(true, "Posted");
        o.add("data", post(ev, f, p, user));
        return Response.json(o);
    }

    private synchronized Response deletePost(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        JsonObject p = find(f.posts, r.pathInt("post"));
        if (p.get("post_create_user").getAsInt() != user) {
            throw new ApiException(403, "Only the author can delete this post");
        }
        f.posts.remove(p);
        f.comments.removeIf(c -> c.get("comment_post_id").getAsInt() == idOf(p));
        return Response.json(Http.message(true, "Post deleted"));
    }

    private synchronized Response likePost(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        JsonObject p = find(f.posts, r.pathInt("post"));
        return like(f.likes.get(idOf(p)), user, r.form("like_value"));
    }

    private synchronized Response likeComment(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        JsonObject c = comment(f, r);
        return like(f.commentLikes.get(idOf(c)), user, r.form("comment_like_value"));
    }

    /** A value of 1 likes, 0 takes the like back; the answer has the new count. */
    private static Response like(Set<Integer> likers, int user, String value) {
        Integer v = Http.toInt(value);
        if (v == null || (v != 0 && v != 1)) {
            throw new ApiException(422, "The like value must be 0 or 1");
        }
        if (v == 1) {
            likers.add(user);
        } else {
            likers.remove(user);
        }
        JsonObject o = Http.message(true, v == 1 ? "Liked" : "Like removed");
        o.addProperty("likes_count", likers.size());
        return Response.json(o);
    }

    private synchronized Response report(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        JsonObject p = find(f.posts, r.pathInt("post"));
        int comment = r.pathParam("comment") == null ? 0 : idOf(comment(f, r));
        String reason = r.form("reason") == null ? "" : r.form("reason").trim();
        if (reason.isEmpty()) {
            throw new ApiException(422, "Select a reason");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("post_id", idOf(p));
        rep.addProperty("comment_id", comment);
        rep.addProperty("reason", reason);
        rep.addProperty("remark", r.form("remark"));
        rep.addProperty("user", user);
        f.reports.add(rep);
        System.err.println("Report on " + (comment == 0 ? "post " + idOf(p) : "comment " + comment) + ": " + reason);
        return Response.json(Http.message(true, "Thank you, we will look into it"));
    }

    // ---- comments

    /** A post's comments, or with {comment} that comment's replies; newest first. */
    private synchronized Response comments(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        int post = idOf(find(f.posts, r.pathInt("post")));
        int parent = r.pathParam("comment") == null ? 0 : idOf(comment(f, r));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : replies(f, post, parent)) {
            found.add(comment(ev, f, c, user));
        }
        JsonObject o = page(found, r);
        if (parent != 0) {
            o.add("comment", comment(ev, f, find(f.comments, parent), user));
        }
        return Response.json(o);
    }

    private List<JsonObject> replies(Feed f, int post, int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = f.comments.size() - 1; i >= 0; i--) {
            JsonObject c = f.comments.get(i);
            if (c.get("comment_post_id").getAsInt() == post && c.get("comment_parent").getAsInt() == parent) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject comment(JsonObject ev, Feed f, JsonObject c, int user) {
        JsonObject o = c.deepCopy();
        Set<Integer> likers = f.commentLikes.get(idOf(c));
        o.addProperty("likes_count", likers.size());
        o.addProperty("is_liked_count", likers.contains(user) ? 1 : 0);
        o.add("author", author(ev, f, c.get("comment_user").getAsInt()));
        List<JsonObject> replies = replies(f, c.get("comment_post_id").getAsInt(), idOf(c));
        o.addProperty("replay_count", replies.size());
        JsonArray last = new JsonArray();
        for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) {
            JsonObject l = reply.deepCopy();
            l.add("author", author(ev, f, reply.get("comment_user").getAsInt()));
            last.add(l);
        }
        o.add("lastreplay", last);
        return o;
    }

    private synchronized Response createComment(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        int post = idOf(find(f.posts, r.pathInt("post")));
        List<Part> parts = Part.parse(r);
        String desc = Part.text(parts, "comment_description").trim();
        Integer parent = Http.toInt(Part.text(parts, "comment_parent").trim());
        if (desc.isEmpty()) {
            throw new ApiException(422, "Write a comment");
        }
        if (parent == null) {
            parent = 0;
        } else if (parent != 0) {
            JsonObject p = find(f.comments, parent);
            if (p.get("comment_post_id").getAsInt() != post) {
                throw new ApiException(404, "Comment not found");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", ++nextId);
        c.addProperty("comment_post_id", post);
        c.addProperty("comment_parent", parent);
        c.addProperty("comment_description", desc);
        c.addProperty("comment_user", user);
        c.addProperty("created_at", now());
        f.comments.add(c);
        f.commentLikes.put(idOf(c), new HashSet<>());
        JsonObject o = Http.message(true, "Comment added");
        o.add("data", comment(ev, f, c, user));
        return Response.json(o);
    }

    private synchronized Response deleteComment(Request r) {
        JsonObject ev = server.event(r.pathInt("id"));
        int user = userId(server.requireUser(r, ev));
        Feed f = feed(ev);
        JsonObject c = comment(f, r);
        if (c.get("comment_user").getAsInt() != user) {
            throw new ApiException(403, "Only the author can delete this comment");
        }
        f.comments.removeIf(x -> x == c || x.get("comment_parent").getAsInt() == idOf(c));
        return Response.json(Http.message(true, "Comment deleted"));
    }

    /** The {comment} of the path, which must be on the {post} of the path. */
    private JsonObject comment(Feed f, Request r) {
        JsonObject c = find(f.comments, r.pathInt("comment"));
        if (!c.get("comment_post_id").equals(find(f.posts, r.pathInt("post")).get("post_id"))) {
            throw new ApiException(404, "Comment not found");
        }
        return c;
    }

    private Response file(Request r) {
        byte[] b;
        synchronized (this) {
            b = files.get(r.pathParam("name"));
        }
        if (b == null) {
            throw new ApiException(404, "Not found");
        }
        return Response.bytes(200, "application/octet-stream", b);
    }

    // ---- helpers

    private static int userId(Server.Session s) {
        return s.user.get("user_id").getAsInt();
    }

    private static JsonObject find(List<JsonObject> list, Integer id) {
        for (JsonObject o : list) {
            if (id != null && idOf(o) == id) {
                return o;
            }
        }
        throw new ApiException(404, "Not found");
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : list) {
            n += test.test(o) ? 1 : 0;
        }
        return n;
    }

    /** {"current_page", "last_page", "per_page", "total", "data"} for the ?page asked (from 1). */
    private static JsonObject page(List<JsonObject> all, Request r) {
        Integer asked = Http.toInt(r.query("page"));
        int page = asked == null || asked < 1 ? 1 : asked;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            data.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + PAGE - 1) / PAGE));
        o.addProperty("per_page", PAGE);
        o.addProperty("total", all.size());
        o.add("data", data);
        return o;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString().replaceFirst("(\\d\\d:\\d\\d:\\d\\d)Z$", "$1.000Z");
    }
}
