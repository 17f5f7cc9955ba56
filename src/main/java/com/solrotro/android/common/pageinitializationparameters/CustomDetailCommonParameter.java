/*
 * Bundles what a custom detail page may need when it opens: the operation type, header and footer
 * texts with their on/off flags, and a selected item or request input for each of several cash
 * management, transfer and check lists. A caller sets only the fields it has. Unset references
 * stay null, booleans stay false and the index stays 0, so code that reads a field must handle its
 * absence.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.input.moneytransfers.corp.RecordApprovalMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordCancellationMobileInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordPeriodTypeMobileOutput;

import java.util.List;

public class CustomDetailCommonParameter extends NavigationCommonBasePageOutput
{
	public CustomDetailActivity.OperationType type;
	public String headerExplanationMsg;
	public String footerTitle;
	public boolean hasHeaderExplanation;
	public boolean hasRedLabel;

	/**
	 * Starts false explicitly, which matches the default the other booleans here also get.
	 */
	public boolean labelColorActive = false;
	public boolean hasFooterButton;
	public com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListItemMobileOutput swiftRequestListItemMobileOutput;
	/**
	 * Period choices for cash management lists, kept apart from the chosen value in
	 * cmSelectedPeriodItemValue; both are null until a caller sets them.
	 */
	public List<CorporateRecordPeriodTypeMobileOutput> cmPeriodTypeList = null;
	public String cmSelectedPeriodItemValue = null;
	public SwiftFileListMobileOutput cashManagementSwiftOutputItem = null;
	public PayrollFileListMobileOutput payrollOutputItem = null;
	public DTSEntryDetailListItemMobileOutput dTSEntryDetailListItemMobileOutput = null;
	public InventoryFinanceDetailListMobileOutput selectedSFSItem = null;
	public MoneyTransfersEftFileListMobileOutput moneyTransfersEftFileListMobileOutput;
	public SwiftRecordsListMobileOutput selectedSwiftRecordItem = null;

	/**
	 * Request inputs for cancelling or approving records; cancelMobileInput has no initializer, so
	 * it also starts null like the explicitly nulled fields.
	 */
	public RecordCancellationMobileInput cancelMobileInput;
	public RecordApprovalMobileInput moneyTransferApproveInput = null;
	public MoneyTransfersEftRecordsListMobileOutput selectedTheRecordItem = null;
	public ChecksMobileContainerOutput myChecksContainer;

	/**
	 * Defaults to 0 when no caller sets it, so a reader that never checks gets the first position.
	 */
	public int myChecksImageIndex;

}
