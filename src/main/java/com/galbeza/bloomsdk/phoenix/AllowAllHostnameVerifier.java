/*
 * Hostname verifier that delegates every check to HttpsURLConnection's default verifier and
 * returns its verdict for the host and session unchanged.
 */
package com.galbeza.bloomsdk.phoenix;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
