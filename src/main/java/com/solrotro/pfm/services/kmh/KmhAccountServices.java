/*
 * Declares one endpoint that sends an AccountDetailMobileInput and returns a
 * KMHAccountsMobileOutputContainer. Its path starts with a leading slash, unlike the other service
 * paths here.
 */
package com.solrotro.pfm.services.kmh;

import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.kmh.KMHAccountsMobileOutputContainer;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface KmhAccountServices {

    @ServiceMethod(path = "/dashboard/creditsnw/kmh/overdraftaccountinfo.json")
    ServiceCall<KMHAccountsMobileOutputContainer> callOverdraftAccountInfoService(
            @Body AccountDetailMobileInput input);

}
