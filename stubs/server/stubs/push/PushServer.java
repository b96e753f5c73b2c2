/*
 * Stand-in for the push (missile) server the app's MsgServiceNative stand-in connects to, at the host and
 * port of the settings kds.missile.host / kds.missile.port. A client sends one line "LOGIN <clientId>"
 * (the app's client id is "entityId@userId@missileKey"); each line sent back is one pushed message, which the
 * app hands to PushUtils.parse: a KdsPushEvent JSON {"uuid","type","data","calling_code"} whose data is a
 * string (for hurry_instance the JSON of {"orderId","instanceIdList"}).
 */
package stubs.push;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServer {

    /** Client id for send() that reaches every logged-in client. */
    public static final String ALL = "*";

    private final ServerSocket server;
    private final Map<Socket, String> clients = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1 at the port (0 picks a free one, see getPort()). */
    public PushServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "push-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The client ids logged in now. */
    public List<String> getClientIds() {
        return new CopyOnWriteArrayList<>(clients.values());
    }

    /** Sends one message line to the client with that id, or to all with ALL; returns how many got it. */
    public int send(String clientIdOrAll, String message) {
        int n = 0;
        for (Map.Entry<Socket, String> e : clients.entrySet()) {
            if (ALL.equals(clientIdOrAll) || e.getValue().equals(clientIdOrAll)) {
                try {
                    OutputStream os = e.getKey().getOutputStream();
                    os.write((message + "\n").getBytes(StandardCharsets.UTF_8));
                    os.flush();
                    n++;
                } catch (IOException ex) {
                    drop(e.getKey());
                }
            }
        }
        return n;
    }

    /** A push message as PushUtils.parse reads it: type (data_update, hurry_instance, user_kick, ...), data or null. */
    public static String message(String type, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("type", type);
        o.addProperty("data", data);
        return o.toString();
    }

    /** The data of a hurry_instance message (PushHurryInstanceEntity); orderId may be null. */
    public static String hurryData(String orderId, List<String> instanceIds) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.add("instanceIdList", new Gson().toJsonTree(instanceIds));
        return o.toString();
    }

    public void close() throws IOException {
        server.close();
        for (Socket s : clients.keySet()) {
            drop(s);
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("LOGIN ")) {
                    clients.put(s, line.substring(6).trim());
                }
            }
        } catch (IOException e) {
            // connection lost
        }
        drop(s);
    }

    private void drop(Socket s) {
        clients.remove(s);
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Runs the stand-in. Argument (optional): port, default 4430. Lines typed on stdin go to all clients. */
    public static void main(String[] args) throws IOException {
        PushServer push = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 4430);
        System.out.println("Push stand-in on 127.0.0.1:" + push.getPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("sent to " + push.send(ALL, line) + " client(s)");
        }
    }
}
