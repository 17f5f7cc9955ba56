/*
 * Declares offer popover endpoints in pairs. The dty CMS data, push notification info and ruler
 * parameter reads each have a variant and a public variant. The public path ends in public and
 * uses the same request and response types. A seventh method reads generic sales data from a cms
 * path outside the popover group.
 */
package com.solrotro.pfm.services.offers;

import com.solrotro.input.offers.GetOfferDtyCmsDataInput;
import com.solrotro.input.offers.GetRulerPushNotificationInfoInput;
import com.solrotro.input.offers.RulerDtyParamInput;
import com.solrotro.output.offers.GenericSalesDtys;
import com.solrotro.output.offers.GetOfferDtyCmsDataOutput;
import com.solrotro.output.offers.GetOfferGenericSalesDtyCmsDataOutput;
import com.solrotro.output.offers.GetRulerPushNotificationInfoOutput;
import com.solrotro.output.offers.RulerDtyParamOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface OfferDTYActivitiesService
{
    @ServiceMethod(path = "offers/popover/getdty.json")
    ServiceCall<GetOfferDtyCmsDataOutput> getOfferDtyCmsData(@Body GetOfferDtyCmsDataInput input);
    
    @ServiceMethod(path = "offers/popover/getpushnotificationinfo.json")
    ServiceCall<GetRulerPushNotificationInfoOutput> getRulerPushNotificationInfo(@Body GetRulerPushNotificationInfoInput input);

    /**
     * This is the public counterpart of getOfferDtyCmsData, with the same input and output types.
     */
    @ServiceMethod(path = "offers/popover/getdtypublic.json")
    ServiceCall<GetOfferDtyCmsDataOutput> getOfferDtyPublicCmsData(@Body GetOfferDtyCmsDataInput input);

    /**
     * This is the public counterpart of getRulerPushNotificationInfo, with the same input and
     * output types.
     */
    @ServiceMethod(path = "offers/popover/getpushnotificationinfopublic.json")
    ServiceCall<GetRulerPushNotificationInfoOutput> getRulerPushNotificationInfoPublic(@Body GetRulerPushNotificationInfoInput input);
    
    @ServiceMethod(path = "offers/popover/readrulerparam.json")
    ServiceCall<RulerDtyParamOutput> readRulerParam(@Body RulerDtyParamInput input);

    /**
     * This is the public counterpart of readRulerParam, with the same input and output types.
     */
    @ServiceMethod(path = "offers/popover/readrulerparampublic.json")
    ServiceCall<RulerDtyParamOutput> readRulerParamPublic(@Body RulerDtyParamInput input);
    
    /**
     * Posts to the cms path rather than offers/popover, and returns GenericSalesDtys.
     */
    @ServiceMethod(path = "cms/getCmsContextSecure.json")
    ServiceCall<GenericSalesDtys> getGenericSalesDty(@Body GetOfferGenericSalesDtyCmsDataOutput input);


}
