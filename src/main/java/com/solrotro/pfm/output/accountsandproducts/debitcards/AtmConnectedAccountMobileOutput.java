/*
 * Holds one connected account: its branch, its number and currency, plus a limit and a name that
 * are already held as text.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class AtmConnectedAccountMobileOutput extends BaseGsonOutput{
	
    /**
     * Branch and account numbers are BigDecimal, so a null value means unset, which a primitive
     * could not express.
     */
    public BigDecimal  branchNum;
    
    public String  branchName;
    
    public BigDecimal  accountNum;
    
    public String  curr;
	
    public String  formattedAvailableLimit;
	
    public String  formattedAccountName;
    

}
