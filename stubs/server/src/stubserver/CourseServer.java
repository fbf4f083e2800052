package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the course server: every host the app names (REST hosts of RetrofitUtils: main
 * API, search, passport, fast; the code runner; the study-time and runner sockets) is this one
 * server. A small HTTP server (com.sun.net.httpserver behind {@link Front}, which also serves the
 * WebSockets) over the data in data.json, kept in memory by {@link Store}. Requests are routed by
 * method and path, with {name} path parameters; each handler file registers its part's routes.
 * Answers use the app's envelope {errno, code, msg, data}.
 */
public class CourseServer {
    static final Logger LOG = Logger.getLogger("stubserver");
    /** -Dstubserver.verbose=true logs every request. */
    static final boolean VERBOSE = Boolean.getBoolean("stubserver.verbose");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint's logic: returns the envelope's data (or a {@link Raw} answer). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An error answer: errno/code with its message. */
    public static class Fail extends RuntimeException {
        final int errno;

        public Fail(int errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    /** An envelope with its own status (some calls report success as errno 200). */
    public static class Reply {
        final int errno;
        final String msg;
        final Object data;

        public Reply(int errno, String msg, Object data) {
            this.errno = errno;
            this.msg = msg;
            this.data = data;
        }
    }

    /** An answer sent as it is, outside the envelope. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** JSON sent outside the envelope (answers the app parses as their own type). */
    public static class Plain {
        final Object value;

        public Plain(Object value) {
            this.value = value;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            if (path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private Front front;

    public CourseServer(Store store) {
        this.store = store;
        StartHandlers.register(this);
        AccountHandlers.register(this);
        CourseHandlers.register(this);
        SaleHandlers.register(this);
        VideoHandlers.register(this);
        QuestionHandlers.register(this);
        CodingHandlers.register(this);
        AiHandlers.register(this);
    }

    public Store store() {
        return store;
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    /** Any method (the app calls some paths with both). */
    public void any(String path, Handler handler) {
        routes.add(new Route("*", path, handler));
    }

    public CourseServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        front = new Front(port, http.getAddress().getPort(), store);
        LOG.info("course server stand-in at " + url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + front.port();
    }

    public void stop() throws IOException {
        if (front != null) front.close();
        if (http != null) http.stop(0);
    }

    private static String[] split(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String[] path = split(rawPath);
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i]).trim();
        Raw answer;
        try {
            Req req = new Req(store, method, rawPath, ex.getRequestHeaders().getFirst("access-token"),
                    ex.getRequestHeaders().getFirst("uid"));
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String trimmed = body.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                JsonElement json = JsonParser.parseString(trimmed);
                req.json = json;
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) req.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                parseForm(body, req.params);
            }
            Route route = null;
            for (Route r : routes) {
                Map<String, String> pp = r.match(method, path);
                if (pp != null) {
                    req.params.putAll(pp);
                    route = r;
                    break;
                }
            }
            if (route == null && method.equals("PUT")) {
                // an upload to object storage (OSS PutObject): kept under its path
                store.putObject(rawPath, raw);
                // The ETag here is the hex hash code of the request path, not of the uploaded
                // bytes, unlike OSS PutObject, whose ETag is the MD5 of the object's content; any
                // PUT is also stored without checking a request signature.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(rawPath.hashCode()) + "\"");
                ex.getResponseHeaders().set("Connection", "close");
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            if (route == null && store.object(rawPath) != null) {
                route = new Route("GET", rawPath, r -> new Raw("application/octet-stream", store.object(rawPath)));
            }
            if (route == null) {
                LOG.info("no route: " + method + " " + rawPath);
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            if (VERBOSE) LOG.info(method + " " + ex.getRequestURI() + " " + req.params);
            Object data;
            synchronized (store) {
                data = route.handler.handle(req);
            }
            answer = data instanceof Raw ? (Raw) data
                    : data instanceof Plain ? json(((Plain) data).value)
                    : data instanceof Reply ? json(envelope(((Reply) data).errno, ((Reply) data).msg, ((Reply) data).data))
                    : json(envelope(0, "", data));
        } catch (Fail f) {
            answer = json(envelope(f.errno, f.getMessage(), null));
        } catch (Exception e) {
            LOG.log(Level.WARNING, method + " " + rawPath, e);
            answer = json(envelope(500, "服务器错误", null));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, answer.body.length == 0 ? -1 : answer.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(answer.body);
        out.close();
    }

    /** JSON with the data's {server} marks turned into this server's URL. */
    private Raw json(Object value) {
        String text = GSON.toJson(value).replace("{server}", url());
        return new Raw("application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> envelope(int errno, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("code", errno);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // "?page=" written into a path and the @Query after it: the later, filled one wins
            if (!value.isEmpty() || !into.containsKey(key)) into.put(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in by hand: {@code [port] [data.json]} (port 8080 when not given). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Store store = args.length > 1 ? Store.load(new File(args[1])) : Store.load();
        CourseServer server = new CourseServer(store).start(port);
        System.out.println("Course server stand-in: " + server.url()
                + "  (start the app with -Djulyonline.server=" + server.url() + ")");
    }
}
