/*
 * Declares three activity-listing endpoints under dashboard/sme, each returning a ServiceCall of
 * SmeAllActivitiesMobileOutput. The first-page and detailed-search calls take
 * SmeAllActivitiesMobileInput, while the next-page call accepts a plain BaseGsonInput.
 */
package com.solrotro.pfm.services.sme;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface SmeActivitiesService {
    @ServiceEndpoint(path = "dashboard/sme/allactivities.json")
    ServiceCall<SmeAllActivitiesMobileOutput> callAllActivitiesService(@ServiceBody SmeAllActivitiesMobileInput baseGsonInput);

    /**
     * Returns the same output type as the first-page call, so every page parses into one shape.
     */
    @ServiceEndpoint(path = "dashboard/sme/allactivitiesnextpage.json")
    ServiceCall<SmeAllActivitiesMobileOutput> callAllActivitiesNextPageService(@ServiceBody BaseGsonInput baseGsonInput);

    @ServiceEndpoint(path = "dashboard/sme/detailedsearchactivities.json")
    ServiceCall<SmeAllActivitiesMobileOutput> callDetailedActivity(@ServiceBody SmeAllActivitiesMobileInput smeAllActivitiesMobileInput);

}
