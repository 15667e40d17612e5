/*
 * Hostname check for HTTPS connections that adds no logic of its own: verify hands each hostname
 * and session to HttpsURLConnection's default verifier and returns its answer.
 */
package com.mellavan.mssclient.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(String hostname, SSLSession session)
    {
        // Delegate to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
