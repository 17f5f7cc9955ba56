package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

/**
 * Listing period of interest rates model
 */
public class EtimeDepositInterestRateMobileModelOutput extends BaseGsonOutput {

    /**
     * Interest Rate Model
     */
    public List<EtimeDepositInterestPeriodMobileOutput> interestRatesModel;
    
        
    /**
     * Currency Type List of Interest Rate Model
     */
    public List<TagMobileOutput>                currencyTypeList;
    

    /**
     * Uses the same TagMobileOutput type as currencyTypeList. Only the field tells the two apart.
     */
    public List<TagMobileOutput>             dayPeriodList;
    
    
    
    /**
     * @param interestRatesModel the interestRatesModel to set
     */
    public void setInterestRatesModel(List<EtimeDepositInterestPeriodMobileOutput> interestRatesModel) {
        // Assigns the given list itself, not a copy. A null argument leaves the field null.
        this.interestRatesModel = interestRatesModel;
    }
}
