/*
 * Wraps the platform default SSLSocketFactory and turns on every protocol a socket supports before
 * handing the socket out. Each createSocket overload asks the delegate for a socket and passes it
 * through enable. The cipher-suite queries go to the delegate unchanged.
 */
package com.ralsalor.mobile.network.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The platform's socket factory with every supported TLS protocol enabled on each socket (older
 * Android versions leave TLS 1.1 and 1.2 off).
 */
public class SafeSSLSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public SafeSSLSocketFactory() throws NoSuchAlgorithmException {
        // SSLContext.getDefault can throw NoSuchAlgorithmException, which the constructor passes
        // on to its caller.
        delegate = SSLContext.getDefault().getSocketFactory();
    }

    private Socket enable(Socket socket) {
        // A socket that is not an SSLSocket comes back untouched.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an already connected socket. autoClose decides whether closing
        // the TLS socket also closes that underlying one.
        return enable(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enable(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enable(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enable(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enable(delegate.createSocket(address, port, localAddress, localPort));
    }
}
