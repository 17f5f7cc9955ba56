package com.midator.evserviceinterface.client.base;

import com.midator.evserviceinterface.client.EVLicense;

/**
 * Properties for configuring the service on construction.
 */
public class EVServiceProperties {
    /**
     * Kept per instance and null by default, unlike the license, which is static.
     */
    private String deviceSettings;

    /**
     * Creates an instance of EVServiceProperties
     */
    public EVServiceProperties() {
    }

    /**
     * Creates an instance of EVServiceProperties using the provided license
     * when creating the service.
     *
     * @param licenseCertificate    The license certificate
     */
    public EVServiceProperties(String licenseCertificate) {
        // Goes through the static EVLicense, so constructing another instance replaces the license
        // for everyone.
        setLicenseCertificate(licenseCertificate);
    }

    /**
     * Adds a license certificate to be used by the service for licensing.
     *
     * @param licenseCertificate    The license certificate
     */
    public void setLicenseCertificate(String licenseCertificate) {
        // Writes process-wide state rather than this instance. The value outlives this object and
        // every instance sees it.
        EVLicense.setLicenseCertificate(licenseCertificate);
    }

    public void setDeviceSettings(String deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public String getDeviceSettings() {
        return deviceSettings;
    }
}
