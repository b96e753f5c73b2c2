package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the cloud gateway, boss and cash-api servers the KDS app talks to (AppEnv roots,
 * system property kds.server). It listens on 127.0.0.1 only and answers the methods the app's
 * *Api$$Impl classes call ("?method=..." for gateway and boss, "/cash-api/..." paths for cash-api)
 * from state it keeps: accounts with md5-hashed passwords, shops with an expiry per licence type,
 * bound users, kinds and menus, areas, configs, plans (each with the dishes and users it holds and
 * the user working it), order splits filed under the plans that hold their dish, stock balances
 * and pickup numbers.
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
    private final Map<String, Map<String, Long>> licences = new LinkedHashMap<>(); // entityId -> licence type (charge item) -> expiry
    private final Map<String, JsonObject> memberUsers = new LinkedHashMap<>();    // memberUserId
    private final Map<String, String[]> tokens = new LinkedHashMap<>();           // token -> {memberId, memberUserId}
    private final Map<String, JsonArray> configs = new LinkedHashMap<>();         // entity|scope|user
    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();    // entityId
    private final Map<String, List<JsonObject>> areas = new LinkedHashMap<>();    // entityId
    private final Map<Long, JsonObject> plans = new LinkedHashMap<>();            // kdsPlanId
    private final Map<Long, String> planWorkers = new LinkedHashMap<>();          // kdsPlanId -> user id working it
    private final Map<Long, List<Long>> splitPlans = new LinkedHashMap<>();       // split id -> plans holding its dish when it came in
    private final Map<String, JsonObject> masterInfos = new LinkedHashMap<>();    // entityId: the shop's KDS master (net or LAN mode)
    private final Map<String, JsonObject> masterRows = new LinkedHashMap<>();     // entity|name|id: rows a LAN master saved, as {"name","data"}
    private final Map<String, byte[]> masterFiles = new LinkedHashMap<>();        // file name: zips built for a LAN master to download
    private final Map<Long, JsonObject> splits = new LinkedHashMap<>();           // split user id
    private final Map<Long, Boolean> confirmed = new LinkedHashMap<>();
    private final Map<String, JsonObject> balances = new LinkedHashMap<>();       // entity|menuId
    private final Map<String, JsonArray> printMenuIds = new LinkedHashMap<>();    // entity|user|kdsType
    private final Map<String, List<String>> pickupNumbers = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> fileRes = new LinkedHashMap<>();     // entityId: the pickup screen's ad files
    private final Map<String, byte[]> fileBytes = new LinkedHashMap<>();              // ad file name
    private final Map<String, List<String>> cupboardBoxes = new LinkedHashMap<>();   // entityId
    private final Map<String, String> verCodes = new LinkedHashMap<>();           // countryCode|mobile -> code
    private final Map<String, String> thirdParty = new LinkedHashMap<>();         // type|thirdPartyId -> memberId
    private final Map<String, String> scans = new LinkedHashMap<>();              // scan page code -> member token ("" until scanned)
    private String lastScanCode;
    private String agreement = "Binding lets this third-party account sign in with the phone number.";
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

    /** Adds a shop whose KDS licence (SINGLE_KDS) runs until expireTimeMillis; it holds no other licence until {@link #setLicence}. */
    public synchronized void addShop(String entityId, String name, long expireTimeMillis) {
        JsonObject s = new JsonObject();
        s.addProperty("entityId", entityId);
        s.addProperty("name", name);
        shops.put(entityId, s);
        setLicence(entityId, "SINGLE_KDS", expireTimeMillis);
    }

    /** Sets the shop's licence of one type (isKdsOpen's charge item: SINGLE_KDS, KDS_CHEF_MODE, ...) to run until expireTimeMillis. */
    public synchronized void setLicence(String entityId, String type, long expireTimeMillis) {
        licences.computeIfAbsent(entityId, e -> new LinkedHashMap<>()).put(type, expireTimeMillis);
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

    // The hot patch offered on cash-api/app_store/v1/check_app_update to the app version it was made
    // for ({"patchVersion","url"}), and its bytes, served under /patch-files/; none until a test stores one.
    private JsonObject patch;
    private byte[] patchBytes;

    public synchronized void setPatch(int forVersionCode, String patchVersion, byte[] content) {
        patch = new JsonObject();
        patch.addProperty("forVersionCode", forVersionCode);
        patch.addProperty("patchVersion", patchVersion);
        patch.addProperty("url", "http://127.0.0.1:" + getPort() + "/patch-files/" + patchVersion);
        patchBytes = content;
    }

    /** Answers the patch check (cash-api form, data null when no patch fits the version) and the download. */
    private boolean patch(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        byte[] out;
        if (path.endsWith("/cash-api/app_store/v1/check_app_update")) {
            JsonObject r = new JsonObject();
            r.addProperty("code", 1);
            r.add("data", patch != null && patch.get("forVersionCode").getAsString().equals(p.get("version")) ? patch : JsonNull.INSTANCE);
            out = r.toString().getBytes(StandardCharsets.UTF_8);
        } else if (patch != null && path.equals("/patch-files/" + patch.get("patchVersion").getAsString())) {
            out = patchBytes;
        } else {
            return false;
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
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
            // The bill id's last 16 hex digits are the 18-digit code printed on the ticket (see scanCode).
            s.addProperty("instanceBillId", String.format("%016x%016x", id, scanCode(id)));
            s.addProperty("instanceName", d.name);
            s.addProperty("kdsPlanId", 0L);   // routed to no station plan until served under one (getInstanceSplitList)
            s.addProperty("menuId", d.menuId);
            s.addProperty("kindMenuId", d.kindMenuId);
            s.addProperty("unit", d.unit);
            s.addProperty("accountUnit", d.unit);
            s.addProperty("instanceStatus", 1);
            s.addProperty("preconditionKdsType", 0);
            s.addProperty("makeStatus", 0);
            s.addProperty("instanceLoadTime", now);
            s.addProperty("startTime", now);
            s.addProperty("isValid", 1);
            s.addProperty("opTime", now);
            splits.put(id, s);
            splitPlans.put(id, plansHolding(entityId, d.menuId));
            result.add(id);
        }
        return result;
    }

    /** The POS returns a dish: its split turns returned (instanceStatus 3) in a new version, pulled again. */
    public synchronized void returnDish(long splitId) {
        JsonObject s = splits.get(splitId);
        s.addProperty("instanceStatus", 3);
        s.addProperty("lastVer", (int) val(s, "lastVer") + 1);
        confirmed.remove(splitId);
    }

    /** The POS holds a dish until it is called (isWait 1, not started), or starts it; pulled again. */
    public synchronized void holdDish(long splitId, boolean hold) {
        JsonObject s = splits.get(splitId);
        s.addProperty("isWait", hold ? 1 : 0);
        s.addProperty("startTime", hold ? 0 : System.currentTimeMillis());
        s.addProperty("lastVer", (int) val(s, "lastVer") + 1);
        confirmed.remove(splitId);
    }

    /** A set meal as a POS sends it: the meal's split (type 3), then one split per dish in it (type 11, under the meal). */
    public synchronized List<Long> addSetMeal(String entityId, String orderId, int orderCode, String seatCode,
                                              String seatName, Dish meal, Dish... dishes) {
        List<Long> result = addOrder(entityId, orderId, orderCode, seatCode, seatName, "", meal);
        JsonObject parent = splits.get(result.get(0));
        parent.addProperty("type", 3);
        for (long id : addOrder(entityId, orderId, orderCode, seatCode, seatName, "", dishes)) {
            splits.get(id).addProperty("type", 11);
            splits.get(id).add("instanceParentId", parent.get("instanceId"));
            splits.get(id).add("parentSplitUserId", parent.get("id"));
            result.add(id);
        }
        return result;
    }

    /** The code a ticket prints for a split (a scanner reads it back). */
    public static long scanCode(long splitId) {
        return 100_000_000_000_000_000L + splitId;
    }

    public synchronized JsonObject getSplit(long id) {
        return splits.get(id);
    }

    /** How many rows of a table (sync name, e.g. KdsPlan, KdsOrder) a LAN master of the shop saved here. */
    public synchronized int countMasterRows(String entityId, String name) {
        int n = 0;
        for (String key : masterRows.keySet()) {
            if (key.startsWith(entityId + "|" + name + "|")) n++;
        }
        return n;
    }

    public synchronized JsonObject getPlan(long id) {
        return plans.get(id);
    }

    /** Adds a pickup cupboard box to the shop. */
    public synchronized void addCupboardBox(String entityId, String boxName) {
        cupboardBoxes.computeIfAbsent(entityId, e -> new ArrayList<>()).add(boxName);
    }

    /** The last verification code sent to the phone (what the SMS would carry), or null. */
    public synchronized String getVerCode(String countryCode, String mobile) {
        return verCodes.get(countryCode + "|" + mobile);
    }

    public synchronized void setAgreement(String text) {
        agreement = text;
    }

    /** Gives the shop user the account/password and staff card number of the KDS employee login. */
    public synchronized void setStaffLogin(String memberUserId, String account, String password, String cardNo) {
        JsonObject u = memberUsers.get(memberUserId);
        u.addProperty("account", account);
        u.addProperty("passwordMd5", md5(password.toUpperCase()));
        u.addProperty("cardNo", cardNo);
    }

    /**
     * The account's boss app scans the code on the scan page served last: the page receives a
     * member token (its script hands it to the app's tdfWebBridge). Returns that token.
     */
    public synchronized String confirmScan(String countryCode, String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile) && a.countryCode.equals(countryCode) && lastScanCode != null) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new String[]{a.memberId, null});
                scans.put(lastScanCode, token);
                return token;
            }
        }
        return null;
    }

    public synchronized void addPickupNumber(String entityId, String number) {
        pickupNumbers.computeIfAbsent(entityId, e -> new ArrayList<>()).add(number);
    }

    /** The number becomes ready: listed as called, and a qucan_update naming it is published on the MQTT topic. */
    public synchronized void readyPickupNumber(String entityId, String number) {
        addPickupNumber(entityId, number);
        publishPickup(number);
    }

    /** The number was collected: it leaves the called list, and a qucan_update without a number is published. */
    public synchronized void collectPickupNumber(String entityId, String number) {
        pickupNumbers.getOrDefault(entityId, new ArrayList<>()).remove(number);
        publishPickup(null);
    }

    /** Publishes a push (KdsPushEvent JSON) at kds.mqtt.broker on the topic kds.mqtt.topic, as the app reads them. */
    private void publishPickup(String number) {
        JsonObject m = new JsonObject();
        m.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("type", "qucan_update");
        m.addProperty("calling_code", number);
        try {
            MqttClient client = new MqttClient(System.getProperty("kds.mqtt.broker"), "cloud-stand-in", new MemoryPersistence());
            client.connect();
            client.publish(System.getProperty("kds.mqtt.topic", "kds"), m.toString().getBytes(StandardCharsets.UTF_8), 1, false);
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lists a file of the pickup screen's ads (type 0 picture, 1 video) in get_file_res_list and serves its bytes. */
    public synchronized void addFileRes(String entityId, int type, String name, byte[] content) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.addProperty("downloadUrl", "http://127.0.0.1:" + getPort() + "/ad-files/" + name);
        f.addProperty("applyTo", 1);
        f.addProperty("status", 1);
        fileRes.computeIfAbsent(entityId, e -> new ArrayList<>()).add(f);
        fileBytes.put(name, content);
    }

    // ---------------------------------------------------------------- server

    /** A shop config value as the app saved it, or null. */
    public synchronized String getShopConfig(String entityId, String code) {
        return shopConfig(entityId, code, null);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        // Not under the lock: HttpServer.stop waits for a running handler, and handlers take the lock.
        if (running != null) {
            running.stop(0);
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
        String json, contentType = "application/json; charset=utf-8";
        synchronized (this) {
            try {
                if (patch(ex, path, p)) {
                    return;
                }
                if (path.startsWith("/master-files/") && masterFiles.containsKey(path.substring(14))) {
                    byte[] zip = masterFiles.get(path.substring(14));
                    ex.getResponseHeaders().set("Content-Type", "application/zip");
                    ex.sendResponseHeaders(200, zip.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(zip);
                    }
                    return;
                } else if (path.startsWith("/ad-files/") && fileBytes.containsKey(path.substring(10))) {
                    byte[] file = fileBytes.get(path.substring(10));
                    ex.sendResponseHeaders(200, file.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(file);
                    }
                    return;
                } else if (path.startsWith("/hercules/")) {
                    json = scanPage(path, p);
                    contentType = "text/html; charset=utf-8";
                } else if (path.contains("/cash-api/")) {
                    json = cash(path, p);
                } else {
                    json = gateway(p.getOrDefault("method", ""), p, ex.getRequestHeaders().getFirst("token"));
                }
            } catch (RuntimeException e) {
                json = fail("ERR_STUB_BAD_REQUEST", String.valueOf(e));
            }
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String gateway(String method, Map<String, String> p, String token) {
        String name = method.substring(method.lastIndexOf('.') + 1);
        if (method.endsWith("IUnifiedLoginClientService.login")) {
            return login(p);
        }
        if (method.endsWith("IKdsCloudService.loginShop")) {
            return staffLogin(JsonParser.parseString(p.get("param")).getAsJsonObject());
        }
        String cc = p.get("country_code"), mobile = p.get("mobile");
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile) && a.countryCode.equals(cc)) {
                account = a;
            }
        }
        // The phone's ILoginService calls answer a LoginEntity: status 1 picks a shop, 2 works in
        // one, 4 is an unknown phone number, 5 a third-party account not bound to a phone yet.
        switch (name) {
            case "mobilePswLogin":
                if (account != null && !account.passwordMd5.equalsIgnoreCase(p.get("psw"))) {
                    return fail("ERR_LOGIN_PASSWORD", "Wrong mobile number or password");
                }
                return ok(phoneLogin(account, null));
            case "sendVerCode": {
                String code = String.format("%06d", (int) (ids.incrementAndGet() * 7919 % 1000000));
                verCodes.put(cc + "|" + mobile, code);
                return ok(new JsonObject());
            }
            case "modifyPassword":
            case "bindMobileLogin": {
                String code = p.get("ver_code");
                if (code == null || !code.equals(verCodes.get(cc + "|" + mobile))) {
                    return fail("ERR_VER_CODE", "Wrong verification code");
                }
                verCodes.remove(cc + "|" + mobile);
                if (account != null && name.equals("modifyPassword")) {
                    account.passwordMd5 = p.containsKey("psw") ? p.get("psw") : p.get("password");
                    return ok(new JsonObject());
                }
                if (account != null) {
                    thirdParty.put(p.get("third_part_type") + "|" + p.get("third_part_id"), account.memberId);
                }
                return account == null ? fail("ERR_NOT_REGISTERED", "The phone number is not registered") : ok(phoneLogin(account, null));
            }
            case "queryAuthInfo":
                return ok("app_id=" + p.get("app_id") + "&target_id=" + UUID.randomUUID());
            case "aliLogin":
            case "weiXinLogin": {
                // The stand-in sign-in services hand out the user's third-party id as the code.
                String type = name.equals("aliLogin") ? "2" : "1";
                Account a = accounts.get(thirdParty.get(type + "|" + p.get("code")));
                if (a != null) {
                    return ok(phoneLogin(a, null));
                }
                JsonObject r = new JsonObject(), member = new JsonObject();
                r.addProperty("status", 5);
                member.addProperty("thirdPartyId", p.get("code"));
                member.addProperty("thirdPartyType", type);
                r.add("memberInfo", member);
                return ok(r);
            }
            case "queryChangeBindAgreementVO": {
                JsonObject r = new JsonObject();
                r.addProperty("content", agreement);
                return ok(r);
            }
            default:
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
                // The app checks a typed number with its country's pattern (mainland China's is the app's own default).
                c.addProperty("checkPattern", a.countryCode.equals("+86") ? "^1[0-9]{10}$" : "^[0-9]{4,15}$");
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
        // An empty entity_id / user_id (getKindMenuList("", "")) means the session's own.
        String entityId = !p.getOrDefault("entity_id", "").isEmpty() ? p.get("entity_id") : p.containsKey("entityId") ? p.get("entityId")
                : user == null ? null : user.get("entityId").getAsString();
        String userId = !p.getOrDefault("user_id", "").isEmpty() ? p.get("user_id") : user == null ? null : user.get("userId").getAsString();
        switch (name) {
            case "queryBindEntityList": {
                JsonArray list = new JsonArray();
                for (JsonObject u : memberUsers.values()) {
                    if (session != null && u.get("memberId").getAsString().equals(session[0])) {
                        JsonObject s = new JsonObject();
                        s.addProperty("memberUserId", u.get("memberUserId").getAsString());
                        s.addProperty("shopName", shops.get(u.get("entityId").getAsString()).get("name").getAsString());
                        s.addProperty("roleName", u.get("roleName").getAsString());
                        // A shop whose KDS licence ran out is listed as not operating (status 0).
                        s.addProperty("status", System.currentTimeMillis() < licence(u.get("entityId").getAsString(), "SINGLE_KDS") ? 1 : 0);
                        s.addProperty("workStatus", u.get("memberUserId").getAsString().equals(session[1]) ? 1 : 0);
                        list.add(s);
                    }
                }
                return ok(list);
            }
            case "loginWithEncryptedPassword": {   // a LAN master's cash account: a staff login of the shop (setStaffLogin)
                for (JsonObject u : memberUsers.values()) {
                    if (str(u, "entityId").equals(entityId) && str(u, "account").equalsIgnoreCase(p.get("user_name"))
                            && str(u, "passwordMd5").equalsIgnoreCase(p.get("password"))) {
                        String t = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(t, new String[]{str(u, "memberId"), str(u, "memberUserId")});
                        JsonObject r = new JsonObject();
                        r.addProperty("entityId", entityId);
                        r.addProperty("shopName", str(shops.get(entityId), "name"));
                        r.addProperty("userId", str(u, "userId"));
                        r.addProperty("userName", str(u, "name"));
                        r.addProperty("token", t);
                        r.addProperty("countryCode", accounts.get(str(u, "memberId")).countryCode);
                        return ok(r);
                    }
                }
                return fail("ERR_CASH_LOGIN", "Wrong account or password");
            }
            case "loginShop":
            case "switchShop": {
                String memberUserId = p.get("member_user_id");
                JsonObject u = memberUserId == null ? null : memberUsers.get(memberUserId);
                if (session == null || u == null || !u.get("memberId").getAsString().equals(session[0])) {
                    return fail("ERR_SHOP_NOT_BOUND", "The account is not a user of this shop");
                }
                session[1] = memberUserId;
                return ok(name.equals("switchShop") ? phoneLogin(accounts.get(session[0]), token) : loginResult(token, accounts.get(session[0]), u));
            }
            case "isKdsOpen": {
                // Answers the licence type asked for; a type the shop never got is closed.
                JsonObject r = new JsonObject();
                long expire = licence(entityId, p.get("charge_item"));
                r.addProperty("open", System.currentTimeMillis() < expire);
                r.addProperty("expireTime", expire);
                return ok(r);
            }
            case "getShopConfigList":
                return ok(ofType(configs.get(entityId + "|shop"), p.get("type")));
            case "getUserConfigList":
                return ok(ofType(configs.get(entityId + "|user|" + userId), p.get("type")));
            case "getShopUserConfigList": {
                // The shop's configs and this user's (the app tells them apart by user id).
                JsonArray list = ofType(configs.get(entityId + "|shop"), p.get("type"));
                list.addAll(ofType(configs.get(entityId + "|user|" + userId), p.get("type")));
                return ok(list);
            }
            case "saveShopConfigList":
                return saveConfigs(entityId + "|shop", p.get("kds_config_list"));
            case "saveUserConfigList":
                return saveConfigs(entityId + "|user|" + userId, p.get("kds_config_list"));
            case "saveShopUserConfigList": {
                // Rows with user id "0" (or none) are the shop's, the others this user's.
                JsonArray shopRows = new JsonArray(), userRows = new JsonArray();
                for (JsonElement e : JsonParser.parseString(p.get("kds_config_list")).getAsJsonArray()) {
                    String rowUser = str(e.getAsJsonObject(), "userId");
                    (rowUser.isEmpty() || rowUser.equals("0") ? shopRows : userRows).add(e);
                }
                saveConfigs(entityId + "|shop", shopRows.toString());
                return saveConfigs(entityId + "|user|" + userId, userRows.toString());
            }
            case "checkShopConfigPermission":
            case "hasPermissionByActionCode":
                return ok(user != null);
            case "getKindMenuList":
                return ok(GSON.toJsonTree(kinds.getOrDefault(entityId, new ArrayList<>())));
            case "getKdsPlanKindMenuListWithConflict":
                return ok(GSON.toJsonTree(kinds.getOrDefault(entityId, new ArrayList<>())));
            case "getKdsPlanMenus": {
                // The shop's kinds; each dish says whether this user prints its tickets in this mode.
                JsonArray printing = printMenuIds.getOrDefault(entityId + "|" + p.get("userId") + "|" + p.get("type"), new JsonArray());
                JsonArray list = GSON.toJsonTree(kinds.getOrDefault(entityId, new ArrayList<>())).getAsJsonArray();
                for (JsonElement k : list) {
                    for (JsonElement m : k.getAsJsonObject().getAsJsonArray("menuList")) {
                        m.getAsJsonObject().addProperty("print", printing.contains(m.getAsJsonObject().get("menuId")));
                    }
                }
                return ok(list);
            }
            case "saveKdsPlanMenusPrint": {
                JsonObject dto = JsonParser.parseString(p.get("param")).getAsJsonObject();
                JsonArray printing = printMenuIds.computeIfAbsent(dto.get("entityId").getAsString() + "|" + dto.get("userId").getAsString()
                        + "|" + dto.get("kdsType").getAsString(), k -> new JsonArray());
                for (JsonElement id : dto.getAsJsonArray("notPrintMenuIds")) {
                    printing.remove(id);
                }
                for (JsonElement id : dto.getAsJsonArray("printMenuIds")) {
                    if (!printing.contains(id)) {
                        printing.add(id);
                    }
                }
                return ok(JsonNull.INSTANCE);
            }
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
            case "getKdsPlanWithConflict": {
                long id = Long.parseLong(p.get("kds_plan_id"));
                return ok(id == 0 ? newPlan(entityId, p.get("type")) : orNull(plans.get(id)));
            }
            case "confirmKdsPlanWorking": {
                // The caller works the ticked plans; the plans it worked and unticked stop working.
                List<Long> ticked = new ArrayList<>();
                for (JsonElement id : JsonParser.parseString(p.get("kds_plan_id_list")).getAsJsonArray()) {
                    ticked.add(id.getAsLong());
                }
                for (JsonObject plan : plans.values()) {
                    long id = plan.get("kdsPlanId").getAsLong();
                    if (ticked.contains(id)) {
                        plan.addProperty("workStatus", 1);
                        planWorkers.put(id, userId);
                    } else if (userId != null && userId.equals(planWorkers.get(id))) {
                        plan.addProperty("workStatus", 0);
                        planWorkers.remove(id);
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
            case "getKdsMasterInfo":   // none saved yet: a new shop (mode 0, changed at 0)
                return ok(masterInfos.getOrDefault(entityId, new JsonObject()));
            case "saveKdsMasterInfo": {
                JsonObject info = JsonParser.parseString(p.get("kds_master_info_vo")).getAsJsonObject();
                info.addProperty("kdsModeChangeTime", System.currentTimeMillis());
                masterInfos.put(entityId, info);
                return ok(info.get("kdsModeChangeTime"));
            }
            // A LAN master keeps its config (KdsConfig, KdsPlan*) and data rows here and downloads them back as zipped
            // lines {"name":..,"data":{..}}: config rows all, data rows changed since start_time.
            case "saveConfigListForMaster":
            case "uploadDataListForMaster": {
                for (JsonElement e : JsonParser.parseString(p.get(name.startsWith("save") ? "record_list_json" : "data_list_json")).getAsJsonArray()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                    row.add("data", JsonParser.parseString(e.getAsJsonObject().get("data").getAsString()));
                    JsonObject d = row.getAsJsonObject("data");
                    String id = null;
                    for (String k : new String[]{"id", "kdsPlanId", "splitId", "instanceId", "orderId"}) {
                        if (id == null && d.has(k)) id = d.get(k).getAsString();
                    }
                    masterRows.put((d.has("entityId") ? str(d, "entityId") : entityId) + "|" + row.get("name").getAsString() + "|" + id, row);
                }
                return ok(name.startsWith("save") ? JsonNull.INSTANCE : new JsonArray());
            }
            case "getConfigListFileForMaster":
            case "getDataFileForMaster": {
                boolean config = name.startsWith("getConfig");
                long since = config ? 0 : Long.parseLong(p.getOrDefault("start_time", "0"));
                StringBuilder lines = new StringBuilder();
                for (Map.Entry<String, JsonObject> r : masterRows.entrySet()) {
                    String rowName = r.getValue().get("name").getAsString();
                    JsonObject d = r.getValue().getAsJsonObject("data");
                    if (r.getKey().startsWith(entityId + "|") && (rowName.startsWith("KdsConfig") || rowName.startsWith("KdsPlan")) == config
                            && (config || (long) val(d, "opTime") >= since)) {
                        lines.append(r.getValue()).append('\n');
                    }
                }
                String file = (config ? "config_" : "data_") + ids.incrementAndGet() + ".zip";
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
                    z.putNextEntry(new java.util.zip.ZipEntry(file.replace(".zip", ".txt")));
                    z.write(lines.toString().getBytes(StandardCharsets.UTF_8));
                    z.closeEntry();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                masterFiles.put(file, zip.toByteArray());
                return ok("http://127.0.0.1:" + getPort() + "/master-files/" + file);
            }
            case "getKdsPlanUserInfo": {
                // The users bound to each plan of the type that the caller works (the plan's shopUserVoList as saved).
                JsonArray list = new JsonArray();
                for (JsonObject plan : plans.values()) {
                    long id = plan.get("kdsPlanId").getAsLong();
                    if (userId != null && userId.equals(planWorkers.get(id)) && matchesType(plan, p) && plan.has("shopUserVoList")) {
                        for (JsonElement u : plan.getAsJsonArray("shopUserVoList")) {
                            JsonObject o = new JsonObject();
                            o.addProperty("kdsPlanId", id);
                            put(o, u.getAsJsonObject(), "userId", "userName");
                            list.add(o);
                        }
                    }
                }
                return ok(list);
            }
            case "getInstanceSplitList":
            case "getMarkPlanInstanceSplitList": {
                JsonArray list = new JsonArray();
                // A new split goes to the user who asks, waiting (1) at the asked stage: 1 cook, 2 mark (dish-out), 4 make.
                // Held by plans of that stage, it goes only to a user working one of them, under that plan.
                String kdsType = p.getOrDefault("kds_type", "2");
                for (JsonObject s : splits.values()) {
                    long planId = servingPlan(s.get("id").getAsLong(), kdsType, userId);
                    if (s.get("entityId").getAsString().equals(entityId) && !confirmed.containsKey(s.get("id").getAsLong()) && planId >= 0) {
                        if (!s.has("userId") && userId != null) {
                            s.addProperty("userId", userId);
                            s.addProperty("kdsType", Integer.parseInt(kdsType));
                            s.addProperty(kdsType.equals("1") ? "cookStatus" : kdsType.equals("4") ? "makeStatus" : "markStatus", 1);
                        }
                        s.addProperty("kdsPlanId", planId);
                        list.add(s);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("kdsInstanceSplitUserList", list);
                return ok(data);
            }
            case "confirmGetInstanceSplitList": {
                // A confirmation of an older lastVer (the POS changed the split while it was in flight) leaves it to be pulled again.
                for (JsonElement id : JsonParser.parseString(p.get("split_id_list_json")).getAsJsonArray()) {
                    long splitId = id.isJsonObject() ? id.getAsJsonObject().get("id").getAsLong() : id.getAsLong();
                    if (!id.isJsonObject() || !id.getAsJsonObject().has("lastVer") || splits.get(splitId) == null
                            || id.getAsJsonObject().get("lastVer").getAsInt() >= (int) val(splits.get(splitId), "lastVer")) {
                        confirmed.put(splitId, Boolean.TRUE);
                    }
                }
                return ok(true);
            }
            case "updateInstanceSplitList":
            case "sendCallingNotifyMessage": {
                for (JsonElement e : JsonParser.parseString(p.get("split_list_json")).getAsJsonArray()) {
                    JsonObject update = e.getAsJsonObject();
                    JsonObject s = update.has("id") ? splits.get(update.get("id").getAsLong())
                            : update.has("splitId") ? splits.get(update.get("splitId").getAsLong()) : null;
                    if (s != null) {
                        for (Map.Entry<String, JsonElement> f : update.entrySet()) {
                            s.add(f.getKey(), f.getValue());
                        }
                        if (name.equals("sendCallingNotifyMessage")) {
                            s.addProperty("callingNotifyTime", System.currentTimeMillis());
                        }
                    }
                }
                return ok(true);
            }
            case "assignCupboardBox":
            case "cancelCupboardBox":
                return cupboardBox(name.startsWith("assign"), entityId, p.get("orderId"), p.get("splitUserIdList"));
            case "getMenuSort": {
                JsonArray list = new JsonArray();
                for (JsonObject k : kinds.getOrDefault(entityId, new ArrayList<>())) {
                    for (JsonElement m : k.getAsJsonArray("menuList")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("menuId", m.getAsJsonObject().get("menuId").getAsString());
                        o.addProperty("sortCode", list.size());
                        list.add(o);
                    }
                }
                return ok(list);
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
                if (p.containsKey("page_size")) { // page_index counts from 1
                    int size = Integer.parseInt(p.get("page_size")), from = (Integer.parseInt(p.get("page_index")) - 1) * size;
                    JsonArray page = new JsonArray();
                    for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) {
                        page.add(list.get(i));
                    }
                    list = page;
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
                    JsonObject c = new JsonObject();
                    c.add("kindMenuId", k.get("kindMenuId"));
                    c.add("kindMenuName", k.get("name"));
                    JsonArray menus = new JsonArray();
                    for (JsonElement m : k.getAsJsonArray("menuList")) {
                        JsonObject menu = new JsonObject();
                        menu.add("menuId", m.getAsJsonObject().get("menuId"));
                        menu.add("kindMenuId", k.get("kindMenuId"));
                        menu.add("menuName", m.getAsJsonObject().get("name"));
                        menus.add(menu);
                    }
                    c.add("menuList", menus);
                    list.add(c);
                }
                return ok(list);
            }
            // ---- head chef (mode 5): counts and lists worked out from the stored order splits
            case "loginChefMode":
            case "logoutChefMode":
                return user == null ? fail("ERR_NO_SHOP_USER", "Log in to a shop first") : ok(true);
            case "getChefCount": {
                Map<String, Double> counts = new LinkedHashMap<>();
                for (JsonObject s : chefSplits(entityId)) {
                    if (done(s) && doneTime(s) >= dayStart(0)) {
                        counts.merge(handler(s), val(s, "num"), Double::sum);
                    }
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Double> c : counts.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", c.getKey());
                    o.addProperty("name", userName(entityId, c.getKey()));
                    o.addProperty("count", c.getValue());
                    list.add(o);
                }
                return ok(list);
            }
            case "getTimeoutInstances": {
                JsonArray list = new JsonArray();
                for (JsonObject s : chefSplits(entityId)) {
                    if (!done(s) && timedOut(entityId, s, System.currentTimeMillis())) {
                        JsonObject t = new JsonObject();
                        put(t, s, "seatName=orderSeatName", "seatId=orderSeatCode", "areaId=orderAreaId", "instanceName", "instanceId",
                                "orderFrom=orderOrderFrom", "orderKind", "orderCode", "openTime=orderOpenTime");
                        t.addProperty("areaName", areaName(entityId, str(s, "orderAreaId")));
                        list.add(t);
                    }
                }
                return ok(list);
            }
            case "queryConfigValueListByCodeList": {
                JsonObject values = new JsonObject();
                for (JsonElement code : JsonParser.parseString(p.get("code_lst")).getAsJsonArray()) {
                    String v = shopConfig(entityId, code.getAsString(), null);
                    if (v != null) {
                        values.addProperty(code.getAsString(), v);
                    }
                }
                return ok(values);
            }
            case "getOrderDisplayScope": {
                JsonArray saved = configs.get(entityId + "|chefScope|" + userId);
                return ok(saved != null ? saved : defaultScopes(entityId));
            }
            case "saveOrderDisplayScope":
                configs.put(entityId + "|chefScope|" + userId, JsonParser.parseString(p.get("param")).getAsJsonArray());
                return ok(JsonNull.INSTANCE);
            case "getChefOrderList": {
                // One row per order of the scope: unfinished ones, and today's finished ones unless
                // the shop's SHOW_FINISH_ORDER is "0"; sorted by seat or by state, then paged.
                JsonObject q = JsonParser.parseString(p.get("param")).getAsJsonObject();
                String shop = str(q, "entityId"), scope = str(q, "scope");
                boolean showFinished = !"0".equals(shopConfig(shop, "SHOW_FINISH_ORDER", "1"));
                List<JsonObject> rows = new ArrayList<>();
                for (List<JsonObject> order : chefOrders(shop).values()) {
                    JsonObject o = chefOrder(shop, order);
                    if (inScope(order.get(0), scope) && (o.get("makeState").getAsInt() != 2
                            || showFinished && val(o, "openTime") >= dayStart(0))) {
                        rows.add(o);
                    }
                }
                rows.sort("by_status".equals(str(q, "sort")) ? Comparator.<JsonObject>comparingDouble(o -> -val(o, "makeState"))
                        : Comparator.<JsonObject, String>comparing(o -> str(o, "seatName")));
                int size = (int) val(q, "pageSize"), from = Math.max(0, ((int) val(q, "pageNum") - 1) * size);
                JsonArray page = new JsonArray();
                rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(page::add);
                return ok(page);
            }
            case "getOrderInstanceProcessDetail": {
                List<JsonObject> order = chefOrders(entityId).get(p.get("order_id"));
                if (order == null) {
                    return ok(JsonNull.INSTANCE);
                }
                JsonObject d = new JsonObject();
                JsonArray items = new JsonArray();
                put(d, order.get(0), "seatName=orderSeatName", "orderCode");
                for (JsonObject s : order) {
                    // Each dish has its dish-out process (kdsType 2), handled (2) once a stage finished it.
                    JsonObject i = new JsonObject(), process = new JsonObject();
                    put(i, s, "instanceId", "instanceName", "instanceNum=num", "unit", "makeName=makename",
                            "specName=specDetailName", "packageName=comboInstanceName", "remark=taste");
                    i.addProperty("sort", 2);
                    process.addProperty("kdsType", 2);
                    process.add("processNum", s.get("num"));
                    process.addProperty("processStatus", done(s) ? 2 : 1);
                    JsonArray processes = new JsonArray();
                    processes.add(process);
                    i.add("kdsProcessList", processes);
                    items.add(i);
                }
                d.add("instanceList", items);
                return ok(d);
            }
            case "getTodayOrderCount": {
                // Today's dishes: all, finished in time, timed out; average making time in seconds.
                int all = 0, normal = 0, timeout = 0, made = 0;
                long makeTime = 0, now = System.currentTimeMillis();
                for (JsonObject s : chefSplits(entityId)) {
                    if (loadTime(s) >= dayStart(0)) {
                        all++;
                        boolean late = timedOut(entityId, s, now);
                        timeout += late ? 1 : 0;
                        normal += done(s) && !late ? 1 : 0;
                        if (done(s)) {
                            made++;
                            makeTime += doneTime(s) - loadTime(s);
                        }
                    }
                }
                JsonObject c = new JsonObject();
                c.addProperty("allCount", all);
                c.addProperty("normalCount", normal);
                c.addProperty("timeoutCount", timeout);
                c.addProperty("makeTimeAvg", made == 0 ? 0 : makeTime / made / 1000);
                return ok(c);
            }
            case "getLastDaysOrderCount": {
                // One entry per day, oldest first, today last: orders, timed-out orders, and the
                // average seconds from an order's load to its last dish finished.
                JsonArray list = new JsonArray();
                long now = System.currentTimeMillis();
                for (int d = Integer.parseInt(p.get("days")) - 1; d >= 0; d--) {
                    int orders = 0, late = 0, finished = 0;
                    long makeTime = 0;
                    for (List<JsonObject> order : chefOrders(entityId).values()) {
                        long load = (long) val(order.get(0), "orderLoadTime");
                        if (load >= dayStart(-d) && load < dayStart(1 - d)) {
                            orders++;
                            boolean anyLate = false, allDone = true;
                            long last = 0;
                            for (JsonObject s : order) {
                                anyLate |= timedOut(entityId, s, now);
                                allDone &= done(s);
                                last = Math.max(last, doneTime(s));
                            }
                            late += anyLate ? 1 : 0;
                            if (allDone) {
                                finished++;
                                makeTime += last - load;
                            }
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("orderCount", orders);
                    o.addProperty("timeoutCount", late);
                    o.addProperty("makeTimeAvg", finished == 0 ? 0 : makeTime / finished / 1000);
                    o.addProperty("countDate", dayStart(-d));
                    list.add(o);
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
            // "1": numbers called for pickup; "0": the other orders of the shop, still being made.
            JsonObject data = new JsonObject();
            JsonArray waiting = new JsonArray(), ready = new JsonArray();
            List<String> called = pickupNumbers.getOrDefault(entityId, new ArrayList<>());
            for (String n : called) {
                JsonObject o = new JsonObject();
                o.addProperty("code", n);
                ready.add(o);
            }
            for (JsonObject s : splits.values()) {
                JsonObject o = new JsonObject();
                o.add("code", s.get("orderCode"));
                if (s.get("entityId").getAsString().equals(entityId) && !called.contains(s.get("orderCode").getAsString()) && !waiting.contains(o)) {
                    waiting.add(o);
                }
            }
            data.add("0", waiting);
            data.add("1", ready);
            r.add("data", data);
        } else if (path.endsWith("/file_res/v1/get_file_res_list")) {
            JsonArray files = new JsonArray();
            for (JsonObject f : fileRes.getOrDefault(entityId, new ArrayList<>())) {
                if (f.get("type").getAsString().equals(p.get("type"))) {
                    files.add(f);
                }
            }
            r.add("data", files);
        } else if (path.endsWith("/config/v2/get_order_from")) {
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
        String[] scanned = info.has("memberToken") ? tokens.get(info.get("memberToken").getAsString()) : null;
        if (scanned != null) {
            return ok(loginResult(info.get("memberToken").getAsString(), accounts.get(scanned[0]), null));
        }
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

    /**
     * The scan page (login.html, bindPhone.html) shows a new code and polls for the token its scan
     * brings; "/hercules/scan?code=" answers that token once, else nothing.
     */
    private String scanPage(String path, Map<String, String> p) {
        if (path.endsWith("/scan")) {
            String token = scans.getOrDefault(p.get("code"), "");
            if (!token.isEmpty()) {
                scans.remove(p.get("code"));
            }
            return token;
        }
        lastScanCode = UUID.randomUUID().toString().substring(0, 8);
        scans.put(lastScanCode, "");
        return "<html><body><h2>Scan with the boss app</h2><p>" + lastScanCode + "</p><script>"
                + "setInterval(function(){var x=new XMLHttpRequest();x.open('GET','/hercules/scan?code=" + lastScanCode + "');"
                + "x.onload=function(){if(x.responseText)tdfWebBridge.scanLogin(x.responseText);};x.send();},1000);"
                + "</script></body></html>";
    }

    /** The KDS employee login: shop code with the user's account and password, or staff card number. */
    private String staffLogin(JsonObject q) {
        for (JsonObject u : memberUsers.values()) {
            boolean card = q.has("cardNo") && str(q, "cardNo").equals(str(u, "cardNo"));
            boolean password = q.has("account") && str(q, "account").equals(str(u, "account"))
                    && str(q, "password").equalsIgnoreCase(str(u, "passwordMd5"));
            if (str(u, "entityId").equalsIgnoreCase(str(q, "shopCode")) && (card || password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new String[]{str(u, "memberId"), str(u, "memberUserId")});
                JsonObject r = loginResult(token, accounts.get(str(u, "memberId")), u), user = new JsonObject();
                put(user, u, "id=userId", "entityId", "name");
                r.getAsJsonObject("userShopVo").add("user", user);
                r.getAsJsonObject("userShopVo").getAsJsonObject("shop").addProperty("code", str(u, "entityId"));
                return ok(r);
            }
        }
        return fail("ERR_STAFF_LOGIN", "Wrong shop code, account, password or card");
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

    /**
     * Puts the order's splits into one cupboard box of the shop (the box the order already holds,
     * else the first free one) and answers each split's box, or takes them out and answers how many.
     */
    private String cupboardBox(boolean assign, String entityId, String orderId, String splitIdsJson) {
        String box = null;
        List<String> used = new ArrayList<>();
        for (JsonObject s : splits.values()) {
            if (s.get("entityId").getAsString().equals(entityId) && s.has("cupboardBoxName")) {
                used.add(s.get("cupboardBoxName").getAsString());
                box = s.get("orderId").getAsString().equals(orderId) ? s.get("cupboardBoxName").getAsString() : box;
            }
        }
        for (String free : cupboardBoxes.getOrDefault(entityId, new ArrayList<>())) {
            box = box == null && !used.contains(free) ? free : box;
        }
        if (assign && box == null) {
            return fail("ERR_NO_FREE_CUPBOARD_BOX", "No cupboard box is free");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : JsonParser.parseString(splitIdsJson).getAsJsonArray()) {
            JsonObject s = splits.get(id.getAsLong());
            if (s != null && s.get("orderId").getAsString().equals(orderId) && (assign || s.remove("cupboardBoxName") != null)) {
                JsonObject b = new JsonObject();
                b.addProperty("id", id.getAsLong());
                b.addProperty("cupboardBoxName", box);
                if (assign) {
                    s.addProperty("cupboardBoxName", box);
                }
                list.add(b);
            }
        }
        return assign ? ok(list) : ok(list.size());
    }

    /** The stored configs of the asked type (configs without a type, and asks without one, match all). */
    private static JsonArray ofType(JsonArray stored, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : stored == null ? new JsonArray() : stored) {
            if (type == null || !e.getAsJsonObject().has("type") || e.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * A phone LoginEntity. Without a token: a new session, status 1 (pick a shop), or 4 when the
     * account is unknown. With the session's token: status 2 in the session's shop.
     */
    private JsonObject phoneLogin(Account a, String token) {
        JsonObject r = new JsonObject();
        if (a == null) {
            r.addProperty("status", 4);
            return r;
        }
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, new String[]{a.memberId, null});
        }
        JsonObject u = memberUsers.get(tokens.get(token)[1]);
        r.addProperty("token", token);
        r.addProperty("status", u == null ? 1 : 2);
        JsonObject member = new JsonObject();
        member.addProperty("memberId", a.memberId);
        member.addProperty("mobile", a.mobile);
        member.addProperty("nickName", a.name);
        r.add("memberInfo", member);
        if (u != null) {
            JsonObject employ = new JsonObject(), shop = new JsonObject();
            employ.addProperty("userId", u.get("userId").getAsString());
            employ.addProperty("name", u.get("name").getAsString());
            employ.addProperty("roleName", u.get("roleName").getAsString());
            r.add("employInfo", employ);
            shop.addProperty("entityId", u.get("entityId").getAsString());
            shop.addProperty("name", shops.get(u.get("entityId").getAsString()).get("name").getAsString());
            shop.addProperty("code", u.get("entityId").getAsString());
            shop.addProperty("type", "0");
            r.add("shopInfo", shop);
        }
        return r;
    }

    /** The expiry of the shop's licence of this type, 0 when it has none. */
    private long licence(String entityId, String type) {
        return licences.getOrDefault(entityId, new LinkedHashMap<>()).getOrDefault(type, 0L);
    }

    private String saveConfigs(String key, String listJson) {
        JsonArray stored = configs.computeIfAbsent(key, k -> new JsonArray());
        for (JsonElement e : JsonParser.parseString(listJson).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).getAsJsonObject().get("code").equals(c.get("code"))
                        && String.valueOf(stored.get(i).getAsJsonObject().get("type")).equals(String.valueOf(c.get("type")))) {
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
        b.addProperty("menuName", menuName(entityId, menuId));
        b.addProperty("balanceNum", num);
        balances.put(entityId + "|" + menuId, b);
    }

    private String menuName(String entityId, String menuId) {
        for (JsonObject k : kinds.getOrDefault(entityId, new ArrayList<>())) {
            for (JsonElement m : k.getAsJsonArray("menuList")) {
                if (m.getAsJsonObject().get("menuId").getAsString().equals(menuId)) {
                    return m.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return menuId;
    }

    private static boolean matchesType(JsonObject plan, Map<String, String> p) {
        return !p.containsKey("type") || !plan.has("type") || plan.get("type").getAsString().equals(p.get("type"));
    }

    /** The shop's plans that hold the dish: it is among their kinds' menus chosen (selectStatus 2). */
    private List<Long> plansHolding(String entityId, String menuId) {
        List<Long> list = new ArrayList<>();
        for (JsonObject plan : plans.values()) {
            for (JsonElement k : plan.get("entityId").getAsString().equals(entityId) && plan.has("kindMenuList")
                    ? plan.getAsJsonArray("kindMenuList") : new JsonArray()) {
                for (JsonElement m : k.getAsJsonObject().has("menuList") ? k.getAsJsonObject().getAsJsonArray("menuList") : new JsonArray()) {
                    if (menuId.equals(str(m.getAsJsonObject(), "menuId")) && val(m.getAsJsonObject(), "selectStatus") == 2
                            && !list.contains(plan.get("kdsPlanId").getAsLong())) {
                        list.add(plan.get("kdsPlanId").getAsLong());
                    }
                }
            }
        }
        return list;
    }

    /**
     * The plan a split is served to this user under at this stage (kds type): one of the plans of that
     * type holding its dish that the user works; 0 (no station plan) when no plan of that type holds
     * it; -1 when such plans hold it but the user works none of them.
     */
    private long servingPlan(long splitId, String kdsType, String userId) {
        long planId = 0;
        for (long id : splitPlans.getOrDefault(splitId, new ArrayList<>())) {
            JsonObject plan = plans.get(id);
            if (plan != null && str(plan, "type").equals(kdsType)) {
                if (userId != null && userId.equals(planWorkers.get(id))) {
                    return id;
                }
                planId = -1;
            }
        }
        return planId;
    }

    /** A new plan's template (kdsPlanId 0): the shop's kinds and areas, nothing chosen yet. */
    private JsonObject newPlan(String entityId, String type) {
        JsonObject plan = new JsonObject();
        plan.addProperty("kdsPlanId", 0);
        plan.addProperty("type", type == null ? 0 : Integer.parseInt(type));
        plan.add("kindMenuList", GSON.toJsonTree(kinds.getOrDefault(entityId, new ArrayList<>())));
        JsonArray areaSeatList = new JsonArray();
        for (JsonObject a : areas.getOrDefault(entityId, new ArrayList<>())) {
            JsonObject s = new JsonObject();
            put(s, a, "areaId=id", "name", "seatList");
            areaSeatList.add(s);
        }
        plan.add("areaSeatList", areaSeatList);
        plan.add("orderKindList", new JsonArray());
        if ("4".equals(type)) {
            // A production plan offers the shop's users as its cooks (not chosen: 1), grouped by role.
            JsonArray users = new JsonArray();
            for (JsonObject u : memberUsers.values()) {
                if (str(u, "entityId").equals(entityId)) {
                    JsonObject o = new JsonObject();
                    put(o, u, "userId", "userName=name", "roleId=roleName", "roleName");
                    o.addProperty("selectStatus", 1);
                    users.add(o);
                }
            }
            plan.add("shopUserVoList", users);
        }
        return plan;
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

    // ---------------------------------------------------------------- head chef helpers

    /** The shop's splits that count for the head chef: all but returned dishes (instanceStatus 3). */
    private List<JsonObject> chefSplits(String entityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : splits.values()) {
            if (s.get("entityId").getAsString().equals(entityId) && val(s, "instanceStatus") != 3) {
                list.add(s);
            }
        }
        return list;
    }

    private Map<String, List<JsonObject>> chefOrders(String entityId) {
        Map<String, List<JsonObject>> orders = new LinkedHashMap<>();
        for (JsonObject s : chefSplits(entityId)) {
            orders.computeIfAbsent(str(s, "orderId"), k -> new ArrayList<>()).add(s);
        }
        return orders;
    }

    /**
     * A ChefOrderVO. makeState: 2 all dishes finished, 5 a dish is past its time, 3 every open dish
     * waits to be called, else 4 (in progress).
     */
    private JsonObject chefOrder(String entityId, List<JsonObject> order) {
        JsonObject o = new JsonObject();
        double all = 0, finished = 0;
        boolean late = false, waiting = true;
        long start = 0;
        for (JsonObject s : order) {
            all += val(s, "num");
            if (done(s)) {
                finished += val(s, "num");
            } else {
                late |= timedOut(entityId, s, System.currentTimeMillis());
                waiting &= val(s, "isWait") == 1 || val(s, "orderIsWait") == 1;
            }
            start = val(s, "startTime") > 0 && (start == 0 || val(s, "startTime") < start) ? (long) val(s, "startTime") : start;
        }
        put(o, order.get(0), "orderId", "seatName=orderSeatName", "seatId=orderSeatCode", "areaId=orderAreaId",
                "openTime=orderOpenTime", "orderFrom=orderOrderFrom", "orderKind", "orderCode");
        o.addProperty("areaName", areaName(entityId, str(order.get(0), "orderAreaId")));
        o.addProperty("allCount", all);
        o.addProperty("finishCount", finished);
        o.addProperty("startTime", start);
        o.addProperty("makeState", finished >= all ? 2 : late ? 5 : waiting ? 3 : 4);
        return o;
    }

    /** Scopes: "" all, EAT_IN seated, EAT_IN_NO_SEAT, TAKE_OUT (an order source other than 0), else an area id. */
    private static boolean inScope(JsonObject s, String scope) {
        boolean takeOut = val(s, "orderOrderFrom") != 0, seated = !str(s, "orderSeatCode").isEmpty() && !"0".equals(str(s, "orderSeatCode"));
        switch (scope) {
            case "":
                return true;
            case "EAT_IN":
                return !takeOut && seated;
            case "EAT_IN_NO_SEAT":
                return !takeOut && !seated;
            case "TAKE_OUT":
                return takeOut;
            default:
                return scope.equals(str(s, "orderAreaId"));
        }
    }

    /** All scopes checked: dine-in (no-seat orders and each area of the shop below it) and takeout. */
    private JsonArray defaultScopes(String entityId) {
        JsonArray eatIn = new JsonArray(), list = new JsonArray();
        eatIn.add(scope("EAT_IN_NO_SEAT", "Dine-in, no seat", null));
        for (JsonObject a : areas.getOrDefault(entityId, new ArrayList<>())) {
            eatIn.add(scope(a.get("id").getAsString(), a.get("name").getAsString(), null));
        }
        list.add(scope("EAT_IN", "Dine-in", eatIn));
        list.add(scope("TAKE_OUT", "Takeout", null));
        return list;
    }

    private static JsonObject scope(String id, String name, JsonArray children) {
        JsonObject s = new JsonObject();
        s.addProperty("scopeId", id);
        s.addProperty("scopeName", name);
        s.addProperty("checked", "1");
        s.add("childScopeList", children != null ? children : new JsonArray());   // the server's VO holds an empty list
        return s;
    }

    /** A dish is finished once a stage (cook, mark, make) is handled (2). */
    private static boolean done(JsonObject s) {
        return val(s, "cookStatus") == 2 || val(s, "markStatus") == 2 || val(s, "makeStatus") == 2;
    }

    private static long doneTime(JsonObject s) {
        long t = (long) Math.max(val(s, "cookTime"), Math.max(val(s, "markTime"), val(s, "makeTime")));
        return t > 0 ? t : (long) val(s, "opTime");
    }

    private static long loadTime(JsonObject s) {
        return (long) (val(s, "instanceLoadTime") > 0 ? val(s, "instanceLoadTime") : val(s, "orderLoadTime"));
    }

    /**
     * Past its time: finished, or still open at now, later than its load time plus its timeout
     * (the split's timeoutMillis, else the shop's minutes for its area, TIMEOUT_TIME_<areaId>, or
     * for orders without an area OUTING_TIMEOUT_TIME_THRESHOLD). No timeout set: never late.
     */
    private boolean timedOut(String entityId, JsonObject s, long now) {
        String area = str(s, "orderAreaId");
        long limit = val(s, "timeoutMillis") > 0 ? (long) val(s, "timeoutMillis")
                : Long.parseLong(shopConfig(entityId, area.isEmpty() ? "OUTING_TIMEOUT_TIME_THRESHOLD" : "TIMEOUT_TIME_" + area, "0")) * 60000;
        return limit > 0 && (done(s) ? doneTime(s) : now) > loadTime(s) + limit;
    }

    /** Who finished the dish: its mark, cook or make user, else the user it was split to. */
    private static String handler(JsonObject s) {
        for (String k : new String[]{"markUser", "cookUser", "makeUser", "userId"}) {
            if (!str(s, k).isEmpty()) {
                return str(s, k);
            }
        }
        return "";
    }

    private String userName(String entityId, String userId) {
        for (JsonObject u : memberUsers.values()) {
            if (u.get("entityId").getAsString().equals(entityId) && u.get("userId").getAsString().equals(userId)) {
                return u.get("name").getAsString();
            }
        }
        return userId;
    }

    private String areaName(String entityId, String areaId) {
        for (JsonObject a : areas.getOrDefault(entityId, new ArrayList<>())) {
            if (a.get("id").getAsString().equals(areaId)) {
                return a.get("name").getAsString();
            }
        }
        return "";
    }

    private String shopConfig(String entityId, String code, String def) {
        for (JsonElement e : configs.getOrDefault(entityId + "|shop", new JsonArray())) {
            if (code.equals(str(e.getAsJsonObject(), "code")) && !str(e.getAsJsonObject(), "val").isEmpty()) {
                return str(e.getAsJsonObject(), "val");
            }
        }
        return def;
    }

    private static long dayStart(int plusDays) {
        return LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Copies fields named "to=from" (or the same name); absent ones are left out. */
    private static void put(JsonObject to, JsonObject from, String... names) {
        for (String n : names) {
            JsonElement v = from.get(n.substring(n.indexOf('=') + 1));
            if (v != null) {
                to.add(n.contains("=") ? n.substring(0, n.indexOf('=')) : n, v);
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double val(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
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
