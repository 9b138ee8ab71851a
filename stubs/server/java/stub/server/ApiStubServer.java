/*
 * Stand-in for the app's API servers (the menu/config, notice, device and widget host of
 * ApiClientAPI and net/ApiClient, and the push-settings, archive, member, news and suggestion host
 * of ApiClientAPIV2), which can't be had here. It listens on 127.0.0.1 only, keeps what the app
 * sends (devices, push settings and services, topics, member logins, bookmarks, share counts,
 * scores, suggestions) and answers from that and from its data file, stub/server/api-data.json
 * (the menu's icons are the PNG files beside it, under icons/).
 * The app is pointed at it by the system property RetrofitFactory.BASE_URL_PROPERTY.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves JSON through the JDK HttpServer: the constructor reads api-data.json from the classpath
 * and registers an icons/ context for the PNGs and a root context for everything else. handle
 * builds a Req and matches "METHOD rawpath" against the route regexes in insertion order, running
 * the first full match, so order matters: PUT /aps/settings/setup fits two patterns and goes to
 * the earlier one. Each route runs inside synchronized(this), so requests touch the in-memory maps
 * one at a time. No match gives a 404 and a RuntimeException a 500, both with the same JSON error
 * body. Call start, then url; stop closes it.
 */
public final class ApiStubServer {
    private final HttpServer server;
    private final JsonObject data;

    /** Devices registered by /user/sync, by device id. */
    private final Map<String, JsonObject> devices = new HashMap<>();
    /** Push settings (APSSettingsModel.Data) by device id. */
    private final Map<String, JsonObject> settings = new HashMap<>();
    /** Subscribe and marketing consent a member took from device to device. */
    private final Map<String, JsonObject> memberServices = new HashMap<>();
    private final Map<String, Set<String>> bookmarks = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private final Map<String, JsonArray> scores = new HashMap<>();
    private final JsonArray suggestions;

    private ApiStubServer(HttpServer server) {
        this.server = server;
        InputStream in = ApiStubServer.class.getResourceAsStream("api-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        suggestions = data.getAsJsonArray("suggestions").deepCopy();
        server.createContext("/", this::handle);
        server.createContext("/icons/", this::icon);
    }

    /** Starts on 127.0.0.1 with a free port. */
    public static ApiStubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ApiStubServer stub = new ApiStubServer(http);
        http.start();
        return stub;
    }

