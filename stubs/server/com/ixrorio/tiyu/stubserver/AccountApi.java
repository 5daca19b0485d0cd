// Stand-in for the app's backend (not reachable here), used by the tests and the start command: login, SMS codes, user profile, COS keys.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.Map;

import static com.ixrorio.tiyu.stubserver.Db.n;
import static com.ixrorio.tiyu.stubserver.Db.s;
import static com.ixrorio.tiyu.stubserver.Http.fail;

final class AccountApi {
    private static final SecureRandom RND = new SecureRandom();
    private static final long CODE_LIFE = 5 * 60_000L;
    /** Fields user/update may change. */
    private static final String[] EDITABLE = {"name", "sex", "birthday", "img", "email", "hobby",
            "emergencyContactNumber", "syncSportData", "personalSignature", "mphone"};

    private AccountApi() {
    }

    static void register(Map<String, Http.Route> m) {
        m.put("gateway/tokenCheck", r -> {
            if (r.userOrNull() == null) {
                throw new Http.Fail("00002", "token已失效");
            }
            return new Http.Ok(null, "token有效");
        });
        m.put("user/send", r -> {
            String phone = phone(r);
            String code = String.format("%06d", RND.nextInt(1_000_000));
            // The code is only stored here with the time it was made, keyed by phone, and no SMS
            // goes out, so a caller can only learn it from the stored value; a new request
            // replaces the earlier code and restarts its five-minute life.
            r.db.sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            return new Http.Ok(null, "验证码已发送");
        });
        m.put("user/checkCode", r -> {
            String phone = phone(r);
            checkCode(r, phone, false);
            r.db.verified.put(phone, System.currentTimeMillis());
            return new Http.Ok(null, "验证码正确");
        });
        m.put("user/saveOrMphoneLogin", r -> {
            String phone = phone(r);
            checkCode(r, phone, true);
            JsonObject u = r.db.userByPhone(phone);
            if (u == null) {
                u = register(r.db, phone);
            }
            return login(r, u);
        });
        m.put("user/passwordLogin", r -> {
            String name = r.need("userName");
            String password = r.need("password");
            JsonObject u = r.db.userByPhone(name);
            if (u == null || !password.equals(s(u, "password"))) {
                throw fail("账号或密码错误");
            }
            return login(r, u);
        });
        m.put("user/getById", r -> {
            r.user();
            JsonObject u = r.db.user(r.i("id", r.uid()));
            if (u == null) {
                throw fail("用户不存在");
            }
            return view(u);
        });
        m.put("user/queryIsSee", r -> {
            JsonObject u = r.user();
            String enroll = r.p("enrollId");
            JsonArray seen = u.has("seenEnrolls") ? u.getAsJsonArray("seenEnrolls") : new JsonArray();
            boolean was = seen.contains(Db.str(enroll));
            if (!was && !enroll.isEmpty()) {
                seen.add(enroll);
                u.add("seenEnrolls", seen);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isSee", was ? "1" : "0");
            o.add("user", view(u));
            return o;
        });
        m.put("user/updatePassword", r -> {
            String phone = phone(r);
            String password = r.need("password");
            JsonObject u = r.db.userByPhone(phone);
            if (u == null) {
                throw fail("账号不存在");
            }
            Long at = r.db.verified.get(phone);
            JsonObject me = r.userOrNull();
            boolean own = me != null && n(me, "id") == n(u, "id");
            if (!own && (at == null || System.currentTimeMillis() - at > CODE_LIFE)) {
                throw fail("请先验证手机验证码");
            }
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            u.addProperty("password", password);
            r.db.verified.remove(phone);
            return new Http.Ok(null, "密码修改成功");
        });
        m.put("user/mphone", r -> {
            String phone = phone(r);
            boolean exists = r.db.userByPhone(phone) != null;
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("msg", exists ? "账号存在" : "账号不存在");
            o.addProperty("data", exists ? "1" : "0");
            return o;
        });
        m.put("user/registerMembership", r -> {
            JsonObject u = r.user();
            String code = r.need("password");
            JsonObject c = r.db.find("benefitCodes", "code", code);
            if (c == null) {
                throw fail("权益码无效");
            }
            int usedBy = n(c, "usedBy");
            if (usedBy != 0) {
                throw fail("权益码已被使用");
            }
            c.addProperty("usedBy", n(u, "id"));
            u.addProperty("membership", "1");
            return new Http.Ok(null, "会员开通成功");
        });
        m.put("user/update", r -> {
            JsonObject me = r.user();
            int id = r.i("id", n(me, "id"));
            if (id != n(me, "id")) {
                throw fail("只能修改自己的资料");
            }
            String phone = r.p("mphone");
            if (!phone.isEmpty()) {
                JsonObject other = r.db.userByPhone(phone);
                if (!phone.matches("1\\d{10}") || other != null && other != me) {
                    throw fail("手机号不可用");
                }
            }
            for (String k : EDITABLE) {
                if (r.params.containsKey(k)) {
                    me.addProperty(k, r.p(k));
                }
            }
            if (!phone.isEmpty()) {
                me.addProperty("userName", phone);
            }
            me.addProperty("updateDate", Db.now());
            return new Http.Ok(null, "修改成功");
        });
        m.put("appUserLogoutRecord/save", r -> {
            JsonObject u = r.user();
            JsonObject rec = new JsonObject();
            rec.addProperty("id", r.db.nextId("logoutRecords", "id"));
            rec.addProperty("userId", n(u, "id"));
            rec.addProperty("logoutType", r.p("logoutType"));
            rec.addProperty("createdTime", Db.now());
            r.db.t("logoutRecords").add(rec);
            u.addProperty("status", "2");
            r.db.tokens.values().removeIf(v -> v == n(u, "id"));
            return new Http.Ok(null, "注销申请已提交");
        });
        m.put("tencent/getOssToken", r -> {
            r.user();
            long now = System.currentTimeMillis() / 1000;
            JsonObject o = new JsonObject();
            // The temporary secret id, key and session token are random hex rather than
            // credentials issued by Tencent, so Tencent COS would refuse requests signed with
            // them; only the bucket and region come from the stored "cos" settings, and the
            // validity window is simply now plus 1800 seconds.
            o.addProperty("tmpSecretId", "AKID" + hex(16));
            o.addProperty("tmpSecretKey", hex(20));
            o.addProperty("sessionToken", hex(32));
            o.addProperty("startTime", now);
            o.addProperty("expiredTime", now + 1800);
            o.addProperty("bucket", s(r.db.obj("cos"), "bucket"));
            o.addProperty("region", s(r.db.obj("cos"), "region"));
            return o;
        });
    }

    private static String phone(Http.Req r) {
        String phone = r.need("mphone");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return phone;
    }

    private static void checkCode(Http.Req r, String phone, boolean consume) {
        String code = r.need("code");
        String[] sent = r.db.sms.get(phone);
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE) {
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw fail("验证码错误");
        }
        if (consume) {
            r.db.sms.remove(phone);
        }
    }

