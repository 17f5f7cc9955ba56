package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One cell of the rate table holding header and rate as text. hasCampaign is a primitive, so it
 * stays false unless set.
 */
public class ETimeDepositAccountHeaderAndRateInfoOutput extends BaseGsonOutput {

    /**
     * Due Data
     */
    public String     header;
    
    /**
     * Interest rate
     */
    public String     rate;
    
    /**
     * Indicate whether a campaign exist for a row
     */
    public boolean    hasCampaign;
}
