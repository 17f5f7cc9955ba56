package com.solrotro.pfm.enums;

/**
 * The kind of document the scan flow uploads: an identity card (new or old), a driving licence or
 * a passport.
 */
public enum MBSDocumentType {
    IDENTITY,
    DRIVING_LICENCE,
    PASSPORT
}
