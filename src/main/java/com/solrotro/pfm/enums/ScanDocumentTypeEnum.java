package com.solrotro.pfm.enums;

/**
 * The side of an identity document the scan flow asks for: the front and back of the new and old
 * identity cards and of the driving licence, and the passport's single page.
 */
public enum ScanDocumentTypeEnum {
    SCAN_NEW_ID_FRONT,
    SCAN_NEW_ID_BACK,
    SCAN_OLD_ID_FRONT,
    SCAN_OLD_ID_BACK,
    SCAN_DRIVING_LICENCE_FRONT,
    SCAN_DRIVING_LICENCE_BACK,
    SCAN_PASSPORT
}
