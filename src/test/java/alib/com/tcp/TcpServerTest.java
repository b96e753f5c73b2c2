/*
 * Drives a TcpServer on a fixed local port from a plain client socket and checks the order of
 * events as the callbacks record them in a queue: connected, the received text, then disconnected.
 * The callbacks may run on other threads, so each check waits up to five seconds on the queue. The
 * client's connect and the final bind are both retried in 50 ms steps, the first until the server
 * accepts connections and the second until the port is free.
 */
package alib.com.tcp;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** A started server reports a client, its bytes and its leaving, and close() gives its port back. */
public class TcpServerTest {

    /**
     * The server, the client and the final bind check all use this port, so it must be free on the
     * test machine.
     */
    private static final int PORT = 20417;

    @Test
    public void startedServerReportsClientAndBytesAndCloseFreesThePort() throws Exception {
        // A thread-safe queue: poll with a timeout blocks until an event arrives, or returns null,
        // which then fails assertEquals.
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        TcpServer server = new TcpServer(PORT);
        server.addEventsCb(new ITcpServerEvents() {
            @Override
            public void clientConnected(TcpServer s, Socket socket) {
                events.add("connected");
            }

            @Override
            public void clientDisconnected(TcpServer s, Socket socket) {
                events.add("disconnected");
            }

            @Override
            public void dataReceived(TcpServer s, Socket socket, byte[] data) {
                events.add(new String(data, StandardCharsets.UTF_8));
            }
        });
        server.startListening();

        // Closing the client at the end of this try block is what should produce the disconnected
        // event.
        try (Socket client = connectWithin(5000)) {
            client.getOutputStream().write("table 12".getBytes(StandardCharsets.UTF_8));
            assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
            // The eight bytes written at once are expected in a single dataReceived call; a split
            // delivery would give two shorter strings and fail here.
            assertEquals("table 12", events.poll(5, TimeUnit.SECONDS));
        }
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
        server.close();

        // The listening thread ends right after close(), so the port binds again shortly.
        long end = System.currentTimeMillis() + 2000;
        while (true) {
            try (ServerSocket again = new ServerSocket()) {
                again.bind(new InetSocketAddress(PORT));
                return;
            } catch (IOException stillBound) {
                // After 2000 ms the last bind error is rethrown, so the test fails with the reason
                // the port stayed taken.
                if (System.currentTimeMillis() > end) throw stillBound;
                Thread.sleep(50);
            }
        }
    }

    private static Socket connectWithin(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            try {
                return new Socket("127.0.0.1", PORT);
            } catch (IOException notYetBound) {
                if (System.currentTimeMillis() > end) throw notYetBound;
                Thread.sleep(50);
            }
        }
    }
}
