package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the cloud gateway, boss and cash-api servers the KDS app talks to (AppEnv roots,
 * system property kds.server). It listens on 127.0.0.1 only and answers the methods the app's
 * *Api$$Impl classes call ("?method=..." for gateway and boss, "/cash-api/..." paths for cash-api)
 * from state it keeps: accounts with md5-hashed passwords, shops with their expiry, bound users,
 * kinds and menus, areas, configs, plans, order splits, stock balances and pickup numbers.
 * Gateway/boss answers use {"code":1,"message","errorCode","data":{"data":T}}, cash-api answers
 * {"code":1,"message","errorCode","data":T}. Test code fills the state through the add* methods;
 * orders enter through {@link #addOrder} as a POS would send them.
 */
public class CloudServer {

    /** One dish of an order sent by a POS. */
    public static final class Dish {
        final String menuId, name, kindMenuId, unit;
        final double num;

        public Dish(String menuId, String name, String kindMenuId, double num, String unit) {
            this.menuId = menuId;
            this.name = name;
            this.kindMenuId = kindMenuId;
            this.num = num;
            this.unit = unit;
        }
    }

    private static final class Account {
        String countryCode, mobile, passwordMd5, memberId, name;
    }

    private static final Gson GSON = new Gson();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accounts = new LinkedHashMap<>();          // memberId
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();          // entityId
    private final Map<String, JsonObject> memberUsers = new LinkedHashMap<>();    // memberUserId
    private final Map<String, String[]> tokens = new LinkedHashMap<>();           // token -> {memberId, memberUserId}
    private final Map<String, JsonArray> configs = new LinkedHashMap<>();         // entity|scope|user
    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();    // entityId
    private final Map<String, List<JsonObject>> areas = new LinkedHashMap<>();    // entityId
    private final Map<Long, JsonObject> plans = new LinkedHashMap<>();            // kdsPlanId
    private final Map<Long, JsonObject> splits = new LinkedHashMap<>();           // split user id
    private final Map<Long, Boolean> confirmed = new LinkedHashMap<>();
    private final Map<String, JsonObject> balances = new LinkedHashMap<>();       // entity|menuId
    private final Map<String, List<String>> pickupNumbers = new LinkedHashMap<>();
    private JsonObject appUpdate;
    private HttpServer server;

    // ---------------------------------------------------------------- state set up by tests

    /** Adds an account; the password is stored as its md5 (what the app sends). Returns memberId. */
    public synchronized String addAccount(String countryCode, String mobile, String password, String name) {
        Account a = new Account();
        a.countryCode = countryCode;
        a.mobile = mobile;
        a.passwordMd5 = md5(password);
        a.memberId = "m" + ids.incrementAndGet();
        a.name = name;
        accounts.put(a.memberId, a);
        return a.memberId;
    }

    /** Adds a shop whose KDS licence runs until expireTimeMillis. */
    public synchronized void addShop(String entityId, String name, long expireTimeMillis) {
        JsonObject s = new JsonObject();
        s.addProperty("entityId", entityId);
        s.addProperty("name", name);
        s.addProperty("expireTime", expireTimeMillis);
        shops.put(entityId, s);
    }

    /** Makes the account a user of the shop; returns the memberUserId. */
    public synchronized String bindUser(String memberId, String entityId, String userId, String userName, String roleName) {
        JsonObject u = new JsonObject();
        String id = "mu" + ids.incrementAndGet();
        u.addProperty("memberUserId", id);
        u.addProperty("memberId", memberId);
        u.addProperty("entityId", entityId);
        u.addProperty("userId", userId);
        u.addProperty("name", userName);
        u.addProperty("roleName", roleName);
        memberUsers.put(id, u);
        return id;
    }

    public synchronized void addKindMenu(String entityId, String kindMenuId, String name) {
        JsonObject k = new JsonObject();
        k.addProperty("kindMenuId", kindMenuId);
        k.addProperty("name", name);
        k.add("menuList", new JsonArray());
        kinds.computeIfAbsent(entityId, e -> new ArrayList<>()).add(k);
    }

    public synchronized void addMenu(String entityId, String kindMenuId, String menuId, String name) {
        for (JsonObject k : kinds.getOrDefault(entityId, new ArrayList<>())) {
            if (kindMenuId.equals(k.get("kindMenuId").getAsString())) {
                JsonObject m = new JsonObject();
                m.addProperty("menuId", menuId);
                m.addProperty("name", name);
                k.getAsJsonArray("menuList").add(m);
            }
        }
    }

    public synchronized void addArea(String entityId, String areaId, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("id", areaId);
        a.addProperty("name", name);
        a.add("seatList", new JsonArray());
        areas.computeIfAbsent(entityId, e -> new ArrayList<>()).add(a);
    }

    /** Offers an app update to versions below versionCode (property 1 forced, 2 advised, 3 not advised). */
    public synchronized void setAppUpdate(int versionCode, String version, int property, String content, String url) {
        appUpdate = new JsonObject();
        appUpdate.addProperty("versionCode", versionCode);
        appUpdate.addProperty("version", version);
        appUpdate.addProperty("property", property);
        appUpdate.addProperty("content", content);
        appUpdate.addProperty("url", url);
    }

    /**
     * An order as a POS sends it: one split per dish, waiting to be pulled by the KDS of the shop.
     * Returns the split ids.
     */
    public synchronized List<Long> addOrder(String entityId, String orderId, int orderCode, String seatCode,
                                            String seatName, String areaId, Dish... dishes) {
        List<Long> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Dish d : dishes) {
            long id = ids.incrementAndGet();
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            s.addProperty("splitId", id);
            s.addProperty("entityId", entityId);
            s.addProperty("orderId", orderId);
            s.addProperty("type", 1);
            s.addProperty("num", d.num);
            s.addProperty("accountNum", d.num);
            s.addProperty("displayNum", d.num);
            s.addProperty("displayAccountNum", d.num);
            s.addProperty("orderSeatCode", seatCode);
            s.addProperty("orderSeatName", seatName);
            s.addProperty("orderCode", orderCode);
            s.addProperty("orderAreaId", areaId);
            s.addProperty("orderStatus", 1);
            s.addProperty("orderOpenTime", now);
            s.addProperty("orderLoadTime", now);
            s.addProperty("instanceId", orderId + "-" + id);
            s.addProperty("instanceName", d.name);
            s.addProperty("menuId", d.menuId);
            s.addProperty("kindMenuId", d.kindMenuId);
            s.addProperty("unit", d.unit);
            s.addProperty("accountUnit", d.unit);
            s.addProperty("instanceStatus", 1);
            s.addProperty("instanceLoadTime", now);
            s.addProperty("startTime", now);
            s.addProperty("isValid", 1);
            s.addProperty("opTime", now);
            splits.put(id, s);
            result.add(id);
        }
        return result;
    }

    public synchronized JsonObject getSplit(long id) {
        return splits.get(id);
    }

    public synchronized JsonObject getPlan(long id) {
        return plans.get(id);
    }

    public synchronized void addPickupNumber(String entityId, String number) {
        pickupNumbers.computeIfAbsent(entityId, e -> new ArrayList<>()).add(number);
    }

    // ---------------------------------------------------------------- server

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the stand-in on the port given as first argument (default 8090) until killed. */
    public static void main(String[] args) throws IOException {
        CloudServer cloud = new CloudServer();
        cloud.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("cloud stand-in on http://127.0.0.1:" + cloud.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        String path = ex.getRequestURI().getPath();
        String json;
        synchronized (this) {
            try {
                if (path.contains("/cash-api/")) {
                    json = cash(path, p);
                } else {
                    json = gateway(p.getOrDefault("method", ""), p, ex.getRequestHeaders().getFirst("token"));
                }
            } catch (RuntimeException e) {
                json = fail("ERR_STUB_BAD_REQUEST", String.valueOf(e));
            }
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String gateway(String method, Map<String, String> p, String token) {
        String name = method.substring(method.lastIndexOf('.') + 1);
        if (method.endsWith("IUnifiedLoginClientService.login") || method.endsWith("ILoginService.mobilePswLogin")) {
            return login(p);
        }
        if (name.equals("checkAppUpdate")) {
            int version = p.containsKey("version") ? Integer.parseInt(p.get("version")) : 0;
            return ok(appUpdate != null && appUpdate.get("versionCode").getAsInt() > version ? appUpdate : JsonNull.INSTANCE);
        }
        if (name.equals("listCountry")) {
            JsonArray list = new JsonArray();
            for (Account a : accounts.values()) {
                JsonObject c = new JsonObject();
                c.addProperty("countryCode", a.countryCode);
                if (!list.contains(c)) {
                    list.add(c);
                }
            }
            return ok(list);
        }
        String[] session = token == null ? null : tokens.get(token);
        if (token != null && session == null && !name.equals("isKdsOpen")) {
            return fail("ERR_PUB200003", "Session expired, please log in again");
        }
        JsonObject user = session == null || session[1] == null ? null : memberUsers.get(session[1]);
        String entityId = p.containsKey("entity_id") ? p.get("entity_id") : p.containsKey("entityId") ? p.get("entityId")
                : user == null ? null : user.get("entityId").getAsString();
        String userId = p.containsKey("user_id") ? p.get("user_id") : user == null ? null : user.get("userId").getAsString();
        switch (name) {
            case "queryBindEntityList": {
                JsonArray list = new JsonArray();
                for (JsonObject u : memberUsers.values()) {
                    if (session != null && u.get("memberId").getAsString().equals(session[0])) {
                        JsonObject s = new JsonObject();
                        s.addProperty("memberUserId", u.get("memberUserId").getAsString());
                        s.addProperty("shopName", shops.get(u.get("entityId").getAsString()).get("name").getAsString());
                        s.addProperty("roleName", u.get("roleName").getAsString());
                        s.addProperty("status", 1);
                        s.addProperty("workStatus", u.get("memberUserId").getAsString().equals(session[1]) ? 1 : 0);
                        list.add(s);
                    }
                }
                return ok(list);
            }
            case "loginShop":
            case "switchShop": {
                String memberUserId = p.get("member_user_id");
                JsonObject u = memberUserId == null ? null : memberUsers.get(memberUserId);
                if (session == null || u == null || !u.get("memberId").getAsString().equals(session[0])) {
                    return fail("ERR_SHOP_NOT_BOUND", "The account is not a user of this shop");
                }
                session[1] = memberUserId;
                return ok(loginResult(token, accounts.get(session[0]), u));
            }
            case "isKdsOpen": {
                JsonObject shop = entityId == null ? null : shops.get(entityId);
                JsonObject r = new JsonObject();
                long expire = shop == null ? 0 : shop.get("expireTime").getAsLong();
                r.addProperty("open", System.currentTimeMillis() < expire);
                r.addProperty("expireTime", expire);
                return ok(r);
            }
            case "getShopConfigList":
                return ok(configs.getOrDefault(entityId + "|shop", new JsonArray()));
            case "getUserConfigList":
                return ok(configs.getOrDefault(entityId + "|user|" + userId, new JsonArray()));
            case "getShopUserConfigList":
                return ok(configs.getOrDefault(entityId + "|shopUser|" + userId, new JsonArray()));
            case "saveShopConfigList":
                return saveConfigs(entityId + "|shop", p.get("kds_config_list"));
            case "saveUserConfigList":
                return saveConfigs(entityId + "|user|" + userId, p.get("kds_config_list"));
            case "saveShopUserConfigList":
                return saveConfigs(entityId + "|shopUser|" + userId, p.get("kds_config_list"));
            case "checkShopConfigPermission":
            case "hasPermissionByActionCode":
                return ok(user != null);
            case "getKindMenuList":
                return ok(GSON.toJsonTree(kinds.getOrDefault(entityId, new ArrayList<>())));
            case "getKdsPlanKindMenuListWithConflict":
            case "getKdsPlanMenus":
                return ok(GSON.toJsonTree(kinds.getOrDefault(entityId, new ArrayList<>())));
            case "queryAreaList":
                return ok(GSON.toJsonTree(areas.getOrDefault(entityId, new ArrayList<>())));
            case "saveKdsPlan": {
                JsonObject plan = JsonParser.parseString(p.get("kds_plan_vo")).getAsJsonObject();
                long id = plan.has("kdsPlanId") && plan.get("kdsPlanId").getAsLong() > 0 ? plan.get("kdsPlanId").getAsLong() : ids.incrementAndGet();
                plan.addProperty("kdsPlanId", id);
                plan.addProperty("entityId", entityId);
                plans.put(id, plan);
                return ok(id);
            }
            case "deleteKdsPlan":
                return ok(plans.remove(Long.parseLong(p.get("kds_plan_id"))) != null);
            case "getKdsPlanList":
            case "checkKdsPlanConflict": {
                JsonArray list = new JsonArray();
                for (JsonObject plan : plans.values()) {
                    if (plan.get("entityId").getAsString().equals(entityId) && matchesType(plan, p)
                            && (name.equals("getKdsPlanList") || plan.has("workStatus") && plan.get("workStatus").getAsInt() == 1 && conflictsWithOther(plan))) {
                        list.add(plan);
                    }
                }
                return ok(list);
            }
            case "getKdsPlanDetail":
            case "getKdsPlanWithConflict":
                return ok(orNull(plans.get(Long.parseLong(p.get("kds_plan_id")))));
            case "confirmKdsPlanWorking": {
                JsonArray idList = JsonParser.parseString(p.get("kds_plan_id_list")).getAsJsonArray();
                for (JsonElement id : idList) {
                    JsonObject plan = plans.get(id.getAsLong());
                    if (plan != null) {
                        plan.addProperty("workStatus", 1);
                    }
                }
                return ok(true);
            }
            case "checkHasWorkingKdsPlan": {
                for (JsonObject plan : plans.values()) {
                    if (plan.get("entityId").getAsString().equals(entityId) && matchesType(plan, p)
                            && plan.has("workStatus") && plan.get("workStatus").getAsInt() == 1) {
                        return ok(true);
                    }
                }
                return ok(false);
            }
            case "getKdsPlanUserInfo": {
                JsonArray list = new JsonArray();
                for (JsonObject u : memberUsers.values()) {
                    if (u.get("entityId").getAsString().equals(entityId)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("userId", u.get("userId").getAsString());
                        o.addProperty("userName", u.get("name").getAsString());
                        list.add(o);
                    }
                }
                return ok(list);
            }
            case "getInstanceSplitList":
            case "getMarkPlanInstanceSplitList": {
                JsonArray list = new JsonArray();
                for (JsonObject s : splits.values()) {
                    if (s.get("entityId").getAsString().equals(entityId) && !confirmed.containsKey(s.get("id").getAsLong())) {
                        list.add(s);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("kdsInstanceSplitUserList", list);
                return ok(data);
            }
            case "confirmGetInstanceSplitList": {
                for (JsonElement id : JsonParser.parseString(p.get("split_id_list_json")).getAsJsonArray()) {
                    confirmed.put(id.getAsLong(), Boolean.TRUE);
                }
                return ok(true);
            }
            case "updateInstanceSplitList":
            case "sendCallingNotifyMessage": {
                for (JsonElement e : JsonParser.parseString(p.get("split_list_json")).getAsJsonArray()) {
                    JsonObject update = e.getAsJsonObject();
                    JsonObject s = update.has("id") ? splits.get(update.get("id").getAsLong()) : null;
                    if (s != null) {
                        for (Map.Entry<String, JsonElement> f : update.entrySet()) {
                            s.add(f.getKey(), f.getValue());
                        }
                    }
                }
                return ok(true);
            }
            case "getMenuBalanceList":
            case "getMenuBalanceVoListByQuery": {
                JsonArray list = new JsonArray();
                String menuIds = p.get("menu_id_list");
                for (Map.Entry<String, JsonObject> b : balances.entrySet()) {
                    if (b.getKey().startsWith(entityId + "|") && (menuIds == null || menuIds.contains(b.getValue().get("menuId").getAsString()))) {
                        list.add(b.getValue());
                    }
                }
                return ok(list);
            }
            case "saveOrUpdateMenuBalance":
                setBalance(entityId, p.get("menu_id"), Double.parseDouble(p.get("num")));
                return ok(1);
            case "batchSetMenuBalanceWithSameNum":
            case "clearMenuBalanceFromCloudCash": {
                JsonArray menuIds = JsonParser.parseString(p.get("menu_id_list")).getAsJsonArray();
                for (JsonElement id : menuIds) {
                    if (name.startsWith("batch")) {
                        setBalance(entityId, id.getAsString(), Double.parseDouble(p.get("num")));
                    } else {
                        balances.remove(entityId + "|" + id.getAsString());
                    }
                }
                return ok(menuIds.size());
            }
            case "getMenuVoList": {
                JsonArray list = new JsonArray();
                for (JsonObject k : kinds.getOrDefault(entityId, new ArrayList<>())) {
                    list.add(k);
                }
                return ok(list);
            }
            default:
                return fail("ERR_STUB_NOT_SERVED", "The cloud stand-in does not serve " + method);
        }
    }

    private String cash(String path, Map<String, String> p) {
        String entityId = p.get("entity_id");
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        if (path.endsWith("/calling/v1/get_queue_list_babi")) {
            JsonObject data = new JsonObject();
            JsonArray ready = new JsonArray();
            for (String n : pickupNumbers.getOrDefault(entityId, new ArrayList<>())) {
                JsonObject o = new JsonObject();
                o.addProperty("code", n);
                ready.add(o);
            }
            data.add("ready", ready);
            r.add("data", data);
        } else if (path.endsWith("/file_res/v1/get_file_res_list") || path.endsWith("/config/v2/get_order_from")) {
            r.add("data", new JsonArray());
        } else {
            r.addProperty("code", 0);
            r.addProperty("errorCode", "ERR_STUB_NOT_SERVED");
            r.addProperty("message", "The cloud stand-in does not serve " + path);
        }
        return r.toString();
    }

    private String login(Map<String, String> p) {
        JsonObject info = JsonParser.parseString(p.containsKey("param_str") ? p.get("param_str") : GSON.toJson(p)).getAsJsonObject();
        String mobile = info.has("mobile") ? info.get("mobile").getAsString() : "";
        String cc = info.has("countryCode") ? info.get("countryCode").getAsString() : "";
        String pwd = info.has("password") ? info.get("password").getAsString() : "";
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile) && a.countryCode.equals(cc)) {
                if (!a.passwordMd5.equalsIgnoreCase(pwd)) {
                    break;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new String[]{a.memberId, null});
                return ok(loginResult(token, a, null));
            }
        }
        return fail("ERR_LOGIN_PASSWORD", "Wrong mobile number or password");
    }

    /** A LoginResultEntity; with a shop user, its workShopVo and shop. */
    private JsonObject loginResult(String token, Account a, JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("memberToken", token);
        r.addProperty("entityToken", token);
        JsonObject member = new JsonObject();
        member.addProperty("countryCode", a.countryCode);
        member.addProperty("memberId", a.memberId);
        member.addProperty("mobile", a.mobile);
        member.addProperty("name", a.name);
        member.addProperty("status", 1);
        if (u != null) {
            JsonObject ws = new JsonObject();
            ws.addProperty("shopCode", u.get("entityId").getAsString());
            ws.addProperty("workStatus", 1);
            ws.addProperty("memberUserId", u.get("memberUserId").getAsString());
            ws.addProperty("entityId", u.get("entityId").getAsString());
            ws.addProperty("userId", u.get("userId").getAsString());
            ws.addProperty("memberId", a.memberId);
            ws.addProperty("status", 1);
            member.add("workShopVo", ws);
            JsonObject shop = new JsonObject();
            shop.addProperty("name", shops.get(u.get("entityId").getAsString()).get("name").getAsString());
            shop.addProperty("entityId", u.get("entityId").getAsString());
            shop.addProperty("countryCode", a.countryCode);
            JsonObject userShop = new JsonObject();
            userShop.add("shop", shop);
            r.add("userShopVo", userShop);
        }
        r.add("memberInfoVo", member);
        return r;
    }

    private String saveConfigs(String key, String listJson) {
        JsonArray stored = configs.computeIfAbsent(key, k -> new JsonArray());
        for (JsonElement e : JsonParser.parseString(listJson).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).getAsJsonObject().get("code").equals(c.get("code"))) {
                    stored.remove(i);
                }
            }
            stored.add(c);
        }
        return ok(true);
    }

    private void setBalance(String entityId, String menuId, double num) {
        JsonObject b = new JsonObject();
        b.addProperty("entityId", entityId);
        b.addProperty("menuId", menuId);
        b.addProperty("num", num);
        balances.put(entityId + "|" + menuId, b);
    }

    private static boolean matchesType(JsonObject plan, Map<String, String> p) {
        return !p.containsKey("type") || !plan.has("type") || plan.get("type").getAsString().equals(p.get("type"));
    }

    /** True when another working plan of the shop and type shares a kind of dish with this one. */
    private boolean conflictsWithOther(JsonObject plan) {
        for (JsonObject other : plans.values()) {
            if (other != plan && other.get("entityId").equals(plan.get("entityId")) && other.has("workStatus")
                    && other.get("workStatus").getAsInt() == 1 && String.valueOf(other.get("type")).equals(String.valueOf(plan.get("type")))
                    && other.has("kindMenuList") && plan.has("kindMenuList")) {
                for (JsonElement k : plan.getAsJsonArray("kindMenuList")) {
                    if (other.getAsJsonArray("kindMenuList").contains(k)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- envelopes and helpers

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    static String ok(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("message", "");
        JsonObject d = new JsonObject();
        d.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        r.add("data", d);
        return r.toString();
    }

    static String fail(String errorCode, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", -1);
        r.addProperty("errorCode", errorCode);
        r.addProperty("message", message);
        return r.toString();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
