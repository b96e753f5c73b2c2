/*
 * Stand-in starter for the MQTT broker the pickup mode (mode 3) connects to: runs the served Moquette broker
 * (io.moquette:moquette-broker) on 127.0.0.1, in memory, without telemetry. Point the app at it with the
 * setting kds.mqtt.broker = getUri(); the cloud stand-in publishes its pickup pushes there.
 */
package stubs.push;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MqttBroker {

    private final Server server = new Server();
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    private final int port;

    /** Listens on 127.0.0.1 at the port (0 picks a free one). */
    public MqttBroker(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        this.port = port;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
    }

    public String getUri() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Whether some client has subscribed to the topic. */
    public boolean hasSubscriber(String topic) {
        // Compares exact topic filters, so a wildcard subscription such as "a/#" does not count
        // for topic "a/b", though a real broker delivers that topic to it; filters also stay
        // recorded after unsubscribing.
        return subscribed.contains(topic);
    }

    public void stop() {
        server.stopServer();
    }
}
