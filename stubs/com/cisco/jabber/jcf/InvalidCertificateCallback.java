// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// told of an untrusted server certificate.
package com.cisco.jabber.jcf;

import java.util.List;

public interface InvalidCertificateCallback {
    void OnInvalidCert(String subject, String issuer, String commonName, String host, List<InvalidCertReason> reason,
                       String fingerprint, List<String> certsChain, boolean allowSessionCaching, boolean allowPersistentCaching,
                       InvalidCertificateCallbackResponse callback);
}
