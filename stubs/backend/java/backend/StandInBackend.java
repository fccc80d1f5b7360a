/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on a loopback
 * port, started in-process by the start and by the tests. It keeps its records in memory, seeded from
 * backend-data.json, answers in the envelope that BaseModel reads ("200000" success, "400001" token
 * expired) and changes the records on the calls that change state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInBackend {
    /** The setting that RetrofitManager reads its base address from. */
    public static final String BASE_PROPERTY = "meditrust.api.base";
    public static final String SUCCESS = "200000";
    public static final String TOKEN_EXPIRED = "400001";

    /** One request as it reached the server. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The body's bytes as sent (multipart files). */
        public final byte[] raw;
        public final Map<String, String> headers;

        Call(String method, String path, Map<String, String> query, byte[] raw, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.headers = headers;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public String param(String name) {
            String v = query.get(name);
            if (v == null && body != null && body.startsWith("{")) {
                JsonElement e = json().get(name);
                v = e == null || e.isJsonNull() ? null : e.getAsString();
            }
            return v;
        }
    }

    /** A thrown answer other than success. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        /** Returns the result of the envelope; throws Refusal to answer with another code. */
        JsonElement handle(Call call, Map<String, String> pathVars);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private static StandInBackend running;

    public volatile JsonObject data;
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    /** Requests being answered now. */
    private final java.util.concurrent.atomic.AtomicInteger serving = new java.util.concurrent.atomic.AtomicInteger();
    private final HttpServer server;
    public final Gson gson = new Gson();
    /** Files served as they are (uploaded images, placeholder art, the app download), by path. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    private StandInBackend() throws IOException {
        data = seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        Routes.register(this);
    }

    /**
     * Starts the backend, or resets a running one to its seed records, and points the app at it.
     * One server serves the whole JVM, so that the app's cached Retrofit client keeps reaching it.
     */
    public static synchronized StandInBackend start() {
        try {
            if (running == null) {
                running = new StandInBackend();
                running.server.start();
            } else {
                running.reset();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(BASE_PROPERTY, running.baseUrl());
        return running;
    }

    /** A request still on its way from an earlier test finds either the old records or the new ones, whole. */
    private synchronized void reset() throws IOException {
        data = seed();
        calls.clear();
        routes.clear();
        Routes.register(this);
    }

    /** True while no request is being answered. */
    public boolean quiet() {
        return serving.get() == 0;
    }

    private static JsonObject seed() throws IOException {
        try (InputStream in = StandInBackend.class.getResourceAsStream("/backend-data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Registers a route; the pattern is the ApiService path, with {name} segments. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that needs no token (login, SMS code, version check ...). */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** The calls that reached a path, oldest first. */
    public List<Call> callsTo(String path) {
        List<Call> list = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (c.path.equals(path)) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The user whose token the call carries, or null. */
    public JsonObject userOf(Call call) {
        String token = call.headers.get(Routes.TOKEN_HEADER);
        if (token == null) {
            return null;
        }
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("token") && token.equals(u.get("token").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        try {
            answer(ex);
        } finally {
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String path = raw.startsWith("/api/") ? raw.substring(5) : raw.substring(1);
        Map<String, String> query = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        Call call = new Call(ex.getRequestMethod(), path, query, body.toByteArray(), headers);
        calls.add(call);
        byte[] file = files.get(path);
        if (file != null) {
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        synchronized (this) {
            Route found = null;
            Map<String, String> vars = null;
            String[] parts = path.split("/");
            for (Route r : routes) {
                vars = r.match(call.method, parts);
                if (vars != null) {
                    found = r;
                    break;
                }
            }
            if (found == null) {
                status = 404;
                envelope.addProperty("code", "404000");
                envelope.addProperty("message", "no such path: " + path);
            } else if (!found.open && userOf(call) == null) {
                envelope.addProperty("code", TOKEN_EXPIRED);
                envelope.addProperty("success", false);
                envelope.addProperty("message", "登录已失效，请重新登录");
            } else {
                try {
                    JsonElement result = found.handler.handle(call, vars);
                    envelope.addProperty("code", SUCCESS);
                    envelope.addProperty("success", true);
                    envelope.addProperty("message", "success");
                    envelope.add("result", result == null ? JsonNull.INSTANCE : result);
                } catch (Refusal r) {
                    envelope.addProperty("code", r.code);
                    envelope.addProperty("success", false);
                    envelope.addProperty("message", r.getMessage());
                }
            }
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
