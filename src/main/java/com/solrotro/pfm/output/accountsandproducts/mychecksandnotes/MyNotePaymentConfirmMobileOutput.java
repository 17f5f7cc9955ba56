/*
 * Adds commission data to a transaction confirmation: the amount, the currency code and a
 * container of commission accounts.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

/**
 * Senet Ödeme Onay Sonucu
 *
 */
public class MyNotePaymentConfirmMobileOutput extends BaseTransactionConfirmOutput {
    public String commissionCurrencyCode;
    public BigDecimal commissionAmount;
    /**
     * A primitive boolean, so it stays false unless the source sets it to true.
     */
    public boolean showCommissionPage;
    public AccountCardMobileContainerOutput commissionAccounts;
}
