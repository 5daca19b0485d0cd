// Stand-in for the app's backend (not reachable here), used by the tests and the start command: the HTTP server on 127.0.0.1.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend on a free local port. Paths: {@code /api/} (the Retrofit base URL and the
 * watch vendors' dial and firmware APIs), {@code /h5/} and {@code /admin/} pages, {@code /files/}
 * downloads, {@code /cos/<bucket>/<key>} uploads, {@code /whapi/json/aliweather/...} weather and
 * {@code /service/customInfo/check} (the zhj licence check, always unauthorised).
 */
public final class LocalServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    final Db db;
    private final Map<String, Http.Route> routes = new HashMap<>();

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        db = new Db("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AccountApi.register(routes);
        ShopApi.register(routes);
        OrderApi.register(routes);
        CareApi.register(routes);
        SocialApi.register(routes);
        Web.register(routes);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "tiyu-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server with fresh state from the seed. */
    public static LocalServer start() {
        try {
            LocalServer s = new LocalServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the local server", e);
        }
    }

    /** e.g. http://127.0.0.1:PORT/ ; the app's API base is baseUrl() + "api/". */
    public String baseUrl() {
        return db.base;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks ----

    /** The last SMS code user/send issued for the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            String[] c = db.sms.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** A token for the user with this phone (as a login would issue), or null if there is none. */
    public String tokenFor(String phone) {
        synchronized (db) {
            JsonObject u = db.userByPhone(phone);
            return u == null ? null : db.issueToken(u);
        }
    }

    /** The shop ships a paid goods order (status 4, awaiting receipt). */
    public boolean shipOrder(String orderNo, String company, String expressNo) {
        synchronized (db) {
            return OrderApi.ship(db, orderNo, company, expressNo);
        }
    }

    /** The publisher releases a stored app version (status 1): the version check offers it from then on. */
    public void publishVersion(int id) {
        synchronized (db) {
            db.find("versions", "id", id).addProperty("status", "1");
        }
    }

    /** The order with this number as the app's order list shows it, as JSON, or null. */
    public String order(String orderNo) {
        synchronized (db) {
            JsonObject o = db.find("orders", "orderNo", orderNo);
            return o == null ? null : o.toString();
        }
    }

    /** The user record as JSON (password included), or null. */
    public String user(String phone) {
        synchronized (db) {
            JsonObject u = db.userByPhone(phone);
            return u == null ? null : u.toString();
        }
    }

    /** A copy of one state table (users, goods, orders, addresses, messages, ...) as JSON. */
    public String table(String name) {
        synchronized (db) {
            JsonArray a = db.t(name);
            return a.toString();
        }
    }

    /** Bytes stored by PUT /cos/<bucket>/<key>, or null. */
    public byte[] cosObject(String bucket, String key) {
        synchronized (db) {
            byte[] b = db.cos.get(bucket + "/" + key);
            return b == null ? null : b.clone();
        }
    }

    /** "METHOD /path" of every request so far, oldest first. */
    public List<String> requests() {
        synchronized (db) {
            return new ArrayList<>(db.log);
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        Http.Reply rep;
        try {
            Http.Req r = new Http.Req(ex, db);
            synchronized (db) {
                db.log.add(r.method + " " + r.path);
                rep = route(r);
            }
        } catch (Http.Fail f) {
            rep = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            rep = Http.Reply.text(500, "text/plain;charset=utf-8", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : rep.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (rep.type != null) {
            ex.getResponseHeaders().set("Content-Type", rep.type);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(rep.status, head || rep.body.length == 0 ? -1 : rep.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(rep.body);
            }
        }
    }

    private Http.Reply route(Http.Req r) throws Exception {
        String key;
        if (r.path.startsWith("/api/")) {
            key = r.path.substring(5);
        } else if (r.path.startsWith("/service/") || r.path.startsWith("/whapi/")) {
            key = r.path.substring(1);
        } else {
            return Web.serve(r);
        }
        Http.Route route = routes.get(key);
        if (route == null) {
            String best = null;
            for (String k : routes.keySet()) {
                if (k.endsWith("/") && key.startsWith(k) && (best == null || k.length() > best.length())) {
                    best = k;
                }
            }
            if (best == null) {
                return reply(404, envelope("404", "接口不存在: " + key, null));
            }
            r.tail = key.substring(best.length());
            route = routes.get(best);
        }
        try {
            Object out = route.run(r);
            if (out instanceof Http.Reply) {
                return (Http.Reply) out;
            }
            if (out instanceof Http.Ok) {
                return envelope("00000", ((Http.Ok) out).msg, ((Http.Ok) out).data);
            }
            return envelope("00000", "操作成功", out);
        } catch (Http.Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    private static Http.Reply reply(int status, Http.Reply r) {
        return new Http.Reply(status, r.type, r.body);
    }

    static Http.Reply envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        o.addProperty("success", "00000".equals(code));
        return json(o.toString());
    }

    static Http.Reply json(String body) {
        return new Http.Reply(200, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
