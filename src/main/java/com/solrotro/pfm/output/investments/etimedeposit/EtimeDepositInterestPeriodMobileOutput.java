/*
 * Pairs a duration string with the list of amount-range rate entries for that period.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class EtimeDepositInterestPeriodMobileOutput extends BaseGsonOutput {

    /**
     * Interest Rate Model
     */
    public List<EtimeDepositInterestRateMobileOutput> interestRates;
    
   
    
    public String               interestDuration;

    /**
     * @param interestRates the interestRates to set
     */
    public void setInterestRates(List<EtimeDepositInterestRateMobileOutput> interestRates) {
        // Keeps the passed list itself, not a copy, so later edits to it show here.
        this.interestRates = interestRates;
    }
}
