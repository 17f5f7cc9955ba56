/*
 * Declares two money-transfer onboarding endpoints. Both take a plain BaseGsonInput body, so
 * neither has a request type of its own.
 */
package com.solrotro.pfm.services.digitalonboarding;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingCheckMoneyTransferFlowOutput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLogResponseOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface DigitalOnboardingMoneyTransferService
{
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/checkmoneytransferflow.json")
    ServiceCall<DigitalOnboardingCheckMoneyTransferFlowOutput> checkMoneyTransferFlow(@Body BaseGsonInput input);

    /**
     * Returns DigitalOnboardingLogResponseOutput rather than a flow output. On the request side,
     * only the path sets it apart from checkMoneyTransferFlow.
     */
    @ServiceMethod(titleResId = 2131825697, path = "digitalonboarding/checknfcavailabilitypopupmoneytransfer.json")
    ServiceCall<DigitalOnboardingLogResponseOutput> checkNFCAvailabilityPopupMoneyTransfer(@Body BaseGsonInput input);

}
