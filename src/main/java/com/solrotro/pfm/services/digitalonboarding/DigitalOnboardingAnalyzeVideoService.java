/*
 * Declares a single endpoint that posts a LivenessMobileInput body to the analyzevideo path and
 * types its result as a liveness response output.
 */
package com.solrotro.pfm.services.digitalonboarding;

import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface DigitalOnboardingAnalyzeVideoService
{
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/analyzevideo.json")
    ServiceCall<DigitalOnboardingLivenessResponseMobileOutput> analyzeVideo(@Body final LivenessMobileInput input);

}
