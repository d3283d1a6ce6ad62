/*
 * Stand-in for the app's own API server: a loopback HTTP server (JDK com.sun.net.httpserver) that reads
 * the JSON files of a data folder (stubs/data) at start and computes each answer from the request;
 * posts are kept in memory. Run: java -cp <gson jar> stubs/java/stubserver/ApiStubServer.java [port] [dataDir]
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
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
    private final HttpServer server;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final byte[] audio;
    private final Set<String> inviteCodes = new HashSet<>();
    private final Map<String, Integer> inviteCounts = new HashMap<>();
    private final Set<String> rewarded = new HashSet<>();
    public final List<String> reports = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();

    private ApiStubServer(int port, Path dir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : files) {
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    data.put(p.getFileName().toString().replace(".json", ""), new JsonParser().parse(r));
                }
            }
        }
        for (JsonElement code : arr("invite_codes")) inviteCodes.add(code.getAsString());
        audio = Files.readAllBytes(dir.resolve("tone.wav"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static ApiStubServer start(int port, Path dataDir) throws IOException {
        return new ApiStubServer(port, dataDir);
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("API stub server on " + s.baseUrl());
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

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) q.putAll(params(read(ex.getRequestBody())));
            String path = ex.getRequestURI().getPath().substring(5);
            String id = q.getOrDefault("id", "");
            if (path.equals("download") && (songs().containsKey(id) || episode(id) != null)) {
                ex.getResponseHeaders().set("Content-Type", "audio/wav");
                send(ex, 200, audio);
                return;
            }
            JsonObject o = answer(path, q, ex.getRequestHeaders().getFirst("Host"));
            byte[] json = new GsonBuilder().disableHtmlEscaping().create().toJson(o == null ? status(404, "not found") : o).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, o == null ? 404 : 200, json);
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> q, String host) {
        String id = q.getOrDefault("id", "");
        switch (path) {
            case "discovery":
                JsonArray trending = new JsonArray();
                for (JsonElement k : obj("discovery").getAsJsonArray("trending")) trending.add(with(new JsonObject(), "key_word", k));
                return with(with(status(200, null), "playlist", heads("playlists")), "trending_search", trending);
            case "genres":
                return with(status(200, null), "playlist", heads("genres"));
            case "notices": {
                // Notices after the given time (seconds), newest first, as unread.
                long time = number(q.get("time"));
                List<JsonObject> newer = new ArrayList<>();
                for (JsonElement e : arr("notices")) {
                    if (number(e.getAsJsonObject().get("effective_time").getAsString()) > time) newer.add(e.getAsJsonObject().deepCopy());
                }
                newer.sort((a, b) -> Long.compare(number(b.get("effective_time").getAsString()), number(a.get("effective_time").getAsString())));
                JsonArray system = new JsonArray();
                for (JsonObject n : newer) {
                    n.addProperty("unread", 1);
                    system.add(n);
                }
                return with(status(200, null), "data", with(new JsonObject(), "system", system));
            }
            case "playlist":
                for (JsonElement p : arr("playlists")) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(id)) return list(p.getAsJsonObject().getAsJsonArray("songs"));
                }
                return status(404, "no such playlist");
            case "search": {
                String k = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
                if (k.isEmpty()) return status(400, "keyword needed");
                JsonArray found = new JsonArray();
                for (JsonObject s : songs().values()) {
                    if ((s.get("song_name").getAsString() + " " + s.get("ar").getAsString() + " " + s.get("album").getAsString())
                            .toLowerCase(Locale.ROOT).contains(k)) found.add(s);
                }
                return list(found);
            }
            case "related": {
                // Songs sharing a playlist with the given one.
                Map<String, JsonObject> related = new LinkedHashMap<>();
                for (JsonElement p : arr("playlists")) {
                    JsonArray songs = p.getAsJsonObject().getAsJsonArray("songs");
                    if (!songs.toString().contains("\"youtube_id\":\"" + id + "\"")) continue;
                    for (JsonElement s : songs) related.put(s.getAsJsonObject().get("youtube_id").getAsString(), s.getAsJsonObject());
                }
                related.remove(id);
                JsonArray out = new JsonArray();
                related.values().forEach(out::add);
                return list(out);
            }
            case "podcast/categories":
                return with(status(200, null), "data", obj("podcasts").get("categories"));
            case "podcast/episodes": {
                // Episodes of a category, newest first; url streams the episode from this server.
                String category = q.getOrDefault("category", "");
                List<JsonObject> eps = new ArrayList<>();
                for (JsonElement e : obj("podcasts").getAsJsonArray("episodes")) {
                    if (e.getAsJsonObject().get("category").getAsString().equals(category)) eps.add(e.getAsJsonObject().deepCopy());
                }
                if (eps.isEmpty()) return status(404, "no such category");
                eps.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
                JsonArray out = new JsonArray();
                for (JsonObject ep : eps) {
                    ep.addProperty("url", "http://" + host + "/api/download?id=" + ep.get("youtube_id").getAsString());
                    ep.addProperty("album", category);
                    out.add(ep);
                }
                return list(out);
            }
            case "report":
                if (id.isEmpty() || q.getOrDefault("reason", "").isEmpty()) return status(400, "id and reason needed");
                reports.add(id + "|" + q.get("type") + "|" + q.get("reason"));
                return status(200, "report " + reports.size() + " stored");
            case "feedback":
                if (q.getOrDefault("content", "").trim().isEmpty()) return status(400, "empty feedback");
                feedbacks.add(q.get("content"));
                return status(200, "feedback " + feedbacks.size() + " stored");
            case "invite/count": {
                String code = q.getOrDefault("code", "");
                if (code.isEmpty()) return status(400, "code needed");
                inviteCodes.add(code);
                JsonObject o = status(200, null);
                o.addProperty("count", inviteCounts.getOrDefault(code, 0));
                return o;
            }
            case "invite/accept": {
                // A known code that is not the caller's own gives the caller coins once and counts one invite.
                String mine = q.getOrDefault("my_code", ""), friend = q.getOrDefault("friend_code", "");
                if (mine.isEmpty() || friend.isEmpty()) return status(400, "codes needed");
                inviteCodes.add(mine);
                if (mine.equals(friend)) return status(400, "own code");
                if (!inviteCodes.contains(friend)) return status(404, "unknown code");
                if (!rewarded.add(mine)) return status(409, "already invited");
                inviteCounts.merge(friend, 1, Integer::sum);
                JsonObject o = status(200, null);
                o.addProperty("coins", 100);
                o.addProperty("count", inviteCounts.get(friend));
                return o;
            }
            case "share": {
                JsonElement text = obj("share").get(q.getOrDefault("type", ""));
                JsonObject o = new JsonObject();
                o.addProperty("status", text == null ? "404" : "200");
                return text == null ? o : with(o, "data", text);
            }
            case "switch":
                return with(status(200, null), "data", data.get("switch"));
            default:
                return null;
        }
    }

    private JsonArray arr(String name) {
        return data.get(name).getAsJsonArray();
    }

    private JsonObject obj(String name) {
        return data.get(name).getAsJsonObject();
    }

    /** Every song of the playlists, once, by youtube_id. */
    private Map<String, JsonObject> songs() {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement p : arr("playlists")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("songs")) all.put(s.getAsJsonObject().get("youtube_id").getAsString(), s.getAsJsonObject());
        }
        return all;
    }

    private JsonElement episode(String id) {
        for (JsonElement e : obj("podcasts").getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("youtube_id").getAsString().equals(id)) return e;
        }
        return null;
    }

    /** id, name and cover of the playlists the discovery file lists under key. */
    private JsonArray heads(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement id : obj("discovery").getAsJsonArray(key)) {
            for (JsonElement p : arr("playlists")) {
                JsonObject o = p.getAsJsonObject();
                if (o.get("id").equals(id)) out.add(with(with(with(new JsonObject(), "id", o.get("id")), "name", o.get("name")), "cover", o.get("cover")));
            }
        }
        return out;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject list(JsonArray songs) {
        return with(status(200, null), "data", songs);
    }

    private static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (msg != null) o.addProperty("msg", msg);
        return o;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
