/*
 * Accepts every connection for MessageServer and does nothing with it: each xSocket callback
 * returns true without reading or writing, and destroy releases nothing.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import java.io.IOException;
import java.nio.BufferUnderflowException;

import org.xsocket.IDestroyable;
import org.xsocket.connection.IConnectHandler;
import org.xsocket.connection.IDataHandler;
import org.xsocket.connection.IDisconnectHandler;
import org.xsocket.connection.INonBlockingConnection;

public class MessageServerHandler implements IDataHandler, IDisconnectHandler, IConnectHandler, IDestroyable {
    @Override
    public void destroy() {
    }

    @Override
    public boolean onConnect(INonBlockingConnection iNonBlockingConnection) throws IOException, BufferUnderflowException {
        return true;
    }

    @Override
    public boolean onData(INonBlockingConnection iNonBlockingConnection) throws IOException, BufferUnderflowException {
        return true;
    }

    @Override
    public boolean onDisconnect(INonBlockingConnection iNonBlockingConnection) throws IOException {
        return true;
    }
}
