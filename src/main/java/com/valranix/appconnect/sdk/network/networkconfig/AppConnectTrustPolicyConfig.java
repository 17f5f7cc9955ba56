package com.valranix.appconnect.sdk.network.networkconfig;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Custom socket, SSL and hostname-verification settings. All fields are public and mutable, so
 * they can be changed without the setters. Any factory, manager or verifier that is never set
 * stays null.
 */
public class AppConnectTrustPolicyConfig {

    public boolean enabled;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager x509TrustManager;
    public HostnameVerifier hostnameVerifier;

    /**
     * Built this way, the policy starts enabled, while AppConnectNetworkConfig's default instance
     * is built disabled.
     */
    public AppConnectTrustPolicyConfig() {
        this(true);
    }

    public AppConnectTrustPolicyConfig(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the hostname verifier that will verify server hostnames.
     */
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * @return the socket factory to be used to connect to the server.
     */
    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    /**
     * @return the SSL socket factory to be used for secure connections to the server.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * @return the trust manager set along with the SSL socket factory.
     */
    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }

    /**
     * @return true if the trust policy is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param allow true to enable the trust policy.
     * @return the editor for chaining configuration calls.
     */
    public AppConnectTrustPolicyConfig setEnabled(boolean allow) {
        // Only flips the flag. Factories, trust manager and verifier already set are kept.
        this.enabled = allow;
        return this;
    }

    /**
     * @param hostnameVerifier the hostname verifier that will verify server hostnames.
     * @return the editor for chaining configuration calls.
     */
    public AppConnectTrustPolicyConfig setHostNameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    /**
     * @param socketFactory the custom socket factory.
     * @return the editor for chaining configuration calls.
     */
    public AppConnectTrustPolicyConfig setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
        return this;
    }

    /**
     * @param sslSocketFactory the custom SSL socket factory
     * @param x509TrustManager the trust manager of the SSL socket factory
     * @return the editor for chaining configuration calls.
     */
    public AppConnectTrustPolicyConfig setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
        // Set as a pair so the trust manager always arrives in the same call as the SSL factory it
        // belongs to.
        this.sslSocketFactory = sslSocketFactory;
        this.x509TrustManager = x509TrustManager;
        return this;
    }

}
