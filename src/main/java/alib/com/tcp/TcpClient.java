package alib.com.tcp;

import android.os.AsyncTask;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Provides client-side access to remote or local programs via TCP.
 * This class utilizes functionality from 'TcpSocketListenerThread', which acts as a layer of reusability for sockets.
 */
public class TcpClient implements Closeable {
    /**
     * Callbacks run in insertion order on the listener thread. An empty list means connect() does
     * not start listening.
     */
    private ArrayList<ITcpClientListener> _dataReceivedCbs = new ArrayList<ITcpClientListener>(0);
    /**
     * One listener serves the whole life of the client. Its start() ignores the call while an
     * earlier listen() is still running.
     */
    private TcpSocketListenerThread listenerThread = new ListenThread(this);
    private String _host;
    private int _hostPort;
    private Socket _socket;

    /**
     * Basic constructor needed to set the hostname and port used for connecting to a server.
     * @param host A domain or IP of the server.
     * @param hostPort The port to connect to on the host server.
     * @throws IllegalArgumentException Thrown if the port parameter is not within the proper range for a TCP connection.
     */
    public TcpClient(String host, int hostPort) throws IllegalArgumentException, IOException {
        if (hostPort < 0 || hostPort > 65536)
            throw new IllegalArgumentException("TcpSocketListenerThread(String, int): Bad host port given.");

        // No connection is made here; connect() opens the socket on first use.
        _host = host;
        _hostPort = hostPort;
    }

    /**
     * Constructor that allows the invoking of this class with an already-existing socket.
     * This socket must be connected.  This is a terminal implementation, in that the class
     * will not auto-connect via TCP if a connection is not established.
     * @param sock A connected socket.
     * @throws IllegalArgumentException Thrown if the socket-parameter is null.
     */
    public TcpClient(Socket sock) throws IllegalArgumentException {
        if (sock == null)
            throw new IllegalArgumentException("TcpSocketListenerThread - TcpSocketListenerThread(Socket) - 'sock' cannot be null.");

        if (sock.isConnected())
            _socket = sock;

        _host = _socket.getRemoteSocketAddress().toString();
        _hostPort = _socket.getPort();
    }

    /**
     * Creates a TCP socket connection to supplied host on supplied port.
     * If the socket is already connected, the method returns 'false'.
     * @return Returns true if a new socket connection is established, false if not.
     * @throws IOException Socket exceptions are thrown here, the calling method must handle.
     */
    public boolean connect() throws IOException {
        try {
            // A socket that is already connected is kept, so repeated calls never open a second
            // connection.
            if (_socket != null && _socket.isConnected()) return false;
            // The Socket constructor resolves the host and connects before returning. It blocks,
            // and it throws IOException on failure.
            _socket = new Socket(_host, _hostPort);

            // Listening starts automatically only if callbacks were added before connecting.
            // Otherwise startListening() must be called.
            if(_dataReceivedCbs.size() > 0)
                listenerThread.start();

            if (!_socket.isConnected()) {
                _socket = null;
                return false;
            }

            return true;
        } catch(IOException e) {
            // The close is best effort. Any exception from it, including when _socket is still
            // null, is swallowed so the original IOException reaches the caller.
            try {
                _socket.close();
            } catch(Exception e2) {
                // do nothing
            }
            _socket = null;
            throw e;
        }
    }

    /**
     * Connects to a host via TCP.
     * @return Returns AsyncTask that passes back the results of connection result, true or false (connected or not).
     */
    public AsyncTask<Void, Void, Boolean> connectAsync() {
        // Runs connect() on a background thread. Any failure comes back as false.
        return new Connect(this).execute();
    }

    /**
     * Sends a byte array of data to the host the socket is connected to, or establishes the connection and sends the data. This method will block.
     * @param data The data to send.
     * @return Returns true once the data has been written.
     * @throws NullPointerException Thrown if a null-value is provided for a parameter.
     * @throws IOException Thrown if connecting or writing fails.
     */
    public boolean send(byte[] data) throws IOException {
        // Connects lazily on first send. A connect failure propagates as IOException.
        if (!isConnected()) connect();

        OutputStream out = _socket.getOutputStream();
        out.write(data);
        // Flush pushes out any buffered bytes before returning. This method never returns false;
        // failures surface only as IOException.
        out.flush();

        return true;
    }

    /**
     * Sends a string of data to the supplied host via TCP.  This method will block.
     * @param data The data to send via the socket.  This should be a text-based request/response.  Otherwise, you will receive garbage.
     *             The encoded byte output from this string will extend to the recipient application.
     * @return True if successfully sent.
     * @throws IOException A bunch of different exceptions can be thrown.  View socket and byte array implementations for details.
     */
    public boolean send(String data) throws IOException {
        // getBytes() uses the platform default charset, so the receiver must decode with the same
        // one.
        return send(data.getBytes());
    }

    /**
     * Sends a byte array of data asynchronously to the host, establishing a connection via TCP if needed.
     * @param data The data to send.
     * @return Returns an AsyncTask that passes back boolean values of successful or unsuccessful.
     */
    public AsyncTask<byte[], Void, Boolean> sendAsync(byte[] data) {
        // Exceptions are logged by Send and come back as false.
        return new Send(this).execute(data);
    }

