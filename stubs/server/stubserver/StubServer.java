// Stand-in for the game server and the cross-promotion server, which can't be had here: a small
// HTTP server on this machine that keeps the questions in memory and does the real work on them
// (fetch, vote, report, suggest, remove, list one's own, search), serves the list of other apps
// from stubs/server/otherapps.json and prints each click report it receives.
// Start: mvn -q test-compile exec:java [-Dexec.args=questions.json]   (a JSON array of questions)
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    /** The port that R.string.url and HttpMiniLib.SERVER name. */
    public static final int PORT = 8089;
    private static final String APPS_FILE = "stubs/server/otherapps.json";

    /** A question as the app reads it, with who suggested it and how often it was reported. */
    public static class Question {
        public String id;
        public String aResponse;
        public String bResponse;
        public String fecha;
        public int aNumberLiked;
        public int bNumberLiked;
        public int activo;
        public String owner;
        public int reports;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Question> asks = new LinkedHashMap<>();
    private final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());
    private String apps;
    private volatile String slowSearch;

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(PORT);
        if (args.length > 0)
            server.load(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        System.out.println("Stand-in servers on http://127.0.0.1:" + PORT + " with " + server.asks.size() + " questions");
    }

    public StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Drops every question and click, and serves the other apps from the data file again. */
    public synchronized void reset() throws IOException {
        asks.clear();
        clicks.clear();
        slowSearch = null;
        apps = new String(Files.readAllBytes(Paths.get(APPS_FILE)), StandardCharsets.UTF_8);
    }

    /** Adds or replaces the questions of a JSON array. */
    public synchronized void load(String json) {
        for (Question q : gson.fromJson(json, Question[].class))
            asks.put(q.id, q);
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setApps(String json) {
        apps = json;
    }

    public synchronized Question ask(String id) {
        return asks.get(id);
    }

    public List<String> clicks() {
        return clicks;
    }

    /** Makes the replies to one search text come a second late, as a busy server's may. */
    public void slowSearch(String text) {
        slowSearch = text;
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        params.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        String method = ex.getRequestMethod();
        try {
            if (slowSearch != null && slowSearch.equals(params.get("q")))
                Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Object reply;
        synchronized (this) {
            reply = route(method, path, params);
        }
        byte[] body = reply == null ? new byte[0]
                : (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The reply for a request, or null for 404. */
    private Object route(String method, String[] path, Map<String, String> p) {
        String route = method + " " + (path.length > 1 ? path[1] : "") + (path.length > 3 ? "/" + path[3] : "");
        String item = path.length > 2 ? path[2] : "";
        Question q = asks.get(item);
        switch (route) {
            case "GET asks":
                if (!item.isEmpty())
                    return one(q);
                String text = p.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<Question> found = new ArrayList<>();
                for (Question a : asks.values())
                    if (a.activo == 1 && (a.aResponse.toLowerCase(Locale.ROOT).contains(text) || a.bResponse.toLowerCase(Locale.ROOT).contains(text)))
                        found.add(a);
                return list(found);
            case "POST asks/votes":
                if (q == null || !("a".equals(p.get("response")) || "b".equals(p.get("response"))))
                    return null;
                if ("a".equals(p.get("response")))
                    q.aNumberLiked++;
                else
                    q.bNumberLiked++;
                return one(q);
            case "POST asks/reports":
                if (q != null)
                    q.reports++;
                return one(q);
            case "POST asks":
                if (p.get("token") == null || p.get("a") == null || p.get("b") == null)
                    return null;
                q = new Question();
                q.id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                q.aResponse = p.get("a");
                q.bResponse = p.get("b");
                q.fecha = java.time.Instant.now().toString();
                q.owner = p.get("token");
                asks.put(q.id, q);
                return one(q);
            case "DELETE asks":
                if (q == null || q.owner == null || !q.owner.equals(p.get("token")))
                    return null;
                asks.remove(q.id);
                return one(q);
            case "GET sugeridas":
                List<Question> own = new ArrayList<>();
                for (Question a : asks.values())
                    if (a.owner != null && a.owner.equals(p.get("token")))
                        own.add(a);
                return list(own);
            case "GET crosspromo":
                return item.equals("apps") ? apps : null;
            case "POST crosspromo":
                if (!item.equals("clicks"))
                    return null;
                clicks.add(p.get("id"));
                System.out.println("click report: " + p);
                return "{}";
            default:
                return null;
        }
    }

    private static Map<String, Object> one(Question q) {
        return q == null ? null : Collections.<String, Object>singletonMap("ask", q);
    }

    private static Map<String, Object> list(List<Question> qs) {
        return Collections.<String, Object>singletonMap("asks", qs);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }
}
