/*
 * Pairs a currency string with a list of payment-plan rows and a boolean flag. The list has no
 * initializer, so it stays null until assigned.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PostponeTransactionDetailOutput extends BaseGsonOutput {
    public String currency;
    public List<PostponeTransactionDetailItemOutput> postponeTransactionDetailItemOutput;
    public boolean fromAdditionalInstallment;
}
