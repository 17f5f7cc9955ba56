/*
 * Carries a single entry item together with a transaction type string. isDataFromService starts
 * false and changes only when set explicitly.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

public class PostponeTransactionEntryOutputContainer extends BaseGsonOutput {
    public PostponeTransactionEntryItemOutput postponeTransactionEntryItemOutput;
    public String TransactionType;
    public boolean isDataFromService = false;
}
