// Stand-in for the Belvaza passport reader's IPassportReadCallback, written from its callers in this
// project (PassportReader, DocumentNfcReadActivity): told how reading a passport chip ended.
package com.belvaza.passportreader.ext;

public interface IPassportReadCallback {
    void onPassportRead(NFCStatusCode statusCode, IcaoDataGroups dataGroups, String errorMessage);
}
