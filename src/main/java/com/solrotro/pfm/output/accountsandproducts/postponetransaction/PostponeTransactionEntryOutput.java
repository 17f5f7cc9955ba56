/*
 * Wraps the list of postponable transactions with two summary flags. The flags are set
 * independently of what the list contains, and the list stays null until assigned.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PostponeTransactionEntryOutput extends BaseGsonOutput {
    public List<PostponeTransactionEntryItemOutput> postponeTransactionEntryItems;
    public boolean hasAnyOffer;
    public boolean hasNoAvailableRecord;
}
