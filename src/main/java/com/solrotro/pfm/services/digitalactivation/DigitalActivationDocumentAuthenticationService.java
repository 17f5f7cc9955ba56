/*
 * Declares one endpoint under application/public that sends a
 * DigitalActivationDocumentAuthenticateRequest body to verifydocumentsandbiometrics. It returns a
 * ServiceCall typed by DigitalActivationAuthenticationResultMobileOutput.
 */
package com.solrotro.pfm.services.digitalactivation;

import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationDocumentAuthenticateRequest;
import com.solrotro.pfm.output.digitalactivation.DigitalActivationAuthenticationResultMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface DigitalActivationDocumentAuthenticationService {

    @ServiceEndpoint(path = "application/public/verifydocumentsandbiometrics.json")
    ServiceCall<DigitalActivationAuthenticationResultMobileOutput> verifyDocumentsAndBiometrics(@ServiceBody DigitalActivationDocumentAuthenticateRequest input);
}
