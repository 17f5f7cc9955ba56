/*
 * Groups the document and NFC steps of digital onboarding: image submission for OCR, two
 * data-group checks, NFC SDK error logging, and a face liveness check. Each method binds one path
 * to a request body type and a typed response. No method here holds state or calls another, so the
 * order of the steps is left to callers.
 */
package com.solrotro.pfm.services.digitalonboarding;

import com.solrotro.pfm.input.biometricvalidation.DocumentOcrRequest;
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.input.biometricvalidation.NfcSdkLog;
import com.solrotro.pfm.input.biometricvalidation.PassiveAuthenticationRequest;
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingNfcSessionMobileOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface DigitalOnboardingOcrNfcService
{
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/submitdocumentimagesforocr.json")
    ServiceCall<DigitalOnboardingNfcSessionMobileOutput> submitDocumentImagesForOcr(@Body DocumentOcrRequest input);

    /**
     * Takes the same request type and returns the same response type as verifyDataGroups; only the
     * endpoint path differs.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/checknfcicaodatagroups.json")
    ServiceCall<NFCAuthenticationMobileOutput> checkNfcIcaoDataGroups(@Body PassiveAuthenticationRequest input);

    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/verifydatagroups.json")
    ServiceCall<NFCAuthenticationMobileOutput> verifyDataGroups(@Body PassiveAuthenticationRequest input);

    /**
     * Sends an NfcSdkLog body to the error-logging path, yet it is typed with the same
     * NFCAuthenticationMobileOutput as the two data-group checks.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/lognfcsdkerror.json")
    ServiceCall<NFCAuthenticationMobileOutput> logErrorForNfc(@Body NfcSdkLog input);

    /**
     * Takes the same input and returns the same output type as
     * DigitalOnboardingAnalyzeVideoService.analyzeVideo, but targets the dofacelivenesscheck path.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/dofacelivenesscheck.json")
    ServiceCall<DigitalOnboardingLivenessResponseMobileOutput> doFaceLivenessCheck(@Body LivenessMobileInput input);

}
