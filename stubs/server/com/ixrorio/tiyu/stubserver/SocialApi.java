// Stand-in for the app's backend (not reachable here), used by the tests and the start command: sport rankings, groups, messages, health-data upload.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixrorio.tiyu.stubserver.Db.n;
import static com.ixrorio.tiyu.stubserver.Db.s;
import static com.ixrorio.tiyu.stubserver.Http.fail;

final class SocialApi {
    private SocialApi() {
    }

    static void register(Map<String, Http.Route> m) {
        m.put("sportRanking/listRankingManage", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> l = r.db.all("organisations");
            l.replaceAll(o -> {
                JsonObject v = Db.copy(o);
                int sid = n(o, "sponsorId");
                v.addProperty("userId", u == null ? 0 : n(u, "id"));
                v.addProperty("joinStatus", u != null && joined(r.db, sid, n(u, "id")) != null ? "1" : "0");
                v.addProperty("detail", "已有" + r.db.where("rankJoins", "sponsorId", sid).size() + "人加入");
                return v;
            });
            return l;
        });
        m.put("sportRanking/listByPage", r -> {
            JsonObject u = r.user();
            int sid = r.i("sponsorId", 0);
            if (sid == 0) { // none picked yet (the screen's first load): the user's own ranking, else the first
                JsonObject j = r.db.find("rankJoins", "userId", n(u, "id"));
                sid = j != null ? n(j, "sponsorId") : n(r.db.all("organisations").get(0), "sponsorId");
            }
            JsonObject org = r.db.get("organisations", "sponsorId", sid, "排行榜");
            List<JsonObject> all = board(r.db, sid);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : all) {
                if (r.i("teamId", 0) == 0 || ShopApi.matches(r, o, "teamId")) { // team 0: the whole sponsor
                    l.add(o);
                }
            }
            JsonObject vo = new JsonObject();
            JsonObject mine = all.stream().filter(o -> n(o, "userId") == n(u, "id")).findFirst().orElse(null);
            vo.addProperty("joinStatus", mine == null ? "0" : "1");
            vo.addProperty("userName", s(u, "name"));
            vo.addProperty("userImg", s(u, "img"));
            vo.addProperty("userSex", s(u, "sex"));
            vo.addProperty("detail", mine == null ? "" : s(org, "sponsorName") + " 第" + s(mine, "ranking") + "名");
            vo.addProperty("ranking", mine == null ? "" : s(mine, "ranking"));
            vo.addProperty("stepCount", mine == null ? String.valueOf(steps(r.db, n(u, "id"), 0)) : s(mine, "stepCount"));
            JsonObject o = new JsonObject();
            o.add("sportRankingVO", vo);
            o.add("sportRankingPage", Db.page(l, r));
            return o;
        });
        m.put("sportRanking/queryAllSportInfo", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            JsonObject j = r.db.find("rankJoins", "userId", n(u, "id"));
            o.addProperty("joinStatus", j == null ? "0" : "1");
            o.addProperty("stepCount", String.valueOf(steps(r.db, n(u, "id"), j == null ? 0 : n(j, "stepCount"))));
            if (j != null) {
                JsonObject mine = board(r.db, n(j, "sponsorId")).stream().filter(b -> n(b, "userId") == n(u, "id")).findFirst().get();
                o.addProperty("ranking", s(mine, "ranking"));
                o.addProperty("sponsorId", n(j, "sponsorId"));
                o.addProperty("sponsorName", s(r.db.find("organisations", "sponsorId", n(j, "sponsorId")), "sponsorName"));
            } else {
                o.addProperty("ranking", "");
            }
            return o;
        });
        m.put("sportRanking/joinRanking", r -> {
            JsonObject u = r.user();
            int sid = r.i("sponsorId", 0);
            r.db.get("organisations", "sponsorId", sid, "排行榜");
            if (joined(r.db, sid, n(u, "id")) != null) {
                throw fail("已加入该排行榜");
            }
            JsonObject team = r.db.find("teams", "id", r.p("teamId"));
            if (team == null) {
                team = r.db.find("teams", "sponsorId", sid);
            }
            JsonObject j = new JsonObject();
            j.addProperty("sponsorId", sid);
            j.addProperty("teamId", team == null ? 0 : n(team, "id"));
            j.addProperty("userId", n(u, "id"));
            j.addProperty("stepCount", 0);
            j.addProperty("joinTime", Db.now());
            r.db.t("rankJoins").add(j);
            return new Http.Ok(null, "已加入排行");
        });
        m.put("sportRanking/quitRanking", r -> {
            JsonObject j = joined(r.db, r.i("sponsorId", 0), r.uid());
            if (j == null) {
                throw fail("未加入该排行榜");
            }
            r.db.remove("rankJoins", j);
            return new Http.Ok(null, "已退出排行");
        });
        m.put("team/listBySponsorId/", r -> r.db.where("teams", "sponsorId", r.tail));
        m.put("member/list", r -> {
            int uid = r.uid();
            List<JsonObject> l = r.db.where("members", "userId", uid);
            l.replaceAll(o -> {
                JsonObject v = Db.copy(o);
                JsonObject team = r.db.find("teams", "id", n(o, "teamId"));
                JsonObject u = AccountApi.view(r.db.user(uid));
                v.addProperty("teamName", s(team, "name"));
                v.addProperty("sponsorName", s(r.db.find("organisations", "sponsorId", n(team, "sponsorId")), "sponsorName"));
                v.addProperty("name", s(u, "name"));
                v.addProperty("sex", s(u, "sex"));
                v.addProperty("age", s(u, "age"));
                return v;
            });
            return Db.page(l, r);
        });
        m.put("member/removeMember/", r -> {
            JsonObject o = r.db.find("members", "id", r.tail);
            if (o == null || n(o, "userId") != r.uid()) {
                throw fail("成员不存在");
            }
            r.db.remove("members", o);
            return new Http.Ok(null, "已退出团队");
        });
        m.put("messages/list", r -> {
            List<JsonObject> l = r.db.where("messages", "userId", r.uid());
            l.sort(Comparator.comparingLong((JsonObject o) -> o.get("createdTime").getAsLong()).reversed());
            // the app reads a message as read when it carries the id of its read record (messageId)
            l.replaceAll(o -> {
                JsonObject v = Db.copy(o);
                v.addProperty("messageId", "1".equals(s(o, "readType")) ? s(o, "messageId") : "");
                return v;
            });
            return Db.page(l, r);
        });
        m.put("messages/saveBatchead", r -> {
            int count = 0;
            for (JsonObject o : r.db.where("messages", o -> n(o, "userId") == r.uid() && !"1".equals(s(o, "readType")))) {
                o.addProperty("readType", "1");
                count++;
            }
            return new Http.Ok(count, "已全部标记为已读");
        });
        m.put("messages/saveread", r -> {
            String id = r.need("messageId");
            JsonObject o = r.db.find("messages", x -> n(x, "userId") == r.uid() && (id.equals(s(x, "messageId")) || id.equals(s(x, "id"))));
            if (o == null) {
                throw fail("消息不存在");
            }
            o.addProperty("readType", "1");
            return new Http.Ok(null, "已读");
        });
        m.put("messages/myremove", r -> {
            List<JsonObject> l = r.db.where("messages", "userId", r.uid());
            l.forEach(o -> r.db.remove("messages", o));
            return new Http.Ok(l.size(), "消息已清空");
        });
        m.put("messages/countweidu", r -> r.db.where("messages", o -> n(o, "userId") == r.uid() && !"1".equals(s(o, "readType"))).size());
        m.put("dailyMonitor/receive", r -> {
            JsonObject u = r.user();
            JsonObject up = new JsonObject();
            up.addProperty("userId", n(u, "id"));
            up.addProperty("time", Db.now());
            up.addProperty("dateTime", r.p("dateTime"));
            int count = 0;
            String last = s(u, "lastSyncDate");
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getKey().startsWith("daily") && e.getValue().isJsonArray()) {
                    count += e.getValue().getAsJsonArray().size();
                    last = maxDate(e.getValue(), last);
                    up.add(e.getKey(), e.getValue());
                }
            }
            if (count == 0) {
                throw fail("没有可上传的数据");
            }
            if (r.json.has("dailyStepList")) {
                for (JsonElement e : r.json.getAsJsonArray("dailyStepList")) {
                    if (e.isJsonObject()) {
                        String date = s(e.getAsJsonObject(), "dateTime");
                        int st = stepsIn(e.getAsJsonObject());
                        if (date.length() >= 10 && date.substring(0, 10).compareTo(s(u, "stepDate")) >= 0 && st >= 0) {
                            u.addProperty("stepDate", date.substring(0, 10));
                            u.addProperty("stepCount", st);
                        }
                    }
                }
            }
            up.addProperty("count", count);
            r.db.t("dailyUploads").add(up);
            u.addProperty("lastSyncDate", last);
            return new Http.Ok(count, "上传成功");
        });
        m.put("dailyMonitor/getLastDate", r -> {
            String d = s(r.user(), "lastSyncDate");
            return d.isEmpty() ? "0" : d;
        });
    }

    private static JsonObject joined(Db db, int sponsorId, int uid) {
        return db.find("rankJoins", o -> n(o, "sponsorId") == sponsorId && n(o, "userId") == uid);
    }

    /** The sponsor's members by steps, ranked 1.. (rank as text, as the adapter compares it). */
    private static List<JsonObject> board(Db db, int sponsorId) {
        List<JsonObject> l = db.where("rankJoins", "sponsorId", sponsorId);
        l.replaceAll(j -> {
            JsonObject u = db.user(n(j, "userId"));
            JsonObject v = new JsonObject();
            v.addProperty("userId", n(j, "userId"));
            v.addProperty("teamId", n(j, "teamId"));
            v.addProperty("userName", s(u, "name"));
            v.addProperty("userImg", s(u, "img"));
            v.addProperty("userSex", s(u, "sex"));
            v.addProperty("stepCount", steps(db, n(j, "userId"), n(j, "stepCount")));
            return v;
        });
        l.sort(Comparator.comparingInt((JsonObject o) -> n(o, "stepCount")).reversed());
        for (int i = 0; i < l.size(); i++) {
            l.get(i).addProperty("ranking", String.valueOf(i + 1));
        }
        return l;
    }

    /** The user's steps from the latest health-data upload, else the given seed value. */
    private static int steps(Db db, int uid, int seed) {
        JsonObject u = db.user(uid);
        return u != null && u.has("stepCount") ? n(u, "stepCount") : seed;
    }

    private static int stepsIn(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().toLowerCase().contains("step") && e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                return e.getValue().getAsInt();
            }
        }
        return -1;
    }

    /** The latest yyyy-MM-dd among "dateTime" values anywhere in e. */
    private static String maxDate(JsonElement e, String best) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                best = maxDate(x, best);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if ("dateTime".equals(x.getKey()) && x.getValue().isJsonPrimitive()) {
                    String d = x.getValue().getAsString();
                    if (d.length() >= 10 && d.substring(0, 10).compareTo(best) > 0) {
                        best = d.substring(0, 10);
                    }
                } else {
                    best = maxDate(x.getValue(), best);
                }
            }
        }
        return best;
    }
}
