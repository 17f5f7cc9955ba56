// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// holds the untrusted-certificate callbacks.
package com.cisco.jabber.jcf;

public interface InvalidCertificateHandler {
    void RegisterInvalidCertificateCallback(InvalidCertificateCallback callback);

    void UnRegisterInvalidCertificateCallback(InvalidCertificateCallback callback);

    void ClearInvalidCertificateCache();
}
