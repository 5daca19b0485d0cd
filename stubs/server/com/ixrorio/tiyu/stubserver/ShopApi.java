// Stand-in for the app's backend (not reachable here), used by the tests and the start command: home content, goods, stores, options, versions.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixrorio.tiyu.stubserver.Db.n;
import static com.ixrorio.tiyu.stubserver.Db.s;
import static com.ixrorio.tiyu.stubserver.Http.fail;

final class ShopApi {
    private ShopApi() {
    }

    static void register(Map<String, Http.Route> m) {
        m.put("common/getSystemOption", r -> Db.copy(r.db.get("systemOptions", "id", r.need("id"), "系统选项")));
        m.put("share/listAll", r -> {
            String url = r.p("url");
            return r.db.where("shares", o -> "1".equals(s(o, "sharingStatus"))
                    && (url.isEmpty() || url.startsWith(s(o, "url")) || s(o, "url").startsWith(url)));
        });
        m.put("rotationChart/listAll", r -> r.db.where("banners", o -> matches(r, o, "classify") && matches(r, o, "status")));
        m.put("appSpecialist/listAll", r -> r.db.all("experts"));
        m.put("statistics/listHealthRecords", r -> r.db.where("healthStats", "userId", r.uid()));
        m.put("appGoodsType/listAll", r -> r.db.where("goodsTypes", o -> matches(r, o, "status")));
        m.put("appGoodsInfo/queryGoodsByid", r -> {
            JsonObject g = r.db.get("goods", "id", r.need("id"), "商品");
            g.addProperty("viewsNum", n(g, "viewsNum") + 1);
            JsonObject v = goods(r.db, g);
            JsonObject e = r.db.find("enrolls", "id", r.p("enrollId"));
            v.addProperty("enrollName", e == null ? "" : s(r.db.user(n(e, "userId")), "name"));
            v.addProperty("matchName", e == null ? "" : s(e, "matchName"));
            return v;
        });
        m.put("appGoodsInfo/listRecommend", r -> {
            String word = r.p("keyword").isEmpty() ? r.p("itemTitle") : r.p("keyword");
            List<JsonObject> l = r.db.where("goods", o -> matches(r, o, "goodsStatus") && matches(r, o, "serviceClass")
                    && matches(r, o, "goodsType") && (word.isEmpty() || s(o, "itemTitle").contains(word) || s(o, "lableName").contains(word)));
            l.replaceAll(g -> goods(r.db, g));
            return Db.page(l, r);
        });
        m.put("targetReference/getValue", r -> {
            JsonObject t = r.db.obj("targetReference");
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            if (!t.has(type)) {
                throw fail("没有该类型的参考值");
            }
            return t.get(type);
        });
        m.put("appVerion/getNew", r -> r.db.where("versions", o -> matches(r, o, "classify") && matches(r, o, "type") && matches(r, o, "status"))
                .stream().max(Comparator.comparingInt(o -> n(o, "version"))).orElseThrow(() -> fail("暂无版本信息")));
        m.put("appStoreInfo/getById", r -> store(r.db, r.db.get("stores", "id", r.need("id"), "门店")));
        m.put("appServiceProvider/getById", r -> {
            JsonObject p = Db.copy(r.db.get("providers", "id", r.need("id"), "服务商"));
            int id = n(p, "id");
            p.addProperty("storesNumber", r.db.where("stores", "serviceProviderId", id).size());
            p.addProperty("derivativesNumber", r.db.where("goods", o -> n(o, "serviceProviderId") == id && "2".equals(s(o, "goodsType"))).size());
            p.addProperty("serviceNumber", r.db.where("goods", o -> n(o, "serviceProviderId") == id && !"2".equals(s(o, "goodsType"))).size());
            p.addProperty("goodsSum", r.db.where("goods", "serviceProviderId", id).size());
            return p;
        });
    }

    /** True when the request does not name the key or names the record's value ("0" = all for serviceClass). */
    static boolean matches(Http.Req r, JsonObject o, String key) {
        String want = r.p(key);
        return want.isEmpty() || "serviceClass".equals(key) && "0".equals(want) || want.equals(s(o, key));
    }

    /** A goods record as the goods beans read it (OrderGoodsInfoBean, HomeServiceRecommendListBean.Records). */
    static JsonObject goods(Db db, JsonObject g) {
        JsonObject v = Db.copy(g);
        JsonObject st = db.find("stores", "id", s(g, "storeInfoId"));
        JsonObject pr = db.find("providers", "id", s(g, "serviceProviderId"));
        v.addProperty("commodityPrice", s(g, "price"));
        v.addProperty("goodsPhoto", s(g, "photoUrl"));
        v.addProperty("storeName", st == null ? "" : s(st, "storeName"));
        v.addProperty("orderName", st == null ? s(pr, "serviceName") : s(st, "storeName"));
        v.addProperty("serviceAbbreviation", s(pr, "serviceAbbreviation"));
        v.addProperty("serviceProviderName", s(pr, "serviceName"));
        return v;
    }

    static JsonObject store(Db db, JsonObject st) {
        JsonObject v = Db.copy(st);
        int id = n(st, "id");
        JsonObject pr = db.find("providers", "id", n(st, "serviceProviderId"));
        v.addProperty("serviceName", s(pr, "serviceName"));
        v.addProperty("serviceAbbreviation", s(pr, "serviceAbbreviation"));
        v.addProperty("goodsSum", db.where("goods", "storeInfoId", id).size());
        v.addProperty("derivativesNumber", db.where("goods", o -> n(o, "storeInfoId") == id && "2".equals(s(o, "goodsType"))).size());
        v.addProperty("serviceNumber", db.where("goods", o -> n(o, "storeInfoId") == id && !"2".equals(s(o, "goodsType"))).size());
        return v;
    }
}
