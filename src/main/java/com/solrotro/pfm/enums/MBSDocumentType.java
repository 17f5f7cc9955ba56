package com.solrotro.pfm.enums;

/**
 * The kind of document the scan flow uploads: an identity card (new or old), a driving licence or
 * a passport.
 */
public enum MBSDocumentType {
    IDENTITY,
    DRIVING_LICENCE,
    PASSPORT;

    /** The file type the upload service is told: the constant's name. */
    public String getValue() {
        return name();
    }
}
