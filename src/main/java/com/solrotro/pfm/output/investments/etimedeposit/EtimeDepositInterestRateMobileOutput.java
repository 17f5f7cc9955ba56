package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Listing period of interest rates model
 */
public class EtimeDepositInterestRateMobileOutput extends BaseGsonOutput {

    /**
     * Minimum limitting Amount of Interest Rate
     */
    public String minLimitAmount;

    /**
     * Maximum limitting Amount of Interest Rate
     */
    public String maxLimitAmount;
    
    /**
     * Minimum Interest Rate
     */
    public String minInterestRate;
}
