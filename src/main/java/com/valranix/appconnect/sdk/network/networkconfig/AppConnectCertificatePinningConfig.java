package com.valranix.appconnect.sdk.network.networkconfig;

import com.valranix.appconnect.sdk.util.SetMap;

/**
 * Pinning settings: an enabled flag plus certificates stored under their hostname in a SetMap. The
 * no-argument constructor enables pinning, but AppConnectNetworkConfig builds a disabled one by
 * default.
 */
public final class AppConnectCertificatePinningConfig {
    public final boolean enabled;
    public final SetMap<String,String> certificates;

    public AppConnectCertificatePinningConfig() {
        this(true);
    }

    public AppConnectCertificatePinningConfig(boolean enabled) {
        this.enabled = enabled;
        certificates = new SetMap<>();
    }

    /**
     * @param hostname     that will use this certificate.
     * @param certificates certificate as String
     * @return the editor for chaining configuration calls. */
    public AppConnectCertificatePinningConfig addCertificate(String hostname, String certificates) {
        // Returns this same instance, so every chained call adds to one certificate map.
        this.certificates.put(hostname, certificates);
        return this;
    }

    /**
     * @return SetMap of certificates
     */
    public SetMap<String, String> getCertificates() {
        return certificates;
    }

    /**
     * @return True, if certificate pinning is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
