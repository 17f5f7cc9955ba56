/*
 * Keeps one license certificate in a static field shared per class loader; null until set, and
 * each set replaces it.
 */
package com.midator.evserviceinterface.client;

public class EVLicense {
    private static String licenseCertificate = null;

    public static String getLicenseCertificate() {
        return licenseCertificate;
    }

    public static void setLicenseCertificate(String licenseCertificate) {
        EVLicense.licenseCertificate = licenseCertificate;
    }
}
