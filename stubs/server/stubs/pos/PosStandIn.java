/*
 * Stand-in for the POS cash register on the LAN that a KDS LAN master talks to (MasterService,
 * ChefSoaService, SyncClient, CashMessageClient, KdsNotifyService, CallingNotifyService). It is our
 * own small server, not the POS software: it keeps a shop with areas, seats, menu kinds, menus,
 * users and orders, and answers from that store.
 *  - HTTP (default port 7070, the app's fixed one), path /elnolin/<service>?m=<code>&uId=&key=&p=<sync password>,
 *    form fields in the body: .sync 2005 (version) 2006 (restart sync); .cash_register 100003 (shop),
 *    100004 (merged menu kinds), 100001 (orders changed since opTime ms / modifyTime s), 1301 (order),
 *    1115 (instance); .cash_register_new 11015 (set an instance's call status), 11019 (undo it).
 *  - Sync file (port 1221): GET /<sync password>/<file version>/<line index>, one line per row,
 *    {"name":"AREA","data":{...}}, with headers File-Version and Inflated-Length (SyncDataClient).
 *  - Message stream (port 9999): CRLF-ended lines "kind,id|id"; "0," is the heartbeat (CashMessageClient).
 *  - HTTPS (port 7075, the app's fixed one): the same API, with a self-signed certificate made at start (the app's
 *    POS client trusts any). The app asks there for the version when the network settings' POS page connects.
 * The reported version stays below 5850, so after that first ask the app keeps to plain HTTP.
 * JSON keys of orders, instances and bills are the property names of the app's BaseOrder,
 * BaseInstance and BaseInstanceBill getters; table rows use the fields of the app's cash-line tables.
 */
