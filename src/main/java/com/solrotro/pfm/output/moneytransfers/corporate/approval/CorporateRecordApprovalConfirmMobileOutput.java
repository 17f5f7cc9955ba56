/*
 * Extends the base transaction confirmation with approval data: the commission as both BigDecimal
 * and preformatted string, a showCommPage flag, the confirmation rows for all records, commission
 * account choices, confirmation text and an errorExists flag.
 */
package com.solrotro.pfm.output.moneytransfers.corporate.approval;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CorporateRecordApprovalConfirmMobileOutput extends BaseTransactionConfirmOutput{
	
	public BigDecimal commAmount;

	public boolean showCommPage;
	
	/**
	 * Explicitly starts as false when no other value is set.
	 */
	public boolean ibanPopup = false;
	
	public ArrayList<OutputMobileData> allRecordsConfirmationList;
	
	public AccountCardMobileContainerOutput commissionAccounts;
	
	public String confirmationText;

	public boolean errorExists;
	
	public String commAmountStr;
	
}
