package com.ixrorio.tiyu.stubserver;

/** WeChat's payment notice, which only the tests give (the app stays unpaid here): marks an unpaid order paid. */
public final class WeChatPayNotice {
    private WeChatPayNotice() {
    }

    /** False if there is no such unpaid order. */
    public static boolean markOrderPaid(LocalServer server, String orderNo) {
        synchronized (server.db) {
            return OrderApi.pay(server.db, orderNo, "WX" + Db.stamp());
        }
    }
}
