/*
 * Implementations get the client as well as the bytes, so one listener can serve several clients.
 */
package alib.com.tcp;

/**
 * Callback a TcpClient runs for each block of bytes its listener thread reads.
 */
public interface ITcpClientListener {
    void dataReceived(TcpClient client, byte[] data);
}
