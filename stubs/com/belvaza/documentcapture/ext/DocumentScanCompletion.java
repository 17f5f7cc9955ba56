// Stand-in for the Belvaza document capture SDK's API (its scanner engine, a native library with its
// own expiry check, is not in the app), written from its caller in this project
// (DocumentScanActivity):
// told how a scan ended: the results, or an error ("Back" when the user
// went back).
package com.belvaza.documentcapture.ext;

public interface DocumentScanCompletion {
    void onCompleted(DocumentScannerResults results, String error);
}
