/*
 * Builds a TLS SSLContext whose trust comes from one X.509 certificate read from a raw resource.
 * getManager parses the certificate into an in-memory KeyStore and caches the resulting trust
 * managers in a static field. Later calls return that cache whatever certificate id they pass.
 * Both methods print errors and return null on failure, and getInstance also returns null when
 * getManager does.
 */
package com.ixsafen.admin.blazeandroid.api;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class CertificateFactoryBuilder {

    private static TrustManager[] trust;
    public static String tmfAlgorithm;


    public static SSLContext getInstance(Context context,int certificate){
        try {
            if (getManager(context,certificate) == null)
                return null;
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. A null SecureRandom uses
            // the platform default.
            sc.init(null, trust, null);
            return sc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TrustManager[] getManager(Context context,int certificate){
        try{
            // The cache holds the first certificate loaded, even if a later call asks for another
            // resource id.
            if(trust != null)
                return trust;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(context.getResources().openRawResource(certificate));
            Certificate ca;

            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null arguments creates an empty store. A KeyStore must be loaded before
            // setCertificateEntry can be called.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            trust = tmf.getTrustManagers();
            return trust;

        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