    /** The base URL to point the app at, e.g. http://127.0.0.1:43117 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    // ---- plumbing ----

    private static final class Req {
        String method;
        String path;
        Map<String, String> query;
        String body;
        HttpExchange ex;
        Matcher m;

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }
    }

    private static final class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private interface Route {
        Reply run(Req r);
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    {
        routes.put("GET /api/v1/menu", this::menu);
        routes.put("GET /api/v1/notice/(popup|list)", this::notices);
        routes.put("POST /user/(get|sync|update)", this::user);
        routes.put("GET /api/v1/widget", this::widget);
        routes.put("GET /api/v1/(push|push\\.KR\\.All)", this::pushList);
        routes.put("GET /api/v1/bcontent", this::contents);
        routes.put("GET /api/v1/comment/(list|new-reply)", this::commentList);
        routes.put("POST /api/v1/comment/insert", this::commentInsert);
        routes.put("GET /aps/settings", this::getSettings);
        routes.put("(POST|PUT) /aps/settings(/init|/setup)?", this::writeSettings);
        routes.put("PUT /aps/settings/service/([^/]+)", this::putService);
        routes.put("PUT /aps/settings/([^/]+)", this::putSettingsById);
        routes.put("DELETE /aps/settings/initBadgeCount/([^/]+)", this::clearBadge);
        routes.put("POST /aps/member/login", this::login);
        routes.put("DELETE /aps/member/logout", this::logout);
        routes.put("GET /aps(/archive)?/breaking", this::breaking);
        routes.put("GET /aps(/archive)?/alarm", this::alarm);
        routes.put("(GET|PUT) /aps/subscribe/breaking", this::subscribe);
        routes.put("(POST|DELETE) /aps/subscribe/breaking/([^/]+)", this::subscribeOne);
        routes.put("POST /mns/v1/news/share/([^/]+)/([^/]+)", this::share);
        routes.put("GET /mns/v1/news/bookmarks/([^/]+)", this::getBookmarks);
        routes.put("(POST|DELETE) /mns/v1/news/bookmark/([^/]+)", this::bookmark);
        routes.put("GET /mns/v1/user/dna(/segment|/)", this::dna);
        routes.put("POST /mns/v1/my-score/save", this::myScore);
        routes.put("GET /bbs/my_reply", this::myReply);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.query = form(ex.getRequestURI().getRawQuery());
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = new Reply(404, error(404, "No such endpoint: " + r.method + " " + r.path));
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                r.m = Pattern.compile(e.getKey()).matcher(r.method + " " + r.path);
                if (r.m.matches()) {
                    synchronized (this) {
                        reply = e.getValue().run(r);
                    }
                    break;
                }
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, error(500, String.valueOf(e)));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The menu's icons (its ICON_URLs): the PNG files beside the data file, under icons/. */
    private void icon(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/icons/".length());
        InputStream in = name.matches("[a-z_]+\\.png") ? ApiStubServer.class.getResourceAsStream("icons/" + name) : null;
        byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(in == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private String error(int status, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("statusCode", String.valueOf(status));
        o.addProperty("timestamp", System.currentTimeMillis());
        o.addProperty("desc", desc);
        o.addProperty("message", desc);
        return o.toString();
    }

    private Reply fail(int status, String desc) {
        return new Reply(status, error(status, desc));
    }

    /** The envelope of the push-settings host: status, timestamp, desc and data. */
    private Reply aps(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("timestamp", System.currentTimeMillis());
        o.addProperty("desc", "OK");
        o.add("data", payload);
        return new Reply(200, o.toString());
    }

    private Reply mns(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "200");
        o.addProperty("message", "OK");
        o.addProperty("description", description);
        return new Reply(200, o.toString());
    }

    private String withBase(Req r, String s) {
        return s.replace("{BASE}", "http://" + r.header("Host"));
    }

    private boolean knownAppcode(String appcode) {
        for (JsonElement e : data.getAsJsonArray("appcodes")) {
            if (e.getAsString().equals(appcode)) return true;
        }
        return false;
    }

    /** The member behind "Bearer <token>": a JWT's subject, or the token itself; null without one. */
    private static String member(String authorization) {
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        if (token.isEmpty()) return null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.has("sub")) return claims.get("sub").getAsString();
            } catch (RuntimeException ignored) {
                // not a JWT: the token names the member
            }
        }
        return token;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    // ---- menu, notices, devices, widgets (first host) ----

    private Reply menu(Req r) {
        if (!knownAppcode(r.q("appcode"))) return fail(400, "Unknown appcode: " + r.q("appcode"));
        return new Reply(200, withBase(r, data.get("menu").toString()));
    }

    private Reply notices(Req r) {
        if (!knownAppcode(r.q("appcode"))) return fail(400, "Unknown appcode: " + r.q("appcode"));
        JsonObject o = new JsonObject();
        o.add("DATA", data.getAsJsonArray("notices"));
        return new Reply(200, o.toString());
    }

    private Reply user(Req r) {
        Map<String, String> f = form(r.body);
        String op = r.m.group(1);
        String deviceId = f.getOrDefault("deviceid", "");
        if (deviceId.isEmpty() || !knownAppcode(f.getOrDefault("appcode", ""))) {
            return fail(400, "appcode and deviceid are required");
        }
        JsonObject device = devices.get(deviceId);
        if (device == null && !op.equals("sync")) return userResult(false, null, "Unknown device: " + deviceId);
        if (!op.equals("get")) {
            if (device == null) {
                device = new JsonObject();
                device.addProperty("TOKEN_SEQ", devices.size() + 1);
                device.addProperty("REGIST_DATETIME", now());
                devices.put(deviceId, device);
            }
            device.addProperty("DEVICE_ID", deviceId);
            device.addProperty("APPCODE", f.get("appcode"));
            device.addProperty("TOKEN", f.get("token"));
            device.addProperty("APPS_VERSION", f.get("appver"));
            device.addProperty("APP_OS", f.get("appos"));
            device.addProperty("APP_OS_VERSION", f.get("osver"));
            device.addProperty("OPENINGTIME_FROM", f.get("openingtimefrom"));
            device.addProperty("OPENINGTIME_TO", f.get("openingtimeto"));
            device.addProperty("FAVORITE_DIV", f.get("favoritediv"));
            device.addProperty("PUSH_YN", f.get("pushyn"));
            device.addProperty("DELETE_YN", "N");
        }
        device.addProperty("LAST_ACCESS_DATETIME", now());
        return userResult(true, device, op + " done");
    }

    private Reply userResult(boolean ok, JsonObject device, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCd", ok);
        o.add("resultData", device == null ? JsonNull.INSTANCE : device);
        o.addProperty("resultMsg", msg);
        return new Reply(ok ? 200 : 404, o.toString());
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    private Reply widget(Req r) {
        if (!knownAppcode(r.q("appcode"))) return fail(400, "Unknown appcode: " + r.q("appcode"));
        String type = r.q("widgettype");
        if (!type.equals("large") && !type.equals("small")) return fail(400, "Unknown widgettype: " + type);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.getAsJsonArray("widget").contains(new com.google.gson.JsonPrimitive(type))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("CID", str(a, "contentsId"));
            row.addProperty("TITLE", str(a, "title"));
            row.addProperty("IMG", str(a, "image"));
            row.addProperty("URGENCY", str(a, "urgency"));
            row.add("DATASET_ID", a.get("datasetId"));
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("DATA", list);
        return new Reply(200, o.toString());
    }

    private Reply pushList(Req r) {
        int count = r.q("count").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.q("count"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (list.size() >= count) break;
            JsonObject row = new JsonObject();
            row.addProperty("ACTION", "C");
            row.addProperty("CID", str(a, "contentsId"));
            row.addProperty("CONTENTS_ID", str(a, "contentsId"));
            row.addProperty("DATETIME", digits(str(a, "sendAt")).substring(0, 14));
            row.addProperty("IMG", str(a, "image"));
            row.addProperty("SECTION_CODE", str(a, "category"));
            row.addProperty("SECTION_NAME", str(a, "categoryName"));
            row.addProperty("SHARES", shares.getOrDefault(str(a, "contentsId"), 0));
            row.addProperty("TITLE", str(a, "title"));
            row.addProperty("URGENCY", str(a, "urgency"));
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("DATA", list);
        return new Reply(200, o.toString());
    }

    private JsonObject article(String id) {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (str(e.getAsJsonObject(), "contentsId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply contents(Req r) {
        JsonArray list = new JsonArray();
        for (String id : r.q("ids").split(",")) {
            JsonObject a = article(id.trim());
            if (a == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("CID", str(a, "contentsId"));
            row.addProperty("TITLE", str(a, "title"));
            row.addProperty("IMG", str(a, "image"));
            row.addProperty("DATETIME", digits(str(a, "sendAt")).substring(0, 14));
            row.addProperty("BODY", str(a, "body"));
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("DATA", list);
        return new Reply(200, o.toString());
    }

    // ---- suggestions ----

    private Reply commentList(Req r) {
        String deviceId = r.query.containsKey("deviceid") ? r.q("deviceid") : r.q("inquiry_device");
        JsonArray list = new JsonArray();
        for (JsonElement e : suggestions) {
            if (str(e.getAsJsonObject(), "DEVICE_ID").equals(deviceId)) list.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("DATA", list);
        return new Reply(200, o.toString());
    }

    private Reply commentInsert(Req r) {
        Map<String, String> f = form(r.body);
        if (f.getOrDefault("deviceid", "").isEmpty() || f.getOrDefault("comment", "").isEmpty()) {
            return fail(400, "deviceid and comment are required");
        }
        JsonObject s = new JsonObject();
        s.addProperty("SEQ", String.valueOf(suggestions.size() + 100));
        s.addProperty("APPCODE", f.get("appcode"));
        s.addProperty("DEVICE_ID", f.get("deviceid"));
        s.addProperty("TOKEN", f.get("token"));
        s.addProperty("COMMENT_BODY", f.get("comment"));
        s.addProperty("DEVICE_DESCRIPTION", f.get("desc"));
        s.addProperty("REGIST_DATETIME", now());
        s.addProperty("REPLY_YN", "N");
        suggestions.add(s);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(s);
        o.add("DATA", list);
        return new Reply(200, o.toString());
    }

    /** The page of the newest reply given to the device after query_date, if any. */
    private Reply myReply(Req r) {
        String device = r.q("inquiry_device");
        if (device.isEmpty()) return fail(400, "inquiry_device is required");
        String since = digits(r.q("query_date"));
        JsonObject newest = null;
        for (JsonElement e : suggestions) {
            JsonObject s = e.getAsJsonObject();
            String replied = digits(str(s, "REPLY_DATETIME"));
            if (str(s, "DEVICE_ID").equals(device) && !replied.isEmpty() && replied.compareTo(since) > 0
                    && (newest == null || replied.compareTo(digits(str(newest, "REPLY_DATETIME"))) > 0)) {
                newest = s;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("inquiry_device", device);
        o.addProperty("token_type", "jwt");
        o.addProperty("jwt-token", r.q("jwt-token"));
        o.addProperty("query_date", r.q("query_date"));
        o.addProperty("err_code", newest == null ? "0001" : "0000");
        o.addProperty("message", newest == null ? "No new reply" : "New reply");
        if (newest != null) {
            o.addProperty("url", "http://" + r.header("Host") + "/bbs/reply?seq=" + str(newest, "SEQ"));
        }
        return new Reply(200, o.toString());
    }

    // ---- push settings (second host) ----

    private JsonObject topicsOf(List<String> subscribed) {
        JsonArray breaking = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("isUse", subscribed.contains(str(t, "value")));
            breaking.add(t);
        }
        JsonObject topics = new JsonObject();
        topics.add("breaking", breaking);
        return topics;
    }

    private static List<String> subscribed(JsonObject s) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : s.getAsJsonObject("topics").getAsJsonArray("breaking")) {
            if (e.getAsJsonObject().get("isUse").getAsBoolean()) list.add(str(e.getAsJsonObject(), "value"));
        }
        return list;
    }

    /** Copies the fields the app sent (APSSettingsBodyModel) onto the stored settings. */
    private void apply(JsonObject s, JsonObject body) {
        for (String key : new String[]{"isUseNotification", "etiquette", "sound", "token", "platform"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) s.add(key, body.get(key));
        }
        if (body.has("nation") && !body.get("nation").isJsonNull()) s.add("nation", body.get("nation"));
        if (body.has("service") && body.get("service").isJsonObject()) applyService(s, body.getAsJsonObject("service"));
        if (body.has("topics") && body.get("topics").isJsonArray()) {
            List<String> topics = new ArrayList<>();
            for (JsonElement t : body.getAsJsonArray("topics")) topics.add(t.getAsString());
            s.add("topics", topicsOf(topics));
        }
    }

    /** A service with a serviceType turns that one service on or off (isUse); one without sets all three. */
    private void applyService(JsonObject s, JsonObject service) {
        JsonObject current = s.getAsJsonObject("service");
        String type = str(service, "serviceType");
        if (type.isEmpty()) {
            for (String key : new String[]{"isBreaking", "isSubscribe", "isMarketing"}) {
                current.addProperty(key, service.has(key) && service.get(key).getAsBoolean());
            }
        } else {
            String key = switch (type) {
                case "BREAKING" -> "isBreaking";
                case "SUBSCRIBE" -> "isSubscribe";
                case "MARKETING" -> "isMarketing";
                default -> throw new IllegalArgumentException("Unknown serviceType " + type);
            };
            current.addProperty(key, service.has("isUse") && service.get("isUse").getAsBoolean());
            current.addProperty("serviceType", type);
        }
    }

    private JsonObject newSettings(String deviceId, String nation) {
        JsonObject s = new JsonObject();
        s.addProperty("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        s.addProperty("deviceId", deviceId);
        s.addProperty("nation", nation);
        s.addProperty("isUseNotification", false);
        s.addProperty("sound", "DEFAULT");
        JsonObject service = new JsonObject();
        service.addProperty("isBreaking", false);
        service.addProperty("isSubscribe", false);
        service.addProperty("isMarketing", false);
        s.add("service", service);
        s.addProperty("breakingBadgeCount", 0);
        s.addProperty("alarmBadgeCount", 0);
        s.add("topics", topicsOf(new ArrayList<>()));
        return s;
    }

    private JsonObject settingsOf(Req r) {
        return settings.get(r.header("X-Aps-Device-Id"));
    }

    private Reply getSettings(Req r) {
        JsonObject s = settingsOf(r);
        return s == null ? fail(404, "No settings for device " + r.header("X-Aps-Device-Id")) : aps(s);
    }

    /** POST /init and POST / create (or start over); PUT /setup changes what exists. */
    private Reply writeSettings(Req r) {
        String deviceId = r.header("X-Aps-Device-Id");
        if (deviceId.isEmpty()) return fail(400, "X-Aps-Device-Id is required");
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject s = settings.get(deviceId);
        if (r.method.equals("PUT")) {
            if (s == null) return fail(404, "No settings for device " + deviceId);
        } else {
            s = newSettings(deviceId, r.header("X-Aps-Nation"));
            settings.put(deviceId, s);
        }
        apply(s, body);
        return aps(s);
    }

    private JsonObject settingsById(String id) {
        for (JsonObject s : settings.values()) {
            if (str(s, "_id").equals(id)) return s;
        }
        return null;
    }

    private Reply putService(Req r) {
        JsonObject s = settingsById(r.m.group(1));
        if (s == null) return fail(404, "No settings " + r.m.group(1));
        applyService(s, JsonParser.parseString(r.body).getAsJsonObject());
        String member = member(r.header("Authorization"));
        if (member != null) memberServices.put(member, s.getAsJsonObject("service").deepCopy());
        return aps(s);
    }

    private Reply putSettingsById(Req r) {
        JsonObject s = settingsById(r.m.group(1));
        if (s == null) return fail(404, "No settings " + r.m.group(1));
        apply(s, JsonParser.parseString(r.body).getAsJsonObject());
        return aps(s);
    }

    private Reply clearBadge(Req r) {
        JsonObject s = settingsOf(r);
        if (s == null) return fail(404, "No settings for device " + r.header("X-Aps-Device-Id"));
        String type = r.m.group(1).toLowerCase(java.util.Locale.ROOT);
        s.addProperty(type.startsWith("alarm") ? "alarmBadgeCount" : "breakingBadgeCount", 0);
        return aps(s);
    }

    /** Login binds the device to the member and brings back the member's subscribe and marketing consent. */
    private Reply login(Req r) {
        String member = member(r.header("Authorization"));
        if (member == null) return fail(401, "Authorization is required");
        JsonObject s = settingsOf(r);
        if (s == null) return fail(404, "No settings for device " + r.header("X-Aps-Device-Id"));
        s.addProperty("userNo", member);
        JsonObject kept = memberServices.get(member);
        if (kept != null) {
            s.getAsJsonObject("service").add("isSubscribe", kept.get("isSubscribe"));
            s.getAsJsonObject("service").add("isMarketing", kept.get("isMarketing"));
        }
        return aps(s);
    }

    private Reply logout(Req r) {
        String member = member(r.header("Authorization"));
        if (member == null) return fail(401, "Authorization is required");
        JsonObject s = settingsOf(r);
        if (s == null || !member.equals(str(s, "userNo"))) return fail(404, "Device is not logged in as " + member);
        memberServices.put(member, s.getAsJsonObject("service").deepCopy());
        s.remove("userNo");
        s.getAsJsonObject("service").addProperty("isSubscribe", false);
        s.getAsJsonObject("service").addProperty("isMarketing", false);
        return aps(s);
    }

    private Reply subscribe(Req r) {
        JsonObject s = settingsOf(r);
        if (s == null) return fail(404, "No settings for device " + r.header("X-Aps-Device-Id"));
        if (r.method.equals("PUT")) {
            List<String> topics = subscribed(s);
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                String topic = str(e.getAsJsonObject(), "topic");
                topics.remove(topic);
                if (str(e.getAsJsonObject(), "flag").equals("I")) topics.add(topic);
            }
            s.add("topics", topicsOf(topics));
        }
        return aps(s.get("topics"));
    }

    private Reply subscribeOne(Req r) {
        JsonObject s = settingsOf(r);
        if (s == null) return fail(404, "No settings for device " + r.header("X-Aps-Device-Id"));
        List<String> topics = subscribed(s);
        topics.remove(r.m.group(2));
        if (r.m.group(1).equals("POST")) topics.add(r.m.group(2));
        s.add("topics", topicsOf(topics));
        return aps(s.get("topics"));
    }

    // ---- archives ----

    private Reply breaking(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("breaking").getAsBoolean()) continue;
            JsonObject b = new JsonObject();
            b.addProperty("contentsId", str(a, "contentsId"));
            b.addProperty("url", str(a, "url"));
            JsonArray categories = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("category", str(a, "category"));
            c.addProperty("categoryName", str(a, "categoryName"));
            categories.add(c);
            b.add("categories", categories);
            b.addProperty("nation", "KR");
            b.addProperty("title", str(a, "title"));
            b.addProperty("shareCount", shares.getOrDefault(str(a, "contentsId"), 0));
            JsonObject images = new JsonObject();
            images.addProperty("contentsImage", str(a, "image"));
            b.add("images", images);
            b.addProperty("createdAt", str(a, "sendAt"));
            b.addProperty("sendAt", str(a, "sendAt"));
            b.addProperty("isUse", true);
            list.add(b);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", list.size());
        d.add("breakingList", list);
        return aps(d);
    }

    /** Alarms in [startCreatedAt, endCreatedAt] (either may be empty), newest first, one page of limit. */
    private Reply alarm(Req r) {
        int page = r.q("page").isEmpty() ? 1 : Integer.parseInt(r.q("page"));
        int limit = r.q("limit").isEmpty() ? 20 : Integer.parseInt(r.q("limit"));
        if (page < 0 || limit <= 0) return fail(400, "Bad page or limit");
        String from = r.q("startCreatedAt");
        String to = r.q("endCreatedAt");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject();
            String at = str(a, "createdAt");
            if ((from.isEmpty() || at.compareTo(from) >= 0) && (to.isEmpty() || at.compareTo(to) <= 0)) hits.add(a);
        }
        hits.sort((x, y) -> str(y, "createdAt").compareTo(str(x, "createdAt")));
        JsonArray list = new JsonArray();
        int first = Math.max(page - 1, 0) * limit;
        for (int i = first; i < Math.min(first + limit, hits.size()); i++) {
            JsonObject a = hits.get(i).deepCopy();
            a.addProperty("_id", "alarm" + i);
            a.addProperty("id", "alarm" + i);
            a.addProperty("deviceId", r.header("X-Aps-Device-Id"));
            a.addProperty("nation", r.header("X-Aps-Nation"));
            a.addProperty("sendAt", str(a, "createdAt"));
            a.addProperty("updatedAt", str(a, "createdAt"));
            list.add(a);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", hits.size());
        d.add("alarmList", list);
        d.add("archiveList", list);
        return aps(d);
    }

    // ---- news and members ----

    private Reply share(Req r) {
        String id = r.m.group(1);
        if (article(id) == null) return fail(404, "No article " + id);
        int count = shares.getOrDefault(id, 0) + 1;
        shares.put(id, count);
        return mns(String.valueOf(count));
    }

    private Reply getBookmarks(Req r) {
        String member = member(r.header("Authorization"));
        if (member == null) return fail(401, "Authorization is required");
        Set<String> mine = bookmarks.getOrDefault(member, new LinkedHashSet<>());
        JsonObject o = new JsonObject();
        for (String id : r.m.group(1).split(",")) {
            JsonObject state = new JsonObject();
            state.addProperty("isBookmark", mine.contains(id));
            o.add(id, state);
        }
        return new Reply(200, o.toString());
    }

    private Reply bookmark(Req r) {
        String member = member(r.header("Authorization"));
        if (member == null) return fail(401, "Authorization is required");
        String id = r.m.group(2);
        if (article(id) == null) return fail(404, "No article " + id);
        Set<String> mine = bookmarks.computeIfAbsent(member, k -> new LinkedHashSet<>());
        if (r.m.group(1).equals("POST")) mine.add(id); else mine.remove(id);
        return mns(String.join(",", mine));
    }

    private Reply dna(Req r) {
        String member = member(r.header("Authorization"));
        if (member == null) return fail(401, "Authorization is required");
        JsonArray segments = data.getAsJsonArray("dnaSegments");
        JsonObject o = new JsonObject();
        o.addProperty("memberNickName", member);
        o.add("segment", segments.get(Math.floorMod(member.hashCode(), segments.size())));
        JsonObject routine = new JsonObject();
        routine.addProperty("totalPageView", scores.getOrDefault(member, new JsonArray()).size());
        o.add("routine", routine);
        o.addProperty("statusCode", "200");
        o.addProperty("message", "OK");
        return new Reply(200, o.toString());
    }

    private Reply myScore(Req r) {
        String member = member(r.header("Authorization"));
        if (member == null) return fail(401, "Authorization is required");
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        if (!body.has("ycode") || body.getAsJsonArray("ycode").isEmpty()) return fail(400, "ycode is required");
        JsonArray mine = scores.computeIfAbsent(member, k -> new JsonArray());
        mine.add(body);
        return mns(String.valueOf(mine.size()));
    }
}
