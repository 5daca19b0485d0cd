// Stand-in for the app's backend (not reachable here), used by the tests and the start command: request, reply and failure types.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    private Http() {
    }

    /** One endpoint: returns a Reply (sent as is) or the data of a success envelope. */
    interface Route {
        Object run(Req r) throws Exception;
    }

    /** A failure envelope with a code other than "00000". */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail("00001", msg);
    }

    /** A success envelope with its own message. */
    static final class Ok {
        final Object data;
        final String msg;

        Ok(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Req {
        final String method;
        final String path;
        final String query;
        final byte[] raw;
        final String token;
        /** Query, form and top-level JSON body values, all as strings. */
        final Map<String, String> params = new LinkedHashMap<>();
        /** The JSON body when there is one (nested values such as dailyMonitor lists). */
        final JsonObject json;
        final Db db;
        /** The rest of the path after a prefix route, e.g. the id of team/listBySponsorId/{id}. */
        String tail = "";

        Req(HttpExchange ex, Db db) throws IOException {
            this.db = db;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            raw = ex.getRequestBody().readAllBytes();
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t.trim();
            form(query);
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject j = null;
            if (body.startsWith("{")) {
                try {
                    j = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw fail("请求体不是有效的JSON");
                }
                for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (!body.isEmpty() && !"GET".equals(method) && !"PUT".equals(method)) {
                form(body);
            }
            json = j == null ? new JsonObject() : j;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                if (!k.isEmpty()) {
                    params.put(k, v);
                }
            }
        }

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        /** A required parameter. */
        String need(String k) {
            String v = p(k);
            if (v.isEmpty()) {
                throw fail("缺少参数 " + k);
            }
            return v;
        }

        int i(String k, int def) {
            String v = p(k);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数 " + k + " 不是数字");
            }
        }

        boolean yes(String k) {
            String v = p(k);
            return "1".equals(v) || "true".equalsIgnoreCase(v);
        }

        /** The user that the token header names, or null. */
        JsonObject userOrNull() {
            return db.userOfToken(token);
        }

        /** The user that the token header names; answers "00002" without one. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Fail("00002", "登录已过期，请重新登录");
            }
            return u;
        }

        int uid() {
            return Db.n(user(), "id");
        }
    }
}
