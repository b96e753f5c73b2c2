/*
 * Every callback receives both the server and the client's Socket, so one handler can serve
 * several servers and still tell their clients apart.
 */
package alib.com.tcp;

import java.net.Socket;

/**
 * Callbacks a TcpServer runs when a client connects, disconnects or sends bytes.
 */
public interface ITcpServerEvents {
    void clientConnected(TcpServer server, Socket socket);

    void clientDisconnected(TcpServer server, Socket socket);

    void dataReceived(TcpServer server, Socket socket, byte[] data);
}
