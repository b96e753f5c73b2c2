package alib.com.tcp;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * This class allows clients to host a TCP server, which can listen for remote connections
 * and allows them to receive and send data.
 * --- REQUIRES PERMISSION INTERNET & ACCESS_NETWORK_STATE ---
 */
public class TcpServer implements Closeable {
    /**
     * One accept thread per server; close() stops it.
     */
    private ListenThread acceptThread = new ListenThread(this);
    private ArrayList<ITcpServerEvents> serverEventCbs = new ArrayList<ITcpServerEvents>(0);
    private int _port;
    
    /**
     * Constructor that takes in a port number that will be declared when binding.
     * @param port The port that this server will bind itself with, for listening asynchronously for clients.
     */
    public TcpServer(int port) throws IllegalArgumentException {
        if (port < 0 || port > 65536)
            throw new IllegalArgumentException("TcpSocketListenerThread(int): Bad port given.");
        _port = port;
    }
    
    /**
     * Adds a callback for client connects, disconnects and incoming data.
     * @param cb A reference to a class that implements ITcpServerEvents.  This must not be null.
     */
    public void addEventsCb(ITcpServerEvents cb) {
        serverEventCbs.add(cb);
    }

    /**
     * Starts the thread that binds the port, accepts clients and reads their data.
     */
    public void startListening() {
        acceptThread.start();
    }

    /**
     * Stops the thread that accepts clients and reads their data.
     */
    @Override
    public void close() {
        // Stopping wakes the selector and closes the listening and client channels in listen()'s
        // cleanup.
        acceptThread.stop();
    }
    
    // Thread that accepts clients and reads their incoming data through a selector.
    private class ListenThread extends TcpSocketListenerThread {
        Selector _selector = null;
        private ServerSocketChannel _serverChannel = null;
        private ArrayList<SocketChannel> _clientChannels = new ArrayList<SocketChannel>();
        TcpServer _parent;

        /**
         * Accept the reference to this class.  This is used for building events.
         *
         * @param parent A reference to the parent 'TcpServer' class instance.
         * @throws NullPointerException Thrown if the parent is not valid.
         */
        public ListenThread(TcpServer parent) {
            if (parent == null)
                throw new NullPointerException("TcpServer - ListenThread - ListenThread(TcpServer): 'parent' cannot be null.");

            _parent = parent;
        }
        
        @Override
        public void stop() {
            // The stop flag is set first, then wakeup() makes a select() blocked in listen() return,
            // so the loop sees the flag and ends instead of blocking in select() again.
            super.stop();

            if (_selector != null)
                _selector.wakeup();
        }

        @Override
        protected void listen() {
            ByteBuffer readBuff;

            try {
                _selector = Selector.open();
                _serverChannel = ServerSocketChannel.open();
                // Binds on all local addresses at _port with a backlog of 128, the number of
                // pending connections queued before accept().
                _serverChannel.socket().bind(new InetSocketAddress(_port), 128);
                // A selector only takes non-blocking channels.
                _serverChannel.configureBlocking(false);

                while (!getStopFlag() && _serverChannel != null) {
                    readBuff = ByteBuffer.allocate(64*1024);
                    _serverChannel.register(_selector, SelectionKey.OP_ACCEPT);

                    while(!getStopFlag() && _serverChannel != null) {

                        // If an event occurred here.
                        if(_selector.select() > 0) {
                            Set<SelectionKey> keys = _selector.selectedKeys();
                            Iterator<SelectionKey> keyIter = keys.iterator();

                            while(keyIter.hasNext()) {
                                int i;
                                SelectionKey k = keyIter.next();

                                // If a new connection is trying to be made.
                                if (k.isAcceptable()) {
                                    // Only the server channel accepts, so any other acceptable key
                                    // is skipped.
                                    if (k.channel() == _serverChannel) {
                                        SocketChannel newChannel = _serverChannel.accept();

                                        // Register the channel to where data will be pouring in, and store the connection to send data.
                                        _clientChannels.add(newChannel);
                                        newChannel.configureBlocking(false);
                                        newChannel.register(_selector, SelectionKey.OP_READ);

                                        // Callback here!!!
                                        for(i = 0; i < serverEventCbs.size(); i++)
                                            serverEventCbs.get(i).clientConnected(_parent, newChannel.socket());
                                    }
                                }
                                // If data is being received here.
                                else if (k.isReadable()) {
                                    SocketChannel kChannel = (SocketChannel) k.channel();

                                    // If client has disconnected.
                                    if(!kChannel.isConnected()) {
                                        // Callback here!!!
                                        for(i = 0; i < serverEventCbs.size(); i++)
                                            serverEventCbs.get(i).clientDisconnected(_parent, kChannel.socket());

                                        _clientChannels.remove(kChannel);
                                    }
                                    // If still connected and sending data.
                                    else {
                                        readBuff.clear();
                                        int n = kChannel.read(readBuff);
                                        // A peer that closed reads -1 yet still counts as
                                        // connected; it is reported as disconnected, and closing
                                        // the channel cancels its key, so the selector stops
                                        // reporting it.
                                        if (n < 0) {
                                            kChannel.close();
                                            for(i = 0; i < serverEventCbs.size(); i++)
                                                serverEventCbs.get(i).clientDisconnected(_parent, kChannel.socket());

                                            _clientChannels.remove(kChannel);
                                        } else {
                                            // Callback here!!!
                                            byte[] buff = Arrays.copyOf(readBuff.array(), n);
                                            for(i = 0; i < serverEventCbs.size(); i++)
                                                serverEventCbs.get(i).dataReceived(_parent, kChannel.socket(), buff);
                                        }
                                    }
                                }

                                // Remove the key so we know what to deal with then next time this thread loops around.
                                keyIter.remove();
                            }
                        }
                    }
                }
            } catch(IOException e) {
                Log.e("TcpServer", "AcceptThread - listen(): Error occurred while accepting clients.\n\t" + e.toString());
            } finally {

                // Cleanup runs on every exit, normal or error. Each close is wrapped on its own so
                // one failure does not skip the rest.
                try {
                    _selector.close();
                } catch(Exception subE) {
                    // do nothing
                }

                _selector = null;

                if (_serverChannel != null) {
                    try { _serverChannel.close(); } catch(Exception sube) { }
                    _serverChannel = null;
                }

                // Every tracked client is closed so none outlive the server. Clearing the list
                // lets a restart begin empty.
                for(int i = 0; i < _clientChannels.size(); i++) {

                    try {
                        _clientChannels.get(i).close();
                    } catch(Exception subE) {
                        // do nothing
                    }
                }

                _clientChannels.clear();
            }
        }
    }
}