    private static JsonObject register(Db db, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", db.nextId("users", "id"));
        u.addProperty("mphone", phone);
        u.addProperty("userName", phone);
        u.addProperty("name", "用户" + phone.substring(7));
        u.addProperty("password", "");
        u.addProperty("sex", "");
        u.addProperty("birthday", "");
        u.addProperty("img", "");
        u.addProperty("membership", "0");
        u.addProperty("syncSportData", "0");
        u.addProperty("type", "1");
        u.addProperty("typeName", "学生");
        u.addProperty("status", "1");
        u.addProperty("source", "1");
        u.addProperty("registrationMethod", "2");
        u.addProperty("enabledFlag", 1);
        u.addProperty("createDate", Db.now());
        db.t("users").add(u);
        return u;
    }

    private static JsonObject login(Http.Req r, JsonObject u) {
        if ("2".equals(s(u, "status"))) {
            throw fail("账号已注销");
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", r.db.issueToken(u));
        o.addProperty("isSee", "0");
        o.add("user", view(u));
        return o;
    }

    /** The user as UserInfoBean reads it: no password, age from the birthday (2012-09-15 or the app's 2012年09月15日). */
    static JsonObject view(JsonObject u) {
        JsonObject v = Db.without(u, "password", "seenEnrolls");
        String b = s(u, "birthday");
        try {
            v.addProperty("age", b.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(b.replaceAll("\\D+", "-").substring(0, 10)), LocalDate.now()).getYears()));
        } catch (RuntimeException e) {
            v.addProperty("age", "");
        }
        return v;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
