/*
 * Describes one offer on a transaction. Two parallel groups of string fields, prefixed installment
 * and shifting, sit beside shared offer, selection, pricing and value fields.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;

public class PostponeTransactionEntryItemOfferOutput extends BaseGsonOutput {
    /**
     * Nothing in this class links offerType to which field group is filled in. Fields of the
     * unused group simply stay null.
     */
    public String offerType;
    /**
     * Primitive, so it reads false when never set.
     */
    public boolean hasPaymentPlan;
    public String shiftOfferID;
    public String installmentTotalCost;
    public String installmentOfferID;
    public String installmentAnnualCostRate;
    public String installmentTotalPaidCost;
    public String installmentInterestRate;
    public String optionSelection;
    public String pricingType;
    public String installmentCount;
    public String outputSelection;
    public String installmentAmount;
    public String installmentPartialCost;
    public String shiftingInterestRate;
    public String shiftingTotalCost;
    public String shiftingAnnualCostRate;
    public String shiftingTotalPaidCost;
    public String shiftingAmount;
    public String shiftingTerm;
    public String currentItemValue;
    public String paymentPlanValue;
}
