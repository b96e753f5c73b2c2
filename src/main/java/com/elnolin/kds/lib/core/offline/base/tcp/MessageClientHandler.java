/*
 * Tracks whether the client's current link is up, as a flag that xSocket's onConnect sets and that
 * disConnect, or a disconnect of that same link, clears. MessageClient reads it through
 * isConnected and clears it before each new connection.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import java.io.IOException;
import java.nio.BufferUnderflowException;

import org.xsocket.IDestroyable;
import org.xsocket.connection.IConnectHandler;
import org.xsocket.connection.IDataHandler;
import org.xsocket.connection.IDisconnectHandler;
import org.xsocket.connection.INonBlockingConnection;

public class MessageClientHandler implements IDataHandler, IDisconnectHandler, IConnectHandler, IDestroyable {


    private volatile boolean mIsConnected = false;

    // The link the flag stands for: a replaced link's late disconnect must not clear the new one's.
    private volatile INonBlockingConnection mConnection;


    @Override
    public boolean onConnect(INonBlockingConnection nbc) throws IOException, BufferUnderflowException {
        mConnection = nbc;
        mIsConnected = true;
        return true;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onDisconnect(INonBlockingConnection nbc) throws IOException {
        // A disconnect for any other connection is ignored, leaving the flag as the current link
        // set it.
        if (nbc == mConnection) {
            disConnect();
        }
        return true;
    }

    @Override
    public boolean onData(INonBlockingConnection nbc) throws IOException, BufferUnderflowException {
        // Reads nothing from the connection and only returns true.
        return true;
    }


    public boolean isConnected() {
        return mIsConnected;
    }

    public synchronized void disConnect() {
        mIsConnected = false;
    }
}
