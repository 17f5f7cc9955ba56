package com.solrotro.pfm.output.accountsandproducts.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardRecentActivitiesSummaryItemMobileOutput extends BaseGsonOutput {

	public boolean rowTypeIsSectionHeader;

	public String tagExplanation;

	public String dayText;

	public String monthAndYearText;

	public String formattedTime;

	public String formattedAmountText;

	public String formattedAmount;

	public String detailText;

	public String transactionType;

	public boolean redoAvailable;

	public String redoInstanceId;

	public String documentId;

	public java.math.BigDecimal customerProductId;

	public java.math.BigDecimal customerBranchNum;

	public String txnReferenceId;

	public String productType;

	public boolean getRowTypeIsSectionHeader() {
		return rowTypeIsSectionHeader;
	}

	public String getTagExplanation() {
		return tagExplanation;
	}

	public String getDayText() {
		return dayText;
	}

	public String getMonthAndYearText() {
		return monthAndYearText;
	}

	public String getFormattedTime() {
		return formattedTime;
	}

	public String getFormattedAmountText() {
		return formattedAmountText;
	}

	public String getFormattedAmount() {
		return formattedAmount;
	}

	public String getDetailText() {
		return detailText;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public boolean isRedoAvailable() {
		return redoAvailable;
	}

	public String getRedoInstanceId() {
		return redoInstanceId;
	}

	public String getDocumentId() {
		return documentId;
	}

	public java.math.BigDecimal getCustomerProductId() {
		return customerProductId;
	}

	public java.math.BigDecimal getCustomerBranchNum() {
		return customerBranchNum;
	}

	public String getTxnReferenceId() {
		return txnReferenceId;
	}

	public String getProductType() {
		return productType;
	}

}
