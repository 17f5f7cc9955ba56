// Stand-in for the Belvaza passport reader's NFCStatusCode, written from its callers in this project
// (PassportReader, DocumentNfcReadActivity): how reading a passport chip ended.
package com.belvaza.passportreader.ext;

public enum NFCStatusCode {
    SUCCESS,
    INVALID_INPUT,
    BAC_KEYINPUTS_INCORRECT,
    UNKNOWN_ERROR
}
