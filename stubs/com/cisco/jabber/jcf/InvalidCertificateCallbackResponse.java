// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// the answer to an untrusted server certificate.
package com.cisco.jabber.jcf;

import java.util.List;

public interface InvalidCertificateCallbackResponse {
    void AcceptInvalidCert(List<AcceptInvalidCertOption> options);

    void RejectInvalidCert();
}
