// Stand-in for the maker's API server (BuildConfig.GENERALHOST): a small HTTP server on 127.0.0.1 that keeps users, feedback and orders in memory and reads its catalogue from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's calls (see com.common.tang.net.ApiService) as {"code", "msg", "data"} JSON,
 * HTTP 200 for every answer; code 200 is success, 401 an unknown token, 400 a bad request,
 * 404 an unknown thing (help key, goods, order).
 *
 * <p>Who asks is told by the headers "deviceId" and "token". State lives in memory; after each
 * change a JSON dump of it is written to the file named by the system property
 * "countdown.server.state" (when set). The catalogue (goods, menus, share, help images, audit
 * flag, newest version, customer service, pages, payment ids) is read at start from the file
 * named by "countdown.server.data" (default stubs/server/data.json).
 */
public class ApiServer {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_INVALID = 401;
    public static final int CODE_NOT_FOUND = 404;
    /** Expiry given to a lifelong VIP. */
    public static final String LIFELONG_EXPIRE = "2099-12-31 23:59:59";
    public static final String UNPAID = "UNPAID";
    public static final String PAID = "PAID";

    /** A user: the guest of a device (userType 0) or a signed-in one (1 mobile, 2 WeChat, 3 QQ). */
    public static class User {
        public String id;
        public String token;
        public String deviceId;
        public String openid;
        public int userType;
        public String nickname;
        public String avatar;
        public String mobile;
        public int vip;
        public String vipExpireDate;
        public String createTime;
    }

    public static class Suggestion {
        public String id;
        public String userId;
        public String deviceId;
        public String message;
        public String mobile;
        public String createTime;
    }

    public static class Order {
        public String orderNo;
        public String userId;
        public String goodsId;
        /** 1 WeChat, 2 Alipay. */
        public int payType;
        public String amount;
        public String status;
        public String createTime;
        public String paidTime;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Suggestion> suggestions = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;

