/*
 * Java side of a native response object used to accept or reject an invalid certificate,
 * identified by jcfPtr. getCertFingerprint, AcceptInvalidCert and RejectInvalidCert each make one
 * static SystemServiceModuleJNI call. Acceptance options are first converted to their C values.
 * Observers are registered and removed through an InvalidCertificateCallbackResponseJNI helper.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AcceptInvalidCertOption;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponseObserver;

import java.util.List;

/**
 * JNI proxy that vectors JAVA calls to C++, and vice versa.
 */
public class InvalidCertificateCallbackResponseImpl extends UnifiedBusinessObjectImpl implements InvalidCertificateCallbackResponse {

    private InvalidCertificateCallbackResponseJNI myObserver;

    public InvalidCertificateCallbackResponseImpl(long jcfPtr) {
        super(jcfPtr);
        myObserver = new InvalidCertificateCallbackResponseJNI();
    }

    @Override
    public void addObserver(InvalidCertificateCallbackResponseObserver o) {myObserver.register(jcfPtr, o);}
    
    @Override
    public void removeObserver(InvalidCertificateCallbackResponseObserver o) {myObserver.remove(jcfPtr, o);}
    
    @Override
    public String getCertFingerprint() {
        return SystemServiceModuleJNI.InvalidCertificateCallbackResponse_getCertFingerprint(jcfPtr, this);
    }
    
    @Override
    public boolean AcceptInvalidCert(List<AcceptInvalidCertOption> options) {
        // A null options list reaches native code as a null array, and an empty list as a
        // zero-length array.
        long[] opts = null;
        if(options != null){
            int length = options.size();
            opts = new long[length];
            for(int i=0; i<length; i++){
                // A null entry is sent as 0L instead of throwing. For example, [optA, null]
                // becomes {optA.getCValue(), 0}.
                opts[i] = options.get(i) != null ? (options.get(i)).getCValue() : 0L;
            }
        }
        return SystemServiceModuleJNI.InvalidCertificateCallbackResponse_AcceptInvalidCert(jcfPtr, this, opts);
    }
    
    @Override
    public boolean RejectInvalidCert() {
        return SystemServiceModuleJNI.InvalidCertificateCallbackResponse_RejectInvalidCert(jcfPtr, this);
    }
    
}
