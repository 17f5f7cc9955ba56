/*
 * Holds a customs tax query result as plain fields: identifiers and party details as text, the
 * total both as text and as a BigDecimal, two CustomsTaxBalanceOutput values, a resultExists flag,
 * currency, and lists of inquiry rows and installments.
 */
package com.solrotro.pfm.output.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class CustomsTaxPaymentQueryResultOutput extends BaseGsonOutput {
	
	public String beyannameNo;
	public String gumrukMudurlugu;
	public String gumrukVergisi;

	public String adSoyadunvan;
	public String textAdres;
	public String vergitckn;
	public String vergiDairesi;
	
	public String totalTaxValue;
	public BigDecimal totalTaxValueDec;

	public String amount;

	public CustomsTaxBalanceOutput item;
	public CustomsTaxBalanceOutput itemTotal;

	public String availableBalance;

	public String singleAccountLimit;

	public boolean resultExists;

	public String currency;

	public String valueAmount;

	/**
	 * Tax inquiry rows for the grid view
	 */
	public List<OnlineCustomsTaxInquiryMobileOutput> inquiryGridList;
	/**
	 * The declaration's installments, listed for selection.
	 */
	public List<com.solrotro.pfm.output.customtax.CustomTaxInstallmentListItemOutput> installmentList;

	/**
	 * Assigns the given list reference without copying it, so later changes to that list show
	 * here.
	 */
	public void setInquiryGridList(List<OnlineCustomsTaxInquiryMobileOutput> inquiryGridList) {
		this.inquiryGridList = inquiryGridList;
	}
}
