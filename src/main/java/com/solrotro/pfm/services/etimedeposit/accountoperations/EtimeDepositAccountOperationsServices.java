/*
 * Declares three due-date popup endpoints for e-time-deposit accounts, one each for the open,
 * change and invest flows. Each takes a flow-specific input type, but all three share one response
 * type, ETimeDepositWorkdayDueDateMobileOutput. Unlike the digitalonboarding services, these
 * annotations set only a path and no titleResId.
 */
package com.solrotro.pfm.services.etimedeposit.accountoperations;

import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeDueDateWorkdayMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.invest.ETimeDepositAccountInvestDueDateWorkdayMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenDueDateWorkdayInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositWorkdayDueDateMobileOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface EtimeDepositAccountOperationsServices
{
    /**
     * The paths differ only in the segment after etimedepositaccount (open, change, invest), which
     * matches the package of each method's input type.
     */
    @ServiceMethod(path = "investments/etimedepositaccount/open/duedatepopup.json")
    ServiceCall<ETimeDepositWorkdayDueDateMobileOutput> callDueDatePopUpService(
            @Body ETimeDepositAccountOpenDueDateWorkdayInput input);

    /**
     * This is the change flow, with the same response type as the open and invest variants.
     */
    @ServiceMethod(path = "investments/etimedepositaccount/change/duedatepopup.json")
    ServiceCall<ETimeDepositWorkdayDueDateMobileOutput> callDueDatePopUpServiceForChange(
            @Body ETimeDepositAccountChangeDueDateWorkdayMobileInput input);

    /**
     * This is the invest flow, with the same response type as the open and change variants.
     */
    @ServiceMethod(path = "investments/etimedepositaccount/invest/duedatepopup.json")
    ServiceCall<ETimeDepositWorkdayDueDateMobileOutput> callDueDatePopUpServiceForInvest(
            @Body ETimeDepositAccountInvestDueDateWorkdayMobileInput input);
}
