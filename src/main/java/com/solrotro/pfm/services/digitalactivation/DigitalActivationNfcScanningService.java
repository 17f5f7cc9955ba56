/*
 * Declares three endpoints under application/public, each taking its argument as the request body:
 * a face liveness check, a request for a validation session, and a data group verification.
 */
package com.solrotro.pfm.services.digitalactivation;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.input.biometricvalidation.PassiveAuthenticationRequest;
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput;
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse;
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface DigitalActivationNfcScanningService {

    /**
     * Returns the same DigitalActivationLivenessResponse as analyzeVideo but sends a
     * LivenessMobileInput from the biometricvalidation package.
     */
    @ServiceEndpoint(path = "application/public/dofacelivenesscheck.json")
    ServiceCall<DigitalActivationLivenessResponse> doFaceLivenessCheck (@ServiceBody LivenessMobileInput livenessMobileInput);

    /**
     * Sends only a BaseGsonInput and returns an NFCSessionMobileOutput.
     */
    @ServiceEndpoint(path = "application/public/requestforvalidatesession.json")
    ServiceCall<NFCSessionMobileOutput> requestForValidateSession (@ServiceBody BaseGsonInput gsonInput);

    @ServiceEndpoint(path = "application/public/verifydatagroups.json")
    ServiceCall<NFCAuthenticationMobileOutput> verifyDataGroups (@ServiceBody PassiveAuthenticationRequest nfcScannedRawData);

}
