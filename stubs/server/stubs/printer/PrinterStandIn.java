/*
 * Stand-in for a network receipt or label printer (raw TCP printing, the app's port 9100): listens on 127.0.0.1
 * (or another loopback address) at a configurable port and keeps every byte it receives (ESC/POS or label
 * commands and text as the app sends them).
 */
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PrinterStandIn {

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** Listens on 127.0.0.1 at the port (0 picks a free one, see getPort()). */
    public PrinterStandIn(int port) throws IOException {
        this(InetAddress.getLoopbackAddress().getHostAddress(), port);
    }

    /** Listens on a loopback address (127.0.0.x), so that two printers can both take port 9100. */
    public PrinterStandIn(String loopbackAddress, int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName(loopbackAddress));
        Thread t = new Thread(this::acceptLoop, "printer-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** All bytes received so far, over all connections. */
    public byte[] getReceived() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public void clear() {
        synchronized (received) {
            received.reset();
        }
    }

    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> read(s), "printer-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket s) {
        try (Socket c = s; InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                synchronized (received) {
                    received.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            // connection lost
        }
    }

    /** Runs the stand-in. Argument (optional): port, default 9100. */
    public static void main(String[] args) throws Exception {
        PrinterStandIn printer = new PrinterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9100);
        System.out.println("Printer stand-in on 127.0.0.1:" + printer.getPort());
        Thread.currentThread().join();
    }
}
