// Stand-in for the app's servers (algorithm API, ad/modal API, online parameters, pay/record API,
// Q&A API), which can't be had: a small HTTP server on loopback, any free port. HostRedirect points
// the app's placeholder hosts at it. It answers each path the app calls in the shape the app's
// parsers read: records that the app submits are stored and listed back; orders, payments and
// services answer unpaid; the algorithm API answers 501 with a short message, as a server without
// that service would (the stand-in has no algorithm); the ad and modal API serve a small CeSuan
// page, a home pop-up and a floating ad, with plain one-colour images.
// Start: java standin.StandInServer [port]  (prints its URL; give it to the app as -Dstandin.server=URL)
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public class StandInServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject params = new JsonObject();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> qaOrders = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port and points the app's hosts at it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(0);
        s.server.start();
        System.setProperty(HostRedirect.PROPERTY, s.getUrl());
        return s;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.server.start();
        System.out.println(s.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets an online parameter that /v2/app/parameter hands out. */
    public synchronized void setParam(String key, String value) {
        params.addProperty(key, value);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = "POST".equals(ex.getRequestMethod());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (post && body.startsWith("{") == false) q.putAll(query(body));
        Object reply;
        int status = 200;
        if (path.equals("/v2/app/parameter")) {
            reply = params;
        } else if (path.startsWith("/algorithm/") || path.startsWith("/operating/")) {
            JsonObject error = new JsonObject();
            error.addProperty("msg", "no algorithm service here");
            reply = error;
            status = 501;
        } else if (path.equals("/cesuan-ad/ad")) {
            reply = adPage(q.getOrDefault("page_id", ""));
        } else if (path.equals("/cesuan-ad/modal")) {
            reply = modal(q.getOrDefault("timing", ""));
        } else if (path.startsWith("/cesuan-ad/img/")) {
            image(ex, path.substring("/cesuan-ad/img/".length()));
            return;
        } else if (path.startsWith("/cesuan-ad/")) {
            reply = new JsonObject();
        } else if (path.equals("/pay/v1/records") && post) {
            JsonObject record = JsonParser.parseString(body).getAsJsonObject();
            record.addProperty("id", String.valueOf(ids.incrementAndGet()));
            JsonObject services = new JsonObject();
            services.add("list", new JsonArray());
            record.add("services", services);
            records.add(record);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", record.get("id").getAsString());
            reply = answer;
        } else if (path.equals("/pay/v1/records")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : records) {
                if (matches(r, q, "contact_type") && matches(r, q, "device_id") && matches(r, q, "user_id")) found.add(r);
            }
            reply = list(found);
        } else if (path.equals("/pay/v1/orders") && post) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject order = new JsonObject();
            String id = String.valueOf(ids.incrementAndGet());
            order.addProperty("order_id", id);
            order.addProperty("status", "created");
            order.add("paid_at", null);
            order.add("device_id", request.get("device_id"));
            order.add("user_id", request.get("user_id"));
            order.add("record_attributes", request.get("entity_attributes"));
            JsonObject products = new JsonObject();
            products.add("list", request.get("products"));
            order.add("products", products);
            orders.put(id, order);
            reply = order;
        } else if (path.equals("/pay/v1/orders")) {
            // only paid orders are asked for (status or the "paid" expansion): none is ever paid
            boolean paidOnly = q.containsKey("status") || String.valueOf(q.get("expand")).contains("paid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (!paidOnly && matches(o, q, "device_id") && matches(o, q, "user_id")) found.add(o);
            }
            reply = list(found);
        } else if (path.startsWith("/pay/v1/orders/")) {
            reply = orders.get(path.substring("/pay/v1/orders/".length()));
        } else if (path.equals("/pay/v1/payments")) {
            JsonObject payment = new JsonObject();
            payment.addProperty("payment_id", String.valueOf(ids.incrementAndGet()));
            payment.addProperty("order_id", q.get("order_id"));
            payment.addProperty("status", "unpaid");
            reply = payment;
        } else if (path.equals("/pay/v1/channels")) {
            JsonObject google = new JsonObject();
            google.addProperty("id", "google");
            google.addProperty("mark", "google_iap");
            google.addProperty("name", "Google Play");
            reply = list(List.of(google));
        } else if (path.equals("/pay/v1/products/point")) {
            // the pay point of the first product; its store product has the pay point's id and
            // the price comes from the store
            JsonArray products = JsonParser.parseString(q.getOrDefault("products", "[]")).getAsJsonArray();
            String id = products.size() == 0 ? "" : products.get(0).getAsJsonObject().get("id").getAsString();
            JsonObject point = new JsonObject();
            point.addProperty("id", id);
            point.addProperty("name", id);
            JsonObject iap = new JsonObject();
            iap.addProperty("type", "google");
            iap.addProperty("iap", id);
            JsonArray iaps = new JsonArray();
            iaps.add(iap);
            point.add("iap_list", iaps);
            reply = point;
        } else if (path.startsWith("/pay/v1/")) {
            // services and products: nothing has been paid
            reply = list(new ArrayList<>());
        } else if (path.startsWith("/zxcs/v1/")) {
            reply = questionAnswer(path.substring("/zxcs/v1/".length()), ex.getRequestMethod(), q);
        } else {
            reply = null;
        }
        byte[] out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : status, reply == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The CeSuan page (page id 150): a banner of two entries and a grid of seven; other pages
     *  have no blocks. */
    private JsonObject adPage(String pageId) {
        JsonArray blocks = new JsonArray();
        if (pageId.equals("150")) {
            JsonObject banner = block(3, "cesuan_banner", "");
            banner.addProperty("width", 345);
            banner.addProperty("height", 120);
            banner.add("adList", entries(new String[][]{
                    {"合婚", "bazi_hehun"}, {"十年大运", "fortune_ten_year"}}));
            blocks.add(banner);
            JsonObject grid = block(4, "cesuan_hot", "热门测算");
            grid.add("adList", entries(new String[][]{
                    {"每日运势", "fortune_daily"}, {"每月运势", "fortune_month"},
                    {"大运流年", "paipan_dayun_liunian"}, {"性格分析", "analysis_xingge"},
                    {"八字排盘", "paipan_geren_analysis"}, {"择日", "zeri"}, {"八字学堂", "bazi_classroom"}}));
            blocks.add(grid);
        }
        JsonObject page = new JsonObject();
        page.add("data", blocks);
        return page;
    }

    private static JsonObject block(int layoutType, String flag, String title) {
        JsonObject block = new JsonObject();
        block.addProperty("layoutType", layoutType);
        block.addProperty("flag", flag);
        block.addProperty("title", title);
        block.addProperty("top", 12);
        block.addProperty("left", 15);
        block.addProperty("right", 15);
        return block;
    }

    /** Entries {title, module}: each opens its module of the app when tapped. */
    private JsonArray entries(String[][] items) {
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("title", item[0]);
            entry.addProperty("img", getUrl() + "/cesuan-ad/img/" + item[1] + ".png");
            entry.addProperty("width", 48);
            entry.addProperty("height", 48);
            entry.addProperty("trackPoint", item[1]);
            entry.addProperty("contentType", "model");
            entry.addProperty("content", "{\"modulename\":\"" + item[1] + "\"}");
            list.add(entry);
        }
        return list;
    }

    /** The pop-ups of a position: one image pop-up at start (bazihehun_gm_home), the floating
     *  ad (bazihehun_gm_homeFloatView); none elsewhere. Each opens the couple matching. */
    private JsonObject modal(String timing) {
        JsonArray items = new JsonArray();
        if (timing.equals("bazihehun_gm_home") || timing.equals("bazihehun_gm_homeFloatView")) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "0");
            item.addProperty("title", "八字合婚");
            item.addProperty("img", getUrl() + "/cesuan-ad/img/" + timing + ".png");
            item.addProperty("width", "600");
            item.addProperty("height", "800");
            item.addProperty("trackPoint", timing);
            item.addProperty("contentType", "model");
            item.addProperty("content", "{\"modulename\":\"bazi_hehun\"}");
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", items);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** A plain image for a server item: one solid colour, picked by its name. */
    private static void image(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /** Q&A orders: stored as placed, with their persons, listed back to the device that placed
     *  them and deleted on request; no expert answers here, so a result
     *  holds the persons and an empty reading. */
    private JsonObject questionAnswer(String path, String method, Map<String, String> q) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        if (path.equals("order") && method.equals("GET")) {
            // the device's orders, newest first
            JsonArray list = new JsonArray();
            List<JsonObject> found = new ArrayList<>(qaOrders.values());
            found.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
            for (JsonObject o : found) {
                if (matches(o, q, "mmc_devicesn")) list.add(o);
            }
            answer.add("data", list);
        } else if (path.startsWith("order/") && method.equals("DELETE")) {
            if (qaOrders.remove(path.substring("order/".length())) == null) answer.addProperty("code", 404);
        } else if (path.equals("order") && method.equals("POST")) {
            JsonObject order = new JsonObject();
            for (String field : new String[]{"order_id", "ask_id", "mmc_devicesn"}) {
                order.addProperty(field, q.get(field));
            }
            order.addProperty("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            JsonArray people = new JsonArray();
            for (int i = 0; q.containsKey("testing_people[" + i + "][name]"); i++) {
                JsonObject person = new JsonObject();
                for (String field : new String[]{"name", "birthday", "gender"}) {
                    person.addProperty(field, q.get("testing_people[" + i + "][" + field + "]"));
                }
                people.add(person);
            }
            order.addProperty("ask_title", "");
            order.addProperty("testing_people", people.toString());
            order.addProperty("testing_result", "[]");
            qaOrders.put(q.get("order_id"), order);
            answer.add("data", order);
        } else if (path.startsWith("result/") || path.startsWith("order/") && !path.equals("order/notify")) {
            JsonObject order = qaOrders.get(path.substring(path.indexOf('/') + 1));
            if (order == null) answer.addProperty("code", 404);
            else answer.add("data", order);
        } else if (path.startsWith("delete_order/")) {
            if (qaOrders.remove(path.substring("delete_order/".length())) == null) answer.addProperty("code", 404);
        }
        return answer;
    }

    private static boolean matches(JsonObject record, Map<String, String> q, String key) {
        String wanted = q.get(key);
        return wanted == null || wanted.isEmpty() || (record.has(key) && wanted.equals(record.get(key).getAsString()));
    }

    private JsonObject list(List<JsonObject> items) {
        JsonObject result = new JsonObject();
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        result.add("list", array);
        result.addProperty("total", items.size());
        return result;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
