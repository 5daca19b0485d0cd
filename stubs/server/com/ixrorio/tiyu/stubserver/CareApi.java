// Stand-in for the app's backend (not reachable here), used by the tests and the start command: user services, courses and videos, appointments, reports.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixrorio.tiyu.stubserver.Db.d;
import static com.ixrorio.tiyu.stubserver.Db.n;
import static com.ixrorio.tiyu.stubserver.Db.s;
import static com.ixrorio.tiyu.stubserver.Http.fail;

final class CareApi {
    private static final String[] PROGRESS = {"待预约", "已预约", "服务中", "已完成", "已取消"};

    private CareApi() {
    }

    static void register(Map<String, Http.Route> m) {
        m.put("enroll/lastEnrollAndDetection", r -> {
            JsonObject u = r.user();
            JsonObject e = latest(r.db.where("enrolls", "userId", n(u, "id")));
            if (e == null) {
                return new Http.Ok(null, "暂无报名记录");
            }
            JsonObject v = Db.copy(e);
            JsonObject uv = AccountApi.view(u);
            for (String k : new String[]{"name", "mphone", "sex", "age", "img"}) {
                v.add(k, uv.get(k));
            }
            return v;
        });
        m.put("enroll/getLastVision", r -> {
            JsonObject u = r.user();
            JsonObject e = latest(r.db.where("visions", "userId", n(u, "id")));
            if (e == null) {
                return new Http.Ok(null, "暂无视力记录");
            }
            JsonObject v = Db.copy(e);
            for (String k : new String[]{"name", "mphone", "sex"}) {
                v.add(k, u.get(k));
            }
            return v;
        });
        m.put("enroll/listReport", r -> {
            List<JsonObject> l = r.db.where("reports", "userId", r.uid());
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "testTime")).reversed());
            return Db.page(l, r);
        });
        m.put("userArchive/queryAppUserArchive", r -> {
            JsonObject u = r.user();
            JsonObject a = r.db.find("archives", "userId", n(u, "id"));
            if (a == null) {
                return new Http.Ok(null, "暂无档案");
            }
            JsonObject v = Db.copy(a);
            v.addProperty("name", s(u, "name"));
            v.addProperty("sex", n(u, "sex"));
            return v;
        });
        m.put("appUserServicerItemsSet/listAll", r -> {
            int uid = r.uid();
            List<JsonObject> l = r.db.where("itemsSets", o -> n(o, "userId") == uid && ShopApi.matches(r, o, "userServicerInfoId")
                    && ShopApi.matches(r, o, "testNum") && ShopApi.matches(r, o, "type"));
            l.replaceAll(CareApi::itemsSet);
            return l;
        });
        m.put("appUserServicerInfo/listAllMy", r -> r.db.where("userServices", "userId", r.uid()));
        m.put("appUserServicerInfo/listMyCourse", r -> {
            int uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sv : r.db.where("userServices", o -> n(o, "userId") == uid && n(o, "courseId") > 0)) {
                JsonObject c = r.db.find("courses", "id", n(sv, "courseId"));
                if (c != null && ShopApi.matches(r, c, "type")) {
                    l.add(course(r.db, c, uid, n(sv, "id"), false));
                }
            }
            return Db.page(l, r);
        });
        m.put("appUserServicerInfo/queryCourseDetailByCourseId/", r -> {
            JsonObject u = r.userOrNull();
            JsonObject c = r.db.get("courses", "id", r.tail, "课程");
            int uid = u == null ? 0 : n(u, "id");
            JsonObject sv = r.db.find("userServices", o -> n(o, "userId") == uid && n(o, "courseId") == n(c, "id"));
            return course(r.db, c, uid, sv == null ? 0 : n(sv, "id"), true);
        });
        m.put("appUserServicerInfo/getAppUserServicerInfoDetail", r -> detail(r.db, r.p("id").isEmpty() ? current(r) : ownService(r, r.p("id"))));
        m.put("appUserServicerInfo/queryVideoDetailByVideoIds", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.need("videoIds").replaceAll("[\\[\\]\"]", "").split(",")) { // a list or "a,b"
                Object[] hit = video(r.db, id.trim());
                if (hit != null) {
                    JsonObject v = node(r.db, (JsonObject) hit[0], (JsonObject) hit[1], u == null ? 0 : n(u, "id"), l.size());
                    v.addProperty("labelName", s((JsonObject) hit[0], "labelName"));
                    l.add(v);
                }
            }
            return l;
        });
        m.put("appUserServicerInfo/newId", r -> {
            // Home asks this logged out too (userId 0): no service then, not "token overdue"
            List<JsonObject> l = r.userOrNull() == null ? List.of() : r.db.where("userServices", "userId", r.uid());
            if (l.isEmpty()) {
                return new Http.Ok(null, "暂无服务");
            }
            JsonObject last = l.stream().max(Comparator.comparingInt(o -> n(o, "id"))).get();
            JsonObject o = new JsonObject();
            o.addProperty("id", n(last, "id"));
            o.addProperty("type", s(last, "type"));
            return o;
        });
        m.put("appUserServicerInfo/getByOrderNo", r -> {
            JsonObject o = r.db.find("orders", "orderNo", r.need("orderNo"));
            if (o == null || n(o, "userId") != r.uid()) {
                throw fail("订单不存在");
            }
            JsonObject sv = r.db.find("userServices", "orderNo", s(o, "orderNo"));
            if (sv == null) {
                // unpaid: WeChat's payment notice may still come, so "no service yet" rather than an error
                if ("0".equals(s(o, "orderStatus"))) {
                    return new Http.Ok(null, "订单未支付");
                }
                throw fail("该订单没有服务");
            }
            JsonObject v = Db.copy(sv);
            v.addProperty("orderNo", s(o, "orderNo"));
            v.addProperty("orderStatus", s(o, "orderStatus"));
            v.addProperty("paymentTime", s(o, "paymentTime"));
            v.addProperty("derivativeGoodsOrderId", n(o, "id"));
            v.addProperty("name", s(sv, "itemTitle"));
            v.addProperty("offlineServiceNum", r.db.where("configureServices", "userServicerInfoId", n(sv, "id")).size());
            return v;
        });
        m.put("videoProgress/save", r -> {
            int uid = r.uid();
            Object[] hit = video(r.db, r.need("videoId"));
            if (hit == null) {
                throw fail("视频不存在");
            }
            JsonObject c = (JsonObject) hit[0];
            JsonObject vd = (JsonObject) hit[1];
            JsonObject p = r.db.find("progress", o -> n(o, "userId") == uid && n(o, "videoId") == n(vd, "id"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", uid);
                p.addProperty("courseId", n(c, "id"));
                p.addProperty("videoId", n(vd, "id"));
                r.db.t("progress").add(p);
            }
            int len = n(vd, "len");
            int pos = Math.max(0, Math.min(len, r.i("watchPosition", 0)));
            p.addProperty("position", pos);
            p.addProperty("duration", n(p, "duration") + Math.max(0, r.i("watchDuration", 0)));
            p.addProperty("percent", Math.max(d(p, "percent"), len == 0 ? 0 : Math.round(pos * 1000.0 / len) / 1000.0));
            p.addProperty("time", Db.now());
            p.addProperty("seq", r.db.seq());
            return new Http.Ok(null, "进度已保存");
        });
        m.put("videoProgress/lastList", r -> {
            int uid = r.uid();
            List<JsonObject> ps = r.db.where("progress", "userId", uid);
            ps.sort(Comparator.comparingInt((JsonObject o) -> n(o, "seq")).reversed());
            List<JsonObject> l = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject p : ps) {
                JsonObject c = r.db.find("courses", "id", n(p, "courseId"));
                if (c != null && !seen.contains(n(c, "id")) && ("0".equals(r.p("type")) || ShopApi.matches(r, c, "type"))) {
                    seen.add(n(c, "id"));
                    JsonObject sv = r.db.find("userServices", o -> n(o, "userId") == uid && n(o, "courseId") == n(c, "id"));
                    l.add(course(r.db, c, uid, sv == null ? 0 : n(sv, "id"), false));
                }
            }
            return Db.page(l, r);
        });
        m.put("appUserServiceConfigureServices/listAll", r -> {
            JsonObject sv = ownService(r, r.need("userServicerInfoId"));
            return r.db.where("configureServices", o -> n(o, "userServicerInfoId") == n(sv, "id")
                    && ShopApi.matches(r, o, "serviceStatus") && ShopApi.matches(r, o, "serviceType"));
        });
        m.put("appUserServiceConfigureServices/update", r -> {
            JsonObject cs = r.db.get("configureServices", "id", r.need("id"), "服务");
            ownService(r, s(cs, "userServicerInfoId"));
            progress(r, cs);
            return new Http.Ok(null, "服务已更新");
        });
        m.put("appUserServiceConfigureServices/updateByUserServicerInfoId", r -> {
            progress(r, configured(r));
            return new Http.Ok(null, "服务已更新");
        });
        m.put("appUserServiceConfigureServices/getByUserServicerInfoId", r -> {
            JsonObject v = Db.copy(configured(r));
            JsonObject res = v.has("result") ? v.remove("result").getAsJsonObject() : null;
            v.add("appUserServiceResultInfoDO", "3".equals(s(v, "serviceProgress")) ? res : null);
            return v;
        });
        m.put("prescriptionRecord/listAll", r -> {
            int uid = r.uid();
            return r.db.where("prescriptions", o -> n(o, "userId") == uid && ShopApi.matches(r, o, "businessId")
                    && ShopApi.matches(r, o, "prescriptionSource"));
        });
    }

    /** Adds the fields MyServiceListBean and the service beans read from goods, store and provider. */
    static void fill(Db db, JsonObject sv) {
        JsonObject g = ShopApi.goods(db, db.get("goods", "id", n(sv, "goodsInfoId"), "商品"));
        for (String k : new String[]{"itemTitle", "photoUrl", "storeInfoId", "storeName", "serviceProviderId",
                "serviceProviderName", "serviceAbbreviation", "courseId", "serviceType"}) {
            if (g.has(k)) {
                sv.add(k, g.get(k));
            }
        }
        sv.addProperty("serviceName", s(g, "itemTitle"));
        sv.addProperty("storeInfoName", s(g, "storeName"));
        sv.addProperty("type", n(g, "courseId") > 0 ? "2" : "1");
        sv.addProperty("serviceTypeName", n(g, "courseId") > 0 ? "线上课程" : "到店服务");
        sv.addProperty("serviceStatus", s(sv, "serviceStatus").isEmpty() ? "1" : s(sv, "serviceStatus"));
        sv.addProperty("isOfflineService", g.has("serviceItems") ? "1" : "0");
        sv.addProperty("isEvaluationDiagnosis", g.has("serviceItems") ? "1" : "0");
        sv.addProperty("isOnlinePrescription", "0");
        sv.addProperty("isPreliminaryDiagnosis", "0");
        sv.addProperty("sponsorName", "");
        if (!sv.has("testNum")) {
            sv.addProperty("testNum", 1);
        }
    }

    /** A paid order of a service or course goods becomes a user service with its offline services. */
    static void serviceFromOrder(Db db, JsonObject o) {
        JsonObject sv = new JsonObject();
        sv.addProperty("id", db.nextId("userServices", "id"));
        sv.addProperty("userId", n(o, "userId"));
        sv.addProperty("goodsInfoId", n(o, "goodsInfoId"));
        sv.addProperty("orderNo", s(o, "orderNo"));
        sv.addProperty("createdTime", Db.now());
        fill(db, sv);
        db.t("userServices").add(sv);
        JsonElement items = db.find("goods", "id", n(o, "goodsInfoId")).get("serviceItems");
        if (items != null) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject cs = Db.copy(e.getAsJsonObject());
                cs.addProperty("id", db.nextId("configureServices", "id"));
                cs.addProperty("userServicerInfoId", n(sv, "id"));
                cs.addProperty("userId", n(o, "userId"));
                cs.addProperty("serviceNum", 1);
                cs.addProperty("serviceStatus", "1");
                cs.addProperty("serviceStatusName", "有效");
                cs.addProperty("createdTime", Db.now());
                setProgress(cs, "0");
                db.t("configureServices").add(cs);
            }
        }
    }

    /** The Mine tab asks by userId alone: the user's newest service. */
    private static JsonObject current(Http.Req r) {
        return r.db.where("userServices", "userId", r.uid()).stream().max(Comparator.comparing((JsonObject o) -> s(o, "createdTime")))
                .orElseThrow(() -> fail("暂无服务"));
    }

    private static JsonObject ownService(Http.Req r, String id) {
        JsonObject sv = r.db.find("userServices", "id", id);
        if (sv == null || n(sv, "userId") != r.uid()) {
            throw fail("服务不存在");
        }
        return sv;
    }

    private static JsonObject configured(Http.Req r) {
        JsonObject sv = ownService(r, r.need("userServicerInfoId"));
        List<JsonObject> l = r.db.where("configureServices", o -> n(o, "userServicerInfoId") == n(sv, "id")
                && ShopApi.matches(r, o, "serviceNum"));
        if (l.isEmpty()) {
            throw fail("服务不存在");
        }
        return l.stream().filter(o -> r.p("type").equals(s(o, "serviceType"))).findFirst().orElse(l.get(0));
    }

    private static void progress(Http.Req r, JsonObject cs) {
        String p = r.need("serviceProgress");
        if (!p.matches("[0-4]")) {
            throw fail("服务进度不正确");
        }
        if ("3".equals(s(cs, "serviceProgress")) || "4".equals(s(cs, "serviceProgress"))) {
            throw fail("服务已结束");
        }
        if ("1".equals(p)) {
            cs.addProperty("anticipateTime", r.need("anticipateTime"));
        } else if ("0".equals(p)) {
            cs.addProperty("anticipateTime", "");
        } else if ("3".equals(p)) {
            cs.addProperty("finishTime", Db.now());
            cs.addProperty("testTime", Db.now());
        }
        setProgress(cs, p);
        cs.addProperty("updateDate", Db.now());
    }

    private static void setProgress(JsonObject cs, String p) {
        cs.addProperty("serviceProgress", p);
        cs.addProperty("serviceProgressName", PROGRESS[Integer.parseInt(p)]);
    }

    private static JsonObject latest(List<JsonObject> l) {
        return l.stream().max(Comparator.comparing(o -> s(o, "testTime"))).orElse(null);
    }

    private static JsonObject itemsSet(JsonObject o) {
        JsonObject v = Db.without(o, "files");
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement e : o.has("files") ? o.getAsJsonArray("files") : new JsonArray()) {
            JsonObject f = Db.copy(e.getAsJsonObject());
            f.addProperty("id", n(o, "id") * 10 + ++i);
            f.addProperty("userId", n(o, "userId"));
            f.addProperty("userServicerInfoId", n(o, "userServicerInfoId"));
            f.addProperty("userServicerItemsSetId", n(o, "id"));
            f.addProperty("serviceType", s(o, "serviceType"));
            f.addProperty("testTime", s(o, "testTime"));
            list.add(f);
        }
        v.add("list", list);
        return v;
    }

    private static JsonObject detail(Db db, JsonObject sv) {
        JsonObject v = Db.copy(sv);
        JsonObject u = db.user(n(sv, "userId"));
        v.addProperty("userName", s(u, "name"));
        v.addProperty("sex", s(u, "sex"));
        v.addProperty("age", s(AccountApi.view(u), "age"));
        JsonObject st = db.find("stores", "id", n(sv, "storeInfoId"));
        v.addProperty("storeAddress", s(st, "storeAddress"));
        v.addProperty("serviceAddress", s(db.find("providers", "id", n(sv, "serviceProviderId")), "serviceAddress"));
        JsonObject ar = db.find("archives", "userId", n(sv, "userId"));
        v.addProperty("userArchiveId", ar == null ? 0 : n(ar, "userArchiveId"));
        v.addProperty("userArchiveStatus", ar == null ? "0" : s(ar, "status"));
        JsonArray list = new JsonArray();
        JsonObject c = db.find("courses", "id", n(sv, "courseId"));
        if (c != null) {
            list.add(course(db, c, n(sv, "userId"), n(sv, "id"), false));
        }
        int done = 0;
        List<String> detections = new ArrayList<>();
        for (JsonObject cs : db.where("configureServices", "userServicerInfoId", n(sv, "id"))) {
            if ("1".equals(s(cs, "serviceType"))) {
                detections.add(s(cs, "serviceName"));
            }
            JsonObject e = Db.without(cs, "result");
            e.remove("type");
            JsonArray sets = new JsonArray();
            for (JsonObject is : db.where("itemsSets", o -> n(o, "userServicerInfoId") == n(sv, "id")
                    && n(o, "testNum") == n(cs, "serviceNum") && s(o, "serviceType").equals(s(cs, "serviceType")))) {
                sets.add(itemsSet(is));
            }
            e.add("appUserServicerItemsSetList", sets);
            done += "3".equals(s(cs, "serviceProgress")) ? 1 : 0;
            list.add(e);
        }
        v.add("list", list);
        // one tab a detection (StoreAssessmentDiagnosticActivity splits it on ",")
        v.addProperty("detectionName", String.join(",", detections));
        v.addProperty("sum", list.size());
        v.addProperty("serviceProgress", done);
        return v;
    }

    /** [course, video] for a video node id or a VOD videoId, or null. */
    private static Object[] video(Db db, String id) {
        for (JsonObject c : db.all("courses")) {
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) {
                    JsonObject vo = v.getAsJsonObject();
                    if (id.equals(s(vo, "id")) || id.equals(s(vo, "videoId"))) {
                        return new Object[]{c, vo};
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject progressOf(Db db, int uid, JsonObject vd) {
        return db.find("progress", o -> n(o, "userId") == uid && n(o, "videoId") == n(vd, "id"));
    }

    private static JsonObject node(Db db, JsonObject c, JsonObject vd, int uid, int number) {
        JsonObject p = progressOf(db, uid, vd);
        JsonObject v = new JsonObject();
        int len = n(vd, "len");
        v.addProperty("id", n(vd, "id"));
        v.addProperty("name", s(vd, "name"));
        v.addProperty("content", s(vd, "name"));
        v.addProperty("type", "1");
        v.addProperty("level", 2);
        v.addProperty("videoId", s(vd, "videoId"));
        v.addProperty("appId", s(c, "appId"));
        v.addProperty("sign", "");
        v.addProperty("image", s(c, "image"));
        v.addProperty("display", s(c, "image"));
        v.addProperty("status", s(vd, "status").isEmpty() ? "1" : s(vd, "status"));
        v.addProperty("timeLength", String.format("%02d:%02d", len / 60, len % 60));
        v.addProperty("timeLengthForLong", len);
        v.addProperty("number", number + 1);
        v.addProperty("sort", number + 1);
        v.addProperty("position", p == null ? 0 : n(p, "position"));
        v.addProperty("percent", p == null ? 0 : d(p, "percent"));
        v.addProperty("progress", p == null ? 0 : (int) Math.round(d(p, "percent") * 100));
        return v;
    }

    /** A course as MyCourseListBean.Records and CourseChapterDetailsListBean read it, progress from the user's saves. */
    static JsonObject course(Db db, JsonObject c, int uid, int serviceId, boolean tree) {
        JsonObject v = Db.without(c, "chapters");
        JsonArray nodes = new JsonArray();
        int total = 0;
        int count = 0;
        double sum = 0;
        JsonObject last = null;
        for (JsonElement ce : c.getAsJsonArray("chapters")) {
            JsonObject ch = ce.getAsJsonObject();
            JsonObject cn = new JsonObject();
            cn.addProperty("id", n(ch, "id"));
            cn.addProperty("name", s(ch, "name"));
            cn.addProperty("type", "0");
            cn.addProperty("level", 1);
            cn.addProperty("status", "1");
            JsonArray kids = new JsonArray();
            for (JsonElement ve : ch.getAsJsonArray("videos")) {
                JsonObject vd = ve.getAsJsonObject();
                JsonObject vn = node(db, c, vd, uid, count++);
                kids.add(vn);
                total += n(vd, "len");
                sum += d(vn, "percent");
                JsonObject p = progressOf(db, uid, vd);
                if (p != null && (last == null || n(p, "seq") > n(last, "seq"))) {
                    last = p;
                }
            }
            cn.add("courseVOAndVideoVos", kids);
            nodes.add(cn);
        }
        double percent = count == 0 ? 0 : Math.round(sum / count * 1000) / 1000.0;
        v.addProperty("display", s(c, "image"));
        v.addProperty("content", s(c, "courseIntroduce"));
        v.addProperty("courseHour", String.valueOf(count));
        v.addProperty("timeLength", String.format("%02d:%02d", total / 60, total % 60));
        v.addProperty("timeLengthForLong", total);
        v.addProperty("totalDuration", (total + 59) / 60 + "分钟");
        v.addProperty("percent", percent);
        v.addProperty("progress", (int) Math.round(percent * 100));
        v.addProperty("lastId", last == null ? 0 : n(last, "videoId"));
        v.addProperty("position", last == null ? 0 : n(last, "position"));
        v.addProperty("serviceId", serviceId);
        v.addProperty("userServiceId", serviceId);
        v.addProperty("level", 0);
        if (tree) {
            v.add("courseVOAndVideoVos", nodes);
        }
        return v;
    }
}