    /**
     * Sends a string of data asynchronously via TCP.
     * @param data The data to send via the socket.  This should be a text-based request/response.  Otherwise, you will receive garbage.
     *             The encoded byte output from this string will extend to the recipient application.
     * @return Returns an AsyncTask that passes back boolean values of successful or unsuccessful.
     */
    public AsyncTask<byte[], Void, Boolean> sendAsync(String data) {
        return sendAsync(data.getBytes());
    }

    /**
     * Adds the supplied reference as a listener, continuously awaiting input byte payloads.
     * @param cb A reference to a class that implements ITcpClientListener.  This must not be null.
     */
    public void addDataInCb(ITcpClientListener cb) {
        // Duplicates are allowed, and a callback added twice is called twice. Adding a callback
        // does not start the listener.
        _dataReceivedCbs.add(cb);
    }

    /**
     * Removes the supplied reference, so the caller will no longer be notified on incoming data.
     * This method will execute regardless of whether the reference is currently in the list of callbacks.
     * @param cb The socket callback to remove.
     */
    public void removeDataInCb(ITcpClientListener cb) {
        _dataReceivedCbs.remove(cb);
        // Removing the last callback also stops the listener thread.
        if (_dataReceivedCbs.size() == 0) listenerThread.stop();
    }

    /**
     * Causes the class instance to begin a thread to listen for incoming data on an established socket.
     * This method does not implicitly call the connect() method to establish a socket connection but rather assumes it exists already.
     */
    public void startListening() {
        // If no socket is connected, listen() returns at once and the thread ends.
        listenerThread.start();
    }

    /**
     * Stops the listening thread that is continuously looking for incoming data on the socket.
     */
    public void stopListening() {
        listenerThread.stop();
    }

    /**
     * Returns whether the socket is connected to the host.
     * @return Returns true if the socket is connected to the host, false otherwise.
     */
    public boolean isConnected() {
        // Socket.isConnected() reports whether the socket was ever connected, so a peer hang-up is
        // not seen here. Only close() clearing _socket makes this false.
        return _socket != null && _socket.isConnected();
    }

    /**
     * Returns the host name or IP this client attempts to connect to.
     * @return The host name or IP this client attempts to connected to.
     */
    public final String getHost() { return _host; }

    /**
     * This method returns the port this client is currently using to connect with the host.
     * @return The port used in the host connection.
     */
    public int getHostPort() { return _hostPort; }

    /**
     * Closes the socket, provided it exists and is connected.
     */
    @Override
    public synchronized void close(){
        try {
            // Clearing the reference lets a later connect() open a fresh socket.
            if (_socket != null && _socket.isConnected()) {
                _socket.close();
                _socket = null;
            }
        } catch(IOException e) {
            Log.e("TcpSocketListenerThread", "close(): " + e.toString());
        }
    }

    // Private class that listens on the host and produces callbacks.
    private class ListenThread extends TcpSocketListenerThread {
        private TcpClient parent;

        /**
         * Main constructor.
         * @throws NullPointerException Parent argument cannot be null.
         */
        public ListenThread(TcpClient parentRef) throws NullPointerException {
            if (parentRef == null)
                throw new NullPointerException("TcpClient - ListenThread - ListenThread(TcpClient): 'client' cannot be null.");

            parent = parentRef;
        }

        /**
         * Listen on the socket for incoming data until stopped.
         */
        @Override
        protected void listen() {
            try {
                // This reads the outer client's socket, so it must already be connected when
                // listening starts.
                if (_socket == null || !_socket.isConnected()) return;

                InputStream in = _socket.getInputStream();
                // The same 64 KiB array is reused for every read. Each callback gets a copy holding
                // only the bytes of that read.
                byte[] buff = new byte[64 * 1024];
                int n;

                // The loop ends on a stop request or when read() returns -1 at end of stream. The
                // flag is checked only between reads, so a blocked read keeps the thread alive
                // until data arrives or the socket closes.
                while(!getStopFlag() && (n = in.read(buff)) > 0) {
                    byte[] data = Arrays.copyOf(buff, n);
                    for(int i = 0; i < _dataReceivedCbs.size(); i++)
                        _dataReceivedCbs.get(i).dataReceived(parent, data);
                }

            } catch(IOException e) {
                // Closing the socket from another thread makes a blocked read() throw, which ends
                // listen() here.
                Log.e("TcpClient", "ListenThread - listen(): Socket was closed unexpectedly.\n\t" + e.toString());
            }
        }
    }

    // Private class that runs connect() asynchronously and catches any exceptions it throws.
    private class Connect extends AsyncTask<Void, Void, Boolean> {
        private TcpClient parent;

        public Connect(TcpClient parentRef) {
            parent = parentRef;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return parent.connect();
            } catch(Exception except) {
                Log.e("TcpClient", "Connect - doInBackground(Void...) | Could not connect to host.\n\t" + except.toString());
            }

            return false;
        }
    }

    // Class that handles the invoking of the send() method asynchronously.
    protected class Send extends AsyncTask<byte[], Void, Boolean> {
        private TcpClient parent;

        public Send(TcpClient parentRef) {
            parent = parentRef;
        }

        @Override
        protected Boolean doInBackground(byte[]... params) {
            // An empty argument list yields false without connecting.
            if (params.length < 1) return false;

            try {
                return parent.send(params[0]);
            } catch (Exception except) {
                Log.e("TcpSocketListenerThread",
                        "Send - doInBackground(byte[]...): Error occurred while writing data.\n\tData: " + new String(params[0]) + "\n\t" + except.toString());
            }

            return false;
        }
    }
}
