package com.midator;

/**
 * Settings for the MidaTor constructor. Every field starts null or false, so web settings are
 * enabled unless disabled here.
 */
public class MidaTorProperties {
    private String licenseCertificate;
    private String serviceUrl;
    private boolean disableWebSettings;

    public MidaTorProperties() {
        // Leaves both the certificate and the service URL null; MidaTor then passes them as "".
        this(null);
    }

    public MidaTorProperties(String licenseCertificate, String serviceUrl) {
        this.licenseCertificate = licenseCertificate;
        this.serviceUrl = serviceUrl;
    }

    public MidaTorProperties(String licenseCertificate) {
        this(licenseCertificate, null);
    }

    public String getServiceUrl() {
        return this.serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getLicenseCertificate() {
        return this.licenseCertificate;
    }

    public void setLicenseCertificate(String licenseCertificate) {
        this.licenseCertificate = licenseCertificate;
    }

    public boolean isDisableWebSettings() {
        return this.disableWebSettings;
    }

    public void setDisableWebSettings(boolean disableWebSettings) {
        this.disableWebSettings = disableWebSettings;
    }
}
