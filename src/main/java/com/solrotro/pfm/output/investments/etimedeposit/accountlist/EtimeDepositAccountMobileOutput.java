package com.solrotro.pfm.output.investments.etimedeposit.accountlist;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Amounts come in two forms. balance, valueOnMaturity and interestRate are BigDecimal, while
 * balanceStr, valueOnMaturityStr and interestRateFormatted are strings. Keep each pair in step
 * when changing one. Dates stay strings, and both booleans are false unless set.
 */
public class EtimeDepositAccountMobileOutput extends BaseGsonOutput {
	
	/**
     * Date of maturity
     */
    public String     										maturityDate;
    
    
    /**
     * Balance of account in its currency
     */
    public BigDecimal     									balance;
    
   
    /**
     * Currency code
     */
    public String     										currencyCode;
    
  
    /**
     * Show the interest rate
     */
    public BigDecimal 										interestRate;
    
    
    /**
     * Show the interest rate as formatted
     */
    public String 										interestRateFormatted;
    
    /**
     * Valuation amount in their account
     */
    public BigDecimal   									valueOnMaturity;
    
    
    /**
     * BranchNum
     */
    public BigDecimal     									branchNum;
    
    
    /**
     * accountNum
     */
    public BigDecimal   									accountNum;
    
    
    /**
     * Name of the branch
     */
    public String     										branchName;
    
    
    /**
     * Customer nick
     */
    public String     										nick;
    
    
    /**
     * Opening date
     */
    public String     										openDate;
    

    /**
     * Show balance amount as formatted value
     */
    public String     										balanceStr;
    
    /**
     *  Show value on maturity amount as formatted value
     */
    public String     										valueOnMaturityStr; 
    
    /**
     * Determines if the invest money button hide. Is account is closed, hide.
     */
    public boolean hideInvestMoneybutton;
    
    /**
     * Determines if any campaign is available for account.
     */
    public boolean campaignAvailable;
    
}
