package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.InvalidCertReason;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

/**
 * Delegate forwarding the native notifications to a callback.
 */
public class InvalidCertificateCallbackDelegate implements CallbackDelegate {

    private InvalidCertificateCallback callback = null;

    /**
     * Null is rejected here so OnInvalidCert can use callback without checking. A callback of
     * another type fails at the cast.
     */
    public InvalidCertificateCallbackDelegate(UnifiedCallback callback) {
        if(callback == null){
            throw new RuntimeException("InvalidCertificateCallbackDelegate() - null callback");
        }
        this.callback = (InvalidCertificateCallback)callback;
    }

    @Override
    public UnifiedCallback getCallBack() {
        return callback;
    }

    /**
     * Called when an invalid certificate is encountered.
     *
     * @param reasons denotes the reason(s) why the certificate was invalid.
     * @param failureDetails descriptions of the reason(s) why the certificate was invalid.
     * @param responseIfc native handle of the response object used to accept or reject the certificate.
     */
    public void OnInvalidCert(String hostFields, String certIssuerFields,
            String certSubjectFields, String certSerialFields, long[] reasons,
            String certBase64Data, String[] failureDetails, boolean trustedDomain,
            boolean hasExpired, long responseIfc) {
        // Reason codes are mapped to InvalidCertReason with getValue rather than forged, because
        // they are enum values, not object handles. A null array stays null.
        ArrayList<InvalidCertReason> certList = null;
        if(reasons != null){
            int length = reasons.length;
            certList = new ArrayList<InvalidCertReason>(length);
            for(int i=0; i<length; i++){
                certList.add(i, InvalidCertReason.getValue(reasons[i]));
            }
        }
        // Copies the details in order. Null entries are kept as null, and a null array gives a
        // null list.
        ArrayList<String> stringList = null;
        if(failureDetails != null){
            int length = failureDetails.length;
            stringList = new ArrayList<String>(length);
            for(int i=0; i<length; i++){
                stringList.add(i, failureDetails[i]);
            }
        }
        // responseIfc is forged into the response object the callback uses to accept or reject the
        // certificate. All other arguments pass through unchanged.
        callback.OnInvalidCert(hostFields, certIssuerFields, certSubjectFields, certSerialFields, certList, certBase64Data, stringList, trustedDomain, hasExpired, (InvalidCertificateCallbackResponse)ObjectFoundry.getInstance().forge(responseIfc));
    }
}
