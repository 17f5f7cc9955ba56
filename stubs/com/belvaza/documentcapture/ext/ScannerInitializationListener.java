// Stand-in for the Belvaza document capture SDK's API (its scanner engine, a native library with its
// own expiry check, is not in the app), written from its caller in this project
// (DocumentScanActivity):
// told whether the scanner could start, with the error when it could not.
package com.belvaza.documentcapture.ext;

public interface ScannerInitializationListener {
    void onScannerInitialized(boolean initialized, String error);
}
