/*
 * Stand-in for the app's backend server, which can't be had here. It runs on this machine
 * (com.sun.net.httpserver on 127.0.0.1) and answers each endpoint the app calls, in the shape the
 * app's parsers read, from what the request sends, with state kept in memory. install() points the
 * app's *.example hosts at it through settings (http.proxyHost/http.proxyPort for http, and a URL
 * handler for https that sends the same request as plain http through that proxy); the URLs in the
 * code stay as written. Every request is kept in LOG so a run or a test can read what was asked.
 * The endpoints' settings are public static fields (tests set them) that start from the system
 * properties backend.<name> (setting()), read when the stand-in's classes load.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
            parseForm(query);
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(trimmed);
                    for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String key = it.next();
                        params.put(key, String.valueOf(json.opt(key)));
                    }
                } catch (JSONException ignored) {
                }
            } else {
                parseForm(trimmed);
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String param(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (params.isEmpty() ? "" : " " + params);
        }
    }

    /** Answers one endpoint: returns the reply's JSON text. */
    public interface Route {
        String answer(Request request) throws JSONException;
    }

    public static final List<Request> LOG = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static HttpServer server;

    private BackendServer() {
    }

    /**
     * Registers the reply for every request whose path ends with the given endpoint; returns the
     * reply it replaces, if any.
     */
    public static Route route(String endpoint, Route route) {
        return ROUTES.put(endpoint, route);
    }

    /** Starts the server once and points the *.example hosts at it. Returns its port. */
    public static synchronized int install() throws IOException {
        if (server != null) return server.getAddress().getPort();
        StartEndpoints.register();
        AdEndpoints.register();
        WebEndpoints.register();
        NewcomerEndpoints.register();
        UnionEndpoints.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection(proxy);
            }
        });
        return port;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost();
        if (host == null) host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), host, path,
                exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
        LOG.add(request);
        String reply;
        int status = 200;
        Route route = find(path);
        try {
            reply = route == null ? null : route.answer(request);
        } catch (JSONException e) {
            reply = null;
        }
        if (reply == null) {
            status = 404;
            reply = "{\"status\":404,\"statuscode\":404,\"msg\":\"no such endpoint\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Route find(String path) {
        Route best = null;
        int bestLength = -1;
        for (Map.Entry<String, Route> entry : ROUTES.entrySet()) {
            String endpoint = entry.getKey();
            if (path.endsWith("/" + endpoint) || path.equals(endpoint)) {
                if (endpoint.length() > bestLength) {
                    best = entry.getValue();
                    bestLength = endpoint.length();
                }
            }
        }
        return best;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * A reply in the shape most of the app's parsers read: status 0 and the payload both as
     * "model" (HttpRequest, NbApiClient) and as "data".
     */
    public static String ok(Object payload) throws JSONException {
        return okJson(payload).toString();
    }

    public static JSONObject okJson(Object payload) throws JSONException {
        Object value = payload == null ? JSONObject.NULL : payload;
        return new JSONObject().put("status", 0).put("statuscode", 0).put("code", 0)
                .put("msg", "ok").put("model", value).put("data", value);
    }

    /** A setting given to the start command as -Dbackend.<name>=<value>; the fallback without one. */
    public static String setting(String name, String fallback) {
        return System.getProperty("backend." + name, fallback);
    }

    /** A refusal with a code and message. */
    public static String error(int code, String message) throws JSONException {
        return new JSONObject().put("status", code).put("statuscode", code).put("code", code)
                .put("msg", message).put("error", message).toString();
    }
}
