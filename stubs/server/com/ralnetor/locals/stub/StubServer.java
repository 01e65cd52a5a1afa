/*
 * Stand-in for the app's backend, which can't be had here: the local server its endpoint classes register on.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, which can't be had here: a local HTTP server (okhttp3
 * MockWebServer with this Dispatcher) on the loopback address, doing the real work in memory on
 * the data it seeds. Replies use the app's envelope {code, data, msg}: code "200" on success,
 * "500" with the reason when a request is refused. Requests about the user need the token that
 * login gave (HTTP 401 when it is missing or stale). Each area's endpoints live in their own class
 * and register their routes here.
 */
public class StubServer extends Dispatcher {

    /** One request as the handlers see it: path under the base URL, query, JSON body, the caller. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final JSONObject body;
        public final RecordedRequest raw;
        public Accounts.User user;
        /** The reply's msg on success; a handler sets it where the app shows or checks it. */
        public String msg = "ok";

        Req(RecordedRequest raw, String path) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.path = path;
            HttpUrl url = raw.getRequestUrl();
            for (String name : url.queryParameterNames()) {
                query.put(name, url.queryParameter(name));
            }
            String text = raw.getBody().size() > 0 && isJson(raw) ? raw.getBody().readUtf8() : "";
            this.body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }

        private static boolean isJson(RecordedRequest raw) {
            String type = raw.getHeader("Content-Type");
            return type != null && type.startsWith("application/json");
        }

        /** A parameter from the JSON body or, failing that, the query. */
        public String param(String name) {
            Object v = body.get(name);
            return v != null ? String.valueOf(v) : query.get(name);
        }

        /** The last path segment, for paths like v1/goods/12. */
        public String tail() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    /** Thrown by a handler to refuse a request with a message for the user. */
    public static final class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final String path;
        final boolean prefix;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.prefix = path.endsWith("*");
            this.path = prefix ? path.substring(0, path.length() - 1) : path;
            this.needsUser = needsUser;
            this.handler = handler;
        }

        boolean matches(String m, String p) {
            return method.equals(m) && (prefix ? p.startsWith(path) : p.equals(path));
        }
    }

    public static final String BASE_PATH = "/apis/";

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    public final Db db = new Db();
    public final Accounts accounts = new Accounts(this);
    public final Uploads uploads = new Uploads(this);
    public final Tasks tasks = new Tasks(this);
    public final Merchants merchants = new Merchants(this);
    public final Mine mine = new Mine(this);
    public final Orders orders = new Orders(this);
    public final Catalogue catalogue = new Catalogue(this);
    public final Manager manager = new Manager(this);
    /** Paths (as routed) whose next request is refused, once each, as by a server briefly too busy. */
    public final Set<String> refuseOnce = Collections.synchronizedSet(new HashSet<>());

    /** Registers a route; a path ending in '*' matches every path that starts with it. */
    public void route(String method, String path, boolean needsUser, Handler handler) {
        routes.add(new Route(method, path, needsUser, handler));
    }

    public void start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        // URL takes one factory per JVM, and each Robolectric sandbox loads this class anew
        if (System.getProperty("stub.pictures") == null) {
            System.setProperty("stub.pictures", "on");
            URLStreamHandler pictures = new Pictures();
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? pictures : null);
        }
    }

    /**
     * Stand-in for the picture server: the app's picture addresses (https://<host>.example/upload/<name>)
     * lead to upload/<name> under the current api.base.url; other https hosts are unknown, as
     * there is no network here.
     */
    private static final class Pictures extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            String base = System.getProperty("api.base.url");
            if (base == null || !u.getHost().endsWith(".example") || !u.getPath().startsWith("/upload/")) {
                throw new UnknownHostException(u.getHost());
            }
            return new URL(base + u.getPath().substring(1)).openConnection();
        }
    }

    /** The base URL to give the app (the system property api.base.url). */
    public String baseUrl() {
        return server.url(BASE_PATH).toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String full = request.getRequestUrl().encodedPath();
        if (!full.startsWith(BASE_PATH)) {
            return new MockResponse().setResponseCode(404);
        }
        Req req = new Req(request, full.substring(BASE_PATH.length()));
        synchronized (this) {
            if (refuseOnce.remove(req.path)) {
                return reply("500", null, "服务器繁忙，请稍后重试");
            }
            // exact paths first, so "v1/business/mine" is not taken by a "v1/business/*" route
            for (int pass = 0; pass < 2; pass++) {
                for (Route route : routes) {
                    if (route.prefix != (pass == 1) || !route.matches(req.method, req.path)) {
                        continue;
                    }
                    req.user = accounts.byToken(request.getHeader("Authorization"));
                    if (route.needsUser && req.user == null) {
                        return new MockResponse().setResponseCode(401).setBody("{\"code\":\"401\",\"msg\":\"token invalid\"}");
                    }
                    try {
                        Object data = route.handler.handle(req);
                        return data instanceof MockResponse ? (MockResponse) data : reply("200", data, req.msg);
                    } catch (Refused e) {
                        return reply("500", null, e.getMessage());
                    }
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The app's envelope {code, data, msg}, around whatever the handler gave. */
    private static MockResponse reply(String code, Object data, String msg) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("data", data);
        envelope.put("msg", msg);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8")
                .setBody(envelope.toJSONString());
    }
}
