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


    @Override
    public boolean onConnect(INonBlockingConnection nbc) throws IOException, BufferUnderflowException {
        mIsConnected = true;
        return true;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onDisconnect(INonBlockingConnection nbc) throws IOException {
        disConnect();
        return true;
    }

    @Override
    public boolean onData(INonBlockingConnection nbc) throws IOException, BufferUnderflowException {
        return true;
    }


    public boolean isConnected() {
        return mIsConnected;
    }

    public synchronized void disConnect() {
        mIsConnected = false;
    }
}
