/*
 * Declares one endpoint that sends a DocumentAuthenticationRequest body to the
 * verifydocumentsandbiometrics path and types the result as an authentication-result output.
 */
package com.solrotro.pfm.services.digitalonboarding;

import com.solrotro.pfm.input.biometricvalidation.DocumentAuthenticationRequest;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingAuthenticationResultMobileOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface DigitalOnboardingDocumentAuthenticationService
{
    /**
     * Uses the same titleResId value as the other digitalonboarding service methods.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/verifydocumentsandbiometrics.json")
    ServiceCall<DigitalOnboardingAuthenticationResultMobileOutput> verifyDocumentsAndBiometrics(@Body final DocumentAuthenticationRequest input);

}
