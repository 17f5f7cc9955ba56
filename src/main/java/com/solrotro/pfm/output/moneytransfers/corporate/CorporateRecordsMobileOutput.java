/*
 * Groups corporate records by kind into separate lists, alongside the record-type and period-type
 * option lists, one boolean flag per kind, a noData flag and a selection cap with its error
 * message; the money transfer and salary lists share one record type.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CorporateRecordsMobileOutput extends BaseGsonOutput {
	
	public List<SwiftCorporateRecordMobileOutput> swiftList;
	
	public List<EftCorporateRecordMobileOutput> eftList;
	
	public List<MoneyTransferCorporateRecordMobileOutput> moneyTransferList;
	
	public List<MoneyTransferCorporateRecordMobileOutput> salaryList;
	
	public List<CorporateRecordTypeMobileOutput> recordTypeList;
	
	public List<CorporateRecordPeriodTypeMobileOutput> periodTypeList;
	
	public List<StandingPaymentCorporateRecordMobileOutput> standingPaymentList;
	
	/**
	 * These flags are separate fields from the lists, and nothing here keeps a flag in step with
	 * whether its list is null or empty.
	 */
	public boolean hasSW;
	
	public boolean hasEFT;
	
	public boolean hasMT;
	
	public boolean hasSL;
	
	public boolean hasSP;
	
	public boolean noData;

	/**
	 * Nothing in this class checks a selection against this cap; the matching message text is
	 * carried in maxSelectionCountErrorMessage.
	 */
	public int maxSelectionCount;
	
	public String maxSelectionCountErrorMessage;
	
	public int mtApprovalCount;
	
}
