package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backends, which can't be had here: the login/account service
 * (R.string.host_login: cipher, login, user/info, user/list), the station APIs (host_api, host_api2,
 * host_desk) and the hosts the code names in absolute URLs (monitor.example, monitor.example:7708,
 * work.example, api.example, work.station.example). One small HTTP server on 127.0.0.1 serves them
 * all from the seed data in stubs/server/seed.json, held in memory ({@link Store}).
 *
 * <p>The app reaches it through the JVM's HTTP proxy setting: http.proxyHost=127.0.0.1 and
 * http.proxyPort=the port {@link #start(int)} returns. The host_* strings in src/main/res/values
 * name hosts of the reserved .example domain (login.example, api.example, ...), as do the absolute
 * URLs; with the proxy set, OkHttp and HttpURLConnection send all of them here with the absolute URI
 * in the request line, which this server routes on its path ("/monitor_api/" of the monitor host is
 * dropped). Plain "/path" requests (curl without -x) work the same.
 *
 * <p>Only {@code cipher}, {@code login}, the station pictures and the version check are open; every other
 * path answers 401 without a valid token in the {@code authorization} header (ServerConstants.TOKEN_KEY,
 * sent by InterceptorAddToken).
 * Paths nobody serves yet answer 404.
 */
public class StubServer {

    /** The seed file, relative to the project root (the working directory of tests and scripts). */
    public static final String SEED = "stubs/server/seed.json";

    /** Handles one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();
    private Store store;
    private Accounts accounts;
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        route("GET", "cipher", r -> accounts.cipher(), false);
        route("GET", "login", r -> accounts.login(r), false);
        route("GET", "user/info", r -> Reply.json(accounts.userInfo(r.user)), true);
        HomeRoutes.register(this);
        MonitorRoutes.register(this);
        InspectionRoutes.register(this);
        DefectRoutes.register(this);
        EquipmentRoutes.register(this);
        ReportRoutes.register(this);
        MessageRoutes.register(this);
        VersionRoutes.register(this);
        AccountRoutes.register(this);
    }

    /** Loads the seed afresh and listens on 127.0.0.1:port (0 = any free port). Returns the port. */
    public synchronized int start(int port) throws IOException {
        store = Store.load(SEED);
        accounts = new Accounts(store);
        requests.set(0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** How many requests arrived since start (a test checks that a screen sent none). */
    public int requestCount() {
        return requests.get();
    }

    /** The data the server answers from (tests may look at it). */
    public Store store() {
        return store;
    }

    /** Adds a route. Pattern segments in braces ({id}) match any one segment and land in Request.vars. */
    public void route(String method, String pattern, Handler handler, boolean needsToken) {
        routes.add(new Route(method, pattern.split("/"), handler, needsToken));
    }

    private void serve(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "服务器错误：" + e);
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        URI uri = exchange.getRequestURI(); // absolute ("http://host/path?q") when sent through the proxy
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        path = path.replaceAll("^/+", "");
        if (path.startsWith("monitor_api/")) {
            path = path.substring("monitor_api/".length());
        }
        Request request = new Request(exchange.getRequestMethod(), path, uri.getRawQuery(),
                exchange.getRequestHeaders().getFirst("authorization"), readAll(exchange.getRequestBody()));
        String[] segments = path.split("/");
        for (Route route : routes) {
            Map<String, String> vars = route.match(request.method, segments);
            if (vars == null) {
                continue;
            }
            if (route.needsToken) {
                request.user = accounts.userOf(request.token);
                if (request.user == null) {
                    return unauthorized();
                }
            }
            request.vars.putAll(vars);
            return route.handler.handle(request);
        }
        if (accounts.userOf(request.token) == null) {
            return unauthorized();
        }
        return Reply.text(404, "未提供的接口：" + request.method + " " + path);
    }

    private static Reply unauthorized() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 401);
        body.addProperty("message", "未登录或登录已过期，请重新登录");
        return Reply.json(body).status(401);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Percent-decodes a query part; '+' stays '+' (OkHttp sends a space as %20, and login values carry Base64 '+'). */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** One request, as the handlers see it. */
    public static class Request {
        public final String method;
        /** Path without leading '/' (and without the monitor host's "monitor_api/"), e.g. "api/defect/page". */
        public final String path;
        /** Query parameters, percent-decoded; a name given twice keeps the last value. */
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String token;
        public final byte[] body;
        /** Values of the {name} segments of the route pattern. */
        public final Map<String, String> vars = new LinkedHashMap<>();
        /** The logged-in user (for routes that need a token). */
        public JsonObject user;

        Request(String method, String path, String rawQuery, String token, byte[] body) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(name), decode(value));
                }
            }
        }

        /** The query parameter, or def when absent or empty. */
        public String param(String name, String def) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? def : value;
        }

        /** The body parsed as JSON (an empty object when there is no body). */
        public JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /** One answer. */
    public static class Reply {
        int status = 200;
        String contentType;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public static Reply json(Object value) {
            Reply reply = new Reply();
            reply.contentType = "application/json; charset=utf-8";
            reply.body = (value instanceof JsonElement ? value.toString() : GSON.toJson(value)).getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        /** The apps' envelope {code: 200, message: "", data}, which EICallBack unwraps. */
        public static Reply ok(JsonElement data) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "");
            envelope.add("data", data);
            return json(envelope);
        }

        /** The envelope {code, msg, data} of the account and message services, which ValsaVelCallBack unwraps. */
        public static Reply valsaVel(int code, String msg, JsonElement data) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("msg", msg);
            envelope.add("data", data);
            return json(envelope);
        }

        public static Reply text(int status, String text) {
            Reply reply = new Reply();
            reply.status = status;
            reply.contentType = "text/plain; charset=utf-8";
            reply.body = text.getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        public Reply status(int status) {
            this.status = status;
            return this;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;
        final boolean needsToken;

        Route(String method, String[] pattern, Handler handler, boolean needsToken) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            this.needsToken = needsToken;
        }

        Map<String, String> match(String method, String[] segments) {
            if (!this.method.equals(method) || segments.length != pattern.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    vars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
                } else if (!pattern[i].equals(segments[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** Runs the stand-in backend alone: {@code java stubserver.StubServer [port]} (default 18080). */
    public static void main(String[] args) throws Exception {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/ (seed " + SEED + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
