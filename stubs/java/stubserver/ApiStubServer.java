/*
 * Stand-in for the app's own API server (discovery, notices, songs, genres, podcasts, share
 * texts, switches, report, feedback, invites, downloads). A small HTTP server on the loopback
 * address built on the JDK's com.sun.net.httpserver. It reads the JSON files under a data folder
 * (stubs/data) once at start and computes every answer from the request; what is posted is kept in
 * memory. The app's base URL (R.string.api_base_url, or the preference "API_BASE_URL") points here.
 *
 * Start: java -cp <gson jar> stubs/java/stubserver/ApiStubServer.java [port=18089] [dataDir=stubs/data]
 * Tests: ApiStubServer server = ApiStubServer.start(0, Paths.get("stubs/data")); ... server.stop();
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ApiStubServer {
    static final int INVITE_COINS = 50;

    private final HttpServer server;
    private final JsonArray playlists;
    private final JsonObject discovery;
    private final JsonArray notices;
    private final JsonObject podcasts;
    private final JsonObject share;
    private final JsonObject switches;
    private final Set<String> inviteCodes = new HashSet<>();
    private final byte[] audio;

    /** Posted reports and feedback, in arrival order. */
    public final List<String> reports = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();
    /** Invite code -> number of friends who entered it; callers who already got their coins. */
    private final Map<String, Integer> inviteCounts = new HashMap<>();
    private final Set<String> rewarded = new HashSet<>();

    private ApiStubServer(int port, Path dataDir) throws IOException {
        playlists = read(dataDir, "playlists.json").getAsJsonArray();
        discovery = read(dataDir, "discovery.json").getAsJsonObject();
        notices = read(dataDir, "notices.json").getAsJsonArray();
        podcasts = read(dataDir, "podcasts.json").getAsJsonObject();
        share = read(dataDir, "share.json").getAsJsonObject();
        switches = read(dataDir, "switch.json").getAsJsonObject();
        for (JsonElement code : read(dataDir, "invite_codes.json").getAsJsonArray()) {
            inviteCodes.add(code.getAsString());
        }
        audio = Files.readAllBytes(dataDir.resolve("tone.wav"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static ApiStubServer start(int port, Path dataDir) throws IOException {
        return new ApiStubServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        ApiStubServer s = start(port, dir);
        System.out.println("API stub server on " + s.baseUrl());
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        try (Reader r = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.equals("download")) {
                download(ex, q.get("id"));
                return;
            }
            JsonObject answer = answer(path, q, ex.getRequestHeaders().getFirst("Host"));
            send(ex, answer == null ? 404 : 200, answer == null ? status(404, "no such endpoint") : answer);
        } catch (RuntimeException e) {
            send(ex, 500, status(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> q, String host) {
        switch (path) {
            case "discovery": {
                JsonObject o = status(200, null);
                o.add("playlist", playlistHeads(discovery.getAsJsonArray("playlists")));
                JsonArray trending = new JsonArray();
                for (JsonElement k : discovery.getAsJsonArray("trending")) {
                    JsonObject t = new JsonObject();
                    t.addProperty("key_word", k.getAsString());
                    trending.add(t);
                }
                o.add("trending_search", trending);
                return o;
            }
            case "genres": {
                JsonObject o = status(200, null);
                o.add("playlist", playlistHeads(discovery.getAsJsonArray("genres")));
                return o;
            }
            case "notices":
                return notices(parseLong(q.get("time")));
            case "playlist": {
                JsonObject list = playlist(q.get("id"));
                return list == null ? status(404, "no such playlist") : songs(list.getAsJsonArray("songs"));
            }
            case "search":
                return search(q.get("keyword"));
            case "related":
                return related(q.get("id"));
            case "podcast/categories": {
                JsonObject o = status(200, null);
                o.add("data", podcasts.getAsJsonArray("categories"));
                return o;
            }
            case "podcast/episodes":
                return episodes(q.get("category"), host);
            case "report":
                if (empty(q.get("id")) || empty(q.get("reason"))) return status(400, "id and reason needed");
                reports.add(q.get("id") + "|" + q.get("type") + "|" + q.get("reason"));
                return status(200, "report " + reports.size() + " stored");
            case "feedback":
                if (empty(q.get("content"))) return status(400, "empty feedback");
                feedbacks.add(q.get("content"));
                return status(200, "feedback " + feedbacks.size() + " stored");
            case "invite/count": {
                String code = q.get("code");
                if (empty(code)) return status(400, "code needed");
                inviteCodes.add(code);
                JsonObject o = status(200, null);
                o.addProperty("count", count(code));
                return o;
            }
            case "invite/accept":
                return acceptInvite(q.get("my_code"), q.get("friend_code"));
            case "share": {
                JsonElement data = q.get("type") == null ? null : share.get(q.get("type"));
                JsonObject o = new JsonObject();
                o.addProperty("status", data == null ? "404" : "200");
                if (data != null) o.add("data", data);
                return o;
            }
            case "switch": {
                JsonObject o = status(200, null);
                o.add("data", switches);
                return o;
            }
            default:
                return null;
        }
    }

    // ---- answers ----

    /** Notices whose effective_time is after the given time (seconds), newest first, all unread. */
    private JsonObject notices(long time) {
        List<JsonObject> newer = new ArrayList<>();
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (parseLong(n.get("effective_time").getAsString()) > time) {
                JsonObject copy = n.deepCopy();
                copy.addProperty("unread", 1);
                newer.add(copy);
            }
        }
        newer.sort((a, b) -> Long.compare(parseLong(b.get("effective_time").getAsString()),
                parseLong(a.get("effective_time").getAsString())));
        JsonArray system = new JsonArray();
        for (JsonObject n : newer) system.add(n);
        JsonObject data = new JsonObject();
        data.add("system", system);
        JsonObject o = status(200, null);
        o.add("data", data);
        return o;
    }

    /** Songs of all playlists (each once) whose name, artist or album contains the keyword. */
    private JsonObject search(String keyword) {
        if (empty(keyword)) return status(400, "keyword needed");
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject s : allSongs().values()) {
            String text = (s.get("song_name").getAsString() + " " + s.get("ar").getAsString() + " "
                    + s.get("album").getAsString()).toLowerCase(Locale.ROOT);
            if (text.contains(k)) found.add(s);
        }
        return songs(found);
    }

    /** Songs that share a playlist with the given song, without the song itself. */
    private JsonObject related(String id) {
        if (empty(id)) return status(400, "id needed");
        Map<String, JsonObject> related = new LinkedHashMap<>();
        for (JsonElement p : playlists) {
            JsonArray songs = p.getAsJsonObject().getAsJsonArray("songs");
            boolean holds = false;
            for (JsonElement s : songs) holds |= id.equals(s.getAsJsonObject().get("youtube_id").getAsString());
            if (!holds) continue;
            for (JsonElement s : songs) {
                String sid = s.getAsJsonObject().get("youtube_id").getAsString();
                if (!id.equals(sid)) related.put(sid, s.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : related.values()) out.add(s);
        return songs(out);
    }

    /** Episodes of a category, newest first, as type-2 songs whose url streams from this server. */
    private JsonObject episodes(String category, String host) {
        if (empty(category)) return status(400, "category needed");
        String categoryName = null;
        for (JsonElement c : podcasts.getAsJsonArray("categories")) {
            if (category.equals(c.getAsJsonObject().get("id").getAsString())) {
                categoryName = c.getAsJsonObject().get("name").getAsString();
            }
        }
        if (categoryName == null) return status(404, "no such category");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : podcasts.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            if (category.equals(ep.get("category").getAsString())) list.add(ep);
        }
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        String base = "http://" + (host != null ? host : server.getAddress().getAddress().getHostAddress() + ":" + port());
        JsonArray out = new JsonArray();
        for (JsonObject ep : list) {
            JsonObject s = new JsonObject();
            String id = ep.get("id").getAsString();
            s.addProperty("song_name", ep.get("title").getAsString());
            s.addProperty("ar", ep.get("author").getAsString());
            s.addProperty("album", categoryName);
            s.addProperty("pic", ep.get("pic").getAsString());
            s.addProperty("url", base + "/api/download?id=" + id);
            s.addProperty("youtube_id", id);
            s.addProperty("type", 2);
            out.add(s);
        }
        return songs(out);
    }

    /**
     * A caller enters a friend's code: a known code that is not the caller's own gives the caller
     * coins once, and counts one invite for that code.
     */
    private JsonObject acceptInvite(String myCode, String friendCode) {
        if (empty(myCode) || empty(friendCode)) return status(400, "codes needed");
        inviteCodes.add(myCode);
        if (myCode.equals(friendCode)) return status(400, "own code");
        if (!inviteCodes.contains(friendCode)) return status(404, "unknown code");
        if (rewarded.contains(myCode)) return status(409, "already invited");
        rewarded.add(myCode);
        inviteCounts.put(friendCode, count(friendCode) + 1);
        JsonObject o = status(200, null);
        o.addProperty("coins", INVITE_COINS);
        o.addProperty("count", count(friendCode));
        return o;
    }

    private void download(HttpExchange ex, String id) throws IOException {
        if (empty(id) || !(allSongs().containsKey(id) || isEpisode(id))) {
            send(ex, 404, status(404, "no such file"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + id + ".wav\"");
        ex.sendResponseHeaders(200, audio.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(audio);
        }
    }

    // ---- helpers ----

    private int count(String code) {
        Integer n = inviteCounts.get(code);
        return n == null ? 0 : n;
    }

    private JsonObject playlist(String id) {
        for (JsonElement p : playlists) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    private JsonArray playlistHeads(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = playlist(id.getAsString());
            if (p == null) continue;
            JsonObject head = new JsonObject();
            head.add("id", p.get("id"));
            head.add("name", p.get("name"));
            head.add("cover", p.get("cover"));
            out.add(head);
        }
        return out;
    }

    private Map<String, JsonObject> allSongs() {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement p : playlists) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("songs")) {
                all.put(s.getAsJsonObject().get("youtube_id").getAsString(), s.getAsJsonObject());
            }
        }
        return all;
    }

    private boolean isEpisode(String id) {
        for (JsonElement e : podcasts.getAsJsonArray("episodes")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    private static JsonObject songs(JsonArray songs) {
        JsonObject o = status(200, null);
        o.add("data", songs);
        return o;
    }

    private static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (msg != null) o.addProperty("msg", msg);
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
