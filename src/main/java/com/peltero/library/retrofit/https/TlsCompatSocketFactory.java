/*
 * SSLSocketFactory wrapper that delegates every operation to a wrapped factory. On each created
 * socket that is an SSLSocket, it enables TLSv1, TLSv1.1 and TLSv1.2. ApiRetrofit installs it on
 * API 19 and below, where the newer versions exist but are not enabled by default.
 */
package com.peltero.library.retrofit.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsCompatSocketFactory extends SSLSocketFactory {
    //被包装的SSLSocketFactory
    final SSLSocketFactory target;
    //表示当前的socket套接字支持的TLS版本，设置此版本，以便socket可以进行SSL/TLS安全通信
    private static final String[] TLS_VERSION_LIST = new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"};


    public TlsCompatSocketFactory(SSLSocketFactory target) {
        this.target = target;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites come straight from the wrapped factory; only the protocol versions are
        // changed.
        return this.target.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.target.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layered variant over an already-connected socket; its result also passes through
        // supportTLS.
        return supportTLS(this.target.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return supportTLS(this.target.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        return supportTLS(this.target.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return supportTLS(this.target.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return supportTLS(this.target.createSocket(address, port, localAddress, localPort));
    }

    /**
     * 设置SSLSocket支持的TLS版本
     *
     * @param socket socket
     * @return Socket
     */
    private Socket supportTLS(Socket socket) {
        // Non-SSL sockets are returned untouched. setEnabledProtocols replaces the enabled list,
        // so a version missing from TLS_VERSION_LIST is disabled, and an unsupported one makes the
        // call throw IllegalArgumentException.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_VERSION_LIST);
        }
        return socket;
    }
}
