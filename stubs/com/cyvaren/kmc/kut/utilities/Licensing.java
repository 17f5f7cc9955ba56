// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// the SDK licence. The licence key is checked by the vendor's engine, which
// is not here: no key is ever taken as valid, so the SDK stays unlicensed.
package com.cyvaren.kmc.kut.utilities;

public final class Licensing {
    private static String license;

    private Licensing() {
    }

    public static void setMobileSDKLicense(String key) {
        license = key;
    }

    public static boolean isSdkLicensed() {
        return false;
    }
}
