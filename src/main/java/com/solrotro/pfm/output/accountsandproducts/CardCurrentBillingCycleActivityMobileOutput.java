/*
 * Describes one card transaction row for the current billing cycle. It holds two amount objects
 * (one carrying an icon colour) and a postpone-transaction entry. It also holds strings for the
 * description, date, merchant city, tag, instalment and several reward forms, plus a gold-card
 * flag and an int reward colour.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryItemOutput;

public class CardCurrentBillingCycleActivityMobileOutput extends BaseGsonOutput {
    public CardActivityAmountMobileOutput amountInfo;
    public CardCurrentBillingcycleAmountInfoOutput amountInfoForIconColor;
    public PostponeTransactionEntryItemOutput postponeTransactionEntryItemMobileOutput;
    public String description;
    public String flexiReward;
    public boolean goldCard;
    public int rewardColorForSM;
    public String installment;
    public String merchantCity;
    public String reward;
    public String rewardWithLeftSign;
    public String tagName;
    public String transactionDate;
    /** The transaction's key, which the card dispute sends back for the picked rows. */
    public String itemValue;
}
