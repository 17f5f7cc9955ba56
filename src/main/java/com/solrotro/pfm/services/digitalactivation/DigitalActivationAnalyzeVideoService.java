/*
 * Declares one endpoint under application/public that sends a DigitalActivationLivenessMobileInput
 * as the body. It returns the DigitalActivationLivenessResponse type that the NFC scanning
 * service's face liveness check also uses.
 */
package com.solrotro.pfm.services.digitalactivation;

import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationLivenessMobileInput;
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface DigitalActivationAnalyzeVideoService {

    @ServiceEndpoint(path = "application/public/analyzevideo.json")
    ServiceCall<DigitalActivationLivenessResponse> analyzeVideo(@ServiceBody DigitalActivationLivenessMobileInput input);
}
