/*
 * Holds the figures of a postpone-transaction calculation as public fields. Every amount, rate,
 * count, type and period is kept as a string, and any field left unset stays null.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

public class PostponeTransactionCalculateOutput extends BaseGsonOutput {

    public String postponeTransactionTotalAmount;
    public String postponeTransactionTotalFee;
    public String postponeTransactionAnnualCostRate;
    public String postponeTransactionInterestRate;
    public String postponeTransactionInstallmentAmount;
    public String postponeTransactionPostponedAmount;
    public String postponeTransactionInterestAmount;
    public String postponeTransactionOptionSelection;
    public String postponeTransactionType;
    public String postponeTransactionPricingType;
    public String postponeTransactionInstallmentCount;
    public String postponeTransactionInstallmentPartialFee;
    public String postponeTransactionPostponedTotalFee;
    public String postponeTransactionPostponedPeriod;
    /**
     * This is the only primitive field, so it reads false when never set, while the string fields
     * read null.
     */
    public boolean visiblePostponeTransactionInterest;

}
