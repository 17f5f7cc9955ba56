/*
 * Card debt payment confirmation data. On top of the base confirmation it adds the commission
 * amount as a number and as text, a show flag that defaults to false, and the accounts to charge
 * commission from.
 */
package com.solrotro.pfm.output.payments.card;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class CardDebtPaymentConfirmMobileOutput extends BaseTransactionConfirmOutput {
    public AccountCardMobileContainerOutput commissionAccounts;
    public java.math.BigDecimal commAmount;
    public boolean showCommission = false;
    public String commAmountStr;

    public void setCommissionAccounts(AccountCardMobileContainerOutput commissionAccounts) {
        this.commissionAccounts = commissionAccounts;
    }
}
