package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's backend (and of the outside services it calls): a small HTTP server on
 * loopback. Every request is routed by its path alone (the app's many host names and ports all arrive
 * here, see utils.OkHttp3Utils); each area of the app has its module (LoginApi, HomeApi, ...) that
 * registers its paths. State lives in {@link Store}, seeded from the data files in stubs/backend/data.
 * Replies follow the app's convention {"ResultCode":1,"Message":"...","ResultValue":...}.
 */
public class Backend {

    /** The system property that utils.OkHttp3Utils reads. */
    public static final String PROPERTY = "bulaoguanjia.backend";

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A route for a logged-in user, handed the user the request's token names. */
    public interface UserRoute {
        Object handle(Req req, JsonObject user) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store;
    /** What each collection category refers to: relation id -> RelationValue, RelationCoverPath, ... (or null). */
    public final Map<String, java.util.function.Function<String, JsonObject>> collectionKinds = new java.util.HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final PrintStream log;

    private Backend(int port, PrintStream log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.store = new Store(this);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        LoginApi.register(this);
        HomeApi.register(this);
        HealthApi.register(this);
        AccountApi.register(this);
        ClubApi.register(this);
        FeedApi.register(this);
        CommentApi.register(this);
        AlbumApi.register(this);
        FansApi.register(this);
        MineApi.register(this);
        SojournApi.register(this);
        FilesApi.register(this);
        CollectionApi.register(this);
        ChatApi.register(this);
        ClubActiveApi.register(this);
    }

    /** Starts on a free port and points the app at it (the system property). */
    public static Backend start() throws IOException {
        return start(0, System.out);
    }

    public static Backend start(int port, PrintStream log) throws IOException {
        Backend backend = new Backend(port, log);
        backend.server.start();
        System.setProperty(PROPERTY, backend.url());
        backend.log("listening on " + backend.url());
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    /** Holds the path's replies back until the latch opens: a test leaves a screen before its reply. */
    public void hold(String path, java.util.concurrent.CountDownLatch latch) {
        Route route = routes.get(normalize(path));
        route(path, req -> {
            latch.await();
            return route.handle(req);
        });
    }

    /** A route that answers ResultCode 3 (登录失效) to a missing or unknown token. */
    public void userRoute(String path, UserRoute route) {
        route(path, req -> {
            JsonObject user = req.user();
            return user == null ? Reply.expired() : route.handle(req, user);
        });
    }

    public void log(String line) {
        log.println("[backend] " + line);
        log.flush();
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = HttpURLConnection.HTTP_OK;
        try {
            Req req = new Req(this, exchange, readAll(exchange.getRequestBody()));
            Route route = routes.get(path);
            if (route == null) {
                route = prefixRoute(path);
            }
            Object reply;
            if (route == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                reply = Reply.error("no such endpoint: " + path);
                log("UNKNOWN " + exchange.getRequestMethod() + " " + path + " " + req.params);
            } else {
                reply = route.handle(req);
                log(exchange.getRequestMethod() + " " + path + " " + req.params + " -> " + summary(reply));
            }
            if (reply instanceof Reply.Raw) {
                body = ((Reply.Raw) reply).bytes;
                type = ((Reply.Raw) reply).type;
            } else {
                body = (reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = GSON.toJson(Reply.error("server error: " + e)).getBytes(StandardCharsets.UTF_8);
            log("ERROR " + path + " " + e);
            e.printStackTrace(log);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Routes registered as "/prefix/*" answer every path below the prefix. */
    private Route prefixRoute(String path) {
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String summary(Object reply) {
        if (reply instanceof Reply.Raw) {
            return ((Reply.Raw) reply).type + " " + ((Reply.Raw) reply).bytes.length + " bytes";
        }
        if (reply instanceof JsonObject && ((JsonObject) reply).has("ResultCode")) {
            JsonObject o = (JsonObject) reply;
            return "ResultCode " + o.get("ResultCode") + " " + o.get("Message");
        }
        String s = String.valueOf(reply);
        return s.length() > 120 ? s.substring(0, 120) + "..." : s;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
