/*
 * Carries the confirm-step data for a transfer between the customer's own accounts, adding
 * commission amount, currency, the accounts that can pay it and a must-choose flag to what
 * BaseTransactionConfirmOutput holds; the setter does nothing beyond storing the value.
 */
package com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class TransferBetweenMyAccountsConfirmMobileOutput extends BaseTransactionConfirmOutput
{
    public boolean needToSelectCommissionAccount;
    public AccountCardMobileContainerOutput commissionAccounts;
    public BigDecimal commissionAmount;
    public String commissionCurrency;
    
    public void setNeedToSelectCommissionAccount(boolean needToSelectCommissionAccount) {
        this.needToSelectCommissionAccount = needToSelectCommissionAccount;
    }
}
