/*
 * Confirmation response for a payment that extends the base confirm output with commission
 * details: the amount as display text and as a number, plus the accounts it can be charged from.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class SgkPaymentConfirmMobileOutput extends BaseTransactionConfirmOutput
{
    /**
     * Defaults to false, so the commission stays hidden unless the response sets it.
     */
    public boolean showCommission = false;
    public String commAmountStr;
    public BigDecimal commAmount;
    public AccountCardMobileContainerOutput commissionAccounts;
    
    public void setCommissionAccounts(final AccountCardMobileContainerOutput commissionAccounts)
    {
        this.commissionAccounts = commissionAccounts;
    }
}
