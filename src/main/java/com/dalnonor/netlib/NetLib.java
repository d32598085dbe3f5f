/*
 * Wraps one TLS client socket together with a buffered input stream and a data output stream that
 * are created on first use. createTLSSocket must succeed before readTLSStream or writeTLSStream
 * can do anything; without a socket, both return -1. The three fields are the state shared by
 * every method. closeTLSSocket drops the socket reference before it closes anything, so
 * isCreatedTLSSocket reports false from then on.
 */
package com.dalnonor.netlib;

import android.net.Network;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class NetLib {
    private final String TAG = "NetLib";
    private SSLSocket tlsSocket = null;
    private DataOutputStream tlsOutput = null;
    private BufferedInputStream tlsInput = null;

    public void closeTLSSocket() {
        try {
            SSLSocket socket = this.tlsSocket;
            if (socket != null) {
                // The field is cleared before shutdown and close, so the socket counts as gone
                // even if a later step throws.
                this.tlsSocket = null;
                try {
                    socket.shutdownOutput();
                    socket.shutdownInput();
                } catch (Exception e) {
                    // Half-close is not available on TLS sockets; the socket is closed below regardless
                }
                socket.close();
            }
            // The streams are closed after the socket and set to null, so the next socket gets
            // fresh streams from the read and write methods.
            if (this.tlsInput != null) {
                this.tlsInput.close();
                this.tlsInput = null;
            }
            if (this.tlsOutput != null) {
                this.tlsOutput.close();
                this.tlsOutput = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the socket is connected. On any exception it closes the partly built
     * socket, clears the field and returns false. Each call builds a new SSLContext and replaces
     * whatever socket the field held before.
     */
    public boolean createTLSSocket(Network network, String host, int port) {
        try {
            // Accepts any server certificate without validation
            TrustManager[] trustManagers = {new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
            this.tlsSocket = (SSLSocket) context.getSocketFactory().createSocket();
            // A null network leaves the socket on the system's default routing. bindSocket needs
            // an unconnected socket, so it has to run before connect.
            if (network != null) {
                network.bindSocket(this.tlsSocket);
            }
            this.tlsSocket.connect(new InetSocketAddress(host, port));
            return true;
        } catch (Exception e) {
            SSLSocket socket = this.tlsSocket;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            this.tlsSocket = null;
            return false;
        }
    }

    public boolean isCreatedTLSSocket() {
        return this.tlsSocket != null;
    }

    /**
     * Returns the number of bytes read, 0 when the read times out, and -1 when there is no socket,
     * at end of stream, or on any other exception. For example, a call with timeoutMillis 500 and
     * no incoming data returns 0 after about half a second.
     */
    public int readTLSStream(byte[] buffer, int length, int timeoutMillis) {
        try {
            SSLSocket socket = this.tlsSocket;
            if (socket != null) {
                // The timeout is applied on every call, so each read can use its own limit. A
                // value of 0 makes the read wait indefinitely.
                socket.setSoTimeout(timeoutMillis);
                // The buffered stream is created once and reused, so bytes it has already buffered
                // are kept for later reads.
                if (this.tlsInput == null) {
                    this.tlsInput = new BufferedInputStream(this.tlsSocket.getInputStream());
                }
                // The read can return fewer than length bytes. length must fit inside buffer;
                // otherwise the exception is caught and -1 is returned.
                return this.tlsInput.read(buffer, 0, length);
            }
            return -1;
        } catch (SocketTimeoutException e) {
            // A read timeout is reported as zero bytes read
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the bytes written as measured by the stream's own counter, or -1 when there is no
     * socket or the write throws.
     */
    public int writeTLSStream(byte[] buffer, int length) {
        try {
            if (this.tlsSocket != null) {
                if (this.tlsOutput == null) {
                    this.tlsOutput = new DataOutputStream(this.tlsSocket.getOutputStream());
                }
                // For example, with a counter of 100 before writing 20 bytes, the counter reads
                // 120 afterwards and the method returns 20. Once the counter saturates at
                // Integer.MAX_VALUE, the difference is 0.
                int size = this.tlsOutput.size();
                this.tlsOutput.write(buffer, 0, length);
                return this.tlsOutput.size() - size;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
