package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Etimedeposit calculate information
 * 
 */
public class EtimeDepositOpenCalculateMobileOutput extends BaseGsonOutput {

    /**
     * Interest Rate
     */
    public String interestRate;

    /**
     * Total Interest Amount
     */
    public String totalInterestAmount;

    /**
     * Net Interest Amount
     */
    public String netInterestAmount;

    /**
     * Total Stoppage Amount
     */
    public String totalStoppageAmount;
    
    /**
     * lastAmount the sum of the total interest amount and the amount that is
     * deposited to etimedeposit account
     */
    public String lastAmount;
    
    /**
     * Due date
     */
    public String dueDate;
    
    /**
    * Type Due Min Period Num to set
    **/
    public String dueMinPeriodNum;
    
    /**
     * campName, like the amounts and rate above, is a String, so this class does no arithmetic. It
     * stays null when not set.
     */
    public String campName;
  
}
