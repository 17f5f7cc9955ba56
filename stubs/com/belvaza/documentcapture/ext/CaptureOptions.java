// Stand-in for the Belvaza document capture SDK's API (its scanner engine, a native library with its
// own expiry check, is not in the app), written from its caller in this project
// (DocumentScanActivity):
// which sides of the document are captured.
package com.belvaza.documentcapture.ext;

public enum CaptureOptions {
    SINGLE_PAGE,
    DUAL_PAGE
}
