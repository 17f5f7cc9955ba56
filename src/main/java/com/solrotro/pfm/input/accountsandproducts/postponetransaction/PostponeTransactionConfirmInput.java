package com.solrotro.pfm.input.accountsandproducts.postponetransaction;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PostponeTransactionConfirmInput extends BaseGsonInput {

	public String postponeTransactionTransactionType;

	public String postponeTransactionPricingType;

	public String confirmType;

	public String installmentAmount;

	public String installmentCount;

	public String installmentInterestRate;

	public String installmentPartialCost;

	public String installmentTotalPaidCost;

	public String installmentTotalCost;

	public String installmentAnnualCostRate;

	public String installmentInterestAmount;

	public boolean fromAddIns;

	public String postponedAmount;

	public String postponedPeriod;

	public String postponedInterestRate;

	public String postponedTotalPaidCost;

	public String postponedTotalCost;

	public String postponedAnnualCostRate;

	public String auth_no;

	public String ret_ref_no;

	public BigDecimal amount;

	public String postponeOfferID;

	public String installmentOfferID;

}
