/*
 * Holds the values for a salary payment confirmation on top of the inherited confirmation fields:
 * commission account choices, the commission amount in two forms, and a page flag.
 */
package com.solrotro.pfm.output.moneytransfers.salarypayment;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class SalaryPaymentConfirmMobileOutput extends BaseTransactionConfirmOutput
{
    public AccountCardMobileContainerOutput commissionAccounts;
    public BigDecimal commAmount;
    /**
     * Text form of commAmount; nothing in this class keeps the two in step.
     */
    public String commAmountStr;
    public boolean commissionPage;

    public void setCommissionAccounts(AccountCardMobileContainerOutput commissionAccounts) {
        this.commissionAccounts = commissionAccounts;
    }
}
