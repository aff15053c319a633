/*
 * Stand-in for the app's backend, not the real service. A small HTTP server on this machine
 * (JDK HttpServer + Gson) that answers the endpoints of network/Api.kt from in-memory state,
 * seeded from data.json beside this file. Tests start it in-process with Backend.start(0); the
 * README command runs main. Service holds the endpoints, BarcodeReader the label OCR.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Who may call a route: anyone, a device with a live token (else 401), or a signed-in device (else 403). */
    enum Auth { NONE, DEVICE, USER }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer other than 200 with JSON or text. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply of(int code, String type, String body) {
            return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by a handler to answer with an error status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final HttpExchange exchange;
        final byte[] body;
        String[] vars = new String[0];
        Service.Dev device;

        Req(HttpExchange ex, byte[] body) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter, or null when the request leaves it out. */
        String q(String name) {
            return query.get(name);
        }

        JsonObject json() {
            if (body.length == 0) throw new Fail(400, "JSON body expected");
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "JSON body expected");
            }
        }

        Service.User user() {
            return device.user;
        }
    }

    private record Route(String method, Pattern pattern, Auth auth, Handler handler) {
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Service service;

    private Backend(HttpServer server, JsonObject data) {
        this.server = server;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        this.service = new Service(data, this::url);
        service.register(this);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(server, loadData());
        server.createContext("/", backend::dispatch);
        server.setExecutor(backend.pool);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** While set, every request is answered 503, v1/emergency included. */
    public void setMaintenance(boolean on) {
        synchronized (service) {
            service.maintenance = on;
        }
    }

    /** Lifetime of device tokens issued from now on (default one hour). */
    public void setTokenLifetime(Duration lifetime) {
        synchronized (service) {
            service.tokenLifetime = lifetime;
        }
    }

    /** Ends every device token issued so far; refresh tokens stay usable. */
    public void expireTokens() {
        synchronized (service) {
            service.devices.values().forEach(d -> d.expires = 0);
        }
    }

    /** Whether a device with this id has registered. */
    public boolean hasDevice(String id) {
        synchronized (service) {
            return service.devices.containsKey(id);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on " + backend.url());
    }

    void route(String method, String path, Auth auth, Handler handler) {
        String regex = path.replaceAll("\\{[a-z_]+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            Req req = new Req(ex, in.readAllBytes());
            synchronized (service) {
                reply = answer(req);
            }
        } catch (Fail f) {
            reply = error(f.code, f.getMessage());
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Req req) throws Exception {
        if (service.maintenance) return error(503, "under maintenance");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            req.vars = new String[m.groupCount()];
            for (int i = 0; i < req.vars.length; i++) {
                req.vars[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            }
            req.device = service.bearer(req.header("Authorization"));
            if (route.auth != Auth.NONE && req.device == null) return error(401, "device token missing, unknown or expired");
            if (route.auth == Auth.USER && req.device.user == null) return error(403, "no signed-in user");
            Object out = route.handler.handle(req);
            if (out instanceof Reply r) return r;
            if (out instanceof String s) return Reply.of(200, "text/plain; charset=utf-8", s);
            return Reply.of(200, "application/json; charset=utf-8", GSON.toJson(out));
        }
        return error(pathKnown ? 405 : 404, "no such endpoint: " + req.method + " /" + req.path);
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return Reply.of(code, "application/json; charset=utf-8", GSON.toJson(o));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** data.json from the class path (test resources), else from the source folder. */
    private static JsonObject loadData() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("data.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs/backend/standin/backend/data.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement data = JsonParser.parseReader(reader);
            return data.getAsJsonObject();
        }
    }
}
