// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// an error of the SDK.
package com.cyvaren.kmc.kut.utilities.error;

public class KmcException extends Exception {
    public KmcException(String message) {
        super(message);
    }
}
