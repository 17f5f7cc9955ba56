/*
 * Checks a server chain in two stages. First, every trust manager from the default X509 factory
 * must accept the chain, and any failure is rethrown as a CertificateException wrapping the cause.
 * Then the leaf's public key, written as hex, must match a string from setPinnedHashes.
 */
package app.core;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {

    /**
     * Kept per instance; setPinnedHashes must be called with a non-null list before the
     * first server check.
     */
    private List<String> pinnedHashes = null;

    public void setPinnedHashes(List<String> hashes) {
        pinnedHashes = hashes;
    }

    /**
     * Case-insensitive linear scan, so "AB12" matches "ab12"; an empty list matches nothing, so
     * every server check then fails.
     */
    private boolean isPinned(String hash) {
        for (String pinned : pinnedHashes) {
            if (pinned.equalsIgnoreCase(hash))
                return true;
        }
        return false;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
            {

    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {

        // A null or empty chain is rejected with IllegalArgumentException before any trust check
        // runs, not with CertificateException.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        if (chain.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        try {

            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory fall back to the platform's default trusted roots.
            tmf.init((KeyStore) null);
            TrustManager[] targetTrustManagers = tmf.getTrustManagers();
            X509TrustManager trustManager;
            for (TrustManager tm : targetTrustManagers) {
                trustManager = (X509TrustManager) tm;
                trustManager.checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }
        // The leaf certificate's encoded public key, as hex, must be one of the pinned values
        final RSAPublicKey publicKey = (RSAPublicKey) chain[0].getPublicKey();
        // Signum 1 reads the bytes as unsigned, and toString(16) gives lowercase digits without
        // leading zeros, so pins must be written in that form.
        final String sha256hash = new BigInteger(1, publicKey.getEncoded()).toString(16);
        if (!isPinned(sha256hash))
            throw new CertificateException(sha256hash);

    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {

        return null;
    }
}
