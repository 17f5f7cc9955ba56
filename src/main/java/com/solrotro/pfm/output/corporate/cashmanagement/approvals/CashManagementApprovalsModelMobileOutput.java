/*
 * Gathers what an approvals screen shows: a date range, one list per approval kind (dts, sfs, tfs,
 * swift, payroll and theApprovalList), each with its own visible flag, a total count, a no-data
 * flag, and period and record type lists.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.approvals;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordPeriodTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class CashManagementApprovalsModelMobileOutput extends BaseGsonOutput {	
	/**
	 * Each date appears twice, as a string and as a BigDecimal; nothing here keeps the two forms
	 * in agreement, so whoever fills one must fill the other.
	 */
	public String startDateInStringFormat;
	public BigDecimal startDate;	
	public String endDateInStringFormat;
	public BigDecimal endDate;
	public List<DTSOperationListItemMobileOutput> dtsApprovalList;
	public boolean dtsApprovalListVisible;	
	/**
	 * The sfs and tfs lists reuse the dts row type, so all three lists share one row shape.
	 */
	public List<DTSOperationListItemMobileOutput> sfsApprovalList;
	public boolean sfsApprovalListVisible;	
	public List<DTSOperationListItemMobileOutput> tfsApprovalList;
	public boolean tfsApprovalListVisible;	
	public List<SwiftFileListMobileOutput> swiftApprovalList;
	public boolean swiftApprovalListVisible;
	/**
	 * Set on its own; nothing here derives it from the list sizes.
	 */
	public int cmApprovalCount;
	public boolean noData;
	public List<PayrollFileListMobileOutput> payrollApprovalList;
	public boolean payrollApprovalListVisible;
	public List<MoneyTransfersEftFileListMobileOutput> theApprovalList;
	public boolean theApprovalListVisible;	
	public List<CorporateRecordPeriodTypeMobileOutput> periodTypeList;
	public List<CorporateRecordTypeMobileOutput> recordTypeList;
	
}
