/*
 * Declares three corporate onboarding endpoints: fetching a video call link, logging a video call,
 * and querying an application result. Each method binds a path through its annotation and takes
 * its argument as the request body, and all three carry the same titleResId value.
 */
package com.solrotro.pfm.services.corporateonboarding;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.pfm.input.videogaranti.VideoGarantiLogRecordMobileInput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingCallResult;
import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface CorporateOnboardingVideoService
{
   @ServiceEndpoint(path = "corporateonboarding/corporategetvideocalllink.json", titleResId = 2131825697)
   ServiceCall<VideoGarantiMobileOutput> callVideoCallLinkService(@ServiceBody BaseGsonInput input);

   @ServiceEndpoint(path = "corporateonboarding/corporatelogvideocall.json", titleResId = 2131825697)
   ServiceCall<DummyOutput> callVideoCallLog(@ServiceBody VideoGarantiLogRecordMobileInput input);

   /**
    * This path sits one level deeper than the other two, under ccwebintegration.
    */
   @ServiceEndpoint(path = "corporateonboarding/ccwebintegration/corporatequeryapplicationresult.json", titleResId = 2131825697)
   ServiceCall<DigitalOnboardingCallResult> queryApplicationResult(@ServiceBody BaseGsonInput input);
}