    private ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free port) with the catalogue of the data file. */
    public static ApiServer start(int port) {
        String path = System.getProperty("countdown.server.data", "stubs/server/data.json");
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            ApiServer server = new ApiServer(port, JsonParser.parseString(text).getAsJsonObject());
            server.http.start();
            server.writeState();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("can't start the API server (data file " + path + ")", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as "countdown.host". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The catalogue read from the data file; a test may change it while the server runs. */
    public JsonObject data() {
        return data;
    }

    public synchronized List<User> users() {
        return Collections.unmodifiableList(new ArrayList<>(users.values()));
    }

    public synchronized List<Suggestion> suggestions() {
        return Collections.unmodifiableList(new ArrayList<>(suggestions));
    }

    public synchronized List<Order> orders() {
        return Collections.unmodifiableList(new ArrayList<>(orders.values()));
    }

    /** Users, feedback and orders as JSON (what the state file holds). */
    public synchronized String stateJson() {
        JsonObject state = new JsonObject();
        state.add("users", GSON.toJsonTree(new ArrayList<>(users.values())));
        state.add("suggestions", GSON.toJsonTree(suggestions));
        state.add("orders", GSON.toJsonTree(new ArrayList<>(orders.values())));
        return PRETTY.toJson(state);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/page/")) {
                page(exchange, path.substring("/page/".length()));
                return;
            }
            if (path.equals("/state")) {
                send(exchange, 200, "application/json; charset=utf-8", stateJson());
                return;
            }
            JsonObject answer = route(exchange, path);
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "no such path: " + path);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(HttpExchange exchange, String path) throws IOException {
        String body = readBody(exchange);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String deviceId = exchange.getRequestHeaders().getFirst("deviceId");
        String token = exchange.getRequestHeaders().getFirst("token");
        switch (path) {
            case "/app/start":
                return appStart(firstNonEmpty(jsonString(body, "deviceId"), deviceId));
            case "/app/audit":
                return ok(data.has("audit") ? data.get("audit") : GSON.toJsonTree(false));
            case "/goods/list":
                return ok(array("goods"));
            case "/menu/list":
                return ok(array("menus"));
            case "/share/config":
                return data.has("share") ? ok(data.get("share")) : error(CODE_NOT_FOUND, "没有分享配置");
            case "/service/list":
                return ok(array("customerService"));
            case "/version/newest":
                return data.has("newestVersion") ? ok(data.get("newestVersion")) : error(CODE_NOT_FOUND, "没有版本信息");
            case "/help/image":
                return helpImage(query.get("key"));
            case "/user/login":
                return login(parseJson(body), deviceId, token);
            case "/user/quit":
                return quit(token, deviceId);
            case "/user/cancel":
                return cancel(token, deviceId);
            case "/user/info":
                return userInfo(token);
            case "/suggestion/add":
                return suggestion(parseJson(body), token, deviceId);
            case "/pay/wx":
                return createOrder(parseJson(body), token, 1);
            case "/pay/ali":
                return createOrder(parseJson(body), token, 2);
            case "/pay/notify":
                return notifyPaid(orderNoOf(body, query));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ users

    private synchronized JsonObject appStart(String deviceId) {
        if (isEmpty(deviceId)) return error(CODE_BAD_REQUEST, "缺少设备号");
        return ok(GSON.toJsonTree(guestOf(deviceId)));
    }

    /** The guest user of the device, made on first ask. */
    private User guestOf(String deviceId) {
        for (User user : users.values()) {
            if (user.userType == 0 && deviceId.equals(user.deviceId)) return user;
        }
        User user = newUser(0, deviceId);
        user.nickname = "游客";
        writeState();
        return user;
    }

    private User newUser(int userType, String deviceId) {
        User user = new User();
        user.id = String.valueOf(100000 + nextSequence());
        user.userType = userType;
        user.deviceId = deviceId;
        user.token = newToken();
        user.createTime = now();
        users.put(user.id, user);
        return user;
    }

    /** Finds or makes the account; a VIP the token's guest bought carries over unless the account's runs longer. */
    private synchronized JsonObject login(JsonObject request, String deviceId, String token) {
        if (request == null) return error(CODE_BAD_REQUEST, "请求内容有误");
        int userType = request.has("userType") ? request.get("userType").getAsInt() : 0;
        String openid = jsonString(request, "openid");
        String mobile = jsonString(request, "mobile");
        String key;
        if (userType == 2 || userType == 3) {
            key = openid;
        } else if (userType == 1) {
            key = mobile;
        } else {
            return error(CODE_BAD_REQUEST, "不支持的登录方式");
        }
        if (isEmpty(key)) return error(CODE_BAD_REQUEST, userType == 1 ? "缺少手机号" : "缺少openid");
        User found = null;
        for (User user : users.values()) {
            if (user.userType == userType && key.equals(userType == 1 ? user.mobile : user.openid)) {
                found = user;
                break;
            }
        }
        if (found == null) {
            found = newUser(userType, deviceId);
            if (userType == 1) found.mobile = key; else found.openid = key;
        }
        if (!isEmpty(jsonString(request, "nickname"))) found.nickname = jsonString(request, "nickname");
        if (!isEmpty(jsonString(request, "avatar"))) found.avatar = jsonString(request, "avatar");
        if (!isEmpty(deviceId)) found.deviceId = deviceId;
        User guest = userOfToken(token);
        Date bought = guest == null || guest.userType != 0 || guest.vip == 0 ? null : parseTime(guest.vipExpireDate);
        Date own = found.vip > 0 ? parseTime(found.vipExpireDate) : null;
        if (bought != null && (own == null || bought.after(own))) {
            found.vip = guest.vip;
            found.vipExpireDate = guest.vipExpireDate;
        }
        found.token = newToken();
        writeState();
        return ok(GSON.toJsonTree(found));
    }

    private User userOfToken(String token) {
        if (isEmpty(token)) return null;
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    /** Ends the session of the token's user and answers the device's guest. */
    private synchronized JsonObject quit(String token, String deviceId) {
        User user = userOfToken(token);
        if (user == null) return error(CODE_INVALID, "用户不存在或登录已失效");
        if (user.userType == 0) return ok(GSON.toJsonTree(user));
        user.token = null;
        writeState();
        String device = firstNonEmpty(deviceId, user.deviceId);
        return isEmpty(device) ? ok(null) : ok(GSON.toJsonTree(guestOf(device)));
    }

    /** Deletes the token's user (its orders stay on record) and answers the device's guest. */
    private synchronized JsonObject cancel(String token, String deviceId) {
        User user = userOfToken(token);
        if (user == null) return error(CODE_INVALID, "用户不存在或登录已失效");
        users.remove(user.id);
        writeState();
        String device = firstNonEmpty(deviceId, user.deviceId);
        return isEmpty(device) ? ok(null) : ok(GSON.toJsonTree(guestOf(device)));
    }

    private synchronized JsonObject userInfo(String token) {
        User user = userOfToken(token);
        if (user == null) return error(CODE_INVALID, "用户不存在或登录已失效");
        return ok(GSON.toJsonTree(user));
    }

    // ------------------------------------------------------------------ feedback, help

    private synchronized JsonObject suggestion(JsonObject request, String token, String deviceId) {
        String message = request == null ? null : jsonString(request, "message");
        if (isEmpty(message)) return error(CODE_BAD_REQUEST, "反馈内容不可为空");
        User user = userOfToken(token);
        Suggestion suggestion = new Suggestion();
        suggestion.id = String.valueOf(suggestions.size() + 1);
        suggestion.userId = user == null ? null : user.id;
        suggestion.deviceId = deviceId;
        suggestion.message = message;
        suggestion.mobile = jsonString(request, "mobile");
        suggestion.createTime = now();
        suggestions.add(suggestion);
        writeState();
        return ok(GSON.toJsonTree(suggestion));
    }

    private JsonObject helpImage(String key) {
        JsonObject help = data.has("help") ? data.getAsJsonObject("help") : new JsonObject();
        if (isEmpty(key) || !help.has(key)) return error(CODE_NOT_FOUND, "没有这项帮助: " + key);
        JsonObject answer = help.getAsJsonObject(key).deepCopy();
        answer.addProperty("key", key);
        return ok(answer);
    }

    // ------------------------------------------------------------------ payment

    private JsonObject goods(String goodsId) {
        for (JsonElement element : array("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goodsId != null && goodsId.equals(jsonString(goods, "id"))) return goods;
        }
        return null;
    }

    /** Records an unpaid order of the token's user; WeChat answers the pay request, Alipay the order string. */
    private synchronized JsonObject createOrder(JsonObject request, String token, int payType) {
        User user = userOfToken(token);
        if (user == null) return error(CODE_INVALID, "用户不存在或登录已失效");
        JsonObject goods = goods(request == null ? null : jsonString(request, "goodsId"));
        if (goods == null) return error(CODE_NOT_FOUND, "商品不存在");
        Order order = new Order();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format(Locale.ROOT, "%04d", nextSequence());
        order.userId = user.id;
        order.goodsId = jsonString(goods, "id");
        order.payType = payType;
        order.amount = jsonString(goods, "disPrice");
        order.status = UNPAID;
        order.createTime = now();
        orders.put(order.orderNo, order);
        writeState();
        JsonObject pay = data.has("pay") ? data.getAsJsonObject("pay") : new JsonObject();
        String signKey = firstNonEmpty(jsonString(pay, "signKey"), "countdown");
        if (payType == 1) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("appid", jsonString(pay, "wxAppId"));
            fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            fields.put("package", "Sign=WXPay");
            fields.put("partnerid", jsonString(pay, "wxMchId"));
            // The prepay id here is this stub's own order number. WeChat Pay's app payment expects
            // the prepay id that WeChat issues for a unified order, so this request cannot open a
            // real WeChat payment.
            fields.put("prepayid", order.orderNo);
            fields.put("timestamp", String.valueOf(new Date().getTime() / 1000));
            JsonObject vo = new JsonObject();
            vo.addProperty("orderNo", order.orderNo);
            vo.addProperty("appid", fields.get("appid"));
            vo.addProperty("mch_id", fields.get("partnerid"));
            vo.addProperty("nonce_str", fields.get("noncestr"));
            vo.addProperty("package", fields.get("package"));
            vo.addProperty("prepay_id", fields.get("prepayid"));
            vo.addProperty("timeStamp", fields.get("timestamp"));
            // The sign is an HMAC-SHA256 keyed by the data file's signKey (default "countdown"),
            // not a sign made with the merchant key that WeChat Pay checks.
            vo.addProperty("sign", sign(fields, signKey));
            return ok(vo);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("app_id", jsonString(pay, "aliAppId"));
        fields.put("method", "alipay.trade.app.pay");
        fields.put("out_trade_no", order.orderNo);
        fields.put("total_amount", order.amount);
        fields.put("subject", jsonString(goods, "title"));
        fields.put("timestamp", now());
        StringBuilder orderString = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            orderString.append(field.getKey()).append('=').append(encode(field.getValue())).append('&');
        }
        // An Alipay app order string puts out_trade_no, total_amount and subject inside
        // biz_content and is signed with RSA or RSA2 under a stated sign_type. This string has the
        // fields at the top level and an HMAC-SHA256 sign, so the Alipay SDK would not take it.
        orderString.append("sign=").append(sign(fields, signKey));
        return ok(GSON.toJsonTree(orderString.toString()));
    }

    /**
     * What a payment provider calls when an order is paid: marks it paid and makes its user VIP
     * for the goods' duration in days (added to a running VIP), or lifelong. Paying twice grants
     * once.
     */
    public synchronized JsonObject notifyPaid(String orderNo) {
        Order order = orderNo == null ? null : orders.get(orderNo);
        if (order == null) return error(CODE_NOT_FOUND, "订单不存在: " + orderNo);
        if (PAID.equals(order.status)) return ok(GSON.toJsonTree(order));
        order.status = PAID;
        order.paidTime = now();
        User user = users.get(order.userId);
        JsonObject goods = goods(order.goodsId);
        if (user != null && goods != null) {
            boolean lifelong = goods.has("lifelong") && goods.get("lifelong").getAsBoolean();
            if (lifelong) {
                user.vipExpireDate = LIFELONG_EXPIRE;
            } else if (!LIFELONG_EXPIRE.equals(user.vipExpireDate)) {
                Calendar calendar = Calendar.getInstance();
                Date current = parseTime(user.vipExpireDate);
                if (user.vip > 0 && current != null && current.after(calendar.getTime())) {
                    calendar.setTime(current);
                }
                calendar.add(Calendar.DAY_OF_MONTH, goods.has("duration") ? goods.get("duration").getAsInt() : 0);
                user.vipExpireDate = format(calendar.getTime());
            }
            user.vip = 1;
        }
        writeState();
        return ok(GSON.toJsonTree(order));
    }

    private static String orderNoOf(String body, Map<String, String> query) {
        Map<String, String> fields = new LinkedHashMap<>(query);
        JsonObject json = parseJson(body);
        if (json != null) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) fields.put(entry.getKey(), entry.getValue().getAsString());
            }
        } else {
            fields.putAll(parseForm(body));
        }
        for (String name : new String[]{"orderNo", "order_no", "out_trade_no", "prepayid", "prepay_id"}) {
            if (!isEmpty(fields.get(name))) return fields.get(name);
        }
        return null;
    }

    private static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ pages

    /** The privacy, agreement, VIP-service, collection-list and third-party pages of the data file. */
    private void page(HttpExchange exchange, String name) throws IOException {
        JsonObject pages = data.has("pages") ? data.getAsJsonObject("pages") : new JsonObject();
        if (!pages.has(name)) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such page: " + name);
            return;
        }
        JsonObject page = pages.getAsJsonObject(name);
        String title = escapeHtml(jsonString(page, "title"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>");
        for (String paragraph : firstNonEmpty(jsonString(page, "body"), "").split("\n")) {
            html.append("<p>").append(escapeHtml(paragraph)).append("</p>");
        }
        html.append("</body></html>");
        send(exchange, 200, "text/html; charset=utf-8", html.toString());
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", CODE_SUCCESS);
        answer.addProperty("msg", "success");
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", null);
        return answer;
    }

    private JsonArray array(String name) {
        return data.has(name) && data.get(name).isJsonArray() ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** Writes the state dump to the file of "countdown.server.state", if set (replaced whole). */
    private synchronized void writeState() {
        String path = System.getProperty("countdown.server.state");
        if (isEmpty(path)) return;
        try {
            File file = new File(path).getAbsoluteFile();
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            File temp = new File(file.getPath() + ".tmp");
            Files.write(temp.toPath(), stateJson().getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("can't write the server state to " + path + ": " + e);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format(Locale.ROOT, "%02x", b));
        return hex.toString();
    }

    private int nextSequence() {
        return ++sequence;
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Date parseTime(String text) {
        if (isEmpty(text)) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject parseJson(String text) {
        if (isEmpty(text)) return null;
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String jsonString(String body, String name) {
        JsonObject json = parseJson(body);
        return json == null ? null : jsonString(json, name);
    }

    private static String jsonString(JsonObject json, String name) {
        if (json == null || !json.has(name) || json.get(name).isJsonNull()) return null;
        JsonElement element = json.get(name);
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (isEmpty(text)) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escapeHtml(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String firstNonEmpty(String a, String b) {
        return isEmpty(a) ? b : a;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
