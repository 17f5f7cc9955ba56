/*
 * Holds an inquiry result as public fields: a CreditAccountsListNewMobileOutput, showWithdrawal
 * and endRetry flags that start false, and status strings. The account object stays null until
 * set.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

public class CreditUtilizationInquiryNwMobileOutput extends BaseGsonOutput {
    public CreditAccountsListNewMobileOutput creditAccount;
    public boolean showWithdrawal = false;
    public boolean endRetry = false ;
    
    public String status;
    public String statusMessage;

    /** Handed on to the utilization ok page. */
    public boolean rateThisAppPopupCanBeShown;
    public String pageName;
}
