package com.valranix.appconnect.sdk.network.networkconfig;

/**
 * Holds the pinning and trust-policy settings read at client init. Both start disabled here,
 * although the no-argument constructors of those two classes start enabled.
 */
public class AppConnectNetworkConfig {

    public AppConnectCertificatePinningConfig certificatePinningConfig;
    public AppConnectTrustPolicyConfig trustPolicyConfig;

    public AppConnectNetworkConfig() {
        certificatePinningConfig = new AppConnectCertificatePinningConfig(false);
        trustPolicyConfig = new AppConnectTrustPolicyConfig(false);
    }

    /**
     * @return AppConnectCertificatePinningConfig for client init.
     * */
    public AppConnectCertificatePinningConfig getCertificatePinningConfig() {
        return certificatePinningConfig;
    }

    /**
     * @return TrustPolicyConfig for client init.
     * */
    public AppConnectTrustPolicyConfig getTrustPolicyConfig() {
        return trustPolicyConfig;
    }

    /**
     * @param certificatePinningConfig the certificate pinning configuration to use.
     * @return NetworkConfig in order to use chaining configuration.
     */
    public AppConnectNetworkConfig setCertificatePinning(AppConnectCertificatePinningConfig certificatePinningConfig) {
        // Replaces the whole pinning object, so certificates added to the previous one are
        // dropped. The value is stored as given, with no null check.
        this.certificatePinningConfig = certificatePinningConfig;
        return this;
    }

    public AppConnectNetworkConfig setTrustPolicyConfig(AppConnectTrustPolicyConfig appConnectTrustPolicyConfig) {
        this.trustPolicyConfig = appConnectTrustPolicyConfig;
        return this;
    }


}