package stubs.pos;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.conscrypt.Conscrypt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PosStandIn {

    /** Version the POS reports (m=2005): at least 5691 (the app's minimum), below 5850 (HTTPS). */
    public static final int VERSION_CODE = 5800;
    /** The HTTPS port the app asks a POS of version 5850 on (fixed in the app). */
    public static final int HTTPS_PORT = 7075;
    /** Message kind for a new order (IMessageKey.KEY_ORDER). */
    public static final int MSG_NEW_ORDER = 1;

    private static final Gson GSON = new Gson();

    private final String entityId;
    private final String shopName;
    private volatile String syncPwd;
    private final int httpPort;
    private final int syncPort;
    private final int messagePort;

    /** Sync tables by their sync name (AREA, SEAT, KINDMENU, MENU, USERINFO, ROLE, USERROLE). */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final List<String> mergedKindMenuIds = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> instances = new ArrayList<>();
    private final List<Map<String, Object>> bills = new ArrayList<>();
    /** Call status per instance id, set by m=11015 (2 called, 3 taken) and cleared by m=11019. */
    private final Map<String, Integer> drawStatus = new HashMap<>();
    private String fileVersion = newVersion();
    private int orderCode;

    private HttpServer httpServer;
    private HttpsServer httpsServer;
    private ServerSocket syncServer;
    private ServerSocket messageServer;
    private final List<Socket> messageClients = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    public PosStandIn(String entityId, String shopName, String syncPwd, int httpPort, int syncPort, int messagePort) {
        this.entityId = entityId;
        this.shopName = shopName;
        this.syncPwd = syncPwd;
        this.httpPort = httpPort;
        this.syncPort = syncPort;
        this.messagePort = messagePort;
    }

    /** On the app's ports: HTTP 7070, sync file 1221, messages 9999. */
    public PosStandIn(String entityId, String shopName, String syncPwd) {
        this(entityId, shopName, syncPwd, 7070, 1221, 9999);
    }

    // ---------------------------------------------------------------- stored shop data

    /** The POS's sync password, as its owner changes it on the POS. */
    public void setSyncPwd(String syncPwd) {
        this.syncPwd = syncPwd;
    }

    public synchronized void addArea(String id, String name) {
        addRow("AREA", id, "name", name, "code", id, "sortCode", size("AREA"), "memo", "");
    }

    public synchronized void addSeat(String id, String areaId, String name) {
        addRow("SEAT", id, "areaId", areaId, "name", name, "code", name, "sortCode", size("SEAT"));
    }

    public synchronized void addKindMenu(String id, String name) {
        addRow("KINDMENU", id, "name", name, "code", id, "sortCode", String.valueOf(size("KINDMENU")), "parentId", "0", "isInclude", 0);
    }

    public synchronized void addMenu(String id, String kindMenuId, String name, double price, String unit) {
        addRow("MENU", id, "kindMenuId", kindMenuId, "name", name, "code", id, "spell", name,
                "price", price, "account", unit, "buyAccount", unit, "sortCode", size("MENU"), "isInclude", 0, "isSelf", 0);
    }

    /** Marks menu kinds as merged (answer of m=100004). */
    public synchronized void mergeKindMenus(String... kindMenuIds) {
        mergedKindMenuIds.addAll(Arrays.asList(kindMenuIds));
    }

    /**
     * A cash account the LAN clients log in with. The password is kept as the app sends it: MD5 (lower-case hex,
     * as lib/core/util/MD5Utils gives) of the upper-cased password; the user name is kept upper-cased.
     * Role "1" with an admin user is the manager.
     */
    public synchronized void addUser(String id, String userName, String password, String roleId, String roleName) {
        addRow("USERINFO", id, "username", userName.toUpperCase(), "name", userName, "pwd", md5(password.toUpperCase()), "isSuper", 0);
        boolean hasRole = false;
        for (Map<String, Object> r : rows("ROLE")) hasRole |= roleId.equals(r.get("cashid"));
        if (!hasRole) addRow("ROLE", roleId, "name", roleName, "code", roleId);
        addRow("USERROLE", id + "_" + roleId, "userId", id, "roleId", roleId);
    }

    private void addRow(String table, String id, Object... keyValues) {
        long now = System.currentTimeMillis();
        Map<String, Object> row = map("cashid", id, "entityId", entityId, "isValid", 1, "lastVer", 1, "createTime", now, "opTime", now);
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        rows(table).add(row);
        fileVersion = newVersion();
    }

    private List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> list = tables.get(table);
        if (list == null) tables.put(table, list = new ArrayList<>());
        return list;
    }

    private int size(String table) {
        return rows(table).size();
    }

    // ---------------------------------------------------------------- orders

    /**
     * Places an order on a seat, as a cashier would: one order, one instance per menu (kind 1, status 2) and
     * its "add dish" bill (opNum 1), stamped now. Then the POS tells every connected KDS master on the message
     * stream ("1,&lt;orderId&gt;"), which makes the master fetch it with m=100001.
     *
     * @param seatId stored seat id
     * @param menuIdsAndNums menu id, count, menu id, count ... (stored menu ids)
     * @return the new order's id
     */
    public String addOrder(String seatId, Object... menuIdsAndNums) {
        String orderId;
        synchronized (this) {
            long now = System.currentTimeMillis();
            long nowSec = now / 1000;
            Map<String, Object> seat = find(rows("SEAT"), "cashid", seatId);
            String areaId = seat == null ? null : (String) seat.get("areaId");
            orderId = newId();
            orders.add(map("id", orderId, "entityId", entityId, "seatId", seatId, "code", ++orderCode, "areaId", areaId,
                    "orderFrom", 0, "orderKind", 1, "mealMark", "", "seatMark", "", "status", 1, "memo", "", "isWait", 0,
                    "openTime", now, "peopleCount", 1, "lastVer", 1, "isValid", 1, "opTime", now, "modifyTime", nowSec));
            for (int i = 0; i + 1 < menuIdsAndNums.length; i += 2) {
                String menuId = (String) menuIdsAndNums[i];
                double num = ((Number) menuIdsAndNums[i + 1]).doubleValue();
                Map<String, Object> menu = find(rows("MENU"), "cashid", menuId);
                if (menu == null) throw new IllegalArgumentException("no such menu: " + menuId);
                String instanceId = newId();
                instances.add(map("id", instanceId, "orderId", orderId, "entityId", entityId, "name", menu.get("name"),
                        "menuId", menuId, "kindMenuId", menu.get("kindMenuId"), "makeName", "", "kind", 1, "num", num,
                        "unit", menu.get("account"), "accountNum", num, "accountUnit", menu.get("account"), "status", 2,
                        "taste", "", "specDetailName", "", "isWait", 0, "hasAddition", 0, "originId", instanceId, "opType", 0,
                        "lastVer", 1, "isValid", 1, "opTime", now, "modifyTime", nowSec));
                bills.add(map("id", newId(), "instanceId", instanceId, "entityId", entityId, "opNum", 1, "opType", 0,
                        "menuId", menuId, "makeId", "", "specDetailId", "", "num", num, "accountNum", num, "workerId", "",
                        "opUserId", "", "memo", "", "areaId", areaId, "lastVer", 1, "isValid", 1, "opTime", now, "modifyTime", nowSec));
            }
        }
        sendMessage(MSG_NEW_ORDER, orderId);
        return orderId;
    }

    /** Call status the KDS last set for an instance (2 called, 3 taken), or null. */
    public synchronized Integer getDrawStatus(String instanceId) {
        return drawStatus.get(instanceId);
    }

    /** Sends one message line "kind,id|id" to every connected KDS master. */
    public void sendMessage(int kind, String... ids) {
        String line = kind + "," + String.join("|", ids) + "\r\n";
        for (Socket s : messageClients) {
            try {
                OutputStream out = s.getOutputStream();
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                messageClients.remove(s);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP (7070)

    private void handleCash(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        Map<String, String> f = params(readBody(ex));
        String m = q.get("m");
        boolean pwdOk = syncPwd.equals(q.get("p"));
        Object reply;
        synchronized (this) {
            if ("2005".equals(m)) {
                reply = VERSION_CODE;
            } else if ("100003".equals(m)) {
                if (!pwdOk) {
                    reply = map("success", false, "code", 0, "errorCode", "0", "message", "sync password error");
                } else {
                    Map<String, Object> shop = map("resultCode", 1, "name", shopName, "shopEntityId", entityId, "number", "1",
                            "versionCode", VERSION_CODE, "adress", "", "isOpenWeShop", false, "adLoopTime", 0);
                    reply = map("success", true, "code", 1, "errorCode", "", "message", "", "data", shop);
                }
            } else if (!pwdOk) {
                send(ex, 401, "sync password error");
                return;
            } else if ("2006".equals(m)) {
                reply = true;
            } else if ("100004".equals(m)) {
                reply = mergedKindMenuIds;
            } else if ("100001".equals(m)) {
                long opTime = Long.parseLong(f.getOrDefault("opTime", "0"));
                long modifyTime = Long.parseLong(f.getOrDefault("modifyTime", "0"));
                reply = map("order", changed(orders, opTime, modifyTime), "instances", changed(instances, opTime, modifyTime),
                        "instanceBills", changed(bills, opTime, modifyTime));
            } else if ("1301".equals(m)) {
                reply = find(orders, "id", GSON.fromJson(f.get("orderId"), String.class));
            } else if ("1115".equals(m)) {
                reply = find(instances, "id", GSON.fromJson(f.get("instanceId"), String.class));
            } else if ("11015".equals(m) || "11019".equals(m)) {
                String instanceId = GSON.fromJson(f.get("instanceId"), String.class);
                boolean found = find(instances, "id", instanceId) != null;
                if (found && "11015".equals(m)) drawStatus.put(instanceId, Integer.valueOf(f.get("bit")));
                else if (found) drawStatus.remove(instanceId);
                reply = found;
            } else {
                send(ex, 404, "unknown method " + m);
                return;
            }
        }
        if (reply == null) send(ex, 404, "not found");
        else send(ex, 200, GSON.toJson(reply));
    }

    private static List<Map<String, Object>> changed(List<Map<String, Object>> list, long opTime, long modifyTime) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : list) {
            if ((Long) r.get("opTime") > opTime || (Long) r.get("modifyTime") > modifyTime) out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- sync file (1221)

    /**
     * One request per connection. A plain socket, since the app reads the headers File-Version and
     * Inflated-Length by their exact spelling (the JDK HttpServer would rewrite them).
     */
    private void handleSync(Socket s) throws IOException {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = in.readLine();
            for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                // headers are not needed
            }
            String path = requestLine == null ? "" : requestLine.split(" ")[1];
            String[] parts = path.split("/", -1); // "", pwd, version, index
            int status = 200;
            String head = "";
            byte[] data = new byte[0];
            if (parts.length < 4 || !syncPwd.equals(parts[1])) {
                status = 401;
                head = "Error-Message: sync password error\r\n";
            } else if (!parts[3].matches("\\d+")) {
                status = 400;
            } else {
                StringBuilder sb = new StringBuilder();
                String version;
                synchronized (this) {
                    version = fileVersion;
                    // Same version: the lines after those the master holds; otherwise the whole file.
                    int skip = version.equals(parts[2]) ? Integer.parseInt(parts[3]) : 0;
                    int n = 0;
                    for (Map.Entry<String, List<Map<String, Object>>> t : tables.entrySet()) {
                        for (Map<String, Object> row : t.getValue()) {
                            if (n++ >= skip) sb.append(GSON.toJson(map("name", t.getKey(), "data", row))).append('\n');
                        }
                    }
                }
                data = sb.toString().getBytes(StandardCharsets.UTF_8);
                head = "File-Version: " + version + "\r\nInflated-Length: " + data.length + "\r\n";
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n" + head + "Content-Type: text/plain; charset=utf-8\r\n"
                    + "Content-Length: " + data.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.flush();
        }
    }

    // ---------------------------------------------------------------- life cycle

    public synchronized void start() throws IOException {
        if (running) return;
        httpServer = HttpServer.create(new InetSocketAddress(httpPort), 0);
        httpServer.createContext("/elnolin/", this::guard);
        httpServer.start();
        httpsServer = HttpsServer.create(new InetSocketAddress(HTTPS_PORT), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(selfSignedTls()));
        httpsServer.createContext("/elnolin/", this::guard);
        httpsServer.start();
        syncServer = new ServerSocket(syncPort);
        messageServer = new ServerSocket(messagePort);
        running = true;
        daemon("pos-sync", () -> {
            while (running) {
                try {
                    handleSync(syncServer.accept());
                } catch (IOException | RuntimeException e) {
                    // closed by stop(), or a broken request
                }
            }
        });
        daemon("pos-message-accept", () -> {
            while (running) {
                try {
                    messageClients.add(messageServer.accept());
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        daemon("pos-message-heartbeat", () -> {
            while (running) {
                sendMessage(0);
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        synchronized (this) {
            if (!running) return;
            running = false;
        }
        // Not under the lock: HttpServer.stop waits for a running handler, and handlers take the lock.
        httpServer.stop(0);
        httpsServer.stop(0);
        try {
            syncServer.close();
            messageServer.close();
        } catch (IOException ignored) {
        }
        for (Socket s : messageClients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        messageClients.clear();
    }

    private void guard(HttpExchange ex) throws IOException {
        try {
            handleCash(ex);
        } catch (RuntimeException e) {
            send(ex, 400, String.valueOf(e.getMessage()));
        }
    }

    /**
     * A TLS context whose key is a new RSA key with a self-signed certificate (CN=POS stand-in, valid a day either
     * side of now). Bouncy Castle (on the test class path) only writes the certificate's structure; keys and signature
     * come from the installed providers. TLS is always Conscrypt's (on the test class path with Robolectric): in
     * Robolectric's sandbox the JDK's TLS resets every handshake, and a stand-in started before Robolectric has
     * installed Conscrypt (in a test class's @BeforeClass) would otherwise get the JDK's.
     */
    private static SSLContext selfSignedTls() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair key = generator.generateKeyPair();
            AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            X500Name name = new X500Name("CN=POS stand-in");
            long now = System.currentTimeMillis();
            V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
            tbs.setSerialNumber(new ASN1Integer(now));
            tbs.setSignature(sha256WithRsa);
            tbs.setIssuer(name);
            tbs.setSubject(name);
            tbs.setStartDate(new Time(new Date(now - 86_400_000L)));
            tbs.setEndDate(new Time(new Date(now + 86_400_000L)));
            tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getPublic().getEncoded()));
            TBSCertificate body = tbs.generateTBSCertificate();
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(key.getPrivate());
            signer.update(body.getEncoded("DER"));
            ASN1EncodableVector cert = new ASN1EncodableVector();
            cert.add(body);
            cert.add(sha256WithRsa);
            cert.add(new DERBitString(signer.sign()));
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(new DERSequence(cert).getEncoded("DER")));
            char[] password = "stand-in".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("pos", key.getPrivate(), password, new Certificate[]{certificate});
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (s == null) return p;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> r : list) if (value != null && value.equals(r.get(key))) return r;
        return null;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String newVersion() {
        return String.valueOf(System.nanoTime());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the stand-in with a small shop. Arguments (all optional): entityId, sync password, HTTP port.
     */
    public static void main(String[] args) throws Exception {
        String entityId = args.length > 0 ? args[0] : "00000001";
        String pwd = args.length > 1 ? args[1] : "8888";
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 7070;
        PosStandIn pos = new PosStandIn(entityId, "Demo Shop", pwd, port, 1221, 9999);
        pos.addArea("a1", "Hall");
        pos.addSeat("s1", "a1", "A1");
        pos.addSeat("s2", "a1", "A2");
        pos.addKindMenu("k1", "Hot dishes");
        pos.addMenu("m1", "k1", "Fried rice", 18, "plate");
        pos.addMenu("m2", "k1", "Noodle soup", 15, "bowl");
        pos.addUser("u1", "admin", "123456", "1", "Manager");
        pos.start();
        System.out.println("POS stand-in on " + port + " (HTTPS " + HTTPS_PORT + "), 1221, 9999; entity " + entityId + ", sync password " + pwd);
    }
}
