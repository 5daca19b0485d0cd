// Stand-in for the app's backend (not reachable here), used by the tests and the start command: in-memory state seeded from /tiyu-seed.json.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Db {
    final String base;
    final JsonObject root;
    /** token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> {code, issued millis}. */
    final Map<String, String[]> sms = new HashMap<>();
    /** phone -> millis of the last successful user/checkCode. */
    final Map<String, Long> verified = new HashMap<>();
    /** "bucket/key" -> bytes put through the COS-like upload. */
    final Map<String, byte[]> cos = new HashMap<>();
    final List<String> log = new ArrayList<>();
    private int seq;

    Db(String base) {
        this.base = base;
        try (InputStream in = Db.class.getResourceAsStream("/tiyu-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("tiyu-seed.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            root = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject o : all("orders")) {
            OrderApi.fill(this, o);
        }
        for (JsonObject s : all("userServices")) {
            CareApi.fill(this, s);
        }
    }

    // ---- tables ----

    JsonArray t(String name) {
        JsonArray a = root.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            root.add(name, a);
        }
        return a;
    }

    JsonObject obj(String name) {
        JsonObject o = root.getAsJsonObject(name);
        return o == null ? new JsonObject() : o;
    }

    List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (p.test(o)) {
                l.add(o);
            }
        }
        return l;
    }

    List<JsonObject> where(String name, String key, Object value) {
        String v = String.valueOf(value);
        return where(name, o -> v.equals(s(o, key)));
    }

    JsonObject find(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = where(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject find(String name, String key, Object value) {
        List<JsonObject> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String name, String key, Object value, String what) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw Http.fail(what + "不存在");
        }
        return o;
    }

    int nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : all(name)) {
            max = Math.max(max, n(o, key));
        }
        return max + 1;
    }

    void remove(String name, JsonObject o) {
        t(name).remove(o);
    }

    int seq() {
        return ++seq;
    }

    // ---- users and tokens ----

    JsonObject user(int id) {
        return find("users", "id", id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : all("users")) {
            if (phone.equals(s(u, "mphone")) || phone.equals(s(u, "userName"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String issueToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, n(u, "id"));
        u.addProperty("lastLoginTime", now());
        return t;
    }

    // ---- value helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A copy of o without the named keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) {
            c.remove(k);
        }
        return c;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The MyBatis-Plus page shape the list beans read: records, total, size, current, pages. */
    static JsonObject page(List<JsonObject> l, Http.Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int current = Math.max(1, r.i("pageNo", 1));
        int from = Math.min(l.size(), (current - 1) * size);
        int to = Math.min(l.size(), from + size);
        JsonObject p = new JsonObject();
        p.add("records", arr(l.subList(from, to)));
        p.addProperty("total", l.size());
        p.addProperty("size", size);
        p.addProperty("current", current);
        p.addProperty("pages", (l.size() + size - 1) / size);
        p.addProperty("searchCount", true);
        return p;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static JsonPrimitive str(Object v) {
        return new JsonPrimitive(String.valueOf(v));
    }
}
