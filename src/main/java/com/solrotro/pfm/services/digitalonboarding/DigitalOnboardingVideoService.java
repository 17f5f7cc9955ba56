/*
 * Declares the onboarding video-call endpoints: fetching a call link, logging a call record, and
 * querying an application result. Two of the three send only a BaseGsonInput body.
 */
package com.solrotro.pfm.services.digitalonboarding;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.pfm.input.videogaranti.VideoGarantiLogRecordMobileInput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingCallResult;
import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface DigitalOnboardingVideoService
{
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/getvideocalllink.json")
    ServiceCall<VideoGarantiMobileOutput> callVideoCallLinkService(@Body BaseGsonInput input);

    /**
     * This is the only method here with a request type of its own,
     * VideoGarantiLogRecordMobileInput.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/logvideocall.json")
    ServiceCall<DummyOutput> callVideoCallLog(@Body VideoGarantiLogRecordMobileInput input);

    /**
     * Its path sits one level deeper, under ccwebintegration, unlike the other digitalonboarding
     * paths.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/ccwebintegration/queryapplicationresult.json")
    ServiceCall<DigitalOnboardingCallResult> queryApplicationResult(@Body BaseGsonInput input);

}
