package com.cisco.jabber.guest.sdk.jcf;

import android.net.http.SslError;
import android.util.Base64;

import com.cisco.jabber.guest.sdk.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

/**
 *	Helper for checking the certificate validity.
 */
class CertValidation {
    
    private static final String TAG = "CertValidation";
    
    public static final int VALID = 0;
    public static final int INVALID = 1;
    
    /**
     * Takes PEM encoded X.509 certificates, strips the header and footer lines
     * and verifies the decoded chain against the given host name.
     */
    public static int verifyCertificate(String[] certPEMs, String hostName)
    {
        // Only the header and footer markers are removed. Each remaining body is decoded as Base64
        // into one DER entry, in input order.
        ArrayList<byte[]> pemToDEList = new ArrayList<byte[]>();
        for (String certPEM : certPEMs) {
            String withoutHeaders = certPEM.replaceAll("-----BEGIN CERTIFICATE-----", "");
            String withoutFooters = withoutHeaders.replaceAll("-----END CERTIFICATE-----", "");
            pemToDEList.add(Base64.decode(withoutFooters, Base64.DEFAULT));
        }
        return verifyCertificate(pemToDEList.toArray(new byte[0][]), hostName);
    }
    
    /**
     * Takes a list of DER certificates as the body of the trust chain for this
     * certificate. Note that order matters. The server certificate is expected
     * to be first in the list, followed by the intermediate certificates.
     * 
     * @param certsDER
     * @param hostName
     * @return VALID if trusted, INVALID otherwise.
     */
    public static int verifyCertificate(byte[][] certsDER, String hostName)
    {
        Log.d(TAG, "leng:" + certsDER.length);
        List<X509Certificate> certList = new ArrayList<X509Certificate>();
        X509Certificate[] chain;
        try
        {            
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Null entries are skipped. A parse error stops the loop and only logs, so checking
            // goes on with the certificates parsed so far.
            for (int i=0; i<certsDER.length; i++) {
                if (certsDER[i] != null) {
                    InputStream verificationCert1 = new ByteArrayInputStream(certsDER[i]);
                    certList.add((X509Certificate) cf.generateCertificate(verificationCert1));
                    verificationCert1.close();
                }
            }
        }
        catch (CertificateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        // The host name is matched against the first certificate only. An empty list makes get(0)
        // throw, and that is caught here as INVALID.
        try {
            (new StrictHostnameVerifier()).verify(hostName, certList.get(0));
        } catch (Exception e) {
            Log.w(TAG, "Certificate hostname mismatch. " + hostName + " not in cert names", e);
            return INVALID;
        }
        
        chain = certList.toArray(new X509Certificate[certList.size()]);
        
        // The auth type is always "RSA", whatever key the chain carries.
        if (verifyCertificates(chain, hostName, "RSA") == null) {
            
            Log.d(TAG, "trust");
            return VALID;
            
        } else {
            
            Log.d(TAG, "untrust");
            return INVALID;
            
        }
    }
    
    /**
     * Checks the chain with the default trust manager.
     * 
     * @return null if the chain is trusted, an SslError otherwise.
     */
    private static SslError verifyCertificates(X509Certificate[] certChain, String host, String authType)
    {
        try
        {
            createDefaultTrustManager().checkServerTrusted(certChain, authType);
            return null; // No errors
        }
        catch (CertificateException e)
        {
            // Every CertificateException maps to SSL_UNTRUSTED, and the specific reason is
            // dropped.
            return new SslError(SslError.SSL_UNTRUSTED, certChain[0]);
        }
    }
    
    /**
     * Returns the X509 trust manager backed by the default trust store.
     */
    private static X509TrustManager createDefaultTrustManager()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Using null here initialises the TMF with the default trust store.
            tmf.init((KeyStore)null);
            
            // Get hold of the default trust manager
            TrustManager[] trustManagers = tmf.getTrustManagers();
            
            return findX509TrustManager(trustManagers);
        } catch (NoSuchAlgorithmException e)
        {
            return null;
        } catch (KeyStoreException e)
        {
            return null;
        }
        
    }
    
    /**
     * Returns the first X509 trust manager, or null if there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers)
    {
        for (TrustManager tm : trustManagers)
        {
            if (tm instanceof X509TrustManager)
            {
                return (X509TrustManager)tm;
            }
        }
        return null;
    }
    
}
