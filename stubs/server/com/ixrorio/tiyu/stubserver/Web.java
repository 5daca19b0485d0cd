// Stand-in for the app's backend (not reachable here), used by the tests and the start command: pages, downloads, COS, weather, watch vendors' APIs, licence check.
package com.ixrorio.tiyu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.ixrorio.tiyu.stubserver.Db.s;

final class Web {
    private static final String[][] WEATHER = {{"晴", "0"}, {"多云", "1"}, {"阴", "2"}, {"小雨", "7"}, {"雷阵雨", "4"}, {"雾", "18"}, {"小雪", "14"}};

    private Web() {
    }

    static void register(Map<String, Http.Route> m) {
        m.put("service/customInfo/check", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("authorized", false);
            d.addProperty("packageName", r.p("packageName"));
            d.addProperty("appType", r.p("appType"));
            return new Http.Ok(d, "该应用未获授权");
        });
        m.put("whapi/json/aliweather/briefcondition", r -> weather(r, false));
        m.put("whapi/json/aliweather/briefforecast6days", r -> weather(r, true));
        m.put("clockDialA/findByDialAsByModel", r -> r.db.where("zhjDials", o -> s(o, "model").equalsIgnoreCase(r.p("model"))));
        m.put("firmware/checkUpdate", r -> {
            JsonObject f = r.db.find("zhjFirmware", o -> s(o, "model").equalsIgnoreCase(r.p("model")));
            if (f == null) {
                return new Http.Ok("", "没有该型号的固件");
            }
            JsonObject v = Db.copy(f);
            v.addProperty("update", newer(s(f, "version"), r.p("version")));
            v.addProperty("forceUpdate", false);
            return v;
        });
        m.put("dials/model/", r -> {
            List<JsonObject> l = r.db.where("starmaxDials", o -> s(o, "model").equalsIgnoreCase(r.tail));
            JsonObject o = new JsonObject();
            o.add("data", Db.arr(l));
            o.addProperty("total", l.size());
            return new Http.Reply(200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        });
        m.put("firmware/info/model/", r -> {
            String[] p = r.tail.split("/");
            JsonObject f = p.length == 3 && "version".equals(p[1]) ? r.db.find("starmaxFirmware", o -> s(o, "model").equalsIgnoreCase(p[0])) : null;
            if (f == null) {
                return Http.Reply.text(404, "application/json", "{\"error\":\"no firmware for this model\"}");
            }
            JsonObject v = Db.without(f, "model");
            return new Http.Reply(200, "application/json", v.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Everything outside /api/: pages, downloads and the COS-like store. */
    static Http.Reply serve(Http.Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/cos/")) {
            String key = p.substring(5);
            if (key.indexOf('/') <= 0 || key.endsWith("/")) {
                return Http.Reply.text(400, "text/plain", "bucket and key required");
            }
            if ("PUT".equals(r.method)) {
                r.db.cos.put(key, r.raw);
                Http.Reply ok = new Http.Reply(200, null, new byte[0]);
                ok.headers.put("ETag", "\"" + OrderApi.md5(new String(r.raw, StandardCharsets.ISO_8859_1)).toLowerCase() + "\"");
                ok.headers.put("x-cos-request-id", AccountApi.hex(8));
                return ok;
            }
            byte[] b = r.db.cos.get(key);
            return b == null ? Http.Reply.text(404, "text/plain", "NoSuchKey") : new Http.Reply(200, type(key), b);
        }
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) {
            return Http.Reply.text(405, "text/plain", "method not allowed");
        }
        if (p.startsWith("/h5/") || p.startsWith("/admin/") || "/admin".equals(p)) {
            String name = esc(p + (r.query == null ? "" : "?" + r.query));
            return Http.Reply.text(200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>学到体育</h1><p id=\"page\">" + name + "</p></body></html>");
        }
        if (p.startsWith("/files/") && p.length() > 7) {
            String name = p.substring(7);
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            switch (ext) {
                case "bin": return new Http.Reply(200, "application/octet-stream", bytes(name, 4096));
                case "pdf": return new Http.Reply(200, "application/pdf", pdf(name));
                case "apk": return new Http.Reply(200, "application/vnd.android.package-archive", apk(name));
                case "png": case "jpg": case "jpeg": case "webp": case "gif": return new Http.Reply(200, "image/png", png(name));
                default: break;
            }
        }
        return Http.Reply.text(404, "text/plain", "not found: " + p);
    }

    private static Object weather(Http.Req r, boolean forecast) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(r.p("lat"));
            lon = Double.parseDouble(r.p("lon"));
        } catch (NumberFormatException e) {
            return Http.Reply.text(400, "application/json;charset=utf-8", "{\"code\":10,\"msg\":\"lat and lon are required\"}");
        }
        // Conditions and temperature come only from the coordinates, unlike a live weather
        // service, which would report observed weather. For example, lat 39.9 and lon 116.4 give
        // |147.63 + 151.32| = 298.95, which floors to 298, and 298 % 7 = 4, so the fifth WEATHER
        // row is used. The temperature is round(30 - 19.95 + 4.4) = round(14.45) = 14, where 4.4
        // is 116.4 % 7.
        int k = (int) Math.floor(Math.abs(lat * 3.7 + lon * 1.3)) % WEATHER.length;
        int temp = (int) Math.round(30 - Math.abs(lat) * 0.5 + Math.abs(lon) % 7);
        JsonObject city = new JsonObject();
        city.addProperty("cityId", (int) Math.abs(lat * 100) * 1000 + (int) Math.abs(lon * 10) % 1000);
        city.addProperty("name", String.format("%.2f,%.2f", lat, lon));
        city.addProperty("secondaryname", "");
        JsonObject data = new JsonObject();
        data.add("city", city);
        if (forecast) {
            JsonArray days = new JsonArray();
            for (int i = 0; i < 6; i++) {
                String[] w = WEATHER[(k + i) % WEATHER.length];
                JsonObject d = new JsonObject();
                d.addProperty("predictDate", LocalDate.now().plusDays(i).toString());
                d.addProperty("conditionDay", w[0]);
                d.addProperty("conditionIdDay", w[1]);
                d.addProperty("conditionNight", WEATHER[(k + i + 1) % WEATHER.length][0]);
                d.addProperty("tempDay", String.valueOf(temp + 2 + i % 3));
                d.addProperty("tempNight", String.valueOf(temp - 6 - i % 2));
                d.addProperty("windDirDay", "东南风");
                d.addProperty("windLevelDay", String.valueOf(1 + i % 3));
                days.add(d);
            }
            data.add("forecast", days);
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("condition", WEATHER[k][0]);
            c.addProperty("conditionId", WEATHER[k][1]);
            c.addProperty("temp", String.valueOf(temp));
            c.addProperty("humidity", String.valueOf(35 + k * 8));
            c.addProperty("windDir", "东南风");
            c.addProperty("windLevel", String.valueOf(1 + k % 4));
            c.addProperty("updatetime", Db.now());
            data.add("condition", c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        o.addProperty("msg", "success");
        JsonObject rc = new JsonObject();
        rc.addProperty("c", 0);
        rc.addProperty("p", "success");
        o.add("rc", rc);
        return LocalServer.json(o.toString());
    }

    /** True when version a is above b, comparing dotted numbers. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Deterministic bytes for a name: a small header, then a pseudo-random body. */
    static byte[] bytes(String name, int size) {
        byte[] b = new byte[size];
        byte[] head = ("DIAL" + name).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, 64));
        long x = name.hashCode() & 0xffffffffL | 1;
        for (int i = 64; i < size; i++) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            b[i] = (byte) (x >>> 56);
        }
        return b;
    }

    /** A one-page PDF showing the file name, with a correct cross-reference table. */
    static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9._ -]", "_");
        String stream = "BT /F1 14 Tf 24 100 Td (" + text + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 360 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) {
            sb.append(String.format("%010d 00000 n \n", a));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A zip named like an APK: a manifest placeholder and a note (not installable). */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write(bytes(name, 256));
            z.putNextEntry(new ZipEntry("assets/README.txt"));
            z.write(("local test build of " + name).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A 16x16 PNG in a colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, (x + y) % 8 == 0 ? 0xffffff : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
