// Stand-in for the app's backend (not reachable here), used by the tests and the start command: orders, WeChat pay info, refunds, addresses.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixrorio.tiyu.stubserver.Db.d;
import static com.ixrorio.tiyu.stubserver.Db.n;
import static com.ixrorio.tiyu.stubserver.Db.s;
import static com.ixrorio.tiyu.stubserver.Http.fail;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, Http.Route> m) {
        m.put("appRefundInfo/remark/list", r -> r.db.where("refundReasons", o -> ShopApi.matches(r, o, "type")));
        m.put("appDerivativeGoodsOrder/createOrder", OrderApi::create);
        m.put("appDerivativeGoodsOrder/updateByOrderNo", r -> {
            JsonObject o = own(r, "orderNo", r.need("orderNo"));
            o.addProperty("remark", r.p("remark"));
            return new Http.Ok(null, "备注已保存");
        });
        m.put("appDerivativeGoodsOrder/queryAll", r -> {
            int uid = r.uid();
            List<JsonObject> l = r.db.where("orders", o -> n(o, "userId") == uid
                    && ShopApi.matches(r, o, "orderNo") && ShopApi.matches(r, o, "orderStatus"));
            l.sort(Comparator.comparingInt((JsonObject o) -> n(o, "id")).reversed());
            return Db.page(l, r);
        });
        m.put("appDerivativeGoodsOrder/orderPay", r -> {
            JsonObject o = own(r, "orderNo", r.need("orderNo"));
            if (!"0".equals(s(o, "orderStatus"))) {
                throw fail("订单当前状态不能支付");
            }
            if ("2".equals(s(o, "paymentMethod"))) {
                throw fail("线下支付的订单请到店付款");
            }
            JsonObject wx = r.db.obj("wxpay");
            JsonObject p = new JsonObject();
            p.addProperty("appid", s(wx, "appid"));
            p.addProperty("partnerid", s(wx, "partnerid"));
            p.addProperty("prepayid", "wx" + Db.stamp() + AccountApi.hex(8));
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", AccountApi.hex(16));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String plain = "appid=" + s(p, "appid") + "&noncestr=" + s(p, "noncestr") + "&package=Sign=WXPay&partnerid="
                    + s(p, "partnerid") + "&prepayid=" + s(p, "prepayid") + "&timestamp=" + s(p, "timestamp") + "&key=" + s(wx, "key");
            p.addProperty("sign", md5(plain));
            o.addProperty("prepayid", s(p, "prepayid"));
            o.addProperty("paymentChanne", r.p("paymentChanne"));
            return p;
        });
        m.put("appDerivativeGoodsOrder/cancelOrder", r -> {
            JsonObject o = own(r, "id", r.need("id"));
            if (!"0".equals(s(o, "orderStatus"))) {
                throw fail("只有待付款订单可以取消");
            }
            JsonObject g = r.db.find("goods", "id", n(o, "goodsInfoId"));
            if (g != null && "2".equals(s(g, "goodsType"))) {
                g.addProperty("stock", n(g, "stock") + n(o, "purchaseQuantity"));
            }
            o.addProperty("cancelTime", Db.now());
            status(o, "3");
            return new Http.Ok(null, "订单已取消");
        });
        m.put("appDerivativeGoodsOrder/update", r -> {
            JsonObject o = own(r, "id", r.need("id"));
            String to = r.need("orderStatus");
            if (!"2".equals(to)) {
                throw fail("不支持的订单状态");
            }
            if (!"4".equals(s(o, "orderStatus")) && !"1".equals(s(o, "orderStatus"))) {
                throw fail("订单当前状态不能确认收货");
            }
            o.addProperty("finishTime", Db.now());
            status(o, "2");
            return new Http.Ok(null, "已确认收货");
        });
        m.put("appRefundInfo/apply", r -> {
            JsonObject o = own(r, "orderNo", r.need("orderNo"));
            String st = s(o, "orderStatus");
            if (!"1".equals(st) && !"2".equals(st) && !"4".equals(st) || d(o, "totalPrice") <= 0) {
                throw fail("该订单不能申请退款");
            }
            JsonObject log = new JsonObject();
            log.addProperty("applyTime", Db.now());
            log.addProperty("price", d(o, "totalPrice"));
            log.addProperty("refundReason", r.p("remark"));
            log.addProperty("refundStatus", 0);
            log.addProperty("refundStatusName", "退款审核中");
            o.add("appOrderRefundLogInfoVO", log);
            status(o, "6");
            return new Http.Ok(null, "退款申请已提交");
        });
        m.put("appUserAddressInfo/list", r -> {
            int uid = r.uid();
            List<JsonObject> l = r.db.where("addresses", o -> n(o, "userId") == uid && ShopApi.matches(r, o, "isDefault"));
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "isDefault")).reversed());
            if (!r.params.containsKey("pageSize")) {
                r.params.put("pageSize", "100");
            }
            return Db.page(l, r);
        });
        m.put("appUserAddressInfo/save", r -> {
            int uid = r.uid();
            JsonObject a = new JsonObject();
            a.addProperty("id", r.db.nextId("addresses", "id"));
            a.addProperty("userId", uid);
            a.addProperty("createdId", uid);
            a.addProperty("createdTime", Db.now());
            a.addProperty("enabledFlag", 1);
            address(r, a, true);
            boolean first = r.db.where("addresses", "userId", uid).isEmpty();
            r.db.t("addresses").add(a);
            setDefault(r.db, a, first || r.yes("isDefault"));
            return new Http.Ok(null, "地址已保存");
        });
        m.put("appUserAddressInfo/update", r -> {
            JsonObject a = ownAddress(r);
            address(r, a, false);
            if (r.params.containsKey("isDefault")) {
                setDefault(r.db, a, r.yes("isDefault"));
            }
            a.addProperty("updateDate", Db.now());
            return new Http.Ok(null, "地址已修改");
        });
        m.put("appUserAddressInfo/remove", r -> {
            JsonObject a = ownAddress(r);
            r.db.remove("addresses", a);
            List<JsonObject> rest = r.db.where("addresses", "userId", n(a, "userId"));
            if ("1".equals(s(a, "isDefault")) && !rest.isEmpty()) {
                rest.get(0).addProperty("isDefault", "1");
            }
            return new Http.Ok(null, "地址已删除");
        });
    }

    private static Object create(Http.Req r) {
        JsonObject u = r.user();
        JsonObject g = r.db.get("goods", "id", r.need("goodsInfoId"), "商品");
        if (!"1".equals(s(g, "goodsStatus"))) {
            throw fail("商品已下架");
        }
        String type = s(g, "goodsType");
        int qty = "2".equals(type) ? Math.max(1, r.i("purchaseQuantity", 1)) : 1;
        boolean free = d(g, "price") <= 0;
        if (r.yes("isFree") && !free) {
            throw fail("该商品不是免费商品");
        }
        String method = free ? "0" : r.p("paymentMethod").isEmpty() ? "1" : r.p("paymentMethod");
        if (!free && !"1".equals(method) && !("2".equals(method) && "2".equals(s(g, "type")))) {
            throw fail("不支持的支付方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", r.db.nextId("orders", "id"));
        o.addProperty("orderNo", "D" + Db.stamp() + String.format("%03d", r.db.seq() % 1000));
        o.addProperty("userId", n(u, "id"));
        o.addProperty("goodsInfoId", n(g, "id"));
        o.addProperty("purchaseQuantity", qty);
        o.addProperty("paymentMethod", method);
        o.addProperty("payPortType", r.p("payPortType"));
        o.addProperty("paymentChanne", r.p("paymentChanne"));
        o.addProperty("objectId", r.p("objectId"));
        o.addProperty("orderTime", Db.now());
        o.addProperty("remark", "");
        if ("2".equals(type)) {
            if (n(g, "stock") < qty) {
                throw fail("库存不足");
            }
            JsonObject a = r.db.find("addresses", "id", r.p("userAddressInfoId"));
            if (a != null && n(a, "userId") != n(u, "id")) {
                a = null;
            }
            String addr = a != null ? s(a, "address") : r.p("userAddress");
            if (addr.isEmpty()) {
                throw fail("请选择收货地址");
            }
            o.addProperty("userAddressInfoId", a == null ? "" : s(a, "id"));
            o.addProperty("userAddress", addr);
            o.addProperty("userName", a != null ? s(a, "userName") : r.p("userName"));
            o.addProperty("tel", a != null ? s(a, "tel") : r.p("tel"));
            g.addProperty("stock", n(g, "stock") - qty);
        } else {
            o.addProperty("userName", r.p("userName").isEmpty() ? s(u, "name") : r.p("userName"));
            o.addProperty("tel", r.p("tel").isEmpty() ? s(u, "mphone") : r.p("tel"));
        }
        status(o, "0");
        fill(r.db, o);
        r.db.t("orders").add(o);
        if (free) {
            pay(r.db, s(o, "orderNo"), "");
        }
        JsonObject res = new JsonObject();
        res.addProperty("orderNo", s(o, "orderNo"));
        res.addProperty("id", n(o, "id"));
        res.addProperty("orderStatus", s(o, "orderStatus"));
        res.addProperty("totalPrice", d(o, "totalPrice"));
        return new Http.Ok(res, "下单成功");
    }

    /** Adds the fields the order list reads that come from the goods, its store and provider. */
    static void fill(Db db, JsonObject o) {
        JsonObject g = ShopApi.goods(db, db.get("goods", "id", n(o, "goodsInfoId"), "商品"));
        for (String k : new String[]{"itemTitle", "photoUrl", "commodityPrice", "storeInfoId", "storeName",
                "serviceProviderId", "serviceProviderName", "serviceAbbreviation"}) {
            o.add(k, g.get(k));
        }
        o.addProperty("name", s(g, "itemTitle"));
        o.addProperty("storeInfoName", s(g, "storeName"));
        o.addProperty("orderType", s(g, "goodsType"));
        o.addProperty("goodsProperty", s(g, "goodsType"));
        o.addProperty("totalPrice", Math.round(d(g, "price") * Math.max(1, n(o, "purchaseQuantity")) * 100) / 100.0);
        o.addProperty("price", d(o, "totalPrice"));
        o.addProperty("telephone", s(db.find("stores", "id", n(g, "storeInfoId")), "telephone"));
        o.addProperty("createdTime", s(o, "orderTime"));
        JsonObject e = db.find("enrolls", "id", s(o, "objectId"));
        o.addProperty("matchName", e == null ? "" : s(e, "matchName"));
        o.addProperty("enrollName", e == null ? "" : s(db.user(n(e, "userId")), "name"));
        String pm = s(o, "paymentMethod");
        o.addProperty("paymentMethodName", "1".equals(pm) ? "微信支付" : "2".equals(pm) ? "线下支付" : "免费");
        status(o, s(o, "orderStatus"));
    }

    static void status(JsonObject o, String st) {
        String name;
        switch (st) {
            case "0": name = "待付款"; break;
            case "1": name = "2".equals(s(o, "orderType")) ? "待发货" : "已支付"; break;
            case "2": name = "已完成"; break;
            case "3": name = "已取消"; break;
            case "4": name = "待收货"; break;
            case "6": name = "退款中"; break;
            case "7": name = "已退款"; break;
            default: name = "";
        }
        o.addProperty("orderStatus", st);
        o.addProperty("orderStatusName", name);
        // the app shows "apply refund" only where appRefundInfo/apply would accept it
        o.addProperty("refundFlag", ("1".equals(st) || "2".equals(st) || "4".equals(st)) && d(o, "totalPrice") > 0);
    }

    /** Payment received: unpaid -> paid; a service order then gets its user service. */
    static boolean pay(Db db, String orderNo, String txn) {
        JsonObject o = db.find("orders", "orderNo", orderNo);
        if (o == null || !"0".equals(s(o, "orderStatus"))) {
            return false;
        }
        o.addProperty("paymentTime", Db.now());
        o.addProperty("orderpayTime", Db.now());
        o.addProperty("transactionNo", txn);
        status(o, "1");
        if (!"2".equals(s(o, "orderType"))) {
            CareApi.serviceFromOrder(db, o);
        }
        return true;
    }

    static boolean ship(Db db, String orderNo, String company, String expressNo) {
        JsonObject o = db.find("orders", "orderNo", orderNo);
        if (o == null || !"1".equals(s(o, "orderStatus")) || !"2".equals(s(o, "orderType"))) {
            return false;
        }
        o.addProperty("compayInfo", company);
        o.addProperty("expressNo", expressNo);
        o.addProperty("deliveryTime", Db.now());
        status(o, "4");
        return true;
    }

    private static JsonObject own(Http.Req r, String key, String value) {
        JsonObject o = r.db.find("orders", key, value);
        if (o == null || n(o, "userId") != r.uid()) {
            throw fail("订单不存在");
        }
        return o;
    }

    private static JsonObject ownAddress(Http.Req r) {
        JsonObject a = r.db.find("addresses", "id", r.need("id"));
        if (a == null || n(a, "userId") != r.uid()) {
            throw fail("地址不存在");
        }
        return a;
    }

    private static void address(Http.Req r, JsonObject a, boolean all) {
        for (String k : new String[]{"userName", "tel", "address"}) {
            if (all || r.params.containsKey(k)) {
                a.addProperty(k, r.need(k));
            }
        }
        if (!s(a, "tel").matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
            throw fail("电话号码格式不正确");
        }
    }

    private static void setDefault(Db db, JsonObject a, boolean on) {
        if (on) {
            for (JsonObject o : db.where("addresses", "userId", n(a, "userId"))) {
                o.addProperty("isDefault", "0");
            }
        }
        a.addProperty("isDefault", on ? "1" : "0");
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
